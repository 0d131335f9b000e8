/*
 * Makes a banner pager turn one page every 3000 ms on its own and pause while the user touches it.
 * start puts in a slower scroller, a touch listener and a lifecycle listener. The handler's one
 * pending message is the timer, and autoPlay controls both the tick and the scroll duration. The
 * page at press time is recorded, and the next page change after release sets the direction, so a
 * backward swipe makes auto-play run backward until the first page.
 */
package com.privetix.universaltemplate.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.privetix.universaltemplate.widget.BannerPlayViewPager;

import java.lang.reflect.Field;

/**
 * 自动滚动播放器
 */
public class BannerAutoPlayer implements ViewPager.OnPageChangeListener {
    private boolean autoPlay = true;
    private BannerPlayViewPager pager = null;
    private int pageCount = 0;

    /**
     * Each tick turns one page, then removes and reposts message 0, so this code keeps at most one
     * tick pending; a tick arriving after stopAutoPlay does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (autoPlay) {
                int next = nextPosition();
                setPosition(next, true);
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };
    private boolean forward = true;
    private int lastPosition = 0;
    /**
     * Set on touch release so the next position change sets the direction from the swipe.
     */
    private boolean directionPending = false;

    /**
     * Forward wraps past the last page to 0, e.g. with 3 pages, 2 goes to 0; backward turns around
     * at the start, so 0 goes to 1 and forward is switched back on.
     */
    private int nextPosition() {
        int current = pager.getCurrentItem();
        int next;
        if (forward) {
            next = current + 1;
            if (next >= pageCount) {
                next = 0;
            }
        } else {
            next = current - 1;
            if (next < 0) {
                next = current + 1;
                forward = true;
            }
        }
        return next;
    }

    private void setPosition(int position, boolean animate) {
        if (animate) {
            pager.setCurrentItem(position);
        }
        // Compares against the page saved at ACTION_DOWN; landing on the same page keeps the old
        // direction.
        if (directionPending) {
            if (position > lastPosition) {
                forward = true;
            } else if (position < lastPosition) {
                forward = false;
            }
            directionPending = false;
        }
        lastPosition = position;
    }

    public void start(Context context, BannerPlayViewPager viewPager, int pageSize) {
        stopAutoPlay();
        // The scroller is injected only on the first call; later calls keep the first pager in the
        // field.
        if (pager == null) {
            pager = viewPager;
            new BannerScroller(context).injectScroller(viewPager);
        }
        pageCount = pageSize;
        pager.setOnTouchListener(BannerTouchListener.create(this, viewPager));
        // With fewer than two pages the timer stays stopped and no lifecycle listener is attached.
        if (pageCount >= 2) {
            startAutoPlay();
            pager.setLifeListener(BannerLifeListener.create(this));
        }
    }

    boolean onPagerTouch(BannerPlayViewPager viewPager, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            directionPending = true;
            autoPlay = true;
            handler.sendEmptyMessageDelayed(0, 3000);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastPosition = viewPager.getCurrentItem();
            stopAutoPlay();
        } else {
            stopAutoPlay();
        }
        // Returning false leaves the event to the pager, so swiping still works.
        return false;
    }

    final void setAutoPlay(boolean userAutoPlay) {
        if (userAutoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private void stopAutoPlay() {
        handler.removeMessages(0);
        autoPlay = false;
    }

    private void startAutoPlay() {
        handler.removeMessages(0);
        autoPlay = true;
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setPosition(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 控制ViewPager切换扩展类
     */
    private class BannerScroller extends Scroller {
        private int duration = 1200;

        public BannerScroller(Context context) {
            super(context);
        }

        public void injectScroller(ViewPager viewPager) {
            try {
                // Reflection replaces the pager's private mScroller field with this scroller; if
                // the field is missing or cannot be set, the exception is ignored and the default
                // timing stays.
                Field scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                scroller.set(viewPager, this);
            } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
                // ignore
            }
        }

        //控制ViewPager切换时间
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int TargetDuration) {
            // Scrolls that begin while autoPlay is true take 1200 ms; other scrolls keep the
            // duration the pager asked for.
            super.startScroll(startX, startY, dx, dy, autoPlay ? duration : TargetDuration);
        }
    }

}
