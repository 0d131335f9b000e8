package com.privetix.ui.ptrSrollHeaderView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.ui.utils.ThemeUtils;
import com.privetix.ui.view.viewPagerIndicator.UnderlinePageIndicator;

import java.util.List;

/**
 * A row of equally wide tab titles over a {@link ViewPager}: tapping a title shows its page, and
 * the title of the shown page is drawn selected.
 */
public class NotificationTabView extends LinearLayout {

    private ViewPager viewPager;

    public NotificationTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public NotificationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with one per title, in list order.
     */
    public void setTabTitle(List<String> titles) {
        // New tabs start unselected. After replacing titles, call setTitleSelected for the page
        // shown.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            int normalColor = tab.getCurrentTextColor();
            // The theme's colorAccent marks the selected tab, with the tab's default text color
            // passed as the fallback.
            int selectedColor = ThemeUtils.resolveColor(getContext(), android.R.attr.colorAccent, normalColor);
            // ColorStateList takes the first matching state set, so the empty catch-all set must
            // come last.
            tab.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                    new int[]{selectedColor, normalColor}));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setViewPager do nothing.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 makes every tab equally wide whatever its title length.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Ties the tabs to the pager; the indicator, when given, draws the bar under the shown page.
     */
    public void setViewPager(ViewPager viewPager, UnderlinePageIndicator indicator) {
        this.viewPager = viewPager;
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleSelected(position);
            }
        };
        if (indicator != null) {
            indicator.setViewPager(viewPager);
            indicator.setOnPageChangeListener(listener);
        } else {
            viewPager.addOnPageChangeListener(listener);
        }
        // onPageSelected fires only on change, so the page already shown is marked here.
        setTitleSelected(viewPager.getCurrentItem());
    }

    /**
     * Draws the tab at position selected and every other tab unselected.
     */
    public void setTitleSelected(int position) {
        // A position outside the tabs leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
