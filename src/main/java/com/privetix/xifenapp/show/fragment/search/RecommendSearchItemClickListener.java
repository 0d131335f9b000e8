package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Despite the name, this forwards a click to the fragment's retry handler, not an item handler.
 */
final class RecommendSearchItemClickListener implements View.OnClickListener {
  private final RecommendSearchFragment fragment;

  private RecommendSearchItemClickListener(RecommendSearchFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RecommendSearchFragment fragment) {
    return new RecommendSearchItemClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRetryClicked(view);
  }
}
