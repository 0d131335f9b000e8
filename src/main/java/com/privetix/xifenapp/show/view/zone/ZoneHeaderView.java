package com.privetix.xifenapp.show.view.zone;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.entity.UserZoneInfo;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshHeaderScrollView;
import com.privetix.xifenapp.widget.ZoneNoScrollViewPager;

/**
 * View contract for the zone header: tabs, pager, idol and fan counts, follow and chat buttons and
 * the other-zone bar.
 */
public interface ZoneHeaderView extends MvpView {
    TabLayout getTabLayout();
    void setFollowButtonText(String text);
    void bindZoneInfo(UserZoneInfo info);
    /**
     * Shows the bottom bar with the chat and follow buttons; it is visible only on another user's
     * zone.
     */
    void setOtherZoneBarVisible(boolean visible);

    ZoneNoScrollViewPager getViewPager();

    @SuppressWarnings("unused")
    TextView getFollowButton();
    @SuppressWarnings("unused")
    TextView getChatButton();
    PullToRefreshHeaderScrollView getScrollView();

    TextView getIdolCountText();
    TextView getFanCountText();
    void hideLoading();
}
