/*
 * ViewPager that passes one optional listener a single active flag whenever its window gains or
 * loses focus or a visibility change reaches it.
 */
package com.privetix.universaltemplate.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BannerPlayViewPager extends ViewPager {

  public BannerPlayViewPager(Context context) {
    super(context);
  }

  public BannerPlayViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private PlayStateListener lifeListener;

  public interface PlayStateListener {
    void onLifeChanged(boolean isResume);
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    // Focus is reported to the listener before the framework handles it, while visibility below is
    // reported after.
    if (lifeListener != null) {
      lifeListener.onLifeChanged(hasWindowFocus);
    }
    super.onWindowFocusChanged(hasWindowFocus);
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (lifeListener != null) {
      // changedView may be this pager or one of its ancestors, so hiding a parent also reports
      // false; INVISIBLE and GONE both count as not visible.
      if (visibility == VISIBLE) {
        lifeListener.onLifeChanged(true);
      } else {
        lifeListener.onLifeChanged(false);
      }
    }
  }

  public void setLifeListener(PlayStateListener listener) {
    lifeListener = listener;
  }
}
