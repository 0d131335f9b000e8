package com.privetix.xifenapp.show.view.search;

import com.privetix.ui.recycler.adapter.holder.CommonViewHolder;
import com.privetix.xifenapp.data.search.entity.SearchResultVideoEntity;

/**
 * Result list whose rows hold video entities; no position is passed in.
 */
public interface SearchVideoResultView extends SearchResultListView {
    void bindVideo(CommonViewHolder holder, SearchResultVideoEntity entity);
}
