package com.privetix.aipaibase.webViewModule.inner.contract;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * WebView callbacks forwarded from the screen to the presenter.
 */
public interface WebViewEventListener {
	/**
	 * 页面加载进度事件
	 *
	 * @param webView  触发事件的WebView
	 * @param progress 当前进度
	 */
	void onProgressChanged(WebView webView, int progress);

	/**
	 * 页面加载错误事件
	 *
	 * @param webView     触发事件的WebView
	 * @param errorCode   错误码
	 * @param description 错误具体说明
	 * @param url         加载的URL
	 */
	void onReceivedError(WebView webView, int errorCode, String description, String url);

	/**
	 * 页面完成事件
	 *
	 * @param webView 触发事件的WebView
	 * @param url     加载的URL
	 */
	void onPageFinished(WebView webView, String url);

	/**
	 * 页面开始加载事件
	 *
	 * @param webView 触发事件的WebView
	 * @param url     加载的URL
	 * @param bitmap  页面图标
	 */
	void onPageStarted(WebView webView, String url, Bitmap bitmap);

	/**
	 * 需要打开新窗口事件
	 *
	 * @param url 新窗口的URL
	 */
	void openNewWindow(String url);

	/**
	 * 接受到Title的事件
	 *
	 * @param webView 触发事件的WebView
	 * @param title   当前WebView的title
	 */
	void onReceivedTitle(WebView webView, String title);
}
