/*
 * Hosts a video surface inside a layout inflated from exo_player_view and forwards PlayerControl
 * calls to a PlayerEngine chosen by Android version. The engine never sees the caller's listener
 * directly. It always receives innerListener, which first applies the video aspect ratio to the
 * root view when that view is an AspectRatioFrameLayout, then passes each event on to the current
 * playerListener. Surface size is tracked from the SurfaceHolder callback. The engine is created
 * once in the constructor and is released only by an explicit release() call.
 */
package com.privetix.playerpage.view.component.cleanView.player;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.privetix.base.log.Logger;
import com.privetix.playerpage.R;
import com.privetix.playerpage.view.component.cleanView.player.playback.ExoPlayerEngine;
import com.privetix.playerpage.view.component.cleanView.player.playback.MediaPlayerEngine;
import com.privetix.playerpage.view.component.cleanView.player.playback.PlayerEngine;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class ExoPlayerView extends FrameLayout implements PlayerControl {

    private FrameLayout playerRootView;
    private SurfaceView surfaceView;
    private int surfaceWidth;
    private int surfaceHeight;

    private PlayerListener playerListener;
    private PlayerListener innerListener;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private PlayerEngine player;

    /**
     * All constructors end here. initView must run first because the engine is given surfaceView.
     * API 19 (KITKAT) and newer get ExoPlayerEngine; older versions get MediaPlayerEngine.
     */
    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            player = new ExoPlayerEngine(context, surfaceView);
        } else {
            player = new MediaPlayerEngine(context, surfaceView);
        }

        createInnerListener();

    }

    private void createInnerListener() {
        innerListener = new PlayerListener() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Width is scaled by the pixel ratio before dividing: 1440x1080 with ratio 4/3
                // gives 1440 * 1.333 / 1080 = 1.78. This is float division, so a videoHeight of 0
                // gives a non-finite ratio instead of an exception.
                float videoAspectRatio = (videoWidth * pixelWidthHeightRatio) / videoHeight;
                FrameLayout mPlayerRootView = getPlayerRootView();
                if (mPlayerRootView != null && mPlayerRootView instanceof AspectRatioFrameLayout) {
                    ((AspectRatioFrameLayout) mPlayerRootView).setAspectRatio(videoAspectRatio);
                }
                // Each callback reads playerListener at the moment of the event, so events
                // arriving while it is null are dropped, after the aspect-ratio step has still
                // run.
                if (playerListener != null) {
                    playerListener.onVideoSizeChanged(videoWidth, videoHeight, unappliedRotationDegrees, pixelWidthHeightRatio);
                }
            }

            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                if (playerListener != null) {
                    playerListener.onStateChanged(playWhenReady, playbackState);
                }
            }

            @Override
            public void onProgress(long position, long duration, int windowIndex) {
                if (playerListener != null) {
                    playerListener.onProgress(position, duration, windowIndex);
                }
            }

            @Override
            public void onError(Exception ev) {
                if (playerListener != null) {
                    playerListener.onError(ev);
                }
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching does not release the engine; owners must call release() themselves.
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        inflate(context, R.layout.exo_player_view, this);
        playerRootView = (FrameLayout) findViewById(R.id.player_root_view);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Stored for getSurfaceWith and getSurfaceHeight, which return 0 until the first
                // surfaceChanged.
                surfaceWidth = width;
                surfaceHeight = height;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public FrameLayout getPlayerRootView() {
        return playerRootView;
    }

    public int getSurfaceWith() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    @Override
    public void setDataSource(String url, boolean autoPlay, PlayerListener listener) {
        Logger.log();
        // The caller's listener replaces any earlier one, while the engine gets innerListener so
        // the aspect-ratio handling stays in the path.
        this.playerListener = listener;
        this.player.load(url, autoPlay, innerListener);
    }

    @Override
    public void start() {
        Logger.log();
        this.player.start();
    }

    @Override
    public void stop() {
        Logger.log();
        // stop calls the engine's pause, not release.
        this.player.pause();
    }

    public void release() {
        Logger.log();
        this.player.release();
    }

    public boolean isReady() {
        Logger.log();
        // Returns the engine's getPlayWhenReady value, not its isPlaying result.
        return this.player.getPlayWhenReady();
    }

    public int getPlaybackState() {
        Logger.log();
        return this.player.getPlaybackState();
    }

    @Override
    public void seekTo(long currentPositions) {
        Logger.log();
        this.player.seekTo(currentPositions);
    }

    @Override
    public int getCurrentPosition() {
        Logger.log();
        return this.player.getCurrentPosition();
    }

    @Override
    public boolean getIsPlaying() {
        Logger.log();
        return this.player.isPlaying();
    }

    @Override
    public int getDuration() {
        Logger.log();
        return this.player.getDuration();
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.player.setUserAgent(userAgent);
    }

    public String getDataSourceUrl() {
        return this.player.getUrl();
    }

    public void setPlayerListener(PlayerListener playerListener) {
        // Swaps the forwarding target without reloading, since innerListener reads this field on
        // every event.
        this.playerListener = playerListener;
    }

}
