/*
 * Retry callback that keeps the URL that failed and, when the error page triggers a retry, asks
 * the presenter to load that same URL again rather than the base URL.
 */
package com.privetix.aipaibase.webViewModule.inner.presenter;

import com.privetix.aipaibase.webViewModule.inner.contract.WebViewScreen;

final class RetryAction implements WebViewScreen.RetryCallback {

	private final String url;
	private final WebViewPresenter presenter;

	private RetryAction(WebViewPresenter presenter, String url) {
		this.presenter = presenter;
		this.url = url;
	}

	public static WebViewScreen.RetryCallback create(WebViewPresenter presenter, String url) {
		return new RetryAction(presenter, url);
	}

	@Override
	public void onRetry() {
		presenter.navigateTo(url);
	}
}
