package com.privetix.xifenapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the user zone whose swiping can be switched off; pages still change through
 * setCurrentItem (the tabs).
 */
public class ZoneNoScrollViewPager extends ViewPager {
    /**
     * Off by default, so swiping works until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public ZoneNoScrollViewPager(Context context) {
        super(context);
    }

    public ZoneNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, super is never called, so the pager neither intercepts nor consumes
        // touches.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
