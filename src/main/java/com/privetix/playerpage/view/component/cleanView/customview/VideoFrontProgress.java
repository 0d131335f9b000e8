/*
 * Fills the whole view with a three-colour horizontal gradient whose first and last colours match
 * and whose middle stop moves with progress. setProgress maps a value to that stop and redraws.
 * startTimer instead animates it: a background timer posts a message every 10 ms to uiHandler,
 * which calls setProgress and advances tickProgress by one. stopTimer discards the task and timer
 * so a later startTimer builds fresh ones.
 */
package com.privetix.playerpage.view.component.cleanView.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class VideoFrontProgress extends View {
    private float progressPosition = 0;
    private float scaleFactor = 1.3f;
    private int progress = 0;
    private int maxProgress = 100;
    private int tickProgress = 0;
    private Timer timer;
    private TimerTask timerTask;

    public VideoFrontProgress(Context context) {
        super(context);
    }

    public VideoFrontProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        Shader mShader0 = new LinearGradient(0, 0, getWidth()  , 0,  new int[]{0xffff8533, 0xfffffc00,0xffff8533}
                , new float[]{0f, progressPosition, 1}, Shader.TileMode.MIRROR);
        paint.setShader(mShader0);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // With the defaults, progress 50 gives 1.3 / 100 * 50 = 0.65 and progress 100 gives 1.3,
        // so the middle stop can go past the right edge. maxProgress must be nonzero.
        progressPosition = scaleFactor / maxProgress * progress;
        invalidate();
    }


    public void startTimer() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    uiHandler.sendMessage(msg);
                }
            };
        } else {
            // Already scheduled: Timer rejects scheduling the same task twice.
            return;
        }
        if (timer == null) {
            timer = new Timer(true);
        }
        // Runs at once, then every 10 ms on the timer's daemon thread; the view itself is only
        // changed from uiHandler.
        timer.schedule(timerTask, 0, 10);
    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            // Reset only when a timer existed, so the next start sweeps from 0 again.
            tickProgress = 0;
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Created during construction without a Looper argument, so it handles messages on the thread
     * that built the view.
     */
    private Handler uiHandler = new Handler() { //UI线程 负责更新界面
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setProgress(tickProgress);
                    tickProgress++;
                    // tickProgress runs from 0 to 100 and then wraps, so one sweep is 101 ticks,
                    // about 1.01 s at 10 ms per tick.
                    if (tickProgress > 100) {
                        tickProgress = 0;
                    }
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);
        }

    };
}
