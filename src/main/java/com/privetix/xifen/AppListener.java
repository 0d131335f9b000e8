package com.privetix.xifen;

/**
 * 广告的关闭和错误回调接口
 */

public class AppListener {
	/**
	 * 弹窗数据错误
	 */
	public void onPopNoData() {

	}

	/**
	 * 关闭弹窗广告
	 */
	public void onPopClose() {

	}

	/**
	 * 关闭推荐墙广告
	 */
	public void onOffersClose() {

	}

	/**
	 * 关闭Banner广告
	 */
	public void onBannerClose() {

	}

	/**
	 * Banner数据错误
	 */
	public void onBannerNoData() {

	}


	/**
	 * 获取到云控信息的返回
	 */
	public void onGetConfig(String config) {

	}

	/**
	 * 错误信息返回.
	 *
	 * @param code
	 *            错误码
	 * @param response
	 *            错误内容
	 */
	protected void onError(int code, String response, String url) {
	}

}
