package com.privetix.xifenapp.show.view.search;

import com.privetix.ui.recycler.adapter.holder.CommonViewHolder;
import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;

/**
 * Result list whose rows hold user entities.
 */
public interface SearchUserResultView extends SearchResultListView {
    void bindUser(CommonViewHolder holder, SearchResultUserEntity entity, int position);
}
