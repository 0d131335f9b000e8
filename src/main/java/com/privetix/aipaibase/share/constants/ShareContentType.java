/*
 * Content kinds; ShareLauncher sends them to ShareActivity as 1, 2 and 3.
 */
package com.privetix.aipaibase.share.constants;

public enum ShareContentType{
	/**
	 * 分享图片和链接
	 */
	IMAGE,
	/**
	 * 分享视频
	 */
	VIDEO,
	/**
	 * 分享内容
	 */
	WEB_PAGE
}
