/*
 * Adapts a View click to MyZoneFragment.onBackClicked, passing the clicked view through; each
 * instance comes only from create and keeps a strong reference to the fragment.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.view.View;

final class MyZoneClickListener implements View.OnClickListener {
  private final MyZoneFragment fragment;

  private MyZoneClickListener(MyZoneFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyZoneFragment fragment) {
    return new MyZoneClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClicked(view);
  }
}
