/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): DefaultDataSourceFactory(Context, listener, base factory).
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class k {
    public final Context context;
    public final m baseFactory;

    public k(Context context, i listener, m baseFactory) {
        this.context = context;
        this.baseFactory = baseFactory;
    }
}
