package com.privetix.bus.core;

/**
 * 事件执行的通道类型
 */
public enum ExecuteType {
	/**
	 * 原界面拥有的线程
	 */
	sameThread,
	/**
	 * 主线程
	 */
	mainThread,
	/**
	 * 后台线程
	 */
	backgroundThrad,
	/**
	 * 异步线程
	 */
	asyncThread;
}
