package com.privetix.xifenapp.show.view.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for a paged search result list with loading, failure, empty and footer states.
 */
public interface SearchResultListView extends MvpView {
    void showResultCount(int count);
    /**
     * Adapter, layout manager and scroll listener are passed in together, so one call sets up the
     * whole list.
     */
    void configureList(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerView.OnScrollListener onScrollListener);
    View createFooterView();
    void setReachedTop(boolean reachedTop);
    /**
     * Layout resource of one result row.
     */
    int getItemLayoutRes();
    void setFooterLoadingVisible(boolean visible);
    RecyclerView getRecyclerView();
    void setNoMoreVisible(boolean visible);
    void setEmptyVisible(boolean visible);
    void setLoadingVisible(boolean visible);
    void setFailureVisible(boolean visible);

    Context getContext();
}
