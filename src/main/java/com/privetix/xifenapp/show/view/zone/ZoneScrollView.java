/*
 * Zone page contract exposing the header, avatar, background and action views, a status view and
 * the pull-to-refresh scroll view, so a presenter can reach each part of the page.
 */
package com.privetix.xifenapp.show.view.zone;

import android.view.View;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshScrollView;

public interface ZoneScrollView extends MvpView {
    View getHeaderView();
    View getAvatarView();
    View getBackgroundView();
    View getActionView();
    LoadingView getStatusView();

    PullToRefreshScrollView getScrollView();
}
