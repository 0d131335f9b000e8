/*
 * Pull-to-refresh WebView that asks the loaded page whether a pull may start. It registers a
 * JavaScript bridge named ptr when the WebView is created. Each readiness check runs a page
 * function through loadUrl, and the page answers by calling the bridge. The bridge stores the
 * answer in an AtomicBoolean, which the check then returns.
 */
package com.privetix.ui.pulltorefresh.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.privetix.ui.pulltorefresh.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A WebView implementation that asks the page's JavaScript whether it is
 * ready for a pull-to-refresh.
 */
public class PullToRefreshWebView2 extends PullToRefreshWebView {

	/**
	 * Constructor for use when instantiating the WebView progrmatically.
	 * 
	 * @param context
	 */
	public PullToRefreshWebView2(Context context) {
		super(context);
	}

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createWebView(Context context, AttributeSet attrs) {
		WebView webView = super.createWebView(context, attrs);

		jsInterface = new PtrJsInterface();
		webView.addJavascriptInterface(jsInterface, "ptr");

		return webView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// loadUrl runs the script asynchronously, so this returns the answer the page last
		// reported, or false until it first answers.
		getRefreshableView().loadUrl("javascript:isReadyForPullDown();");
		return readyForPullStart.get();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		getRefreshableView().loadUrl("javascript:isReadyForPullUp();");
		return readyForPullEnd.get();
	}

	// ===========================================================
	// Fields
	// ===========================================================

	private final AtomicBoolean readyForPullStart = new AtomicBoolean(false);
	private final AtomicBoolean readyForPullEnd = new AtomicBoolean(false);

	private PtrJsInterface jsInterface;

	// ===========================================================
	// Inner classes
	// ===========================================================

	final class PtrJsInterface {

		/**
		 * The page calls these bridge methods off the UI thread, which is why the flags are
		 * atomic.
		 */
		@android.webkit.JavascriptInterface
		public void isReadyForPullDownResponse(boolean response) {
			readyForPullStart.set(response);
		}

		@android.webkit.JavascriptInterface
		public void isReadyForPullUpResponse(boolean response) {
			readyForPullEnd.set(response);
		}
	}
}
