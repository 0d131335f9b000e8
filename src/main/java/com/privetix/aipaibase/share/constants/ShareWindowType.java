/*
 * Chooses gravity, title and width handling in ShareLauncher.configureDialogLayout.
 */
package com.privetix.aipaibase.share.constants;

public enum ShareWindowType {
	/**
	 * 正常的样式
	 */
	NORMAL,
	/**
	 * 全屏窗口
	 */
	FULLSCREEN_RIGHT,
	/**
	 * 全屏底部对齐
	 */
	FULLSCREEN_BOTTOM
}
