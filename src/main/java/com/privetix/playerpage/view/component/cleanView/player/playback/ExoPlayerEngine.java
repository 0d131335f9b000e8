/*
 * Plays a URL through a player from the ExoPlayer library behind the PlayerEngine interface, and
 * passes state, video size, error and progress events to one PlayerListener. loadMedia throws away
 * any previous player, builds a new one through initPlayer, and attaches a media source made from
 * the URL and the user agent, so setUserAgent has to be called before loading. A PositionTicker
 * reports progress to the listener and saves the last positive position. It is created on start,
 * or on a state callback while a seek is pending. When a load keeps its position, state callbacks
 * are held back from the listener until state code 3 arrives. At that point the saved position is
 * restored if it lies ahead of the current one and before the end.
 */
package com.privetix.playerpage.view.component.cleanView.player.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceView;

import com.privetix.base.log.Logger;
import com.privetix.playerpage.view.component.cleanView.player.PlayerListener;
import com.privetix.playerpage.view.component.cleanView.player.PositionTicker;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.m;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.upstream.i;
import com.google.android.exoplayer2.upstream.k;

public class ExoPlayerEngine implements PlayerEngine {

    private Context context;
    private SurfaceView surfaceView;
    /**
     * Null until initPlayer runs, and null again after release. Every query method checks it and
     * returns a fallback value when it is null.
     */
    private m player;
    /**
     * Kept after loading so that getUrl can report the URI. release does not clear it, so getUrl
     * still gives the last URL after release.
     */
    private com.google.android.exoplayer2.source.b_2 mediaSource;
    /**
     * Passed to the data source factory in loadMedia, and null if setUserAgent was never called.
     */
    private String userAgent;
    private PlayerListener listener;
    /**
     * Created lazily by startProgressTimer around the player that exists at that moment. release
     * sets it to null, so the next start builds a ticker for the new player.
     */
    private PositionTicker progressTimer;

    public ExoPlayerEngine(Context context, SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
    }

    @Override
    public void load(String url, boolean playWhenReady, PlayerListener listener) {
        loadMedia(url, false, playWhenReady, listener);
    }

    /**
     * With keepPosition true, lastPosition is kept and seekPending is set, so the first ready
     * state seeks back to it. With false, lastPosition goes to 0 and the old listener is sent zero
     * progress.
     */
    public void loadMedia(String url, boolean keepPosition, boolean playWhenReady, PlayerListener listener) {
        Logger.trace();
        seekPending = keepPosition;
        if (keepPosition == false) {
            lastPosition = 0;
            if (this.listener != null) {
                // This goes to the previous listener, because this.listener is only replaced
                // further down.
                this.listener.onProgress(0, 0, 0);
            }
        }
        // Release followed by init gives each load a brand-new player. release also drops the
        // ticker, so stopProgressTimer below finds it null.
        release();
        initPlayer();
        stopProgressTimer();
        this.listener = listener;
        Uri uri = Uri.parse(url);
        i bandwidthMeter = new i();
        com.google.android.exoplayer2.upstream.m httpDataSourceFactory = new com.google.android.exoplayer2.upstream.m(userAgent, bandwidthMeter,
                8000 /* connect timeout millis */,
                8000 /* read timeout millis */,
                true /* allow cross protocol redirects */);

        k dataSourceFactory = new k(context, bandwidthMeter, httpDataSourceFactory);
        com.google.android.exoplayer2.extractor.c_2 extractorsFactory = new com.google.android.exoplayer2.extractor.c_2();
        mediaSource = new com.google.android.exoplayer2.source.b_2(uri, dataSourceFactory,
                extractorsFactory, null, null);

        // player is non-null here, because initPlayer has just run after release cleared the
        // field.
        player.a(playWhenReady);
        player.a(mediaSource);
        player.a(surfaceView);
    }

    @Override
    public void release() {
        Logger.trace();
        if (progressTimer != null) {
            progressTimer.stop();
            progressTimer = null;
        }
        if (player != null) {
            player.d();
            player = null;
        }
    }

