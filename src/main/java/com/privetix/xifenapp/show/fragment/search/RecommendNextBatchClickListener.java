/*
 * Binds one RecommendSearchFragment, fixed at creation, to a View.OnClickListener that calls its
 * onNextBatchClicked.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's next-batch handler.
 */
final class RecommendNextBatchClickListener implements View.OnClickListener {
  private final RecommendSearchFragment fragment;

  private RecommendNextBatchClickListener(RecommendSearchFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RecommendSearchFragment fragment) {
    return new RecommendNextBatchClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    // The clicked view is passed through as is, with nothing checked or filtered before the call.
    fragment.onNextBatchClicked(view);
  }
}
