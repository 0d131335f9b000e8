/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): DefaultBandwidthMeter.
 */
package com.google.android.exoplayer2.upstream;

public final class i {
}
