/*
 * Stand-in for the PersistentCookieJar library (not served by Maven Central): a cookie jar that can be
 * cleared. Only the members the app calls.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /** Drops every cookie, in memory and on disk. */
    void clear();
}
