/*
 * Starts the web view activity, copying the can-pull, reload-on-resume, right-button and base-URL
 * options into intent extras; the URL and two flag keys are the same strings the fragment factory
 * uses.
 */
package com.privetix.aipaibase.webViewModule.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privetix.aipaibase.webViewModule.inner.view.PrivetixWebViewActivity;
import com.privetix.aipaibase.webViewModule.listener.WebViewOptions;

public class WebViewLauncher {

	/**
	 * Builds the intent for PrivetixWebViewActivity from the options; options must not be null.
	 */
	public static void startWebView(Context context, WebViewOptions options) {
		Intent intent = new Intent(context, PrivetixWebViewActivity.class);

		intent.putExtra("web_module_can_pull", options.isCanPull());
		intent.putExtra("web_module_reload_on_resume", options.isReloadOnResume());
		intent.putExtra("web_module_show_right_button", options.isShowRightButton());
		intent.putExtra("web_module_base_url", options.getBaseUrl());

		// A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
		// to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}

	public static void startWebView(Context context, String baseUrl) {
		// Only the URL is set; the other options keep the builder defaults, and a null baseUrl
		// replaces the default URL with null.
		WebViewOptions options = new WebViewSettings.Builder().setBaseUrl(baseUrl).build();

		startWebView(context, options);
	}
}
