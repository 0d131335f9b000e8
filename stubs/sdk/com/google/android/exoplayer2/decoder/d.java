/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): DecoderCounters (a() = ensureUpdated).
 */
package com.google.android.exoplayer2.decoder;

public final class d {
    public int renderedOutputBufferCount;

    public synchronized void a() {
    }
}
