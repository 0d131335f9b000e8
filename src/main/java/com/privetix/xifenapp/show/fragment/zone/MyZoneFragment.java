/*
 * Builds a zone page whose header collapses inside a pull-to-refresh scroll view. The header's
 * measured height becomes the header maximum and the title bar's height the minimum; as the header
 * height changes, the header fades out while the title fades in. A square blurred copy of the
 * avatar sits behind the header and shifts with the pull distance. The title bar's loading icon
 * spins in two modes: a slow counter-clockwise spin while pulling, and a fast clockwise spin that
 * also asks UserZonePresenter to load the zone, which hideLoading or bindZoneInfo later stop.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.entity.UserZoneInfo;
import com.privetix.aipaibase.util.ImageHelper;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.tools.imageloader.api.ImageLoadingListener;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.ui.pulltorefresh.PullToRefreshHeaderScrollView;
import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollView;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.nickname.UserZonePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneHeaderView;
import com.privetix.xifenapp.widget.ZoneNoScrollViewPager;

import javax.inject.Inject;

public class MyZoneFragment
        extends BaseFragment<ZoneHeaderView, Bundle>
        implements ZoneHeaderView {

    @Inject
    UserZonePresenter presenter;
    private int screenWidth;
    private int headerHeight;
    /**
     * Extra space added to both the measured header and title bar heights, so the maximum and
     * minimum header heights carry the same offset.
     */
    private int headerOffsetDp = 8;
    private int minHeaderHeight;
    /**
     * Resting top margin of the blur image, set in adjustBlurImage; updateBlurOffset shifts the
     * image relative to it.
     */
    private int blurTopMargin;

    private TabLayout tabLayout;
    private ZoneNoScrollViewPager viewPager;
    private PullToRefreshHeaderScrollView scrollView;
    private HeaderScrollView headerScrollView;
    private RelativeLayout headerView;
    private RelativeLayout containerView;
    private ImageView blurImage;
    private ImageView avatarView;
    private TextView idolView;

    /**
     * Orientation 0 cancels the pull spin and 1 the loading spin; the icon is hidden whatever
     * value is passed.
     */
    public void stopLoadingAnimation(int orientation) {
        if (orientation == 0) {
            if (refreshAnimator != null) {
                refreshAnimator.cancel();
            }
        } else if (orientation == 1) {
            if (loadingAnimator != null) {
                loadingAnimator.cancel();
            }
        }
        loadingIcon.setVisibility(View.GONE);
    }

    private ObjectAnimator loadingAnimator;
    private ObjectAnimator refreshAnimator;

    private void startLoadingAnimation(int orientation) {
        if (orientation == 0) {
            // A pull does nothing while either spin runs, so pulling during a load neither
            // restarts the icon nor interrupts the loading spin.
            if ((refreshAnimator != null && refreshAnimator.isRunning())
                    || (loadingAnimator != null && loadingAnimator.isRunning()))
                return;
            loadingIcon.setVisibility(View.VISIBLE);
            if (loadingAnimator != null) {
                loadingAnimator.cancel();
            }
            refreshAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, -360);
            // A null interpolator makes the animator use linear timing, giving an even
            // three-second turn per cycle.
            refreshAnimator.setInterpolator(null);
            refreshAnimator.setDuration(3000);
            refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            refreshAnimator.start();
        } else if (orientation == 1) {
            // Returning while the loading spin runs also skips loadUserZone, so repeated refreshes
            // during a load send no second request.
            if (loadingAnimator != null && loadingAnimator.isRunning())
                return;
            loadingIcon.setVisibility(View.VISIBLE);
            // The loading spin replaces a running pull spin, since both rotate the same icon.
            if (refreshAnimator != null) {
                refreshAnimator.cancel();
            }
            loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
            loadingAnimator.setDuration(800);
            loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            loadingAnimator.start();
            // The load starts once the spin is running; hideLoading or bindZoneInfo stop it.
            presenter.loadUserZone();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
        // Display width in pixels, used as the blur image's height in adjustBlurImage.
        screenWidth = ((WindowManager) getContext().
                getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_person_zone;
    }

    @Override
    public Presenter<ZoneHeaderView, Bundle> getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
        presenter.setArguments(getArguments());
    }

    @Override
    protected void initView() {
        presenter.setView(this);
        // Order matters: initHeaderView creates headerView and containerView and sets
        // headerHeight, which initTitleBar, adjustBlurImage and bindTabViews then read.
        initHeaderView();
        initTitleBar();
        bindTabViews();
        bindListeners();
    }

    private TextView chatButton;
    private TextView fanButton;
    private LinearLayout bottomTabLayout;

    private void bindTabViews() {
        tabLayout = (TabLayout) containerView.findViewById(R.id.tab_layout);
        viewPager = (ZoneNoScrollViewPager) containerView.findViewById(R.id.zone_no_scroll_viewpager);
        chatButton = (TextView) containerView.findViewById(R.id.tv_to_chat);
        bottomTabLayout = (LinearLayout) containerView.findViewById(R.id.lin_other_zone_bottom_tab);
        fanButton = (TextView) containerView.findViewById(R.id.tv_to_fan);
    }

    @Override
    protected void present() {
        getPresenter().present();
    }

    private void initHeaderView() {
        scrollView = (PullToRefreshHeaderScrollView) rootView.findViewById(R.id.headerTabsView);
        scrollView.getLoadingLayoutProxy().setRefreshingLabel("");
        scrollView.getLoadingLayoutProxy().setReleaseLabel("");
        scrollView.getLoadingLayoutProxy().setPullLabel("");
        scrollView.getLoadingLayoutProxy().setLoadingDrawable(null);
        headerScrollView = (HeaderScrollView) scrollView.getRefreshableView();
        headerView = (RelativeLayout) LayoutInflater.from(getContext()).
                inflate(R.layout.include_person_zone_header, headerScrollView, false);
        // UNSPECIFIED specs let the header report its natural height before layout, so the maximum
        // header height is known up front.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(widthMeasureSpec, heightMeasureSpec);
        headerHeight = headerView.getMeasuredHeight() + DensityUtil.dpToPx(getContext(), headerOffsetDp);
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT; the header's height is its measured
        // height plus the dp offset.
        headerScrollView.addHeaderView(headerView, -1, headerHeight);
        headerScrollView.setMaxHeaderHeight(headerHeight);
        
        containerView = (RelativeLayout) LayoutInflater.from(getContext()).
                inflate(R.layout.include_person_zone_container, headerScrollView, false);
        headerScrollView.addContentView(containerView, -1, -1);
    }

    private void bindListeners() {
        // Method references route the pull state, pull height and refresh events, plus header
        // height changes, to the handlers below.
        scrollView.setOnPullEventListener(this::onPullStateChanged);
        scrollView.setOnPullHeightChangeListener(this::updateBlurOffset);
        scrollView.setOnRefreshListener(this::onRefreshTriggered);
        headerScrollView.setOnHearderHeightChangedListnenr(this::onHeaderHeightChanged);
    }

    final void onPullStateChanged(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            startLoadingAnimation(0);
        } else if (state == PullToRefreshBase.State.RESET) {
            // A reset while the loading spin runs keeps the icon spinning, since
            // onRefreshTriggered resets the pull before the load finishes.
            if (loadingAnimator != null && loadingAnimator.isRunning())
                return;
            stopLoadingAnimation(0);
        }
    }

    final void updateBlurOffset(int topDistance) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) blurImage.getLayoutParams();
        // The image moves by half the pull while its parent scrolls by the full pull: with
        // blurTopMargin -240 and topDistance 40 the margin becomes -260 and the parent scrolls to
        // 40; odd distances are halved with integer division.
        params.topMargin = blurTopMargin - topDistance / 2;
        blurImage.setLayoutParams(params);
        ((View) blurImage.getParent()).scrollTo(0, topDistance);
    }

    final void onRefreshTriggered(PullToRefreshBase refreshView) { 
        // The pull is completed at once so the view resets, and the fast spin with loadUserZone
        // stands in for the refresh.
        scrollView.onRefreshComplete();
        startLoadingAnimation(1);
    }

    final void onHeaderHeightChanged(int headerHeight) {
        updateTitleAlpha(headerHeight);
    }

    private void updateTitleAlpha(int headerHeight) {
        // ratio runs from 0 at the minimum header height to 1 at the maximum: with min 150, max
        // 450 and height 300 it is 0.5, so header and title are both half transparent.
        float ratio = ((
                float) (headerHeight - headerScrollView.getMinHeaderHeight())) / (headerScrollView.getMaxHeaderHeight() - headerScrollView.getMinHeaderHeight());
        headerView.setAlpha(ratio);
        titleView.setAlpha(1 - ratio);
    }

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(R.id.include_title_bar);
        titleBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The collapsed header height is the title bar's natural height plus headerOffsetDp.
        minHeaderHeight = titleBar.getMeasuredHeight() + DensityUtil.dpToPx(getContext(), headerOffsetDp);
        headerScrollView.setMinHeaderHeight(minHeaderHeight);
        // Expanding after the minimum is set starts the page with the header fully open.
        headerScrollView.expandHeader();
        rootView.findViewById(R.id.rel_back).setOnClickListener(this::onBackClicked);
        blurImage = (ImageView) rootView.findViewById(R.id.img_blur_top);
        titleView = (TextView) titleBar.findViewById(R.id.tv_title);
        loadingIcon = (ImageView) titleBar.findViewById(R.id.iv_loading_top);
        moreView = titleBar.findViewById(R.id.view_more);
        moreLayout = (RelativeLayout) titleBar.findViewById(R.id.rel_more);
        avatarView = (ImageView) headerView.findViewById(R.id.img_circle_icon);
        nickView = (TextView) headerView.findViewById(R.id.tv_nick);
        idolView = (TextView) headerView.findViewById(R.id.tv_idol);
        fanView = (TextView) headerView.findViewById(R.id.tv_fan);
        // Needs headerHeight from initHeaderView and screenWidth from onCreate.
        adjustBlurImage();
    }

    private ImageView loadingIcon;
    private TextView titleView;
    private View moreView;
    private RelativeLayout moreLayout;
    private TextView nickView;
    private TextView fanView;

    final void onBackClicked(View view) {
        getActivity().finish();
    }

    // square blur image, centred vertically on the header
    private void adjustBlurImage() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) blurImage.getLayoutParams();
        params.height = screenWidth;
        // With screenWidth 1080 and headerHeight 600 the margin is (1080 - 600) / 2 * -1 = -240,
        // moving the image up by half its extra height.
        params.topMargin = (screenWidth - headerHeight) / 2 * -1;
        blurTopMargin = params.topMargin;
        blurImage.setLayoutParams(params);
    }

    @Override
    protected boolean shouldShowActionBar() {
        return false;
    }

    @Override
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ZoneNoScrollViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getFollowButton() {
        return fanButton;
    }

    @Override
    public TextView getChatButton() {
        return chatButton;
    }

    @Override
    public PullToRefreshHeaderScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public TextView getIdolCountText() {
        return idolView;
    }

    @Override
    public TextView getFanCountText() {
        return fanView;
    }

    @Override
    public void setFollowButtonText(String text) {
        fanButton.setText(text);
    }

    @Override
    public void hideLoading() {
        // Hides the bottom bar and cancels the loading spin, which also hides the icon.
        bottomTabLayout.setVisibility(View.GONE);
        stopLoadingAnimation(1);
    }

    @Override
    public void setOtherZoneBarVisible(boolean visible) {
        bottomTabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindZoneInfo(UserZoneInfo userZoneInfo) {
        // The avatar is shown in avatarView here and loaded a second time below for the blurred
        // background.
        AppInjector.getComponent().getImageDisplayer()
                .display(userZoneInfo.getUserPic(), avatarView);
        nickView.setText(userZoneInfo.getNickname());
        idolView.setText(userZoneInfo.getIdolsCount() + "偶像");
        fanView.setText(userZoneInfo.getFansCount() + "粉丝");
        titleView.setText(userZoneInfo.getNickname());

        // The fallback colour is given as the display option for this load, and the same colour is
        // used below when blurring yields no usable bitmap.
        AppInjector.getComponent().getImageDisplayer().load(userZoneInfo.getUserPic(), DisplayOptions.optionsFor(new ColorDrawable(Color.parseColor("#ffb201"))), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Blurs with 3 passed as the strength argument; a null or recycled result falls
                // back to the plain colour.
                Bitmap bitmap = ImageHelper.blur(getContext(), loadedImage, 3);
                if (bitmap != null && !bitmap.isRecycled()) {
                    blurImage.setImageBitmap(bitmap);
                } else {
                    blurImage.setImageDrawable(new ColorDrawable(Color.parseColor("#ffb201")));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {

            }
        });

        // The spin stops as soon as the fields are set, while the blur image load may still be
        // running.
        stopLoadingAnimation(1);
    }
}
