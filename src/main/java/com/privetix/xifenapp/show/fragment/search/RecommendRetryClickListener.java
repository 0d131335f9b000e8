/*
 * Wraps one RecommendSearchFragment, set at creation, as a View.OnClickListener for its retry
 * handler.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's retry handler.
 */
final class RecommendRetryClickListener implements View.OnClickListener {
  private final RecommendSearchFragment fragment;

  private RecommendRetryClickListener(RecommendSearchFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * This is the only way to get an instance, because the constructor is private. It returns the
   * interface type, so callers never name this class.
   */
  public static View.OnClickListener create(RecommendSearchFragment fragment) {
    return new RecommendRetryClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRetryClicked(view);
  }
}
