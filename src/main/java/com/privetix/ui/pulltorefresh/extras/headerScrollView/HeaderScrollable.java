package com.privetix.ui.pulltorefresh.extras.headerScrollView;

import android.view.View;

/**
 * The scrollable content of a {@link HeaderScrollView}: the header only resizes while this
 * content is scrolled to its top.
 */
public interface HeaderScrollable {

    /**
     * @return true when the content is scrolled to its top; by default, when
     * {@link #getScrollableView()} is missing or cannot scroll further up
     */
    default boolean isOnTop() {
        View view = getScrollableView();
        // canScrollVertically(-1) is false when the view cannot move further up, including when
        // its content fits.
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * @return the view that scrolls, used to tell whether a touch starts inside it
     */
    View getScrollableView();
}
