/*
 * Translates the over-scroll a refreshable view reports into header or footer scrolling of its
 * PullToRefreshBase. The shorter overloads supply a footer height of 0, no start shift and an
 * elastic factor of 1, then call the full method. The full method reads the view's current scroll
 * and moves the header scroll in proportion once the new position passes the header or footer
 * edge. It also switches the state between OVERSCROLLING and RESET.
 */
package com.privetix.ui.pulltorefresh;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Drives the header/footer scroll of a {@link PullToRefreshBase} from the
 * over-scroll values reported by its refreshable view.
 */
@TargetApi(9)
public final class OverScrollHelper {

	public static void applyOverscroll(PullToRefreshBase<?> pullToRefreshView, int scrollValue, int delta, int oldScrollValue,
			int maximumOverscroll, boolean lastTouchPoint) {
		applyOverscroll(pullToRefreshView, scrollValue, delta, oldScrollValue, maximumOverscroll, 0, lastTouchPoint);
	}

	public static void applyOverscroll(PullToRefreshBase<?> pullToRefreshView, int scrollValue, int delta, int oldScrollValue,
			int maximumOverscroll, int footerHeight, boolean lastTouchPoint) {
		applyOverscroll(pullToRefreshView, scrollValue, delta, oldScrollValue, maximumOverscroll, footerHeight, 0, 1f, lastTouchPoint);
	}

	/**
	 * Nothing happens while over-scroll is disabled or a refresh is running. During a touch, a new
	 * position more than shiftWhenRefreshStart above zero scrolls the header. One more than that
	 * past footerHeight scrolls the footer, and one within shiftWhenRefreshStart of either edge
	 * resets the state.
	 */
	public static void applyOverscroll(PullToRefreshBase<?> pullToRefreshView, int scrollValue, int delta, int oldScrollValue,
			int maximumOverscroll, int footerHeight, int shiftWhenRefreshStart, float elasticExtent, boolean lastTouchPoint) {
		int currentVerticalScroll;

		switch (pullToRefreshView.getPullToRefreshScrollDirection()) {
		case HORIZONTAL:
			currentVerticalScroll = pullToRefreshView.getScrollX();
			break;
		case VERTICAL:
		default:
			currentVerticalScroll = pullToRefreshView.getScrollY();
			delta = maximumOverscroll;
			scrollValue = oldScrollValue;
			break;
		}

		if (pullToRefreshView.isPullToRefreshOverScrollEnabled() && !pullToRefreshView.isRefreshing()) {

			final PullToRefreshBase.Mode mode = pullToRefreshView.getMode();

			if (mode.permitsPullToRefresh() && !lastTouchPoint && scrollValue != 0) {
				final int newY = scrollValue + delta;
				if (newY < 0 - shiftWhenRefreshStart) {

					if (mode.showHeaderLoadingLayout()) {
						if (currentVerticalScroll == 0) {
							pullToRefreshView.setState(PullToRefreshBase.State.OVERSCROLLING);
						}
						// With a current scroll of 0, newY of -30 and elasticExtent 0.5, the
						// header scroll becomes -15. OVERSCROLLING is set only when the view was
						// not yet scrolled.
						pullToRefreshView.setHeaderScroll((int) ((currentVerticalScroll + newY) * elasticExtent));
					}

				} else if (newY > footerHeight + shiftWhenRefreshStart) {

					if (mode.showFooterLoadingLayout()) {
						if (currentVerticalScroll == 0) {
							pullToRefreshView.setState(PullToRefreshBase.State.OVERSCROLLING);
						}
						pullToRefreshView.setHeaderScroll((int) ((currentVerticalScroll + newY - footerHeight) * elasticExtent));
					}

				} else if (Math.abs(newY) <= shiftWhenRefreshStart || Math.abs(newY - footerHeight) <= shiftWhenRefreshStart) {
					pullToRefreshView.setState(PullToRefreshBase.State.RESET);
				}

			} else if (lastTouchPoint && PullToRefreshBase.State.OVERSCROLLING == pullToRefreshView.getState()) {
				// Lifting the finger ends an over-scroll by returning the state to RESET.
				pullToRefreshView.setState(PullToRefreshBase.State.RESET);
			}
		}
	}

	static boolean isOverScrollEnabled(View v) {
		return v.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}
}
