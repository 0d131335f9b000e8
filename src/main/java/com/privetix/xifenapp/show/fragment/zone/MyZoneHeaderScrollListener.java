package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollView;

/**
 * Forwards each header height change from HeaderScrollView to the fragment.
 */
final class MyZoneHeaderScrollListener implements HeaderScrollView.d {
  private final MyZoneFragment fragment;

  private MyZoneHeaderScrollListener(MyZoneFragment fragment) {
    this.fragment = fragment;
  }

  public static HeaderScrollView.d create(MyZoneFragment fragment) {
    return new MyZoneHeaderScrollListener(fragment);
  }

  @Override
  public void a(int value) {
    fragment.onHeaderHeightChanged(value);
  }
}
