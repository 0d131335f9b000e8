/*
 * Turns each pull-height change from PullToRefreshBase into a call to
 * MyZoneFragment.updateBlurOffset with the same integer, leaving any conversion of that value to
 * the fragment; instances are built only through create.
 */
package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.ui.pulltorefresh.PullToRefreshBase;

final class MyZoneScrollListener implements PullToRefreshBase.OnPullHeightChangeListener {
  private final MyZoneFragment fragment;

  private MyZoneScrollListener(MyZoneFragment fragment) {
    this.fragment = fragment;
  }

  public static PullToRefreshBase.OnPullHeightChangeListener create(MyZoneFragment fragment) {
    return new MyZoneScrollListener(fragment);
  }

  @Override
  public void onPullHeightChange(int value) {
    fragment.updateBlurOffset(value);
  }
}
