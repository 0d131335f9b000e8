/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): ParsableByteArray
 * (g() = readUnsignedByte, d(int) = skipBytes).
 */
package com.google.android.exoplayer2.e;

public final class k {
    private final byte[] data;
    private int position;

    public k(byte[] data) {
        this.data = data;
    }

    public int g() {
        return data[position++] & 0xFF;
    }

    public void d(int bytes) {
        position += bytes;
    }
}
