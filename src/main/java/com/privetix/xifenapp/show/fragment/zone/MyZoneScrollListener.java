package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.ui.pulltorefresh.PullToRefreshBase;

/**
 * Forwards each scroll value from the pull-to-refresh view to the fragment's blur offset update.
 */
final class MyZoneScrollListener implements PullToRefreshBase.c_2 {
  private final MyZoneFragment fragment;

  private MyZoneScrollListener(MyZoneFragment fragment) {
    this.fragment = fragment;
  }

  public static PullToRefreshBase.c_2 create(MyZoneFragment fragment) {
    return new MyZoneScrollListener(fragment);
  }

  @Override
  public void a(int value) {
    fragment.updateBlurOffset(value);
  }
}
