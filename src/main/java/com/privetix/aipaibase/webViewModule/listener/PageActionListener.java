package com.privetix.aipaibase.webViewModule.listener;

import android.content.Context;
import android.view.View;

/**
 * Receives named actions raised from a page, passed on by
 * WebViewInterceptorManager.notifyPageAction.
 */
public interface PageActionListener {
	/**
	 * 回调方法
	 *
	 * @param context 当前的Context对象
	 * @param view 当前的View对象
	 * @param methodName 方法名，类型
	 * @param content 方法关联的内容
	 */
	void onPageAction(Context context, View view, String methodName, String content);
}
