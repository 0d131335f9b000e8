/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): DefaultLoadControl.
 */
package com.google.android.exoplayer2;

public final class b_2 {
}
