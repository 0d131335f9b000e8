package com.welretra.suit.base.config;

/**
 * Base of the app's API configuration; the app's own config adds the URLs.
 */
public class BaseApiConfig {

    /**
     * Empty; it is a base for URL holders to extend.
     */
    public static class BaseApiUrls {
    }
}
