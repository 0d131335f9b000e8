/*
 * Groups single-method callback interfaces for the player controls under one outer interface.
 * Nested types of an interface are implicitly static, so each is referenced as
 * PlayerControlListeners.OnPlayClickListener and needs no outer instance. Most callbacks receive
 * the clicked View. The others report a boolean state (fullscreen, lock, or whether a progress
 * change came from the user, together with the new progress), or take no arguments for events such
 * as start, pause, resume, play end, replay and tip dismissal.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.view.View;

public interface PlayerControlListeners {

    public interface OnNextClickListener {
        void onNextClick(View v);
    }

    public interface OnBackClickListener {
        void onBackClick(View v);
    }

    public interface OnDanmakuClickListener {
        void onDanmakuClick(View v);
    }

    public interface OnSubtitleClickListener {
        void onSubtitleClick(View v);
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(View v);
    }

    public interface OnLockClickListener {
        void onLockClick(View v);
    }

    public interface OnPlayClickListener {
        void onPlayClick(View v);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(boolean fromUser, int progress);
    }

    public interface OnCollectClickListener {
        void onCollectClick(View v);
    }

    public interface OnQualityClickListener {
        void onQualityClick(View v);
    }

    public interface OnShareClickListener {
        void onShareClick(View v);
    }

    public interface OnMoreClickListener {
        void onMoreClick(View v);
    }

    public interface OnVolumeClickListener {
        void onVolumeClick(View v);
    }

    public interface OnFullscreenListener {
        void onFullscreenChanged(boolean full);
    }

    public interface OnTipDismissListener {
        void onTipDismiss();
    }

    public interface OnRetryClickListener {
        void onRetryClick(View v);
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnResumeListener {
        void onResume();
    }

    public interface OnPauseListener {
        void onPause();
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(View v);
    }

    public interface OnLockStateListener {
        void onLockStateChanged(boolean locked);
    }

    public interface OnPlayEndListener {
        void onPlayEnd();
    }

    public interface OnReplayListener {
        void onReplay();
    }

}
