/*
 * Builds a PrivetixWebViewFragment from an argument bundle that holds the URL and the pull and
 * reload-on-resume flags, and passes the given title view on to newInstance.
 */
package com.privetix.aipaibase.webViewModule.inner.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.privetix.aipaibase.webViewModule.inner.contract.WebViewTitleView;
import com.privetix.aipaibase.webViewModule.inner.view.PrivetixWebViewFragment;

public class WebFragmentFactory {
	/**
	 * An empty url leaves args empty, so none of the flags are passed.
	 */
	public static Fragment createWebFragment(String url, boolean canPull, boolean reloadOnResume, WebViewTitleView view) {
		Bundle args = new Bundle();
		if(!TextUtils.isEmpty(url)) {
			// These key strings are the same ones WebViewLauncher puts as intent extras.
			args.putString("web_module_base_url", url);
			args.putBoolean("web_module_can_pull", canPull);
			args.putBoolean("web_module_reload_on_resume", reloadOnResume);
		}


		return PrivetixWebViewFragment.newInstance(args, view);
	}
}
