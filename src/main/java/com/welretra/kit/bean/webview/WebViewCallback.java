/*
 * Hooks a host receives from a web view container: page start, finish, title and errors, a URL
 * filter, back requests, login, register and fullscreen video.
 */
package com.welretra.kit.bean.webview;

public interface WebViewCallback {

	void onPageStart(String url);

	void onPageFinish(String url);

	void onTitle(String title);

	void onError(int errorCode, String description, String failingUrl);

	String filterUrl(String url);

	void onBackRequest();

	void onLogin();

	void onRegister();

	void onFullscreen();

	void onExitFullscreen();

}
