/*
 * Declares what the player page needs from a playback backend. ExoPlayerEngine and
 * MediaPlayerEngine both implement it, and some queries return -1 or false when no player exists.
 */
package com.privetix.playerpage.view.component.cleanView.player.playback;

import com.privetix.playerpage.view.component.cleanView.player.PlayerListener;

/**
 * an engine to play media.
 */
public interface PlayerEngine {

    void load(String videoResult, boolean playWhenReady, PlayerListener playerListener);

    void release();

    boolean getPlayWhenReady();

    int getPlaybackState();

    /**
     * The position is a long here, but getCurrentPosition and getDuration return int, so both
     * implementations cast.
     */
    void seekTo(long position);

    int getCurrentPosition();

    boolean isPlaying();

    int getDuration();

    void start();

    void setUserAgent(String userAgent);

    String getUrl();

    void pause();
}
