/*
 * Same members as CreditsListView: a pull-to-refresh list, its loading view and a Context a
 * presenter can use.
 */
package com.privetix.xifenapp.show.view.credits;

import android.content.Context;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;

public interface CreditsRecyclerView extends MvpView {
    PullToRefreshRecyclerView getRefreshList();
    LoadingView getLoadingView();
    Context getContext();
}
