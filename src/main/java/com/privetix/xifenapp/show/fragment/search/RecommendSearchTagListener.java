/*
 * Adapts the TagGroup library's tag-click callback to one RecommendSearchFragment, passing the
 * clicked tag's text to onTagClicked.
 */
package com.privetix.xifenapp.show.fragment.search;

import me.gujun.android.taggroup.TagGroup;

final class RecommendSearchTagListener implements TagGroup.OnTagClickListener {
  private final RecommendSearchFragment fragment;

  private RecommendSearchTagListener(RecommendSearchFragment fragment) {
    this.fragment = fragment;
  }

  public static TagGroup.OnTagClickListener create(RecommendSearchFragment fragment) {
    return new RecommendSearchTagListener(fragment);
  }

  @Override
  public void onTagClick(String tag) {
    // The tag string goes through unchanged, and no null or empty check happens here.
    fragment.onTagClicked(tag);
  }
}
