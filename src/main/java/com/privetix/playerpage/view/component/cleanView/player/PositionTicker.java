/*
 * Polls a player once per second on the Handler's thread and reports position, duration and window
 * index to the listener, using zeros when player is null. start clears any pending callback before
 * running, so repeated starts keep a single loop. stop only removes the pending callback.
 */
package com.privetix.playerpage.view.component.cleanView.player;

import android.os.Handler;

import com.google.android.exoplayer2.m;

/**
 * 跟踪播放进度
 */
public class PositionTicker implements Runnable {

    private final m player;
    private PositionListener listener;
    private Handler handler;

    public interface PositionListener {
        void onPositionUpdate(long nowPos, long duration, int windowIndex);
    }

    public PositionTicker(m player, PositionListener listener) {
        // Handler() binds to the Looper of the constructing thread, which must have one.
        this.handler = new Handler();
        this.player = player;
        this.listener = listener;
    }

    /**
     * 开始跟踪
     */
    public void start() {
        stop();
        // The first update is delivered synchronously, and run then schedules the next one itself,
        // even when listener is null.
        run();
    }

    /**
     * 停止跟踪
     */
    public void stop() {
        this.handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPositionUpdate(getPosition(), getDuration(), getWindowIndex());
        }
        //延迟 再次启动
        handler.postDelayed(this, 1000);
    }


    /**
     * 当前进度
     */
    private long getPosition() {
        return player==null? 0: player.h();
    }

    /**
     * 总时长
     */
    private long getDuration() {
        return player==null?0:player.g();
    }

    private int getWindowIndex(){
        return player==null?0:player.j();
    }
}
