package com.privetix.aipaibase.video.show.activity.video;

/**
 * The player part of the detail screen as DefinitionPresenter drives it.
 */
public interface VideoPlaybackView {

    /** The definition picked: 21 SD, 22 720p, 23 1080p. */
    void setProgress(int definition);

    /** Play this address. */
    void showMessage(String url, boolean forceHd);

    /** The label of the definition picked. */
    void setTitle(String definitionLabel);

    /** No address could be picked. */
    void setLoading(boolean forceHd);
}
