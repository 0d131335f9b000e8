/*
 * Links the web view screen to the shared interceptor manager. setView must be called first: it
 * stores the screen and registers this object as its resource interceptor, URL interceptor and
 * event listener, and every later callback uses that screen. Page events drive the loading flag,
 * progress, pull-to-refresh and title. Load errors show an error page whose retry reloads the
 * failed URL, and new-window requests open a separate web view activity.
 */
package com.privetix.aipaibase.webViewModule.inner.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.privetix.aipaibase.webViewModule.inner.contract.WebViewEventListener;
import com.privetix.aipaibase.webViewModule.inner.contract.WebViewEvents;
import com.privetix.aipaibase.webViewModule.inner.contract.WebViewScreen;
import com.privetix.aipaibase.webViewModule.interceptor.WebViewInterceptorManager;
import com.privetix.aipaibase.webViewModule.launcher.WebViewLauncher;
import com.privetix.aipaibase.webViewModule.listener.ResourceInterceptor;
import com.privetix.aipaibase.webViewModule.listener.UrlInterceptor;
import com.privetix.base.log.Logger;
import com.privetix.designpattern.clean.view.MvpView;

public class WebViewPresenter implements ResourceInterceptor, UrlInterceptor, WebViewEventListener, WebViewEvents {
	private Context context;
	private String baseUrl;
	/**
	 * Set in onReceivedTitle and put back by resume; it stays null until the first title arrives.
	 */
	private String currentUrl;//当前接收到的页面标题
	private WebViewScreen webViewScreen;

	public WebViewPresenter(Context context, String baseUrl) {
		this.context = context;
		this.baseUrl = baseUrl;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
		return WebViewInterceptorManager.getInstance().shouldInterceptRequest(webView, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		return WebViewInterceptorManager.getInstance().shouldOverrideUrlLoading(webView, url);
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String url) {
		webViewScreen.setLoading(false);

		// The retry callback holds the url that failed, so retrying reloads that page, not
		// baseUrl.
		webViewScreen.showErrorPage("出错啦/(ㄒoㄒ)/~~", "code : " + errorCode + " , description : " + description,
				RetryAction.create(this, url));
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		// A page start turns pull-to-refresh back on; onProgressChanged turns it off again once
		// progress reaches 15.
		webViewScreen.setLoading(true);
		webViewScreen.setRefreshEnabled(true);
		webViewScreen.finishLoading();
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		webViewScreen.setLoading(false);
		webViewScreen.setRefreshEnabled(false);
		webViewScreen.finishLoading();
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
		webViewScreen.setProgress(progress);

		// Example: at progress 10 pull-to-refresh keeps the state onPageStarted gave it; at 15 or
		// more it is turned off, as onPageFinished also does.
		if(progress >= 15){
			webViewScreen.setRefreshEnabled(false);
		}
	}

	@Override
	public void onReceivedTitle(WebView webView, String title) {
		this.currentUrl = title;
		webViewScreen.setTitle(title);
	}

	@Override
	public void openNewWindow(String url) {
		Logger.log();
		// The URL is not loaded in this view; it opens a new activity with builder defaults (pull
		// on, right button on, no reload on resume).
		WebViewLauncher.startWebView(context, url);
	}

	public void loadBaseUrl() {
		// Loads the URL given to the constructor; it needs setView to have run first.
		webViewScreen.loadUrl(baseUrl);
	}

	final void navigateTo(String url) {
		webViewScreen.loadUrl(url);
	}

	@Override
	public void resume() {
		// Restores the last received title; it does nothing before any title has arrived.
		if (!TextUtils.isEmpty(currentUrl)) {
			webViewScreen.setTitle(currentUrl);
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void setView(MvpView view) {
		// The cast throws ClassCastException unless the view implements WebViewScreen.
		webViewScreen = (WebViewScreen) view;
		webViewScreen.setResourceInterceptor(this);
		webViewScreen.setUrlInterceptor(this);
		webViewScreen.setEventListener(this);
	}
}
