package com.privetix.ui.pulltorefresh.extras.headerScrollView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privetix.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout with three parts: a header whose height shrinks and grows between the min and
 * max heights, a middle container, and a content container. Vertical drags resize the header
 * before the scrollable content gets to scroll.
 */
public class HeaderScrollView extends LinearLayout {

    // View components
    private HeaderFrameLayout headerContainer;
    private ContentLinearLayout contentContainer;
    private MiddleContentLayout middleContainer;
    // Header max & min heights
    private int currentHeaderHeight = 200, maxHeaderHeight = 200, minHeaderHeight = 0;
    // Header animations durations
    private int headerDuration = 200;
    // Scroll timer object
    private CountDownTimer scrollTimer;
    // Scrollable inner view
    private HeaderScrollable scrollableView;
    // List/Single listeners for height change events
    private List<OnHeaderHeightChangedListener> heightChangedListeners = new ArrayList<OnHeaderHeightChangedListener>();
    private OnHeaderHeightChangedListener heightChangedListener;
    // Touch metrics
    private float downX = 0, downY = 0;
    private float deltaX = 0, deltaY = 0;
    private boolean hasDragStarted;
    /**
     * Header height and edge states recorded at ACTION_DOWN. Move and release heights are measured
     * from these values, not from the live height.
     */
    private int downHeaderHeight;
    // A horizontal move of a quarter of this distance notifies the
    // header drag listener
    private int dragThreshold;
    private OnHeaderDragListener headerDragListener;
    /**
     * The {@link OnContainerTouchListener} that is notified when the scrollable
     * container receives touch events.
     */
    public OnContainerTouchListener containerTouchListener = null;
    private float downRawY;
    private float downRawX;
    private boolean wasHeaderMin;
    private boolean wasHeaderMax;
    private boolean touchInScrollable;
    private boolean scrollableOnTop;
    private boolean ignoreHorizontalScroll = false;
    /**
     * Shared with the three child containers. Their onInterceptTouchEvent returns this flag, so
     * while it is true they keep the gesture from their children.
     */
    private boolean isIntercepting = false;

