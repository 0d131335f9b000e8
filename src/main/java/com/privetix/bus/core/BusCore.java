/*
 * Wraps its own EventBus instance, not the library default, so events posted here reach only
 * subscribers registered here.
 */
package com.privetix.bus.core;

import de.greenrobot.event.EventBus;

/**
 * 事件总线
 */
public class BusCore {
	private EventBus eventBus;
	public BusCore(){
		eventBus = createEventBus();
	}
	
	private EventBus createEventBus(){
		// Turns off the log line EventBus writes when a posted event has no subscriber.
		return EventBus.builder().logNoSubscriberMessages(false).build();
	}
	// 触发消息
	public void post(Object eventObj) {
		eventBus.post(eventObj);
	}
	
	public synchronized boolean isRegistered(Object subscriber) {
		return eventBus.isRegistered(subscriber);
	}

	// 消息注册
	public void register(Object subscriber) {
		eventBus.register(subscriber);
	}

	public void unregister(Object subscriber) {
		eventBus.unregister(subscriber);
	}
}
