package com.privetix.xifenapp.show.view.zone;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.entity.UserZoneInfo;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshHeaderScrollView;
import com.privetix.xifenapp.widget.ZoneNoScrollViewPager;

/**
 * View contract for the zone header: tabs, pager, nickname, IDs and follow state.
 */
public interface ZoneHeaderView extends MvpView {
    TabLayout getTabLayout();
    void setNickname(String name);
    void bindZoneInfo(UserZoneInfo info);
    /**
     * hasFollowed is true when the current user already follows this zone.
     */
    void setFollowState(boolean hasFollowed);

    ZoneNoScrollViewPager getViewPager();

    @SuppressWarnings("unused")
    TextView getFansCount();
    @SuppressWarnings("unused")
    TextView getFollowCount();
    PullToRefreshHeaderScrollView getScrollView();

    TextView getNameText();
    TextView getIdText();
    void hideLoading();
}
