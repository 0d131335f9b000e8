package com.welretra.kit.http;

/**
 * Network monitor settings: whether to install its URL stream handlers and whether to hook the
 * OkHttp client.
 */
public interface NetMonitorConfig {

    /**
     * The whole config is passed unchanged to the HTTP client builder in NetworkModule.
     */
    public boolean installUrlHandlers();

    public boolean hookOkHttp();

}
