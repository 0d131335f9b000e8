/*
 * A FrameLayout that wraps an ObservableWebView and sends every link the page follows through
 * handleUrl. handleUrl either fires the login or register hook, or has the subclass extract a URL,
 * lets the listener filter it, and loads it. The page callbacks switch between the web view and an
 * optional failure view, driven by hasError. backRequested and backNavigating follow a goBack
 * through the next page start. A WebChromeClient places fullscreen video in videoViewGroup, and
 * goBack closes that video before using the page history.
 */
package com.welretra.kit.bean.webview.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welretra.kit.bean.webview.WebViewCallback;
import com.welretra.kit.net.NetworkUtils;
import com.welretra.kit.ui.ViewCallback;

public abstract class AbsWebView extends FrameLayout implements ViewCallback {

	protected ObservableWebView webView;
	private WebChromeClient chromeClient;
	protected View faileView;
	protected ViewGroup videoViewGroup;
	private View customView = null;
	private WebChromeClient.CustomViewCallback customViewCallback = null;
	private String loginUrl;
	private String registerUrl;
	private String url;
	private boolean pageLoading = false;
	private boolean hasError = false;
	private WebViewCallback listener;
	private boolean backRequested = false;
	private boolean backNavigating = false;
	private WebSettings settings;
	private int scrollY = 0;

	public AbsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		webView = new ObservableWebView(context);
		// Both -1 values equal MATCH_PARENT, so the web view fills the container.
		addView(webView, -1, -1);

		WebViewClient viewClient = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the link itself; handleUrl decides
				// whether anything is loaded at all.
				handleUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// A back navigation lasts from the page that goBack starts until the next page
				// start, finish or error.
				if (backNavigating)
					backNavigating = false;

				if (backRequested) {
					backRequested = false;
					backNavigating = true;
					// Clearing hasError lets the history page's onPageFinished hide a failure view
					// left from the earlier load.
					hasError = false;
				}

				if (listener != null) {
					listener.onPageStart(url);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				handlePageFinished(url);

				// Focus returns to the page after each finished load.
				webView.requestFocus();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				handleReceivedError(errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any page with a certificate error is refused rather than loaded.
				handler.cancel();
			}
		};

		webView.setWebViewClient(viewClient);

		chromeClient = new WebChromeClient() {

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Only one custom view is kept at a time, so a second request is dismissed at once
				// through its own callback.
				if (customView != null) {
					callback.onCustomViewHidden();
					return;
				}
				view.setBackgroundColor(Color.BLACK);
				// Without videoViewGroup the video view is not shown, but it is still recorded so
				// that goBack can hide it.
				if (videoViewGroup != null) {
					videoViewGroup.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					videoViewGroup.setClickable(true);
				}
				customView = view;
				customViewCallback = callback;
				if (listener != null)
					listener.onFullscreen();
			}

			@Override
			public void onHideCustomView() {
				if (customView != null) {
					if (videoViewGroup != null) {
						videoViewGroup.removeView(customView);
						videoViewGroup.setClickable(false);
					}
					customView = null;

					// customViewCallback is set together with customView, so it is non-null here.
					customViewCallback.onCustomViewHidden();

					if (listener != null)
						listener.onExitFullscreen();
				}
			}

