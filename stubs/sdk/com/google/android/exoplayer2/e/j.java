/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): ParsableBitArray
 * (b(int) = skipBits, c(int) = readBits, b() = readBit).
 */
package com.google.android.exoplayer2.e;

public final class j {
    private final byte[] data;
    private int bitPosition;

    public j(byte[] data) {
        this.data = data;
    }

    public void b(int numBits) {
        bitPosition += numBits;
    }

    public boolean b() {
        return c(1) == 1;
    }

    public int c(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }
}
