package com.privetix.xifenapp.show.view.list;

import android.content.Context;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;

public interface ListContainerView extends MvpView {
    /**
     * Despite the name, this returns a LoadingView.
     */
    LoadingView getPresenter();
    Context getContext();

    PullToRefreshRecyclerView getRefreshList();
}
