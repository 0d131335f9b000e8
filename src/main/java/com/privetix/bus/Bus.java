/*
 * Static front for one shared BusCore: post, register, unregister and isRegistered each forward
 * straight to it, so all callers share one event bus and one set of subscribers.
 */
package com.privetix.bus;

import android.os.Handler;
import android.os.Looper;

import com.privetix.bus.core.BusCore;

public class Bus {
    private static final BusCore core;
    private static Handler mainHandler;

    static {
        core = new BusCore();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 触发事件
     *
     * @param eventObj event
     */
    public static void post(final Object eventObj){
        core.post(eventObj);
    }

    /**
     * 注册事件
     *
     * @param subscriber 订阅对象
     */
    public static void register(final Object subscriber){
        core.register(subscriber);
    }
    /**
     * 返回指定对象的订阅状态
     *
     * @param subscriber 订阅对象
     */
    public static synchronized boolean isRegistered(Object subscriber){
        return core.isRegistered(subscriber);
    }

    /**
     * 取消事件注册
     *
     * @param subscriber 订阅对象
     */
    public static void unregister(final Object subscriber){
        core.unregister(subscriber);
    }

}
