package com.privetix.playerpage.view.component.cleanView.player;

/**
 * What a playback engine reports to its view.
 */
public interface PlayerListener {

    /**
     * Every tick while playing: position, then the buffered position (or duration) and the window
     * index (or buffered percent), as the engine has them.
     */
    void onProgress(long position, long secondary, int extra);

    /**
     * State: 1 idle, 2 buffering, 3 ready, 4 ended.
     */
    void onStateChanged(boolean playWhenReady, int state);

    /**
     * Called when the engine reports a new video size; CustomPlayerControlLayout leaves it empty.
     */
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    /**
     * The engine failed; the exception may be null.
     */
    void onError(Exception error);
}
