/*
 * Lifecycle states of a task; each is-check compares by identity, which is exact because enum
 * constants are singletons.
 */
package com.privetix.bus.core;

public enum TaskStatus {
	/**
	 * 新任务
	 */
	NEW, 
	/**
	 * 运行中
	 */
	RUNNING, 
	/**
	 * 成功
	 */
	SUCCESS, 
	/**
	 * 取消
	 */
	CANCEL, 
	/**
	 * 失败
	 */
	FAIL;

	public boolean isNew() {
		return this == NEW;
	}

	public boolean isRunning() {
		return this == RUNNING;
	}

	public boolean isFail() {
		return this == FAIL;
	}

	public boolean isCanceled() {
		return this == CANCEL;
	}

	public boolean isSuccess() {
		return this == SUCCESS;
	}
}
