/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): Format, with the audio-format
 * factory (createAudioSampleFormat) the app's a_2 calls.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;

/**
 * Keeps only the fields that the audio factory fills, all as plain public finals. ExoPlayer's own
 * Format also has video, text and other fields, which this stub leaves out.
 */
public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final int selectionFlags;
    public final String language;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
                   int channelCount, int sampleRate, List<byte[]> initializationData,
                   DrmInitData drmInitData, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    /** createAudioSampleFormat */
    public static Format a(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
                           int channelCount, int sampleRate, List<byte[]> initializationData,
                           DrmInitData drmInitData, int selectionFlags, String language) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate,
                initializationData, drmInitData, selectionFlags, language);
    }
}
