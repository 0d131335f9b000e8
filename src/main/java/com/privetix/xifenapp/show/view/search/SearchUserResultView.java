/*
 * Search result list whose rows bind a user entity to a view holder, with the row position passed
 * along.
 */
package com.privetix.xifenapp.show.view.search;

import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;

public interface SearchUserResultView extends SearchResultListView {
    void bindUser(ViewHolder holder, SearchResultUserEntity entity, int position);
}
