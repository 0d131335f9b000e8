/*
 * Custom view that draws one outlined circle per page of a bound ViewPager in a centered row, plus
 * a filled circle that slides between them by the pager's scroll offset. It registers itself as
 * the pager's page-change listener. The scroll and selection callbacks update the current page and
 * offset and invalidate, and every callback is passed on to an optional listener. onDraw and
 * onMeasure read the page count from the pager's adapter each time, so with no pager or adapter
 * nothing is drawn and the measured size holds no circles.
 */
package com.privetix.ui.view.viewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page of a {@link ViewPager}, centered in the view; the filled circle
 * follows the current page while the pager scrolls. Page changes are passed on to the listener
 * set with {@link #setOnPageChangeListener(ViewPager.OnPageChangeListener)}.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Fully transparent, so the alpha check in onDraw skips filling the page circles.
     */
    private static final int PAGE_COLOR = 0x00000000;
    private static final int STROKE_COLOR = 0xFFDDDDDD;
    private static final int FILL_COLOR = 0xFFFFFFFF;

    private final Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius of 3dp in pixels, for example 9 px at density 3. Circle centers are drawn
     * three radii apart.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Kept so onPageSelected can tell whether a drag or settle is still in progress.
     */
    private int scrollState;
    private int currentPage;
    /**
     * Fraction of the way from currentPage toward the next page, as reported by onPageScrolled.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        paintPageFill.setStyle(Paint.Style.FILL);
        paintPageFill.setColor(PAGE_COLOR);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setColor(STROKE_COLOR);
        paintStroke.setStrokeWidth(density);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(FILL_COLOR);
    }

    private int getCount() {
        return (viewPager == null || viewPager.getAdapter() == null) ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // The adapter now has fewer pages than the current index. The pager is moved to its last
        // page and this pass draws nothing; setCurrentItem invalidates, so a later pass draws the
        // row.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        float threeRadius = radius * 3;
        float shortOffset = getPaddingTop() + radius;
        float longOffset = getPaddingLeft() + radius;
        // Centered: e.g. 3 pages take 9 radii, placed in the middle of the width.
        longOffset += ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2f) - ((count * threeRadius) / 2f);

        // Page circles are shrunk by half the stroke width so the stroke's outer edge lies on
        // radius. For example, 9 - 1.5 = 7.5 at density 3, where the stroke is 3 px.
        float pageFillRadius = radius - paintStroke.getStrokeWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = longOffset + i * threeRadius;
            // A transparent paint would draw nothing, so the fill call is skipped.
            if (paintPageFill.getAlpha() > 0) {
                canvas.drawCircle(cx, shortOffset, pageFillRadius, paintPageFill);
            }
            canvas.drawCircle(cx, shortOffset, pageFillRadius, paintStroke);
        }
        // For example, page 1 at offset 0.5 puts the filled circle 1.5 steps of three radii from
        // the first center.
        float fillX = longOffset + (currentPage + pageOffset) * threeRadius;
        canvas.drawCircle(fillX, shortOffset, radius, paintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Two radii per circle, one radius per gap and one pixel. For example, 3 pages at radius 9
        // give 54 + 18 + 1 = 73 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        // resolveSize keeps the wanted size within the limits the parent passes in the measure
        // specs.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Follows this pager. Binding the same pager again (for example after it got a new adapter)
     * only redraws for the pager's current page count and item.
     */
    public void setViewPager(ViewPager view) {
        // Binding the same pager again skips registration, so this view is not added to it twice.
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = view;
            viewPager.addOnPageChangeListener(this);
        }
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        // A new page count changes the measured width, so layout is requested and not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    private void setCurrentItem(int item) {
        // Moves the pager itself. Only onDraw calls this, when the page count has shrunk.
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
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a drag or settle, onPageScrolled is already moving the filled circle, so the jump
        // to the selected page happens only when idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