    private boolean canScrollHeader = true;

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HeaderScrollView);

        maxHeaderHeight = a.getDimensionPixelSize(
                R.styleable.HeaderScrollView_header_max_height, 200);
        minHeaderHeight = a.getDimensionPixelSize(
                R.styleable.HeaderScrollView_header_min_height, 0);
        // The fallback here is 1000 ms, while the field default is 200 ms.
        headerDuration = a.getInt(R.styleable.HeaderScrollView_header_duration, 1000);

        // Recycle typed array
        a.recycle();

        currentHeaderHeight = maxHeaderHeight; // the header starts fully
        // expanded

        initViews();
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderScrollView(Context context) {
        this(context, null, 0);
    }

    /**
     * Initialize the view components
     */
    private void initViews() {
        setOrientation(VERTICAL);
        headerContainer = new HeaderFrameLayout(getContext());
        addView(headerContainer, LayoutParams.MATCH_PARENT,
                maxHeaderHeight);

        middleContainer = new MiddleContentLayout(getContext());
        addView(middleContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentContainer = new ContentLinearLayout(getContext());
        contentContainer.setOrientation(VERTICAL);
        LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The negative top margin pulls the content up by height_padding, so it overlaps the
        // bottom of the views above it.
        Lp.topMargin = -getResources().getDimensionPixelSize(R.dimen.height_padding);
        addView(contentContainer, Lp);
    }

    /**
     * Get the content container
     *
     * @return {@link ViewGroup} content container
     */
    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public ViewGroup getMiddleContentContainer() {
        return middleContainer;
    }

    /**
     * Get the header container
     *
     * @return {@link ViewGroup} header container
     */
    public ViewGroup getHeaderContainer() {
        return headerContainer;
    }

    /********** Heade Related Methods **********/

    /**
     * Get the header's maximum height
     *
     * @return {@link Integer} pixels maximum header height
     */
    public int getMaxHeaderHeight() {
        return maxHeaderHeight;
    }

    /**
     * Set the maximum header height. If currentHeaderHeight > maxHeaderHeight,
     * it'll set currentHeaderHeight = maxHeaderHeight
     *
     * @param maxHeaderHeight maximum header's height to set
     */
    public void setMaxHeaderHeight(int maxHeaderHeight) {
        // Values at or below minHeaderHeight are ignored. The current height is pulled down if it
        // now exceeds the new max.
        if (maxHeaderHeight > minHeaderHeight
                && this.maxHeaderHeight != maxHeaderHeight) {
            this.maxHeaderHeight = maxHeaderHeight;
            if (currentHeaderHeight > this.maxHeaderHeight)
                setCurrentHeaderHeight(this.maxHeaderHeight);
        }
    }

    /**
     * Notify all listeners of header's height has changed. This method typically
     * will be called when {@link #setCurrentHeaderHeight(int)} is called
     */
    private void notifyHeightChanged(int newHeight) {
        if (heightChangedListener != null) {
            // This listener always receives the stored height, not the newHeight argument.
            heightChangedListener.onHeightChanged(currentHeaderHeight);
        }

        if (heightChangedListeners != null) {
            for (int i = 0; i < heightChangedListeners.size(); i++) {
                if (heightChangedListeners.get(i) != null)
                    heightChangedListeners.get(i).onHeightChanged(newHeight);
            }
        }
    }

    /**
     * Get the header's minimum height
     *
     * @return {@link Integer} header's minimum height
     */
    public int getMinHeaderHeight() {
        return minHeaderHeight;
    }

    /**
     * Set the header's minimum height
     *
     * @param minHeaderHeight {@link Integer} minimum height to set
     */
    public void setMinHeaderHeight(int minHeaderHeight) {
        // Values at or above maxHeaderHeight are ignored. The current height is raised if it is
        // now below the new min.
        if (minHeaderHeight < maxHeaderHeight
                && this.minHeaderHeight != minHeaderHeight) {

            this.minHeaderHeight = minHeaderHeight;
            if (currentHeaderHeight < this.minHeaderHeight)
                setCurrentHeaderHeight(this.minHeaderHeight);

        }
    }

    /**
     * Whether header is currently at it's minimum height
     *
     * @return <b>true</b> if header is currently the minimum header, otherwise
     * <b>false</b>
     */
    public boolean isHeaderMin() {
        return currentHeaderHeight == minHeaderHeight;
    }

    /**
     * Whether header is currently at it's max height
     *
     * @return <b>true</b> if header is currently the max header, otherwise
     * <b>false</b>
     */
    public boolean isHeaderMax() {
        return currentHeaderHeight == maxHeaderHeight;
    }

    /**
     * Whether the scrollable view is on top
     *
     * @return <b>true</b> if the scrollable view is on top or not set, otherwise
     * <b>false</b>
     */
    public boolean isScrollableOnTop() {
        return (scrollableView != null) ? scrollableView.isOnTop() : true;
    }

    /**
     * Animate collapse the header
     */
    public void collapseHeader() {
        if (!isHeaderMin())
            animateHeader(true);
    }

    /**
     * Animate expand the header
     */
    public void expandHeader() {
        if (!isHeaderMax())
            animateHeader(false);
    }

    /**
     * Get the current header's height.
     *
     * @return {@link Integer} header's current height
     */
    public int getCurrentHeaderHeight() {
        return currentHeaderHeight;
    }

    public void setCanScrollHeader(boolean canScrollHeader) {
        this.canScrollHeader = canScrollHeader;
    }

    /**
     * Animate the header
     *
     * @param collapse whether to collapse or expand
     */
    private void animateHeader(boolean collapse) {
        // Stops any running animation first, so two timers never fight over the height.
        if (scrollTimer != null)
            scrollTimer.cancel();

        final float endHeight = collapse ? minHeaderHeight : maxHeaderHeight;
        // Step is in pixels per millisecond. For example, going from 200 to 0 over 200 ms gives
        // -1, so after 60 ms the height is 140.
        final float step = (endHeight - currentHeaderHeight) / headerDuration;
        final float startHeight = currentHeaderHeight;

        // Ticks arrive about every 20 ms. The int cast truncates, and values outside min and max
        // are dropped by setCurrentHeaderHeight.
        scrollTimer = new CountDownTimer(headerDuration, 20) {

            @Override
            public void onTick(long millisUntilFinished) {
                long ellapsedTime = headerDuration - millisUntilFinished;
                setCurrentHeaderHeight((int) ((ellapsedTime * step) + startHeight));
            }

            @Override
            public void onFinish() {
                // Snaps to the exact end, because the last tick can stop short of it.
                setCurrentHeaderHeight((int) endHeight);
                // Let the gc do it's job
                scrollTimer = null;
            }
        };

        scrollTimer.start();
    }

    /**
     * Set the current header's height
     *
     * @param currentHeaderHeight {@link Integer} current header's height in
     *                            pixels
     */
    public void setCurrentHeaderHeight(int currentHeaderHeight) {
        // Out-of-range or unchanged heights are ignored silently, so callers must clamp first.
        if (currentHeaderHeight <= maxHeaderHeight
                && currentHeaderHeight >= minHeaderHeight
                && this.currentHeaderHeight != currentHeaderHeight) {

            this.currentHeaderHeight = currentHeaderHeight;
            LinearLayout.LayoutParams lp = (LayoutParams) headerContainer
                    .getLayoutParams();
            lp.height = this.currentHeaderHeight;
            headerContainer.setLayoutParams(lp);

            // The listener list is notified only when the single listener is also set.
            if (heightChangedListener != null)
                notifyHeightChanged(currentHeaderHeight);
        }
    }

    /**
     * Add view to header.
     *
     * @param v header view to be added
     */
    public void addHeaderView(View v, int width, int height) {
        headerContainer.addView(v, width, height);

    }

    /**
     * Add a view to content container.
     *
     * @param v {@link View} view to be added to the content container
     */
    public void addContentView(View v, int width, int height) {
        contentContainer.addView(v, width, height);
    }

    /**
     * Set the scrollable view inside the content container
     *
     * @param scrollableView {@link HeaderScrollable} scrollable view to be set
     */
    public void setScrollableView(HeaderScrollable scrollableView) {
        this.scrollableView = scrollableView;
    }

    /**
     * @param listener Listener for change in header's height.
     * @see {@link #setCurrentHeaderHeight(int)}
     */
    public void setOnHearderHeightChangedListnenr(
            OnHeaderHeightChangedListener listener) {
        heightChangedListener = listener;
    }

    public void setIgnoreHorizontalScroll(boolean ignoreHorizontalScroll) {
        this.ignoreHorizontalScroll = ignoreHorizontalScroll;
    }

    private boolean isVerticalDrag(double dX, double dY) {
        double distance = Math.sqrt((dX * dX) + (dY * dY));
        // Vertical means |dY| is more than half the distance, i.e. steeper than 30 degrees. For
        // example, dX 30 and dY 10 give a distance of 31.6, which is not below 20, so the drag is
        // horizontal.
        return (distance < Math.abs(2 * dY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With header scrolling off, every intercept call snaps the header to the nearer end and
        // lets all events through.
        if (!canScrollHeader) {
            isIntercepting = false;
            // The midpoint here is taken from the range alone, without adding minHeaderHeight.
            if (currentHeaderHeight < (maxHeaderHeight - minHeaderHeight) / 2) {
                collapseHeader();
            } else {
                expandHeader();
            }
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = event.getX();
                downY = event.getY();
                downRawY = event.getRawY();
                downRawX = event.getRawX();
                hasDragStarted = false;
                if (scrollableView != null && scrollableView.getScrollableView() != null) {
                    int[] location = new int[2];
                    scrollableView.getScrollableView().getLocationOnScreen(location);
                    // The touch counts as inside the scrollable when its raw Y is below the
                    // scrollable's top edge on screen.
                    touchInScrollable = downRawY > location[1];
                    scrollableOnTop = scrollableView.isOnTop();
                } else {
                    touchInScrollable = false;
                    scrollableOnTop = true;
                }
                downHeaderHeight = currentHeaderHeight;
                wasHeaderMin = isHeaderMin();
                wasHeaderMax = isHeaderMax();
                break;


            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchRelease(event);
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;


                // Requires a positive dragThreshold and a listener. A rightward move of a quarter
                // of the threshold that is not vertical hands the gesture to this view.
                if (dragThreshold > 0 && headerDragListener != null
                        && deltaX >= (float) dragThreshold / 4
                        && !isVerticalDrag(deltaX, deltaY)) {
                    headerDragListener.onDragStarted();
                    isIntercepting = true;
                    return true;
                } else {
                    // A drag that is mainly horizontal in screen coordinates is left to the
                    // children.
                    if (ignoreHorizontalScroll && (Math.abs(event.getRawX() - downRawX)) - Math.abs(event.getRawY() - downRawY) > 0) {
                        isIntercepting = false;
                        return false;
                    }
                    // Check if the minimum pixels height movement has been
                    // done to set the hasDragStarted to true
                    if (!hasDragStarted
                            && Math.abs(event.getRawY() - downRawY) < 10) {
                        isIntercepting = false;
                        return false;
                    } else {
                        hasDragStarted = true;
                    }

                    // Check for direction of drag (UP or DOWN)
                    if (event.getRawY() < downRawY) {

                        // For UP drags, if the down touch was on the
                        // scrollable view and the scrollable view is not on
                        // top, we won't consume the event so it will be sent
                        // to the scrollable view.
                        if (touchInScrollable && !scrollableOnTop) {
                            isIntercepting = false;
                            return false;
                        }

                        // If the sum of the downHeight and the vertical move
                        // is < minHeight then set the currentHeaderHeight =
                        // minHeaderHeight
                        int newHeight = (int) (downHeaderHeight + event.getRawY() - downRawY);
                        // Clamped because setCurrentHeaderHeight would ignore a value below the
                        // minimum instead of pinning it.
                        if (newHeight < minHeaderHeight)
                            newHeight = minHeaderHeight;
                        setCurrentHeaderHeight(newHeight);


                        // If the header wasn't minimized at the down touch,
                        // the containers consume the event so that the
                        // scrollable will not scroll while the header shrinks
                        if (!wasHeaderMin) {
                            isIntercepting = true;
                            return false;
                        }
                    } else if (event.getRawY() > downRawY) {

                        // For DOWN drags, if the down touch was on the
                        // scrollable view and the scrollable view is not on
                        // top, leave the event to the scrollable view.
                        if (touchInScrollable && !scrollableOnTop) {
                            isIntercepting = false;
                            return false;
                        }

                        int newHeight = (int) (downHeaderHeight + event.getRawY() - downRawY);
                        // If the sum of the downHeight and the vertical move is
                        // > maxHeight then set the currentHeaderHeight =
                        // maxHeaderHeight
                        if (newHeight > maxHeaderHeight)
                            newHeight = maxHeaderHeight;
                        setCurrentHeaderHeight(newHeight);

                        // If the header wasn't max at the down touch, the
                        // containers consume the event so that the scrollable
                        // will not scroll while the header grows
                        if (!wasHeaderMax) {
                            isIntercepting = true;
                            return false;
                        }
                    }
                }

                break;
        }
        isIntercepting = false;
        return false;
    }

    private void onTouchRelease(MotionEvent event) {
        // Gestures that were left to the scrollable view never moved the header.
        if (touchInScrollable && !scrollableOnTop)
            return;
        // Uses the total finger travel since ACTION_DOWN, so it matches the height the drag was
        // aiming for.
        int newHeight = (int) (downHeaderHeight + event.getRawY() - downRawY);
        int threshold = minHeaderHeight
                + ((maxHeaderHeight - minHeaderHeight) >> 1);
        if (newHeight < threshold)
            collapseHeader();
        else
            expandHeader();
    }

    /**
     * Set the {@link OnContainerTouchListener} that will be notified when the
     * scrollable container receives touch events.
     *
     * @param containerTouchListener The {@link OnContainerTouchListener} that will be
     *                               notified when the scrollable container receives
     *                               touch events.
     * @see #containerTouchListener
     */
    public void setContainerTouchListener(
            OnContainerTouchListener containerTouchListener) {
        this.containerTouchListener = containerTouchListener;
    }

    /**
     * Listens to when the scrollable container receives touch events.
     */
    public static interface OnContainerTouchListener {

        /**
         * Called when the scrollable container is touched.
         */
        void onContainerTouched();
    }

    /**
     * @return The header duration
     */
    public int getHeaderDuration() {
        return headerDuration;
    }

    /**
     * Set the header animation duration
     *
     * @param headerDuration duration in milliseconds
     */
    public void setHeaderDuration(int headerDuration) {
        this.headerDuration = headerDuration;
    }

    public static interface OnHeaderHeightChangedListener {
        /**
         * Called when the header height changes
         *
         * @param newHeight height after changing to
         */
        public void onHeightChanged(int newHeight);
    }

    public static interface OnHeaderDragListener {
        /**
         * Called when the header drag has started
         */
        public void onDragStarted();
    }

    private class HeaderFrameLayout extends FrameLayout {

        public HeaderFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The container touch listener fires once per gesture, on ACTION_DOWN. All events are
            // still dispatched normally.
            if (!(event.getAction() == MotionEvent.ACTION_DOWN)) {
                // only down events notify the container touch listener
                return super.dispatchTouchEvent(event);
            }
            if (containerTouchListener != null) {
                containerTouchListener.onContainerTouched();
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isIntercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Claiming ACTION_DOWN makes this container receive the rest of the gesture
                    // even when no child handles it.
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
    }

    private class ContentLinearLayout extends LinearLayout {

        public ContentLinearLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (!(event.getAction() == MotionEvent.ACTION_DOWN)) {
                // only down events notify the container touch listener
                return super.dispatchTouchEvent(event);
            }
            if (containerTouchListener != null) {
                containerTouchListener.onContainerTouched();
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Follows the parent's flag, so the scrollable child stops scrolling while the header
            // is resizing.
            return isIntercepting;
        }


        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
    }

    private class MiddleContentLayout extends FrameLayout {

        public MiddleContentLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (!(event.getAction() == MotionEvent.ACTION_DOWN)) {
                // only down events notify the container touch listener
                return super.dispatchTouchEvent(event);
            }
            if (containerTouchListener != null) {
                containerTouchListener.onContainerTouched();
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isIntercepting;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
    }

}
