package com.privetix.aipaibase.webViewModule.listener;

/**
 * Read by WebViewLauncher and passed to the activity as intent extras.
 */
public interface WebViewOptions {

	/**
	 * 是否可以下拉刷新
	 *
	 * @return 可以下拉刷新
	 */
	boolean isCanPull();

	/**
	 * 是否显示右侧按钮
	 *
	 * @return 是否显示有侧按钮
	 */
	boolean isShowRightButton();

	/**
	 * 页面从重新显示后是否需要刷新
	 *
	 * @return 是否需要重新刷新页面
	 */
	boolean isReloadOnResume();

	/**
	 * 页面的基础Url
	 *
	 * @return 加载页面的时用到的url
	 */
	String getBaseUrl();
}
