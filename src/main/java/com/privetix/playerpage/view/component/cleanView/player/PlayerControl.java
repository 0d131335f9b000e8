/*
 * Playback operations a view exposes to callers; ExoPlayerView implements them by delegating each
 * call to its PlayerEngine.
 */
package com.privetix.playerpage.view.component.cleanView.player;

/**
 * 播放控件接口
 */

public interface PlayerControl {
    void setUserAgent(String userAgent);

    void setDataSource(String url,boolean autoPlay,PlayerListener listener);

    void start();

    void stop();

    void seekTo(long currentPositions);

    int getCurrentPosition();

    boolean getIsPlaying();

    int getDuration();

}
