/*
 * Search result list whose rows bind a video entity to a view holder; no row position is passed.
 */
package com.privetix.xifenapp.show.view.search;

import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.xifenapp.data.search.entity.SearchResultVideoEntity;

public interface SearchVideoResultView extends SearchResultListView {
    void bindVideo(ViewHolder holder, SearchResultVideoEntity entity);
}
