package com.privetix.aipaibase.webViewModule.inner.contract;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for anything that can show the page title.
 */
public interface WebViewTitleView extends MvpView {
	void setTitle(String title);
}
