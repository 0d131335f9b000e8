/*
 * Wraps one RecommendSearchFragment as a View.OnClickListener for its guide handler. The fragment
 * is fixed at creation.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

/**
 * Forwards a click to the fragment's guide handler.
 */
final class RecommendGuideClickListener implements View.OnClickListener {
  private final RecommendSearchFragment fragment;

  private RecommendGuideClickListener(RecommendSearchFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the only way to get one. Each call returns a
   * new listener.
   */
  public static View.OnClickListener create(RecommendSearchFragment fragment) {
    return new RecommendGuideClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onGuideClicked(view);
  }
}
