/*
 * Pull-to-refresh around a ScrollView, ready at the top when not scrolled and at the bottom when
 * its single child is scrolled to its end.
 */
package com.privetix.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled at the top or the bottom. Its XML child goes into the
 * ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Only an exact scroll of 0 counts as the top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // A ScrollView without a child is never ready at the end.
        if (child == null) {
            return false;
        }
        // A 1500px child in a 600px view is ready from a scroll of 900; a child shorter than the
        // view gives a negative limit, so it is always ready.
        return scrollView.getScrollY() >= (child.getHeight() - scrollView.getHeight());
    }
}
