/*
 * Shows the video results of a search: a count line, a RecyclerView and empty, loading and failure
 * panels switched by the SearchVideoResultView callbacks. initView hands this view to the injected
 * VideoSearchPresenter, and configureList installs the adapter, layout manager and scroll listener
 * it is given. The keyword set with setKeyword sits in the inherited searchKey until present
 * passes it to the presenter. bindVideo fills each row from a SearchResultVideoEntity. It attaches
 * handlers that open the row's user through the navigator, the game URL in a web view, or the
 * video itself. All listeners here are anonymous classes calling this fragment's handlers.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaibase.webViewModule.launcher.WebViewLauncher;
import com.privetix.base.log.Logger;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.ui.widget.CircleImageView;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.search.entity.SearchResultVideoEntity;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.fragment.util.UserBadgeUtils;
import com.privetix.xifenapp.show.presentation.search.VideoSearchPresenter;
import com.privetix.xifenapp.show.view.search.SearchVideoResultView;

import javax.inject.Inject;

/**
 * video search page fragment
 *
 */

public class VideoSearchResultFragment extends SubSearchResultFragment<SearchVideoResultView, Object> implements SearchVideoResultView{

    private TextView videoCountText;
    private RecyclerView recyclerView;
    /**
     * Set by the members injector in onCreate and null before that; initView, present and the
     * retry and download handlers all call into it.
     */
    @Inject
    VideoSearchPresenter presenter;
    private View emptyView;
    private LinearLayout loadingView;
    private LinearLayout failureView;
    private TextView retryText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must follow super.onCreate and come before initView, which calls
        // presenter.setView on the injected presenter.
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Inject
    public VideoSearchResultFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_video_search_result;
    }

    @Override
    public Presenter<SearchVideoResultView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        videoCountText = (TextView) getView().findViewById(R.id.tv_result_video_count);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerview);
        emptyView = getView().findViewById(R.id.rl_search_empty);
        loadingView = (LinearLayout) getView().findViewById(R.id.ll_loading);
        failureView = (LinearLayout) getView().findViewById(R.id.ll_failure);
        retryText = (TextView) getView().findViewById(R.id.tv_retry);
        // The view is attached only after every field is found, so presenter callbacks can toggle
        // the panels straight away.
        presenter.setView(this);
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected boolean isSubFragment() {
        return true;
    }

    private void onRetryClick(View view) {
        presenter.updateEmptyState();
    }

    private void bindListeners() {
        // The anonymous listeners call the private handlers directly; the download button is
        // looked up inside emptyView, not the root view.
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetryClick(view);
            }
        });
        emptyView.findViewById(R.id.tv_download_privetix).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClick(view);
            }
        });
    }

    private void onDownloadClick(View view) {
        // Same call as on the user result screen, but with its own fixed code string.
        presenter.showComingSoon(context,"10020000027");
    }

    @Override
    protected void present() {
        // The keyword is handed over before present, so setKeyword alone starts no search.
        presenter.setKeyword(searchKey);
        presenter.present();
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(toVisibility(visible));
    }

    @Override
    public void showResultCount(int count) {
        // Appends the suffix meaning "results", so 7 is shown as "7个结果".
        videoCountText.setText(count + "个结果");
    }

    @Override
    public void configureList(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                              RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Each configureList call registers one more scroll listener, since addOnScrollListener
        // adds rather than replaces.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(toVisibility(visible));
    }

    @Override
    public void setFailureVisible(boolean visible) {
        failureView.setVisibility(toVisibility(visible));
    }


    public void setKeyword(String keyword) {
        // Stores into the inherited searchKey; the value reaches the presenter only through
        // present.
        this.searchKey = keyword;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_ptr_search_result_video;
    }

    @Override
    public void bindVideo(ViewHolder viewHolder, final SearchResultVideoEntity searchResultVideoEntity) {
        // Called for each bound row. The four click listeners are created anew each time, so they
        // capture this row's entity rather than a recycled row's.
        CircleImageView civUserPortrait = viewHolder.getView(R.id.civ_user_portrait);
        TextView tvUserName = viewHolder.getView(R.id.tv_user_name);
        TextView tvVideoTitle = viewHolder.getView(R.id.tv_video_title);
        TextView tvContentGame = viewHolder.getView(R.id.tv_content_game_name);
        TextView tvContentPosition = viewHolder.getView(R.id.tv_video_click_count);
        TextView tvFansCount = viewHolder.getView(R.id.tv_result_fans_count);
        ImageView ivContentPicture = viewHolder.getView(R.id.iv_content_picture);
        ImageView iv2 = viewHolder.getView(R.id.iv_video_tag);
        ImageView img = viewHolder.getView(R.id.ibtn_flag_user);
        RelativeLayout rllUserDetail = viewHolder.getView(R.id.rly_user_detail);
        LinearLayout llvContentVideo = viewHolder.getView(R.id.lly_content_video);
        rllUserDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserClick(searchResultVideoEntity, view);
            }
        });

        tvContentGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onGameClick(searchResultVideoEntity, view);
            }
        });
        llvContentVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoClick(searchResultVideoEntity, view);
            }
        });
        // Tapping the title and tapping the video area both open the same video by id.
        tvVideoTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleClick(searchResultVideoEntity, view);
            }
        });

        String userName = searchResultVideoEntity.getNickname();
        String gameName = searchResultVideoEntity.getGame();
        String videoTitle = searchResultVideoEntity.getTitle();
        // Concatenation turns the click count into a String, so setText shows it as text rather
        // than treating it as a resource id.
        String clickCount = "" + searchResultVideoEntity.getClick();
        String fansCount = searchResultVideoEntity.getFansCount();
        Integer userType = searchResultVideoEntity.getUserType();
        // userType picks both the badge icon resource set on img and the name color string parsed
        // at the end.
        int ver = UserBadgeUtils.getBadgeIconRes(userType);
        int classtype = searchResultVideoEntity.getClassX();
        String levelColor = UserBadgeUtils.getLevelColor(userType);

        // The class value decides the tag shown on iv2 through setEliteBadge.
        UserBadgeUtils.setEliteBadge(iv2,classtype);
        // The portrait loads only when a URL is present and is cleared otherwise. The thumbnail
        // always loads and uses the error display options.
        if (!TextUtils.isEmpty(searchResultVideoEntity.getUserPic())) {
            AppInjector.getComponent().getImageDisplayer().displayImage(searchResultVideoEntity.getUserPic(),civUserPortrait, DisplayOptions.defaultOptions());
        } else {
            civUserPortrait.setImageDrawable(null);
        }
        AppInjector.getComponent().getImageDisplayer().displayImage(searchResultVideoEntity.getThumb(),ivContentPicture, DisplayOptions.errorOptions());
        // Name, game and title are set even when empty (setText shows null as empty) and an empty
        // fan count clears its view, so a recycled row does not show the previous item's text.
        tvUserName.setText(userName);
        tvContentGame.setText(gameName);
        if (!TextUtils.isEmpty(clickCount)) {
            tvContentPosition.setText(clickCount);
        }
        tvVideoTitle.setText(videoTitle);
        if (!TextUtils.isEmpty(fansCount)) {
            tvFansCount.setText("粉丝:" + fansCount);
        } else {
            tvFansCount.setText("");
        }
        img.setImageResource(ver);
        // parseColor throws IllegalArgumentException for an unrecognized string. The catch only
        // prints the trace, so the name keeps the color it already had, possibly a recycled row's.
        try {
            Logger.log(levelColor);
            tvUserName.setTextColor(Color.parseColor(levelColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void onUserClick(SearchResultVideoEntity searchResultVideoEntity, View view) {
        // The bid is passed as a string to the navigator's startActivityByUrl.
        AppInjector.getComponent().getActivityNavigator().startActivityByUrl(context,searchResultVideoEntity.getBid() + "");
    }

    final void onGameClick(SearchResultVideoEntity searchResultVideoEntity, View view) {
        // Opens the entity's game URL through the web view launcher.
        WebViewLauncher.startWebView(context,searchResultVideoEntity.getGameUrl());
    }

    final void onVideoClick(SearchResultVideoEntity searchResultVideoEntity, View view) {
        // The numeric id is turned into a string before the video is loaded and opened.
        VideoNavigator.loadAndOpenVideo(context,"" + searchResultVideoEntity.getId());
    }

    private void onTitleClick(SearchResultVideoEntity searchResultVideoEntity, View view) {
        VideoNavigator.loadAndOpenVideo(context,"" + searchResultVideoEntity.getId());
    }


}
