/*
 * An immutable menu entry: a label, a drawable resource id and a red-icon flag, all set once in
 * the constructor.
 */
package com.privetix.aipaibase.video.domain.entity;

/**
 * One entry of the video detail "more" menu.
 */
public class VideoDetailMenuItem {
    private final String name;
    private final int resId;
    private final boolean showRedIcon;

    public VideoDetailMenuItem(String name, int resId, boolean showRedIcon) {
        this.name = name;
        this.resId = resId;
        this.showRedIcon = showRedIcon;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isShowRedIcon() {
        return showRedIcon;
    }
}
