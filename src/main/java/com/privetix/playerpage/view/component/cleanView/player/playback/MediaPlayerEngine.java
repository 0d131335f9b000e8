/*
 * Wraps android.media.MediaPlayer behind PlayerEngine. It keeps its own copies of the play intent,
 * state code, position, duration and buffer percent, and reports changes to one PlayerListener.
 * Loading releases the old MediaPlayer and creates a new one with a single MediaPlayerListener
 * attached to all its events. It then posts setDataSource and prepareAsync through
 * ThreadUtils.postOnMain. onPrepared marks the player ready and calls start if playback was
 * requested. A java.util.Timer pushes progress once a second while playing. State codes, as
 * labelled in updateState's log, are 1 suspended, 2 buffering, 3 ready and 4 ended, and every
 * change goes through applyState and then updateState.
 */
package com.privetix.playerpage.view.component.cleanView.player.playback;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privetix.base.log.Logger;
import com.privetix.base.net.request.NetworkUtil;
import com.privetix.playerpage.view.component.cleanView.player.PlayerException;
import com.privetix.playerpage.view.component.cleanView.player.PlayerListener;
import com.welretra.kit.helper.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerEngine implements PlayerEngine {

    private Context context;
    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private MediaPlayerListener mediaListener;
    private SurfaceHolder surfaceHolder;
    private String userAgent;
    private boolean playWhenReady = false;
    /**
     * Forces the next updateState to notify even when the state code is unchanged, so a change in
     * playWhenReady alone still reaches the listener.
     */
    private boolean stateChangePending = false;
    /**
     * Starts at 1, the suspended code. Only updateState assigns it.
     */
    private int playbackState = 1;
    private int bufferedPercent = 0;
    private boolean hasError = false;
    /**
     * currentPosition and duration are cached copies, written by the ticker, seekTo and
     * onCompletion. start compares them to detect that playback has reached the end.
     */
    private int currentPosition = 0;
    private int duration = 0;
    private String url = "";
    /**
     * Counts onError calls since the last initPlayer. The third call releases the player.
     */
    private int errorCount = 0;
    /**
     * Set by onPrepared and reset by initPlayer. isPlaying, start, pause, notifyProgress and the
     * ticker all check it before using MediaPlayer.
     */
    private boolean prepared = false;

    public MediaPlayerEngine(final Context context, final SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        addSurfaceCallback();
    }

    /**
     * Stores the latest holder and attaches it whenever the surface is created or changed, so a
     * surface that appears after loading still receives the video.
     */
    private void addSurfaceCallback() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                setDisplay(holder);

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                setDisplay(holder);

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger.trace();
                // Releases the Surface itself. setDisplay's isValid check then keeps a released
                // surface from being attached again.
                holder.getSurface().release();
            }
        });
    }

    @Override
    public void load(String videoUrl, boolean playWhenReady, PlayerListener listener) {
        loadMedia(videoUrl, false, playWhenReady, listener);
    }

    /**
     * Same as load, except currentPosition is kept. After preparation, start seeks back to that
     * position. start also uses this method to recover after an error.
     */
    public void reload(String videoUrl, boolean playWhenReady, PlayerListener videoListener) {
        loadMedia(videoUrl, true, playWhenReady, videoListener);
    }

    /**
     * @param keepPosition not keep: reset progress
     *                     keep: keep playing position.
     */
    private void loadMedia(String videoUrl, boolean keepPosition,
                           final boolean playWhenReady, PlayerListener listener) {
        Logger.trace();
        // Releasing first means each load replaces the MediaPlayer, and initPlayer resets
        // prepared, hasError and errorCount.
        release();
        initPlayer();
        if (keepPosition == false) {
            currentPosition = 0;
            // With a new MediaPlayer and prepared false, notifyProgress sends 0, 0, 0 unless the
            // state is 4.
            notifyProgress();
        }

        this.listener = listener;
        this.url = videoUrl;
        getUrl();
        final Uri uri = Uri.parse(videoUrl);
        final Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        Logger.trace();
        ThreadUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaPlayer.setDataSource(context, uri, headers);
                    mediaPlayer.prepareAsync();
                    // State 2 is applied only after prepareAsync has been issued. If setDataSource
                    // throws, the catch only logs, so the state is unchanged and prepared stays
                    // false.
                    applyState(playWhenReady, 2);
                } catch (Exception e) {
                    Logger.log("exception");
                    e.printStackTrace();
                }
                Logger.trace();
            }
        }, 500);
        // Attaches an already existing surface to the new MediaPlayer, because the surface
        // callbacks only attach when a surface event occurs.
        if (surfaceHolder != null) {
            setDisplay(surfaceHolder);
            surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
            surfaceHolder.setFormat(PixelFormat.OPAQUE);
        }
    }

    /**
     * Always remembers the holder, but attaches it only when a player exists and its Surface is
     * valid. onPrepared calls it again for the case where the player came first.
     */
    private void setDisplay(SurfaceHolder holder) {
        if (holder != null) {
            surfaceHolder = holder;
            if (mediaPlayer != null
                    && surfaceHolder.getSurface() != null
                    && surfaceHolder.getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
        }
    }

    /**
     * Records the play intent and sets stateChangePending, so the listener is notified even if
     * currentState equals the stored state.
     */
    private void applyState(boolean playWhenReady, int currentState) {
        this.playWhenReady = playWhenReady;
        this.stateChangePending = true;
        updateState(currentState);
    }

    @Override
    public void release() {
        Logger.trace();
        // Stops the ticker before releasing. mediaPlayer becomes null only if release does not
        // throw, and every MediaPlayerListener callback ignores events once it is null.
        cancelTimer();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.gc();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long currentPosition) {
        Logger.trace();
        try {
            if (mediaPlayer != null) {
                cancelTimer();
                // The cached position changes at once and the ticker stops. onSeekComplete
                // restarts the ticker if playWhenReady is set.
                this.currentPosition = (int) currentPosition;
                mediaPlayer.seekTo((int) currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public boolean isPlaying() {
        try {
            // Returns false before preparation or after an error, without asking MediaPlayer.
            if (mediaPlayer != null && prepared && hasError == false) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getDuration() {

        try {
            if (mediaPlayer != null) {
                // Unlike isPlaying, this asks MediaPlayer even before preparation. An exception
                // gives -1.
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void start() {
        Logger.trace();
        // After an error, start reloads the same URL with the position kept and playWhenReady
        // true, so onPrepared calls start again and seeks back. For example, an error at 30000
        // keeps currentPosition 30000, and the next start seeks to 30000.
        if (hasError) {
            if (!TextUtils.isEmpty(url)) {
                reload(url, true, listener);
            }
        } else if (mediaPlayer != null && prepared) {
            // onCompletion sets both values to the duration, so equality means playback ended and
            // starts again from 0. On a fresh load both are 0, which also leads to seekTo(0).
            if (currentPosition == duration) {
                seekTo(0);
            } else if (currentPosition > 0 && prepared) {
                seekTo(currentPosition);
            }
            mediaPlayer.start();
            applyState(true, 3);
            startProgressUpdates();
        }
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * At state 4 it reports the cached end position with 100 as the buffer. While prepared and
     * free of errors it reports the live position. Otherwise it reports zeros.
     */
    private void notifyProgress() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (playbackState == 4) {
                        listener.onProgress(currentPosition, duration, 100);
                    } else if (mediaPlayer != null && hasError == false && prepared) {
                        listener.onProgress(mediaPlayer.getCurrentPosition(), getDuration(), bufferedPercent);
                    } else {
                        listener.onProgress(0, 0, 0);
                    }
                }

            }
        });
    }

    @Override
    public void pause() {
        Logger.trace();
        // After an error, only the state changes, to 1 with playWhenReady false. Otherwise
        // MediaPlayer is paused if it is playing or at state 4, and the state becomes 3 with
        // playWhenReady false. The ticker is stopped in every case.
        if (hasError) {
            applyState(false, 1);
        } else if (mediaPlayer != null
                && ((prepared && isPlaying()) || playbackState == 4)) {
            mediaPlayer.pause();
            applyState(false, 3);
        }
        cancelTimer();
    }

    /**
     * Does nothing if a player exists. Otherwise it creates one, attaches a new
     * MediaPlayerListener, and resets the per-player flags.
     */
    public void initPlayer() {
        Logger.trace();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaListener = new MediaPlayerListener();

            attachListeners(mediaPlayer);
            bufferedPercent = 0;
            hasError = false;
            errorCount = 0;
            prepared = false;
        }
    }

    private void startProgressUpdates() {
        startTimer(1000);
    }

    /**
     * Replaces any running timer. Timer.schedule runs the task after delay and then every 1000 ms
     * on the timer's own thread, and each tick hands its work to ThreadUtils.runOnMain.
     */
    private void startTimer(int delay) {
        cancelTimer();

        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Progress is pushed only in state 3 while prepared and free of
                            // errors. Buffering or ended states skip a tick rather than stopping
                            // the timer.
                            if (mediaPlayer != null
                                    && playbackState == 3
                                    && prepared && hasError == false) {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                int duration = getDuration();

                                Logger.log("currentPosition = " + currentPosition
                                        + "  duration = " + duration
                                        + "  bufferedPercent = " + bufferedPercent);
                                listener.onProgress(currentPosition, duration, bufferedPercent);
                                // The cached values are written only without an error, so a later
                                // reload gets the last good position.
                                if (!hasError) {
                                    MediaPlayerEngine.this.currentPosition = currentPosition;
                                    MediaPlayerEngine.this.duration = duration;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On any exception the last cached values are reported and the state
                            // drops to 1 with playWhenReady false. The timer keeps running but
                            // skips ticks until the state is 3 again.
                            listener.onProgress(currentPosition, duration, bufferedPercent);
                            applyState(false, 1);
                        }

                    }
                });
            }
        }, delay, 1000);
    }

    private Timer progressTimer;

    /**
     * Cancels the timer and sets it to null, so startTimer, seekTo, pause and release can all call
     * this whether or not a timer exists.
     */
    private void cancelTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void attachListeners(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnPreparedListener(mediaListener);
        mediaPlayer.setOnBufferingUpdateListener(mediaListener);
        mediaPlayer.setOnCompletionListener(mediaListener);
        mediaPlayer.setOnInfoListener(mediaListener);
        mediaPlayer.setOnErrorListener(mediaListener);
        mediaPlayer.setOnSeekCompleteListener(mediaListener);
        mediaPlayer.setOnVideoSizeChangedListener(mediaListener);
    }

    /**
     * Notifies only for a real or forced change, and never without a MediaPlayer. The reported
     * play flag is true when playback is wanted or running, except at state 4. For example,
     * applyState(true, 4) reports false and 4.
     */
    private void updateState(int currentState) {
        if (mediaPlayer != null && (playbackState != currentState || stateChangePending)) {
            playbackState = currentState;
            stateChangePending = false;
            if (listener != null) {
                boolean callbackState = (playWhenReady || isPlaying()) && playbackState != 4;
                Logger.log("是否正在播放-->" + isPlaying() + " , playWhenReady -->" + playWhenReady +
                        " , callbackState = " + callbackState + " , currentState(1 挂起" +
                        " ， 2 缓冲，" +
                        " 3 已准备" +
                        " ， 4 结束" +
                        " ） = " + currentState);
                listener.onStateChanged(callbackState, playbackState);
            }
        }
    }

    private class MediaPlayerListener implements MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Logger.log("bufferedPercent = " + percent);
            // The buffer percent is stored only while a network connection exists, so an offline
            // period leaves the last value in place.
            if (mediaPlayer != null && NetworkUtil.isConnected(context)) {
                bufferedPercent = percent;
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Logger.trace();
            if (mediaPlayer != null) {
                // Both cached values become the duration, which start later detects in order to
                // restart from 0.
                currentPosition = duration = getDuration();
                applyState(false, 4);
                notifyProgress();
                // pause moves the state from 4 to 3 with playWhenReady false and stops the ticker.
                pause();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // consumed is false only when the player has already been released, so MediaPlayer
            // treats the error as unhandled.
            boolean consumed = true;
            Logger.trace();
            if (mediaPlayer == null) {
                consumed = false;
            } else {
                hasError = true;
                if (listener != null) {
                    listener.onError(new PlayerException(what, extra, "mediaPlayer exception"));
                }
                // An error before preparation releases the player at once, unless the code is -38.
                // In every case hasError makes the next start reload the URL.
                if (prepared == false && what != -38) {
                    applyState(true, 1);
                    release();
                }

                //after three errors, stop player.
                errorCount++;
                // The third error since initPlayer releases the player even after preparation.
                if (errorCount >= 3) {
                    applyState(true, 1);
                    release();
                }
            }
            return consumed;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Logger.trace();
            if (mediaPlayer != null) {
                // Buffering start and end map to states 2 and 3, and playWhenReady is kept. Other
                // info codes are ignored, and false is returned.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    Logger.log("buffering start");

                    applyState(playWhenReady, 2);

                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    Logger.log("buffering end");

                    applyState(playWhenReady, 3);
                }
            }
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            Logger.trace();
            if (mediaPlayer != null) {
                // Attaches the surface again now that the player is ready, in case it was not
                // valid earlier.
                setDisplay(surfaceHolder);
                hasError = false;
                prepared = true;
                applyState(playWhenReady, 3);
                notifyProgress();
                // start also seeks back to a kept currentPosition and starts the ticker.
                if (playWhenReady) {
                    start();
                }
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            Logger.trace();
            if (mediaPlayer != null) {
                // A seek that finishes at state 4 pauses instead of resuming. Otherwise the state
                // returns to 3, and the ticker that seekTo stopped restarts only if playback is
                // wanted.
                if (playbackState == 4) {
                    pause();
                } else {
                    applyState(playWhenReady, 3);
                    if (playWhenReady) {
                        startProgressUpdates();
                    }
                }
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Logger.trace();
            if (mediaPlayer != null && listener != null) {
                // This callback has no rotation or pixel ratio to pass, so 0 and 1 are sent.
                listener.onVideoSizeChanged(width, height, 0, 1);
            }
        }
    }
}
