/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): ExoPlayerFactory (a = newSimpleInstance).
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.d.c_2;

public final class e_2 {

    private e_2() {
    }

    public static m a(Context context, c_2 trackSelector, b_2 loadControl) {
        // Track selector and load control are ignored here, unlike ExoPlayer.
        return new m(context);
    }
}
