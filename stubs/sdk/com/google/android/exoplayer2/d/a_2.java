/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): AdaptiveVideoTrackSelection and its Factory (a_3).
 */
package com.google.android.exoplayer2.d;

import com.google.android.exoplayer2.upstream.i;

public final class a_2 {

    public static final class a_3 {
        final i bandwidthMeter;

        public a_3(i bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
