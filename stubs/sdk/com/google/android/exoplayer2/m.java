/*
 * Stand-in for ExoPlayer r2.0/2.1 (com.google.android.exoplayer2, in the obfuscated form the app names;
 * that build is not served by any registry): SimpleExoPlayer, as a plain renderer on
 * android.media.MediaPlayer. a(boolean) = setPlayWhenReady, a(source) = prepare, a(SurfaceView) =
 * setVideoSurfaceView, a(EventListener) = addListener, a(VideoListener) = setVideoListener, d() = release,
 * b() = getPlayWhenReady, a() = getPlaybackState, a(long) = seekTo, h() = getCurrentPosition,
 * g() = getDuration, j() = getCurrentWindowIndex.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;


import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the source's URI through android.media.MediaPlayer instead of ExoPlayer's renderers,
 * sending the data source's user agent as a request header. Unlike ExoPlayer, it never calls the
 * timeline callback, and it reports loading as true but never as false.
 */
public class m implements d_2 {

    /** VideoListener: a = onVideoSizeChanged, g_ = onRenderedFirstFrame, b = onVideoTracksDisabled. */
    public interface b_2 {
        void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void g_();

        void b();
    }

    private final Context context;
    private final CopyOnWriteArrayList<d_2.a_2> listeners = new CopyOnWriteArrayList<>();
    private b_2 videoListener;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private boolean playWhenReady;
    private boolean prepared;
    private int state = STATE_IDLE;

    m(Context context) {
        this.context = context;
    }

    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady && state != STATE_ENDED) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    public void a(com.google.android.exoplayer2.source.b_2 mediaSource) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        prepared = false;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
                setState(STATE_READY);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoListener != null) {
                    // Unlike ExoPlayer, rotation is always 0 and the pixel ratio always 1. The
                    // first-frame callback also fires on every size change.
                    videoListener.a(width, height, 0, 1f);
                    videoListener.g_();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
                return true;
            }
        });
        if (surfaceView != null) {
            attachSurface();
        }
        try {
            Map<String, String> headers = new HashMap<>();
            String userAgent = mediaSource.getDataSourceFactory() != null
                    && mediaSource.getDataSourceFactory().baseFactory != null
                    ? mediaSource.getDataSourceFactory().baseFactory.userAgent : null;
            if (userAgent != null) {
                headers.put("User-Agent", userAgent);
            }
            mediaPlayer.setDataSource(context, mediaSource.c(), headers);
            setState(STATE_BUFFERING);
            for (d_2.a_2 listener : listeners) {
                listener.a(true);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            reportError(new ExoPlaybackException(String.valueOf(e.getMessage()), e));
        }
    }

    public void a(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        if (mediaPlayer != null) {
            attachSurface();
        }
    }

    private void attachSurface() {
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void a(d_2.a_2 listener) {
        listeners.add(listener);
    }

    public void a(b_2 listener) {
        this.videoListener = listener;
    }

    public void d() {
        releasePlayer();
        listeners.clear();
        videoListener = null;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        state = STATE_IDLE;
    }

    public boolean b() {
        return playWhenReady;
    }

    public int a() {
        return state;
    }

    public void a(long positionMs) {
        // A seek made before preparation is dropped here, whereas ExoPlayer applies it once
        // prepared.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public long h() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long g() {
        // Before preparation this gives 0, whereas ExoPlayer gives its unset-time constant.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int j() {
        return 0;
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        for (d_2.a_2 listener : listeners) {
            listener.a(playWhenReady, state);
        }
    }

    private void reportError(ExoPlaybackException error) {
        state = STATE_IDLE;
        for (d_2.a_2 listener : listeners) {
            listener.a(error);
        }
    }
}
