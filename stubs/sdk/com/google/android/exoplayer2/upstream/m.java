/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): DefaultHttpDataSourceFactory(userAgent, listener,
 * connect timeout, read timeout, allow cross-protocol redirects).
 */
package com.google.android.exoplayer2.upstream;

public final class m {
    public final String userAgent;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;

    public m(String userAgent, i listener, int connectTimeoutMillis, int readTimeoutMillis,
             boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }
}
