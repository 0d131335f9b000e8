/*
 * View contract for a pull-to-refresh list screen, exposing the refreshable list, a loading view
 * and a Context for a presenter to use.
 */
package com.privetix.xifenapp.show.view.credits;

import android.content.Context;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;

public interface CreditsListView extends MvpView {
    PullToRefreshRecyclerView getRefreshList();
    LoadingView getLoadingView();
    Context getContext();
}
