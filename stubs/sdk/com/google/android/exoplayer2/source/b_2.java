/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): ExtractorMediaSource(uri, data source factory,
 * extractors, handler, listener); c() gives back its uri.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.c_2;
import com.google.android.exoplayer2.upstream.k;

public final class b_2 {
    private final Uri uri;
    private final k dataSourceFactory;

    public b_2(Uri uri, k dataSourceFactory, c_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        // Extractors, handler and listener are dropped here, unlike ExoPlayer.
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public Uri c() {
        return uri;
    }

    public k getDataSourceFactory() {
        return dataSourceFactory;
    }
}
