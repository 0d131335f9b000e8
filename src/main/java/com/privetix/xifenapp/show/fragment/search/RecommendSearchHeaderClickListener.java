package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Despite the name, this forwards a click to the fragment's guide handler.
 */
final class RecommendSearchHeaderClickListener implements View.OnClickListener {
  private final RecommendSearchFragment fragment;

  private RecommendSearchHeaderClickListener(RecommendSearchFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RecommendSearchFragment fragment) {
    return new RecommendSearchHeaderClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onGuideClicked(view);
  }
}
