/*
 * List-screen contract giving a presenter the loading view, a Context and the pull-to-refresh list
 * it fills.
 */
package com.privetix.xifenapp.show.view.list;

import android.content.Context;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;

public interface ListContainerView extends MvpView {
    LoadingView getLoadingView();
    Context getContext();

    PullToRefreshRecyclerView getRefreshList();
}
