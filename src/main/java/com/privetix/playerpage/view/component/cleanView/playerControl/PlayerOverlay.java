/*
 * Base for the gesture feedback drawn in the player's container. Subclasses show and hide the
 * seek, volume and brightness readouts, inflating views from the GestureLayoutIds held here.
 * GestureOverlay is the implementation that PlayerOverlayFactory.DEFAULT builds.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.widget.FrameLayout;

public abstract class PlayerOverlay {

    protected FrameLayout container;
    protected GestureLayoutIds layouts;

    public PlayerOverlay(FrameLayout container, GestureLayoutIds layouts) {
        this.container = container;
        this.layouts = layouts;
    }

    /**
     * 显示进度条
     *
     * @param position 进度位置
     * @param duration 总时长
     * @param isAdvance 是否前进
     */
    public abstract void showProgress(int position, int duration, boolean isAdvance);

    /**
     * 隐藏进度条
     */
    public abstract void hideProgress();

    /**
     * 显示音量调节
     */
    public abstract void showVolume(int volume);

    /**
     * 隐藏音量调节
     */
    public abstract void hideVolume();

    /**
     * 显示亮度调节
     */
    public abstract void showBrightness(int brightness);

    /**
     * 隐藏亮度调节
     */
    public abstract void hideBrightness();

}
