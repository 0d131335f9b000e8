package com.privetix.xifenapp.show.view.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for a paged search result list with refresh, load-more, error and network states.
 */
public interface SearchResultListView extends MvpView {
    void scrollTo(int position);
    /**
     * Adapter, layout manager and decoration are passed in together, so one call sets up the whole
     * list.
     */
    void configureList(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerView.OnScrollListener decoration);
    View getEmptyView();
    void setEmptyVisible(boolean visible);
    /**
     * Current page index, used when asking for the next page of results.
     */
    int getPageIndex();
    void setLoadingVisible(boolean visible);
    RecyclerView getRecyclerView();
    void setRefreshing(boolean refreshing);
    void setMoreVisible(boolean visible);
    void setErrorVisible(boolean visible);
    void setNetworkVisible(boolean visible);

    Context getContext();
}
