/*
 * Runs a user's zone page, either the signed-in user's own or another user's. present first calls
 * loadUserZone, which takes the zone owner from the bid argument, compares it with the session
 * token to set isSelf, and requests the zone info asynchronously. Only then does it wire the
 * header clicks and build two template fragments whose URL depends on zoneUserId, shown in a
 * ViewPager with tabs. The fan, idol and chat clicks always open hint dialogs; on another user's
 * zone, selecting the second tab also opens a hint and snaps back to the first. userZoneInfo is
 * filled by the zone-info callback and must be set before onFollowClick runs.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.privetix.aipaibase.account.domain.entity.UserZoneInfo;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollView;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.data.TemplateConfig;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTUrlViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.data.AutoPackageConfig;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.view.zone.ZoneHeaderView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserZonePresenter extends BasePresenter<ZoneHeaderView, Bundle> {
    @Inject
    Activity activity;
    @Inject
    UserSessionManager accountManager;
    /**
     * Id of the zone owner: the bid argument, or the session token when that argument is absent;
     * set in loadUserZone and used for requests and template URLs.
     */
    private String zoneUserId;
    /**
     * True when zoneUserId equals the session token; it decides the bar visibility, whether the
     * follow state is fetched, the value passed to setNoScroll and the second-tab hint.
     */
    private boolean isSelf;
    /**
     * Null until the zone-info request succeeds with a non-null result; onFollowClick dereferences
     * it.
     */
    private UserZoneInfo userZoneInfo;
    private UserZoneTabAdapter pagerAdapter;
    /**
     * Titles indexed by page position, in the same order as the templates appVideo and allVideo;
     * getPageTitle reads the array directly, so the adapter must not report more than two pages.
     */
    private String[] tabTitles = new String[]{AutoPackageConfig.getInstance().getTabTitle(), "所有游戏视频"};
    /**
     * The same two fragment instances are given to the adapter and to the header scroll view, so
     * list positions match pager positions.
     */
    private List<BlankFragmentTemplate> templates;

    @Inject
    public UserZonePresenter() {
    }

    @Override
    public void present() {
        // Must run first: it sets zoneUserId and isSelf, which createTemplate and setNoScroll
        // below read.
        loadUserZone();
        // The fan-count text opens the idol hint and the idol-count text opens the fan hint; the
        // two differ only in the source code passed to the dialog.
        mView.getFanCountText().setOnClickListener(IdolHintClickListener.create(this));
        mView.getIdolCountText().setOnClickListener(FanHintClickListener.create(this));
        mView.getChatButton().setOnClickListener(ZoneChatClickListener.create(this));
        mView.getFollowButton().setOnClickListener(FollowClickListener.create(this));

        templates = Arrays.asList(createTemplate("appVideo"), createTemplate("allVideo"));
        // Uses the host fragment's child fragment manager, so the tab fragments are nested inside
        // the hosting fragment.
        pagerAdapter = new UserZoneTabAdapter(hostFragment.getChildFragmentManager(), templates);
        mView.getViewPager().setAdapter(pagerAdapter);
        mView.getTabLayout().setupWithViewPager(mView.getViewPager());
        mView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Points the header scroll view at the newly selected fragment so that scrolling
                // follows the visible list.
                HeaderScrollView headerScrollView = (HeaderScrollView) mView.getScrollView().getRefreshableView();
                headerScrollView.setScrollableView(templates.get(position));
                // 非APP VIDEO页面
                if (position != 0 && !isSelf) {
                    showHintDialog(null, R.string.click_all_video_hint, "10020000023");
                    // Returns to page 0 and moves the tab indicator with it; for example,
                    // selecting position 1 on another user's zone shows the hint and lands back on
                    // position 0.
                    mView.getViewPager().setCurrentItem(0);
                    mView.getTabLayout().setScrollPosition(0, 0, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener only reacts to page changes, so the initial first page is attached to the
        // header scroll view here.
        HeaderScrollView headerScrollView = (HeaderScrollView) mView.getScrollView().getRefreshableView();
        headerScrollView.setScrollableView(templates.get(0));
        // Passes true on another user's zone and false on the own zone.
        mView.getViewPager().setNoScroll(!isSelf);
    }

    final void onIdolClick(View view) {
        showHintDialog(null, R.string.click_idol_or_fan_hint, "10020000019");
    }

    final void onFanClick(View view) {
        showHintDialog(null, R.string.click_idol_or_fan_hint, "10020000020");
    }

    final void onChatClick(View view) {
        showHintDialog(null, R.string.click_my_zone_chat, "10020000021");
    }

    /**
     * Reads userZoneInfo, so it depends on the zone-info request having succeeded; the branch
     * follows the fan state cached there, not a fresh query.
     */
    void onFollowClick(View view) {
        if (userZoneInfo.isFans()) { // 点击“取消关注”
            // 弹出取消关注对话框
            ActivityComponents.getComponent().getDialogService().showConfirmDialog(activity, String.format("你已经是%s的粉丝了", userZoneInfo.getNickname()), "取消关注", "我知道了", new TwoButtonListener() {
                @Override
                public void onClickLeft() {
                    accountManager.getSmsService().unfollow(activity, zoneUserId, new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // The Boolean result is cast but not checked: any success resets the
                            // button text and the cached fan state.
                            handleUnfollowResult((Boolean)data);
                        }

                        @Override
                        public void onFailure(int code, String msg) {}

                        public void handleUnfollowResult(Boolean followed) {
                            mView.setFollowButtonText("粉Ta");
                            userZoneInfo.setIsFans(false);
                        }
                    });
                }

                @Override
                public void onClickRight() {

                }
            });
        } else { // 点击“粉Ta”
            // On success the button text and cached state switch to following and a hint dialog
            // opens; failures are ignored.
            accountManager.getSmsService().follow(activity, zoneUserId, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleFollowResult((Boolean)data);
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                public void handleFollowResult(Boolean followed) {
                    mView.setFollowButtonText("已粉");
                    userZoneInfo.setIsFans(true);
                    showHintDialog("关注成功", R.string.click_my_zone_chat, "10020000022");
                }
            });
        }
    }

    /**
     * Public so the page can be reloaded: each call rereads the arguments, requests the zone info
     * again and, once the pager exists, asks each template fragment to reload through
     * onAnewFragment.
     */
    public void loadUserZone() {
        Bundle bundle = getArguments();
        // Without a bid argument the token is both the id and the comparison value, so the page
        // becomes the signed-in user's own zone.
        zoneUserId = bundle.getString("bid", accountManager.getToken());
        isSelf = TextUtils.equals(accountManager.getToken(), zoneUserId);

        // The callback can arrive after present has finished; its results only update the view and
        // userZoneInfo.
        AppInjector.getComponent().getAccountService().loadZoneInfo(zoneUserId, isSelf, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUserZone((UserZoneInfo) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppInjector.getComponent().getUiHelper().showToast(UserZonePresenter.this.activity, "请求失败");
                // On failure the loading state is hidden after the toast.
                mView.hideLoading();
            }

            public void handleUserZone(UserZoneInfo zoneInfo) {
                // A null result leaves userZoneInfo and the view unchanged.
                if (zoneInfo != null) {
                    userZoneInfo = zoneInfo;
                    mView.bindZoneInfo(userZoneInfo);
                    if (isSelf) { // 个人主页
                        mView.setOtherZoneBarVisible(false);
                    } else { // 他人主页
                        mView.setOtherZoneBarVisible(true);
                        // The fan state is fetched separately, for a list holding only the zone
                        // owner, and the returned map is looked up by zoneUserId.
                        AppInjector.getComponent().getAccountService().fetchFans(Arrays.asList(zoneUserId), new ResultCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handleFansState((Map<String, Boolean>) data);
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }

                            public void handleFansState(Map<String, Boolean> ret) {
                                userZoneInfo.setIsFans(ret.get(zoneUserId));
                                mView.getFollowButton().setText(userZoneInfo.isFans() ? "已粉" : "粉Ta");
                            }
                        });
                    }
                }
            }
        });

        // Skipped on the first call from present, where the adapter and templates do not exist
        // yet.
        if (pagerAdapter != null) {
            for (BlankFragmentTemplate template : templates) {
                template.onAnewFragment();
            }
        }
    }

    /**
     * Looks up the page config by name, stores it in the fragment arguments under templateNode,
     * and fills the real URL only on the first UTUrlViewModel found, using zoneUserId; later URL
     * models are left unchanged.
     */
    private BlankFragmentTemplate createTemplate(String name) {
        TemplateNode templateNode = TemplateConfig.getInstance().findPage(name);
        Bundle args = new Bundle();
        args.putParcelable("templateNode", templateNode);
        for (UTViewModel vm : templateNode.getItemViews()) {
            if (vm instanceof UTUrlViewModel) {
                UTUrlViewModel urlViewModel = (UTUrlViewModel) vm;
                urlViewModel.setRealUrl(urlViewModel.getUrlByBid(zoneUserId));
                break;
            }
        }
        BlankFragmentTemplate fragment = new BlankFragmentTemplate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves the string resource and shows it through ApkDownloadHelper.showUpdateDialog; title
     * may be null, and from is a source code passed through unchanged.
     */
    private void showHintDialog(String title, int contentId, String from) {
        String hint = activity.getString(contentId);
        ApkDownloadHelper.showUpdateDialog(activity, title, hint, from);
    }

    /**
     * Inner class so that getPageTitle can read tabTitles; getItem returns the prebuilt fragments
     * instead of creating new ones.
     */
    public class UserZoneTabAdapter extends FragmentPagerAdapter {
        List<BlankFragmentTemplate> templates;

        public UserZoneTabAdapter(FragmentManager fm, List<BlankFragmentTemplate> list) {
            super(fm);
            templates = list;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return (templates != null && templates.size() > 0) ? templates.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return templates.get(position);
        }
    }
}
