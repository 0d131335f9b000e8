package com.privetix.aipaibase.webViewModule.inner.contract;

import com.privetix.aipaibase.webViewModule.listener.ResourceInterceptor;
import com.privetix.aipaibase.webViewModule.listener.UrlInterceptor;

/**
 * View side of the web page; WebViewPresenter drives it through these calls.
 */
public interface WebViewScreen extends WebViewTitleView {
	/**
	 * 完成页面加载处理
	 */
	void finishLoading();

	/**
	 * 更新进度
	 *
	 * @param progress 进度
	 */
	void setProgress(int progress);

	/**
	 * 设置资源拦截回调
	 *
	 * @param interceptor 拦截器
	 */
	void setResourceInterceptor(ResourceInterceptor interceptor);

	/**
	 * 设置Url拦截回调
	 *
	 * @param interceptor url拦截器
	 */
	void setUrlInterceptor(UrlInterceptor interceptor);

	/**
	 * 网页事件监听
	 *
	 * @param listener 事件监听回调
	 */
	void setEventListener(WebViewEventListener listener);

	/**
	 * 显示错误信息
	 *
	 * @param title           标题
	 * @param message         具体的错误信息
	 * @param retryCallback   重试的回调
	 */
	void showErrorPage(String title, String message, RetryCallback retryCallback);

	/**
	 * 设置是否正在加载
	 * @param isLaoding
	 */
	void setLoading(boolean isLaoding);

	/**
	 * 加载网页的url链接
	 *
	 * @param url 需要加载的链接
	 */
	void loadUrl(String url);

	/**
	 * 设置是否可以下拉刷新
	 * 可以指定此方法，在进度大于指定的值后调用取消下拉
	 *
	 * @param enable 是否可以下拉刷新
	 */
	void setRefreshEnabled(boolean enable);

	/**
	 * 重试网页加载的回调函数
	 */
	interface RetryCallback {
		/**
		 * 重试时执行的回调方法
		 */
		void onRetry();
	}
}
