/*
 * Coordinator behavior that keeps the standard scrolling-view placement and also tells an
 * AutoHeightLayout child how its height compares with the view it depends on. After each
 * dependency change it notifies an optional height listener.
 */
package com.privetix.aipaikeyboard.common.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import sj.keyboard.widget.AutoHeightLayout;

public class AutoHeightBehavior extends AppBarLayout.ScrollingViewBehavior {

    public AutoHeightBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HeightChangeListener heightChangeListener;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean result = super.onDependentViewChanged(parent, child, dependency);
        // Only AutoHeightLayout children get the child height minus the dependency height; for
        // example, 1200 minus 150 passes 1050. Other children get just the superclass result.
        if (child instanceof AutoHeightLayout) {
            ((AutoHeightLayout) child).e(child.getHeight() - dependency.getHeight());
            if (heightChangeListener != null) {
                heightChangeListener.onHeightChanged(parent, child, dependency);
            }
        }
        return result;
    }

    public interface HeightChangeListener{
        void onHeightChanged(CoordinatorLayout parent, View child, View dependency);
    }
}
