/*
 * Supplies the texts, picture and target URL that UmengShare turns into share content.
 */
package com.privetix.aipaibase.share.callback;

import com.privetix.aipaibase.share.constants.ShareContentType;

/**
 * 可以分享的内容
 */
public interface ShareInfo {
	/**
	 * 返回图片链接
	 */
	String getPicUrl();

	/**
	 * 返回分享内容
	 */
	String getShareContent();

	/**
	 * 分享的标题
	 */
	String getTitle();

	/**
	 * 微博文案，文案一般会有字数限制
	 */
	String getWeiboShareContent();
	
	/**
	 * IMAGE and WEB_PAGE both yield an image object; VIDEO yields a video.
	 */
	ShareContentType getShareContentType();

	/**
	 * 分享的目标链接
	 */
	String getTargetUrl();
}
