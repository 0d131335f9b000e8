/*
 * Reads AC-3 and E-AC-3 header fields into a Format with the codec MIME type, channel count and
 * sample rate, and works out frame sizes in bytes and samples per frame from raw header bytes.
 * Every method is static and shares the lookup tables declared below. The two sync-frame parsers
 * read from a k, and the two header parsers read from a j. The byte-array and ByteBuffer helpers
 * read fixed offsets from the start of a frame.
 */
package com.google.android.exoplayer2.a;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.e.j;
import com.google.android.exoplayer2.e.k;

import java.nio.ByteBuffer;

public final class a_2 {
    // audio blocks per frame
    private static final int[] a = {1, 2, 3, 6};
    // sample rates
    private static final int[] b = {48000, 44100, 32000};
    // halved sample rates
    private static final int[] c = {24000, 22050, 16000};
    // channel counts
    private static final int[] d = {2, 1, 2, 3, 3, 4, 4, 5};
    // bitrates
    private static final int[] e = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    // frame sizes at 44100 Hz
    private static final int[] f = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /**
     * The sample rate comes from the top two bits of the first byte read. Bits 5–3 of the second
     * byte index d, and bit 2 adds one channel; next = 0x3C gives index 7, so d[7] = 5, plus one
     * makes 6.
     */
    public static Format a(k data, String trackId, String language, DrmInitData drmInit) {
        int fscod = (data.g() & 0xc0) >> 6;
        int sampleRate = b[fscod];
        int next = data.g();
        int channelCount = d[(next & 0x38) >> 3];
        if ((next & 0x4) != 0) {
            channelCount++;
        }
        return Format.a(trackId, "audio/ac3", null, -1, -1, channelCount, sampleRate, null, drmInit, 0, language);
    }

    /**
     * Calls data.d(2) first, then reads like the method above but with the channel index in bits
     * 3–1 and the extra channel in bit 0; next = 0x0F gives d[7] + 1 = 6.
     */
    public static Format b(k data, String trackId, String language, DrmInitData drmInit) {
        data.d(2);
        int fscod = (data.g() & 0xc0) >> 6;
        int sampleRate = b[fscod];
        int next = data.g();
        int channelCount = d[(next & 0xe) >> 1];
        if ((next & 0x1) != 0) {
            channelCount++;
        }
        return Format.a(trackId, "audio/eac3", null, -1, -1, channelCount, sampleRate, null, drmInit, 0, language);
    }

    public static Format a(j data, String trackId, String language, DrmInitData drmInit) {
        data.b(32);
        int fscod = data.c(2);
        data.b(14);
        int acmod = data.c(3);
        // Which guarded data.b(2) calls run depends only on acmod. For acmod 1 none run, for acmod
        // 2 only the third runs, and for acmod 7 the first two run.
        if ((acmod & 0x1) != 0 && acmod != 1) {
            data.b(2);
        }
        if ((acmod & 0x4) != 0) {
            data.b(2);
        }
        if (acmod == 0x2) {
            data.b(2);
        }
        int channelCount = d[acmod] + (data.b() ? 1 : 0);
        return Format.a(trackId, "audio/ac3", null, -1, -1,
                channelCount, b[fscod], null, drmInit, 0, language);
    }

    public static Format b(j data, String trackId, String language, DrmInitData drmInit) {
        data.b(32);
        int fscod = data.c(2);
        int sampleRate;
        // When fscod is 3, a second 2-bit read indexes the halved rates, so a second read of 1
        // gives 22050. Otherwise b[fscod] is used.
        if (fscod == 0x3) {
            sampleRate = c[data.c(2)];
        } else {
            data.b(2);
            sampleRate = b[fscod];
        }
        int acmod = data.c(3);
        int channelCount = d[acmod];
        if (data.b()) {
            channelCount++;
        }
        return Format.a(trackId, "audio/eac3", null, -1, -1,
                channelCount, sampleRate, null, drmInit, 0, language);
    }

    /**
     * Frames shorter than five bytes give -1. Otherwise byte 4 splits into fscod (top two bits)
     * and a 6-bit size code; 0x45 gives fscod 1 and code 5, so 210 bytes.
     */
    public static int a(byte[] header) {
        if (header.length < 5) {
            return -1;
        }
        return a((header[4] & 0xC0) >> 6, header[4] & 0x3F);
    }

    public static int b(byte[] header) {
        // The low three bits of byte 2 and all of byte 3 form an 11-bit value, and the result is
        // twice that value plus one. Bytes 0x01 and 0x7F give 383, so 768.
        int frameSize = (header[2] & 0x7) << 8;
        frameSize += (header[3] & 0xFF);
        return 2 * (frameSize + 1);
    }

    /**
     * Always 1536, which equals the six-block case in c below.
     */
    public static int a() {
        return 6 * 256;
    }

    public static int c(byte[] header) {
        int code = (header[4] & 0xC0) >> 6;
        // A code of 3 in the top two bits of byte 4 forces six blocks; otherwise bits 5–4 index a.
        // Byte 0x20 gives a[2] = 3 blocks, so 768 samples.
        int blocks = code == 0x3 ? 6 : a[(header[4] & 0x30) >> 4];
        return blocks * 256;
    }

    public static int a(ByteBuffer buffer) {
        // Uses absolute gets relative to position(), so the buffer's position is left unchanged.
        int code = (buffer.get(buffer.position() + 4) & 0xC0) >> 6;
        int blocks = code == 0x3 ? 6 : a[(buffer.get(buffer.position() + 4) & 0x30) >> 4];
        return blocks * 256;
    }

    // frame size from the sample rate code and the frame size code, -1 when out of range
    private static int a(int fscod, int frmsizecod) {
        int frameSize = -1;
        int halfFrmsizecod = frmsizecod / 2;

        // Accepts fscod 0–2 and frmsizecod 0–37. At 44100 Hz, odd codes add one to the table
        // value; 32000 Hz uses six times the bitrate and 48000 Hz uses four. Code 5 gives 210, 288
        // and 192 bytes respectively.
        if ((fscod >= 0) && (fscod < b.length)
                && (frmsizecod >= 0) && (halfFrmsizecod < f.length)) {

            final int sampleRate = b[fscod];
            if (sampleRate == 44100) {
                frameSize = 2 * (f[halfFrmsizecod] + (frmsizecod % 2));
            } else {
                int bitrate = e[halfFrmsizecod];
                if (sampleRate == 32000) {
                    frameSize = 6 * bitrate;
                } else {
                    frameSize = 4 * bitrate;
                }
            }
        }

        return frameSize;
    }

}