    private void stopProgressTimer(){
        if (progressTimer != null) {
            progressTimer.stop();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        Logger.trace();
        // Makes the same call as isPlaying, so the two methods always return the same value.
        return player != null ? player.b() : false;
    }

    @Override
    public int getPlaybackState() {
        Logger.trace();
        // Without a player it reports 1, the same code MediaPlayerEngine starts with.
        return player != null ? player.a() : 1;
    }

    @Override
    public void seekTo(long currentPosition) {
        Logger.trace();
        if (player != null) {
            player.a(currentPosition);
        }
    }

    @Override
    public int getCurrentPosition() {
        Logger.trace();
        // Narrows the long position to int. A value of -1 means there is no player, and the ticker
        // callback treats it as not positive.
        return player != null ? (int) player.h() : -1;
    }

    @Override
    public boolean isPlaying() {
        Logger.trace();
        return player != null ? player.b() : false;
    }

    @Override
    public int getDuration() {
        Logger.trace();
        return player != null ? (int) player.g() : -1;
    }

    @Override
    public void start() {
        Logger.trace();
        // Restarts the ticker on every call, even if it is already running, because
        // startProgressTimer stops it first.
        startProgressTimer();
        if (player != null) {
            player.a(true);
        }
    }

    /**
     * Builds the ticker once per player and restarts it on each call. On each tick it stores
     * positive positions in lastPosition and forwards the tick to the listener.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new PositionTicker(player, new PositionTicker.PositionListener() {
                @Override
                public void onPositionUpdate(long position, long duration, int windowIndex) {
                    // Only positive positions are saved, so a reset position of 0 or a missing
                    // player (-1) never overwrites the restore point.
                    if (getCurrentPosition() > 0) {
                        lastPosition = getCurrentPosition();
                    }
                    if (listener != null) {
                        listener.onProgress(position, duration, windowIndex);
                    }
                }
            });
        }
        progressTimer.stop();
        progressTimer.start();
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String getUrl() {
        Uri uri = mediaSource != null ? mediaSource.c() : null;
        return uri != null ? uri.toString() : null;
    }

    @Override
    public void pause() {
        Logger.trace();
        if (player != null) {
            player.a(false);
        }
    }

    /**
     * Does nothing if a player already exists, so loadMedia must release first to get a fresh one.
     * The two anonymous callbacks read the listener field when they fire, not when they are
     * registered.
     */
    public void initPlayer() {
        if (player == null) {
            // new Handler() binds to the Looper of the calling thread, so initPlayer must run on a
            // thread that has one.
            Handler mainHandler = new Handler();
            //create bandwidth meter
            i bandwidthMeter = new i();
            //create adapter factory
            com.google.android.exoplayer2.d.a_2.a_3 adaptiveTrackSelectionFactory =
                    new com.google.android.exoplayer2.d.a_2.a_3(bandwidthMeter);
            //create track selector.
            com.google.android.exoplayer2.d.c_2 trackSelector = new com.google.android.exoplayer2.d.c_2(mainHandler, adaptiveTrackSelectionFactory);
            //create default loadControl
            com.google.android.exoplayer2.b_2 loadControl = new com.google.android.exoplayer2.b_2();
            //new instance of player.
            player = e_2.a(context, trackSelector, loadControl);
            player.a(new d_2.a_2() {
                @Override
                public void a() {

                }

                @Override
                public void a(n timeline, Object manifest) {

                }

                @Override
                public void a(boolean isLoading) {
                    Logger.log("ExoPlayerView onLoadingChanged = " + isLoading);
                }

                // While seekPending is set, the listener is not told of state changes, and every
                // callback restarts the ticker. At state 3 the saved position is restored only if
                // it is ahead of the current position and before the duration. For example,
                // lastPosition 42000, current position 0 and duration 90000 lead to seekTo(42000).
                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    Logger.log("playWhenReady = " + playWhenReady + "  playbackState = " + playbackState);
                    if (listener != null && seekPending == false) {
                        listener.onStateChanged(playWhenReady, playbackState);
                    }

                    if (seekPending) {
                        startProgressTimer();
                    }

                    if (playbackState == 3) {
                        if ((seekPending) && (lastPosition > getCurrentPosition()) && lastPosition < getDuration()) {
                            seekTo(lastPosition);
                        }
                        // Cleared even when no seek was needed, so the restore is tried at most
                        // once per load and later changes reach the listener.
                        seekPending = false;

                    }
                }

                @Override
                public void a(ExoPlaybackException error) {
                    notifyError(error);

                }

            });
            // Forwards video size changes unchanged to whichever listener is current when the
            // callback fires.
            player.a(new m.b_2() {
                @Override
                public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    if (listener != null) {
                        listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                    }
                }

                @Override
                public void g_() {

                }

                @Override
                public void b() {

                }
            });
        }
    }

    /**
     * Prints the stack trace when there is one, then forwards the error to the listener, even if
     * the error is null.
     */
    private void notifyError(Exception error) {
        if (error != null) {
            error.printStackTrace();
        }
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Updated by the ticker, and it survives release, so a position-keeping load can seek back to
     * it.
     */
    private long lastPosition = 0;
    /**
     * True from a position-keeping loadMedia until the first state callback with code 3.
     */
    private boolean seekPending = false;
}
