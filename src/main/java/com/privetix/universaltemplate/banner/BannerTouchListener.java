/*
 * Forwards each touch on the banner pager to the auto-player, together with the pager it was built
 * for, so pressing pauses auto-play and releasing resumes it. The player returns false, so the
 * pager still gets the event.
 */
package com.privetix.universaltemplate.banner;

import android.view.MotionEvent;
import android.view.View;

import com.privetix.universaltemplate.widget.BannerPlayViewPager;

final class BannerTouchListener implements View.OnTouchListener {
    private final BannerAutoPlayer player;
    private final BannerPlayViewPager pager;

    private BannerTouchListener(BannerAutoPlayer player, BannerPlayViewPager pager) {
        this.player = player;
        this.pager = pager;
    }

    public static View.OnTouchListener create(BannerAutoPlayer player, BannerPlayViewPager viewPager) {
        return new BannerTouchListener(player, viewPager);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return player.onPagerTouch(pager, v, event);
    }
}
