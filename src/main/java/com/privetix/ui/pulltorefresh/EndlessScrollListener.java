/*
 * Drives paged loading and position reporting for a RecyclerView. onScrolled finds the first and
 * last visible positions, uses a loading flag and a page counter to ask for the next page once the
 * end is near, and passes the last visible position to onScrollToCurrent. onScrollStateChanged
 * checks, while idle, whether the list rests at its top or bottom edge and tells onTop and
 * onBottom, which report position 0 or the last index. onBottom uses the RecyclerView stored by
 * onScrolled, so it does nothing before the first scroll. Subclasses override onLoadMore and
 * onScrollToCurrent.
 */
package com.privetix.ui.pulltorefresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;
    /**
     * Adapter item count taken at the latest scroll state change and returned by getLastItemCount.
     */
    private int lastItemCount = 0;
    /**
     * Per-span buffer, sized to the span count the first time a staggered grid is met, then
     * reused.
     */
    private int[] lastPositions;
    /**
     * Set in onScrolled and read in onScrollStateChanged, so it stays 0 until the first scroll.
     */
    private int lastVisibleItemPosition;
    private int[] firstPositions;
    protected int currentScrollState = 0;

    /**
     * 分页请求
     */
    private boolean loadingMore = true;
    /**
     * 请求的页码数
     */
    private int current_page = 1;
    /**
     * 已显示item总数
     */
    private int previousTotal = 0;
    /**
     * 判断是否可请求的值(可以请求的是否超过当前显示节点)
     */
    private int visibleThreshold = 1;

    private static final int TYPE_MANAGER_LIN = 1;
    private static final int TYPE_MANAGER_STAGGERED_GRID = 3;


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Kept so that onBottom can reach the layout manager later.
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        lastVisibleItemPosition = findLastVisibleItemPosition(layoutManager);
        int firstVisibleItemPosition = findFirstVisibleItemPosition(layoutManager);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        if (loadingMore) {
            // The gate opens only after the count grows by at least two past previousTotal.
            // Starting at 0, a first page of 20 items gives 20 > 1, so loading stops and
            // previousTotal becomes 20; the next page must push the count past 21.
            if (totalItemCount > previousTotal + 1) {
                loadingMore = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: total 20, 8 children, first visible 11 gives 20 - 8 = 12 <= 11 + 1, so page 2
        // is requested and loadingMore blocks repeats.
        if (!loadingMore && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + visibleThreshold)) {
            current_page += 1;
            onLoadMore(current_page);
            loadingMore = true;
        }

        Log.i("OnRcvScrollListener", "lastVisibleItemPosition = " + lastVisibleItemPosition);
        onScrollToCurrent(lastVisibleItemPosition);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        this.currentScrollState = scrollState;

        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        boolean isScrollBottom = false;
        boolean isScrollTop = false;
        int childItemCount = layoutManager.getChildCount();
        // Edges are tested only while idle with children attached; otherwise both flags stay
        // false.
        if (childItemCount > 0 && this.currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {

            int totalItemCount = layoutManager.getItemCount();
            boolean isLastVisbleItemFinal = lastVisibleItemPosition >= totalItemCount - 1;
            boolean isFirstCompletelyVisibleItem = findFirstVisibleItemPosition(layoutManager) == 0;
            View lastChild = null;

            if (isLastVisbleItemFinal) {
                lastChild = layoutManager.getChildAt(childItemCount - 1);
                // Bottom means the last child ends at or above the list's height minus its bottom
                // padding, so it is fully shown.
                if (lastChild != null && view.getMeasuredHeight() - view.getPaddingBottom() >= lastChild.getBottom()) {
                    isScrollBottom = true;
                }
            }
            if (isFirstCompletelyVisibleItem) {
                View firstChild = layoutManager.getChildAt(0);
                if (firstChild != null) {
                    // The cast needs MarginLayoutParams, which RecyclerView.LayoutParams extends.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) firstChild.getLayoutParams();
                    int[] topLocation = new int[2];
                    view.getLocationOnScreen(topLocation);
                    int[] firstChildLocation = new int[2];
                    firstChild.getLocationOnScreen(firstChildLocation);

                    // Top means the child's margin box starts exactly at the list's screen y: list
                    // at 100, margin 8, child at 108.
                    if (topLocation[1] == firstChildLocation[1] - marginLayoutParams.topMargin) {
                        isScrollTop = true;
                    }
                }
            }
        }
        if (view.getAdapter() != null) {
            lastItemCount = view.getAdapter().getItemCount();
        }
        // Both callbacks fire on every state change, with false outside the idle case.
        onBottom(isScrollBottom);
        onTop(isScrollTop);

    }

    /**
     * For a staggered grid the smallest span value wins, so spans [4, 3] give 3. Any other manager
     * type yields 0.
     */
    private int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        int firstVisibleItemPosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (firstPositions == null) {
                firstPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            firstVisibleItemPosition = findMin(firstPositions);
        }
        return firstVisibleItemPosition;
    }

    /**
     * For a staggered grid the largest span value wins, so spans [9, 10] give 10.
     */
    private int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (lastPositions == null) {
                lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = findMax(lastPositions);
        }
        return lastVisibleItemPosition;
    }

    public int getLastItemCount() {
        return lastItemCount;
    }


    /**
     * Needs at least one element, since it starts from index 0.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private int findMin(int[] firstPositions) {
        int min = firstPositions[0];
        for (int value : firstPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    public void onTop(boolean isTop) {
        if (isTop) {
            onScrollToCurrent(0);
        }
    }

    public void onBottom(boolean isBottom) {
        if (isBottom && recyclerView != null) {
            onScrollToCurrent(recyclerView.getLayoutManager().getItemCount() - 1);
        }
    }

    /**
     * Called with the new page number, so the first request is page 2 because current_page starts
     * at 1.
     */
    public void onLoadMore(int page) {
    }

    /**
     * Gets the last visible position on each scroll, 0 at the top, and the last index at the
     * bottom.
     */
    public void onScrollToCurrent(int position) {

    }

}
