/*
 * A ListView that tells the header-scroll code whether it is at its top. A scroll listener
 * installed at construction rewrites an onTop flag on every onScroll callback, and isOnTop reads
 * that flag. getScrollableView hands back the list itself.
 */
package com.privetix.ui.headerScrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollable;

/**
 * 实现了 {@link HeaderScrollable} 的 ListView，第一项可见时视为处于顶部
 */
public class ListviewTab2 extends ListView implements HeaderScrollable {

    /**
     * Starts true, so the list counts as on top before the first scroll callback arrives.
     */
    private boolean onTop = true;

    public ListviewTab2(Context context) {
        this(context, null);
    }

    public ListviewTab2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListviewTab2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean isOnTop() {
        return onTop;
    }

    private void init() {
        this.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any visible part of item 0 counts as top, so a first row scrolled partly out of
                // view still reports true.
                if (firstVisibleItem == 0) {
                    ListviewTab2.this.setOnTop(true);
                } else {
                    ListviewTab2.this.setOnTop(false);
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        return this;
    }

    /**
     * Public, so callers can also set the flag, but the next onScroll callback overwrites whatever
     * they set.
     */
    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }

}
