/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): DefaultTrackSelector(Handler, Factory).
 */
package com.google.android.exoplayer2.d;

import android.os.Handler;

public final class c_2 {
    final Handler handler;
    final a_2.a_3 factory;

    public c_2(Handler handler, a_2.a_3 factory) {
        this.handler = handler;
        this.factory = factory;
    }
}
