/*
 * Process-wide singleton that filters web view requests. Both checks consult DomainBlacklist
 * first: a blocked resource gets an empty text/plain response, and a blocked navigation is
 * reported as handled so it does not load. Other resource requests go to the single registered
 * resource interceptor. Other navigations run through the registered URL interceptors in insertion
 * order until one claims them. It also forwards page actions to an optional listener.
 */
package com.privetix.aipaibase.webViewModule.interceptor;

import android.content.Context;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.privetix.aipaibase.webViewModule.inner.helper.DomainBlacklist;
import com.privetix.aipaibase.webViewModule.listener.PageActionListener;
import com.privetix.aipaibase.webViewModule.listener.ResourceInterceptor;
import com.privetix.aipaibase.webViewModule.listener.UrlInterceptor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class WebViewInterceptorManager implements ResourceInterceptor, UrlInterceptor {

	/**
	 * Kept in registration order; addUrlInterceptor skips null and entries already in the list by
	 * equals.
	 */
	private List<UrlInterceptor> urlInterceptors;
	private ResourceInterceptor resourceInterceptor;

	private PageActionListener pageActionListener;

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private static volatile WebViewInterceptorManager instance;

	private WebViewInterceptorManager() {
		urlInterceptors = new ArrayList<>();
	}

	public static WebViewInterceptorManager getInstance() {
		if (instance == null) {
			synchronized (WebViewInterceptorManager.class) {
				if (instance == null) {
					instance = new WebViewInterceptorManager();
				}
			}
		}

		return instance;
	}

	/**
	 * Only one resource interceptor is held; each call replaces the previous one.
	 */
	public void setResourceInterceptor(ResourceInterceptor resourceInterceptor) {
		this.resourceInterceptor = resourceInterceptor;
	}

	public void setPageActionListener(PageActionListener pageActionListener) {
		this.pageActionListener = pageActionListener;
	}

	public void notifyPageAction(Context context, View webView, String methodName, String content) {
		// Does nothing when no listener is set; each setPageActionListener call replaces the
		// previous listener.
		if (this.pageActionListener != null) {
			this.pageActionListener.onPageAction(context, webView, methodName, content);
		}
	}

	public void addUrlInterceptor(UrlInterceptor interceptor) {
		if (interceptor != null && !urlInterceptors.contains(interceptor)) {
			urlInterceptors.add(interceptor);
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
		// A blacklisted address gets an empty answer instead of its content.
		if (url != null && DomainBlacklist.isBlocked(url)) {
			return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
		}
		// A null return from here or below means the request is not intercepted and the web view
		// loads it normally.
		if (resourceInterceptor != null) {
			return resourceInterceptor.shouldInterceptRequest(webView, url);
		}
		return null;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// A blacklisted page is not opened.
		if (url != null && DomainBlacklist.isBlocked(url)) {
			return true;
		}
		// The first interceptor that returns true ends the loop, and the later ones are not asked.
		for (UrlInterceptor interceptor : urlInterceptors) {
			if (interceptor.shouldOverrideUrlLoading(webView, url)) {
				return true;
			}
		}

		return false;
	}
}