			@Override
			public View getVideoLoadingProgressView() {
				// This spinner shows while the video buffers.
				return new ProgressBar(getContext());
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				if (listener != null)
					listener.onTitle(title);
			}
		};

		webView.setWebChromeClient(chromeClient);

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Downloads go to another app through ACTION_VIEW. NEW_TASK is needed because the
				// context may not be an Activity.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No installed app can handle this download.
				}
			}
		});

		webView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning false lets the web view still handle every touch; down and up only
				// make sure the page has focus for input.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!view.hasFocus()) {
						view.requestFocus();
					}
					break;

				default:
					break;
				}
				return false;
			}

		});

		webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

			@Override
			public void onScrolled(int x, int y) {
				// Holds the latest vertical scroll offset of the page.
				scrollY = y;
			}
		});

		settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);

		if (faileView != null)
			faileView.setVisibility(View.INVISIBLE);
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Ignored after an error so the failure view stays shown; hasError is only cleared by the next
	 * loadPage or back navigation.
	 */
	private void handlePageFinished(String url) {
		if (hasError)
			return;

		// A finished load also ends any back navigation in progress.
		backNavigating = false;
		pageLoading = false;

		if (faileView != null)
			faileView.setVisibility(View.INVISIBLE);

		webView.setVisibility(View.VISIBLE);

		if (listener != null)
			listener.onPageFinish(url);
	}

	private void handleReceivedError(int errorCode, String description, String failingUrl) {
		// Only the first error of a load is reported. Later ones are dropped until loadPage or a
		// back navigation clears hasError.
		if (hasError)
			return;

		backNavigating = false;
		hasError = true;
		pageLoading = false;

		if (faileView != null)
			faileView.setVisibility(View.VISIBLE);

		// INVISIBLE hides the page but keeps its place in the layout.
		webView.setVisibility(View.INVISIBLE);

		if (listener != null)
			listener.onError(errorCode, description, failingUrl);
	}

	/*
	 * Routes a URL to the login/register hooks, otherwise loads the extracted
	 * (and optionally filtered) URL.
	 */
	public void handleUrl(String pureurl) {
		if (TextUtils.isEmpty(pureurl)) {
			return;
		}

		// Matching is by substring, and login is checked before register. For example, a loginUrl
		// of "/login" matches "/account/login?next=1". Nothing is loaded when either hook matches.
		if (!TextUtils.isEmpty(getLoginURL()) && pureurl.contains(getLoginURL())) {
			if (listener != null)
				listener.onLogin();
		} else if (!TextUtils.isEmpty(getRegisterURL()) && pureurl.contains(getRegisterURL())) {
			if (listener != null) {
				listener.onRegister();
			}
		} else {
			String url = extractUrl(pureurl);
			if (TextUtils.isEmpty(url))
				return;

			// With no listener, the extracted URL is loaded unfiltered. With a listener, a null or
			// empty filterUrl result cancels the load.
			if (listener == null) {
				loadPage(url);

			} else {
				String hr = listener.filterUrl(url);
				if (!TextUtils.isEmpty(hr)) {
					loadPage(hr);
				}
			}
		}
	}

	/**
	 * Subclasses turn the raw link into the URL to load; a null or empty result stops handleUrl.
	 */
	abstract protected String extractUrl(String purl);

	final private void loadPage(String url) {
		// If the page asks to load the URL last set here while a back navigation is in progress,
		// the container steps back once more instead of reloading it, and this.url stays
		// unchanged.
		if (backNavigating && url.equals(this.url)) {
			goBack();
			return;
		}

		this.url = url;
		// When offline, only cached content is used; when online, the default cache rules apply.
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		} else {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		webView.requestFocus();

		// Clearing hasError lets this load's finish and error callbacks be handled.
		hasError = false;
		webView.loadUrl(url);
	}

	/**
	 * Returns the URL last passed to loadPage, which may differ from the page shown after back
	 * steps. It is null before the first load.
	 */
	public String getURL() {
		return url;
	}

	/**
	 * The background is read from and set on the inner web view, not the frame.
	 */
	@Override
	public Drawable getBackground() {
		return webView.getBackground();
	}

	@Override
	public void setBackgroundColor(int color) {
		webView.setBackgroundColor(color);
	}
	
	public void goBack() {
		// The order is: close fullscreen video first, then go back in the page history, then hand
		// the back request to onBack.
		if (customView != null) {
			chromeClient.onHideCustomView();
			return;
		}

		if (webView.canGoBack()) {
			backRequested = true;
			webView.goBack();
		} else
			onBack();
	}
	
	/**
	 * Subclasses may override this; by default it forwards the request to the listener.
	 */
	protected void onBack() {
		if (listener != null)
			listener.onBackRequest();
	}
	
	public String getTitle() {
		return webView.getTitle();
	}
	
	public String getUserAgent() {
		return settings.getUserAgentString();
	}

	public void setLoginURL(String url) {
		loginUrl = url;
	}

	public String getLoginURL() {
		return loginUrl;
	}

	public void setRegisterURL(String url) {
		registerUrl = url;
	}

	public String getRegisterURL() {
		return registerUrl;
	}

	public void setListener(WebViewCallback listener) {
		this.listener = listener;
	}

	/**
	 * Replaces any earlier failure view. The new one is detached from its current parent, because
	 * a view can have only one parent. It is added after the web view so it draws on top, and it
	 * starts hidden.
	 */
	public void setFaileView(View faileView) {
		if (this.faileView != null) {
			removeView(this.faileView);
		}

		this.faileView = faileView;

		// add to root
		if (this.faileView.getParent() != null) {
			((ViewGroup) this.faileView.getParent()).removeView(this.faileView);
		}

		addView(this.faileView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.faileView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Container for fullscreen video; it may be null.
	 */
	public void setVideoViewGroup(ViewGroup root) {
		videoViewGroup = root;
	}
}
