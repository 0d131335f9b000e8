/*
 * A WebView that reports each scroll change, with the new horizontal and vertical offsets, to one
 * optional callback.
 */
package com.welretra.kit.bean.webview.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
	private ObservableWebView.OnScrollChangedCallback scrollCallback;

	public ObservableWebView(Context context) {
		super(context);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// forward scroll changes to the callback
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The super call keeps WebView's own scroll handling; the callback then receives the
		// current offsets, l and t.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallback != null) {
			scrollCallback.onScrolled(l, t);
		}
	}

	public ObservableWebView.OnScrollChangedCallback getOnScrollChangedCallback() {
		return scrollCallback;
	}

	public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback onScrollChangedCallback) {
		// Only one callback is held, so setting a new one replaces the old. Passing null stops
		// reporting.
		this.scrollCallback = onScrollChangedCallback;
	}

	/**
	 * Impliment in the activity/fragment/view that you want to listen to the
	 * webview
	 */
	public interface OnScrollChangedCallback {
		void onScrolled(int l, int t);
	}
}
