/*
 * Forwards each header height change reported by a HeaderScrollView to
 * MyZoneFragment.onHeaderHeightChanged, with the height value unchanged; create is the only way to
 * build one, and it holds a strong fragment reference.
 */
package com.privetix.xifenapp.show.fragment.zone;

import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollView;

final class MyZoneHeaderScrollListener implements HeaderScrollView.OnHeaderHeightChangedListener {
  private final MyZoneFragment fragment;

  private MyZoneHeaderScrollListener(MyZoneFragment fragment) {
    this.fragment = fragment;
  }

  public static HeaderScrollView.OnHeaderHeightChangedListener create(MyZoneFragment fragment) {
    return new MyZoneHeaderScrollListener(fragment);
  }

  @Override
  public void onHeightChanged(int value) {
    fragment.onHeaderHeightChanged(value);
  }
}
