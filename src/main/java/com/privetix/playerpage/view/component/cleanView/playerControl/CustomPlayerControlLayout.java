package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privetix.base.tools.sdk.QsVideoEvents;
import com.privetix.playerpage.R;
import com.privetix.playerpage.view.component.cleanView.player.ExoPlayerView;
import com.privetix.playerpage.view.component.cleanView.player.PlayerControl;
import com.privetix.playerpage.view.component.cleanView.player.PlayerListener;

import java.util.List;

/**
 * The player with its controls: the video view, a play/pause button, a seek bar with position and
 * duration, the definition label, the loading overlay, the gesture overlay (horizontal drag seeks,
 * vertical drag on the right half sets the volume, on the left half the brightness), the error panel
 * with retry and the network tip panel. Load, buffering, ready, playing, user seeks and the end go
 * to the video quality reports (QsVideoEvents).
 */
public class CustomPlayerControlLayout extends FrameLayout {

    private ExoPlayerView playerView;
    private FrameLayout overlayContainer;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView positionText;
    private TextView durationText;
    private TextView qualityText;
    private FrontOverlay frontOverlay;
    private PlayerOverlay gestureOverlay;
    private ErrorPanel errorPanel;
    private NetworkTipPanel networkTipPanel;
    private GestureDetector gestureDetector;

    private String url;
    private boolean fullScreen;
    /**
     * Starts at 1, the idle code from PlayerListener. It changes only in onStateChanged.
     */
    private int playbackState = 1;
    /**
     * True while a finger holds the seek bar, so progress ticks do not pull the thumb away from
     * it.
     */
    private boolean trackingSeek;
    /**
     * What the video quality reports name: the video, its CDNs and definition id; and whether this
     * load was reported ready yet.
     */
    private String videoId;
    private List<String> cdnNames;
    private int definition;
    /**
     * Reset by play(). State 3 recurs after every buffering, and this keeps the ready report to
     * once per load.
     */
    private boolean readyReported;

    private PlayerControlListeners.OnPlayEndListener playEndListener;
    private PlayerControlListeners.OnRetryClickListener retryClickListener;
    private PlayerControlListeners.OnBackClickListener backClickListener;
    private PlayerControlListeners.OnQualityClickListener qualityClickListener;
    private PlayerControlListeners.OnProgressChangeListener progressChangeListener;

    /** what the gesture in progress changes */
    private static final int GESTURE_NONE = 0, GESTURE_SEEK = 1, GESTURE_VOLUME = 2, GESTURE_BRIGHTNESS = 3;
    /**
     * Chosen on the first scroll of a touch and held until up or cancel, so one drag never
     * switches between seek, volume and brightness.
     */
    private int gesture = GESTURE_NONE;
    /**
     * Start values are captured when a gesture begins. Updates apply the total drag to them rather
     * than accumulating steps.
     */
    private int gestureStartPosition;
    private int gestureTargetPosition;
    private int gestureStartVolume;
    private float gestureStartBrightness;

    public CustomPlayerControlLayout(Context context) {
        this(context, null);
    }

