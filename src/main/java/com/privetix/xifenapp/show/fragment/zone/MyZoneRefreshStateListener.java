/*
 * Passes every pull event from PullToRefreshBase straight to MyZoneFragment.onPullStateChanged,
 * namely the view, its new State and the pull Mode, so all state handling lives in the fragment;
 * instances are built only through create and hold the fragment strongly.
 */
package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.ui.pulltorefresh.PullToRefreshBase;

final class MyZoneRefreshStateListener implements PullToRefreshBase.OnPullEventListener {
  private final MyZoneFragment fragment;

  private MyZoneRefreshStateListener(MyZoneFragment fragment) {
    this.fragment = fragment;
  }

  public static PullToRefreshBase.OnPullEventListener create(MyZoneFragment fragment) {
    return new MyZoneRefreshStateListener(fragment);
  }

  @Override
  public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
    fragment.onPullStateChanged(refreshView, state, direction);
  }
}
