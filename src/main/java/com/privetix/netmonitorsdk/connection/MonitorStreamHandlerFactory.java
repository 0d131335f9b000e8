package com.privetix.netmonitorsdk.connection;

import com.privetix.netmonitorsdk.NetMonitorSdk;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * 为http/https返回包装了原始handler的MonitoredStreamHandler，其他协议交回系统默认处理
 */
public class MonitorStreamHandlerFactory implements URLStreamHandlerFactory {

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        URLStreamHandler handler = (URLStreamHandler) NetMonitorSdk.streamHandlers.get(protocol);
        // Returning null makes java.net.URL fall back to its built-in handler, so only protocols
        // found in streamHandlers get wrapped.
        if (handler == null) {
            return null;
        }
        return new MonitoredStreamHandler(handler);
    }
}
