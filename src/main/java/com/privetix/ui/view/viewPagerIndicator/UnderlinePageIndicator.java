/*
 * Custom view that draws one bar over the current page's slot, where each slot is the content
 * width divided by the page count, and slides the bar by the pager's scroll offset. It registers
 * itself as the bound pager's page-change listener, updates the page and offset from those
 * callbacks, and passes each callback on to an optional listener. The bar color is the theme's
 * accent color, read through ThemeUtils. View's default measuring is kept, so the size comes from
 * the layout.
 */
package com.privetix.ui.view.viewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.ui.utils.ThemeUtils;

/**
 * Draws a bar one page wide under the current page of a {@link ViewPager}, following the pager
 * while it scrolls. Page changes are passed on to the listener set with
 * {@link #setOnPageChangeListener(ViewPager.OnPageChangeListener)}.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Read by onPageSelected to tell an idle pager from one that is dragging or settling.
     */
    private int scrollState;
    private int currentPage;
    private float positionOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This fallback color is used when the theme does not give colorAccent a color.
        paint.setColor(ThemeUtils.resolveColor(context, android.R.attr.colorAccent, 0xFF33B5E5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // The adapter shrank below the current page. The pager is moved to its last page and the
        // bar is drawn on a later pass.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        int paddingLeft = getPaddingLeft();
        // For example, 300 px of content over 3 pages gives 100 px slots. Page 1 at offset 0.5
        // then puts the left edge at padding + 150.
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
        float left = paddingLeft + pageWidth * (currentPage + positionOffset);
        // The bar fills the whole padded height of the view.
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    /**
     * Follows this pager. Binding the same pager again (for example after it got a new adapter)
     * only redraws for the pager's current page count and item.
     */
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager skips registration, so this view is not listed twice.
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = view;
            viewPager.addOnPageChangeListener(this);
        }
        currentPage = viewPager.getCurrentItem();
        positionOffset = 0;
        // Only a redraw is needed, because this view's size does not depend on the page count.
        invalidate();
    }

    private void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Outside the idle state, onPageScrolled already moves the bar, so the selected page is
        // applied only when idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