    public CustomPlayerControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.player_control_custom_layout, this, true);
        playerView = (ExoPlayerView) findViewById(R.id.player_view);
        overlayContainer = (FrameLayout) findViewById(R.id.fl_player_overlay);
        playButton = (ImageView) findViewById(R.id.iv_player_play);
        seekBar = (SeekBar) findViewById(R.id.sb_player_progress);
        positionText = (TextView) findViewById(R.id.tv_player_position);
        durationText = (TextView) findViewById(R.id.tv_player_duration);
        qualityText = (TextView) findViewById(R.id.tv_player_quality);

        frontOverlay = PlayerOverlayFactory.DEFAULT.createFrontOverlay(overlayContainer);
        gestureOverlay = PlayerOverlayFactory.DEFAULT.createGestureOverlay(overlayContainer);
        errorPanel = new ErrorPanel(findViewById(R.id.fl_player_error));
        errorPanel.hide();
        errorPanel.setListener(new ErrorPanel.ErrorActionListener() {
            @Override
            public void onRetryClick(View v) {
                // A custom retry listener replaces the built-in retry completely.
                if (retryClickListener != null) {
                    retryClickListener.onRetryClick(v);
                } else {
                    retry();
                }
            }

            @Override
            public void onSmallBackClick(View v) {
                onBack(v);
            }

            @Override
            public void onFullBackClick(View v) {
                onBack(v);
            }
        });

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        qualityText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qualityClickListener != null) {
                    qualityClickListener.onQualityClick(v);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is in milliseconds. While dragging, the text follows the thumb in
                    // seconds.
                    positionText.setText(formatTime(progress / 1000));
                }
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChanged(fromUser, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                trackingSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                trackingSeek = false;
                // One seek report each time the thumb is released, then the player jumps to the
                // release point.
                QsVideoEvents.reportVideoSeekByUser(videoId, url, false, cdnNames, definition);
                seekTo(bar.getProgress());
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here is what makes GestureDetector deliver the later scroll and
                // tap events.
                gesture = GESTURE_NONE;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View bar = findViewById(R.id.ll_player_control_bar);
                bar.setVisibility(bar.getVisibility() == VISIBLE ? GONE : VISIBLE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                // down can be null when the detector never saw the down event. The scroll is then
                // left unhandled.
                if (down == null) {
                    return false;
                }
                float dx = move.getX() - down.getX();
                // The y difference is inverted so that dragging up gives a positive dy and raises
                // volume or brightness.
                float dy = down.getY() - move.getY();
                // The direction is decided once per touch: horizontal when |dx| > |dy| on the
                // first scroll.
                if (gesture == GESTURE_NONE) {
                    startGesture(down, Math.abs(dx) > Math.abs(dy));
                }
                updateGesture(dx, dy);
                return true;
            }
        });

        networkTipPanel = new NetworkTipPanel(findViewById(R.id.ll_player_network_tip), context);
    }

    /** The player as the rest of the app drives it. */
    public PlayerControl getPlayerProxy() {
        return playerView;
    }

    public ExoPlayerView getPlayerView() {
        return playerView;
    }

    /** The video the next play() shows, as the quality reports name it. */
    public void setVideoInfo(String videoId, List<String> cdnNames, int definition) {
        this.videoId = videoId;
        this.cdnNames = cdnNames;
        this.definition = definition;
    }

    /** Plays url from the start. */
    public void play(String url) {
        this.url = url;
        readyReported = false;
        // The start-load report goes out before the source is set, so it precedes every state
        // report of this load.
        QsVideoEvents.reportVideoStartLoad(videoId, url, false, cdnNames, definition);
        errorPanel.hide();
        frontOverlay.showLoading();
        // Clears the previous video's progress before the new source ticks.
        seekBar.setProgress(0);
        positionText.setText(formatTime(0));
        playerView.setDataSource(url, true, listener);
    }

    public String getUrl() {
        return url;
    }

    /** Plays the current address again from where it stopped. */
    public void retry() {
        // Does nothing if play() was never called.
        if (url != null) {
            // Read before play(), which resets the seek bar to 0.
            final int position = Math.max(0, seekBar.getProgress());
            play(url);
            if (position > 0) {
                playerView.seekTo(position);
            }
        }
    }

    public void start() {
        playerView.start();
        updatePlayButton(true);
    }

    public void pause() {
        playerView.stop();
        updatePlayButton(false);
    }

    public boolean isPlaying() {
        return playerView.getIsPlaying();
    }

    public void seekTo(int positionMs) {
        playerView.seekTo(positionMs);
        seekBar.setProgress(positionMs);
        positionText.setText(formatTime(positionMs / 1000));
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setQualityText(String label) {
        qualityText.setText(label);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void release() {
        playerView.release();
        networkTipPanel.release();
    }

    public void setOnPlayEndListener(PlayerControlListeners.OnPlayEndListener listener) {
        this.playEndListener = listener;
    }

    public void setOnRetryClickListener(PlayerControlListeners.OnRetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public void setOnBackClickListener(PlayerControlListeners.OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnQualityClickListener(PlayerControlListeners.OnQualityClickListener listener) {
        this.qualityClickListener = listener;
    }

    public void setOnProgressChangeListener(PlayerControlListeners.OnProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    private void onBack(View v) {
        if (backClickListener != null) {
            backClickListener.onBackClick(v);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    private final PlayerListener listener = new PlayerListener() {
        @Override
        public void onProgress(long position, long secondary, int extra) {
            // Duration is not positive until it is known. The bar max and the label change only
            // after that.
            int duration = playerView.getDuration();
            if (duration > 0) {
                seekBar.setMax(duration);
                durationText.setText(formatTime(duration / 1000));
            }
            // Ticks never overwrite the thumb while the user drags the bar or a seek gesture is
            // active.
            if (!trackingSeek && gesture != GESTURE_SEEK) {
                seekBar.setProgress((int) position);
                positionText.setText(formatTime(position / 1000));
            }
        }

        @Override
        public void onStateChanged(boolean playWhenReady, int state) {
            // Stored before the switch, so getPlaybackState also reflects states that have no case
            // here, such as 1.
            playbackState = state;
            switch (state) {
                case 2:
                    frontOverlay.showLoading();
                    // Reported on every entry to state 2, including the first load.
                    QsVideoEvents.reportVideoBuffering(videoId, url, false, cdnNames, definition);
                    break;
                case 3:
                    frontOverlay.hideLoading();
                    errorPanel.hide();
                    int duration = playerView.getDuration();
                    if (duration > 0) {
                        seekBar.setMax(duration);
                        durationText.setText(formatTime(duration / 1000));
                    }
                    if (!readyReported) {
                        readyReported = true;
                        QsVideoEvents.reportVideoReadyComplete(videoId, url, false, cdnNames, definition);
                    }
                    if (playWhenReady) {
                        // the engine's position ticker runs from start()
                        playerView.start();
                        // Reported every time state 3 arrives with playWhenReady, so also after
                        // each rebuffer.
                        QsVideoEvents.reportVideoReallyPlay(videoId, url, false, cdnNames, definition);
                    }
                    updatePlayButton(playWhenReady);
                    break;
                case 4:
                    frontOverlay.hideLoading();
                    updatePlayButton(false);
                    QsVideoEvents.reportVideoPlayFinish(videoId, url, false, cdnNames, definition);
                    if (playEndListener != null) {
                        playEndListener.onPlayEnd();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        }

        @Override
        public void onError(Exception error) {
            // The exception may be null and is not read.
            frontOverlay.hideLoading();
            updatePlayButton(false);
            // The panel layout follows the last value passed to setFullScreen.
            errorPanel.show(fullScreen);
        }
    };

    private void updatePlayButton(boolean playing) {
        playButton.setSelected(playing);
        // The description names the action the button performs next.
        playButton.setContentDescription(playing ? "暂停" : "播放");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector has no callback for the end of a scroll, so gestures are finished here on
        // up or cancel.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            endGesture();
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * A vertical drag is routed by where the finger went down: the right half sets volume, the
     * left half sets brightness.
     */
    private void startGesture(MotionEvent down, boolean horizontal) {
        if (horizontal) {
            gesture = GESTURE_SEEK;
            // The current position can be negative before it is known, so it is floored at 0.
            gestureStartPosition = Math.max(0, playerView.getCurrentPosition());
            gestureTargetPosition = gestureStartPosition;
        } else if (down.getX() > getWidth() / 2f) {
            gesture = GESTURE_VOLUME;
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            gestureStartVolume = audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            gesture = GESTURE_BRIGHTNESS;
            // A negative screenBrightness means the window follows the system setting. In that
            // case the drag starts from 0.5.
            float brightness = -1;
            if (getContext() instanceof Activity) {
                brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            }
            gestureStartBrightness = brightness < 0 ? 0.5f : brightness;
        }
    }

    private void updateGesture(float dx, float dy) {
        // Floored at 1 so the ratios below never divide by zero before layout.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        switch (gesture) {
            case GESTURE_SEEK: {
                int duration = Math.max(0, playerView.getDuration());
                // a drag over the whole width moves 90 seconds
                int target = gestureStartPosition + (int) (dx / width * 90000);
                // Clamped to [0, duration]. While the duration is unknown, only the floor at 0
                // applies. Example: width 1080 and dx 540 from 10000 gives 55000.
                gestureTargetPosition = Math.max(0, duration > 0 ? Math.min(duration, target) : target);
                // The overlay takes seconds, and the sign of dx picks the forward or backward
                // look.
                gestureOverlay.showProgress(gestureTargetPosition / 1000, duration / 1000, dx > 0);
                break;
            }
            case GESTURE_VOLUME: {
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audio == null) {
                    return;
                }
                int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // A full-height drag spans the whole range. Example: max 15, height 1600, dy 800
                // gives 7.5, which rounds to +8.
                int volume = Math.max(0, Math.min(max, gestureStartVolume + Math.round(dy / height * max)));
                // Flags 0 means no system volume UI is shown.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                // The guard avoids dividing by zero on a stream whose max is 0.
                gestureOverlay.showVolume(max == 0 ? 0 : volume * 100 / max);
                break;
            }
            case GESTURE_BRIGHTNESS: {
                // A full-height drag changes brightness by 1.0. The value stays within 0.01–1, so
                // the window never gets 0 or the negative follow-system value.
                float brightness = Math.max(0.01f, Math.min(1f, gestureStartBrightness + dy / height));
                if (getContext() instanceof Activity) {
                    WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
                    // The params object is changed in place, and only setAttributes applies it to
                    // the window.
                    params.screenBrightness = brightness;
                    ((Activity) getContext()).getWindow().setAttributes(params);
                }
                gestureOverlay.showBrightness((int) (brightness * 100));
                break;
            }
            default:
                break;
        }
    }

    private void endGesture() {
        switch (gesture) {
            case GESTURE_SEEK:
                gestureOverlay.hideProgress();
                // The seek is reported and applied once, when the finger lifts, not during the
                // drag.
                QsVideoEvents.reportVideoSeekByUser(videoId, url, false, cdnNames, definition);
                seekTo(gestureTargetPosition);
                break;
            case GESTURE_VOLUME:
                gestureOverlay.hideVolume();
                break;
            case GESTURE_BRIGHTNESS:
                gestureOverlay.hideBrightness();
                break;
            default:
                break;
        }
        gesture = GESTURE_NONE;
    }

    /** seconds as mm:ss */
    static String formatTime(long seconds) {
        // Negative values show as 00:00. Minutes do not roll into hours, so 3725 s gives "62:05".
        long s = Math.max(0, seconds);
        return String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
