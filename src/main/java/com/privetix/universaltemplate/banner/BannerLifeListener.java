/*
 * Adapts the pager's play-state callback to the auto-player: each lifecycle change passes the
 * auto-play flag to setAutoPlay, which starts or stops the 3000 ms timer.
 */
package com.privetix.universaltemplate.banner;

import com.privetix.universaltemplate.widget.BannerPlayViewPager;

final class BannerLifeListener implements BannerPlayViewPager.PlayStateListener {
    private final BannerAutoPlayer player;

    private BannerLifeListener(BannerAutoPlayer player) {
        this.player = player;
    }

    public static BannerPlayViewPager.PlayStateListener create(BannerAutoPlayer player) {
        return new BannerLifeListener(player);
    }

    @Override
    public void onLifeChanged(boolean userAutoPlay) {
        player.setAutoPlay(userAutoPlay);
    }
}
