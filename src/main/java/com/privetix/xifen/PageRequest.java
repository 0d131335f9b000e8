/*
 * Mutable holder of a page URL with a key and a flag, filled through setters and read by
 * ShowRunnable.
 */
package com.privetix.xifen;

/**
 * A page the banner asks to open.
 */
class PageRequest {
    /**
     * All three fields start null; ShowRunnable skips a request whose URL is empty.
     */
    private String url;
    private String key;
    private String flag;

    void setUrl(String url) {
        this.url = url;
    }

    void setKey(String key) {
        this.key = key;
    }

    void setFlag(String flag) {
        this.flag = flag;
    }

    String getUrl() {
        return url;
    }

    String getKey() {
        return key;
    }

    String getFlag() {
        return flag;
    }
}
