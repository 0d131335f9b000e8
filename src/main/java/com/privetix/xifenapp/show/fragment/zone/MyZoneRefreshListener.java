/*
 * Relays a pull-to-refresh trigger from PullToRefreshBase to MyZoneFragment.onRefreshTriggered,
 * together with the originating view; instances come only from create and keep a strong reference
 * to the fragment.
 */
package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.ui.pulltorefresh.PullToRefreshBase;

final class MyZoneRefreshListener implements PullToRefreshBase.OnRefreshListener {
  private final MyZoneFragment fragment;

  private MyZoneRefreshListener(MyZoneFragment fragment) {
    this.fragment = fragment;
  }

  public static PullToRefreshBase.OnRefreshListener create(MyZoneFragment fragment) {
    return new MyZoneRefreshListener(fragment);
  }

  @Override
  public void onRefresh(PullToRefreshBase view) {
    fragment.onRefreshTriggered(view);
  }
}
