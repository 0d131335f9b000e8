/*
 * Base for the layer drawn in front of playback: subclasses add and remove loading and tip views
 * in the shared container, inflating the layouts named in FrontLayoutIds.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * 前置UI遮盖层
 *
 */
public abstract class FrontOverlay {

    protected FrameLayout container;
    protected FrontLayoutIds layouts;

    public FrontOverlay(FrameLayout container, FrontLayoutIds layouts) {
        this.container = container;
        this.layouts = layouts;
    }

    /**
     * 显示加载
     */
    public abstract void showLoading();

    /**
     * 显示提示信息
     */
    public abstract void showTips(ArrayList<String> tipText);

    /**
     * 隐藏加载
     */
    public abstract void hideLoading();

    /**
     * 隐藏提示信息
     */
    public abstract void hideTips();

}
