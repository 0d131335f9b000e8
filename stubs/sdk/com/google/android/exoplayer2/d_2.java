/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): the ExoPlayer interface with its EventListener (a_2).
 */
package com.google.android.exoplayer2;

public interface d_2 {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface a_2 {
        /** onPositionDiscontinuity */
        void a();

        /** onTimelineChanged */
        void a(n timeline, Object manifest);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged */
        void a(boolean playWhenReady, int playbackState);

        /** onPlayerError */
        void a(ExoPlaybackException error);
    }
}
