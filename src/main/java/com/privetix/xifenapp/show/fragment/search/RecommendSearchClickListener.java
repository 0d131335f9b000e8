package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's next-batch handler; the name does not match the target
 * method.
 */
final class RecommendSearchClickListener implements View.OnClickListener {
  private final RecommendSearchFragment fragment;

  private RecommendSearchClickListener(RecommendSearchFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RecommendSearchFragment fragment) {
    return new RecommendSearchClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onNextBatchClicked(view);
  }
}
