/*
 * Shows the user results of a search: a count line, a RecyclerView of users, and empty, loading
 * and failure panels switched by the SearchUserResultView callbacks. initView hands this view to
 * the injected UserSearchPresenter, and present passes it the keyword held in searchKey.
 * configureList installs whatever adapter, layout manager and scroll listener it is given.
 * bindUser fills each row. A row's buttons open the user's page or follow and unfollow through the
 * session manager's service. A successful change flips the entity's flag and refreshes that one
 * row, so bindUser swaps its icon and handler.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.log.Logger;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.ui.widget.CircleImageView;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.fragment.util.UserBadgeUtils;
import com.privetix.xifenapp.show.presentation.search.UserSearchPresenter;
import com.privetix.xifenapp.show.view.search.SearchUserResultView;

import javax.inject.Inject;

/**
 * User search result fragment
 *
 */

public class UserSearchResultFragment extends SubSearchResultFragment<SearchUserResultView, Object> implements SearchUserResultView{

    private TextView userCountText;
    private RecyclerView recyclerView;
    /**
     * Set by the members injector during onCreate and null before that; initView, present and
     * every click handler call into it.
     */
    @Inject
    UserSearchPresenter presenter;
    /**
     * Decides in onUnfollowClick whether the confirm dialog appears, and supplies the service used
     * to follow and unfollow.
     */
    @Inject
    UserSessionManager accountManager;
    private View emptyView;
    private LinearLayout loadingView;
    private LinearLayout failureView;
    private TextView retryText;

    @Inject
    public UserSearchResultFragment() {
        Logger.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must follow super.onCreate and come before initView, which calls
        // presenter.setView; until it runs, both injected fields are null.
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_search_result;
    }

    @Override
    public Presenter<SearchUserResultView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Lookups go through getView(), so this only works once the fragment's view exists; the
        // visibility and count callbacks below write to these fields.
        userCountText = (TextView) getView().findViewById(R.id.tv_user_count);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerview);
        emptyView = getView().findViewById(R.id.rl_search_empty);
        loadingView = (LinearLayout) getView().findViewById(R.id.ll_loading);
        failureView = (LinearLayout) getView().findViewById(R.id.ll_failure);
        retryText = (TextView) getView().findViewById(R.id.tv_retry);

        // The view is attached after the lookups, so presenter callbacks such as setLoadingVisible
        // already find their target views.
        presenter.setView(this);
        bindListeners();
    }

    /**
     * This is the retry button's only action: it asks the presenter to update its empty state, and
     * the clicked view is not used.
     */
    void onRetryClick(View view) {
        presenter.updateEmptyState();
    }

    private void bindListeners() {
        retryText.setOnClickListener(UserSearchRetryClickListener.create(this));
        // The download button is found inside emptyView rather than the root view, so it belongs
        // to the empty panel.
        emptyView.findViewById(R.id.tv_download_privetix).setOnClickListener(UserSearchDownloadClickListener.create(this));
    }

    void onDownloadClick(View view) {
        // Passes the fragment's context and a fixed code string to the presenter; the video result
        // screen passes a different code.
        presenter.showComingSoon(context,"10020000026");
    }


    @Override
    protected void present() {
        // The keyword is handed over before present, so a later setKeyword takes effect only when
        // present runs again.
        presenter.setKeyword(searchKey);
        presenter.present();
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(toVisibility(visible));
    }

    @Override
    public void showResultCount(int count) {
        // Appends the suffix meaning "results" to the number, so 12 is shown as "12个结果".
        userCountText.setText(count + "个结果");
    }

    @Override
    public void configureList(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                              RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // addOnScrollListener adds rather than replaces, so each call to configureList registers
        // one more listener on the same list.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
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
        // Only stores the keyword in the inherited searchKey; no search starts until present
        // passes it on.
        this.searchKey = keyword;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_ptr_search_result_user;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void bindUser(ViewHolder viewHolder, final SearchResultUserEntity searchUserEntity,final int pos) {
        // Rows are recycled, so each view here is reset from the entity on every bind. That
        // includes the click listeners, which capture this row's entity and position.
        RelativeLayout rllSearchUser = viewHolder.getView(R.id.item_search_result_user_container);
        CircleImageView civMatchUser = viewHolder.getView(R.id.civ_match_user);
        ImageView ivMatchUserVer = viewHolder.getView(R.id.iv_flag_match_user);
        ImageView ivFans = viewHolder.getView(R.id.iv_feng);
        TextView tvAssertCount = viewHolder.getView(R.id.tv_asset_count);
        TextView tvFansCount = viewHolder.getView(R.id.tv_fans_count);
        TextView tvMatchUserDetail = viewHolder.getView(R.id.tv_match_user_detail);
        TextView tvMatchUserName = viewHolder.getView(R.id.tv_match_user_name);
        LinearLayout llvMakeFans = viewHolder.getView(R.id.lly_make_fans);

        rllSearchUser.setOnClickListener(UserSearchResultEntityClickListener.create(this, searchUserEntity));

        String userPic = searchUserEntity.getUserPic();
        String detail = searchUserEntity.getDetail();
        tvMatchUserName.setText(searchUserEntity.getNickname());
        tvFansCount.setText(searchUserEntity.getFansCount());
        // Concatenating with an empty string makes a String, so setText shows the number as text
        // instead of treating an int as a string resource id.
        tvAssertCount.setText(searchUserEntity.getAssetCount() + "");

        String newTitle = "";

        // The user type arrives as text and is parsed to an int, which picks both the badge icon
        // and the name color; non-numeric text throws NumberFormatException here.
        int userType = Integer.valueOf(searchUserEntity.getUserType());
        String levelColor = UserBadgeUtils.getLevelColor(userType);
        if (searchUserEntity.getNewVideo() != null) {
            newTitle = searchUserEntity.getNewVideo().getTitle();
        }
        UserBadgeUtils.setBadgeIcon(ivMatchUserVer, userType);
        tvMatchUserName.setTextColor(Color.parseColor(levelColor));
        AppInjector.getComponent().getImageDisplayer().displayImage(userPic,civMatchUser, DisplayOptions.defaultOptions());
        // Fallback order: the user's detail, then the newest video's title after the prefix
        // meaning "latest work", then a fixed "no introduction yet" text. For example, an empty
        // detail with title "abc" shows "最新作品：abc".
        if (!TextUtils.isEmpty(detail)){
            tvMatchUserDetail.setText(detail);
        }else if(!TextUtils.isEmpty(newTitle)){
            tvMatchUserDetail.setText("最新作品："+newTitle);
        }else{
            tvMatchUserDetail.setText("该用户暂无简介");
        }
        // The fan flag picks both the icon and which handler the button gets, so a row must be
        // rebound after its flag changes to swap them.
        if (searchUserEntity.isIsFans()){
            ivFans.setImageResource(R.drawable.ic_promine_praise_true);
            llvMakeFans.setOnClickListener(UserSearchUnfollowClickListener.create(this, searchUserEntity,pos));
        }else {
            ivFans.setImageResource(R.drawable.ic_promine_praise_false);
            llvMakeFans.setOnClickListener(UserSearchFollowClickListener.create(this, searchUserEntity,pos));
        }

    }

    final void onUserItemClick(SearchResultUserEntity searchUserEntity, View v) {
        VideoNavigator.openUserPage(this.context,"" + searchUserEntity.getBid());
    }

    final void onUnfollowClick(final SearchResultUserEntity searchUserEntity, final int pos, View v) {
        // Logged-in users get a confirm dialog reading "you are already a fan of <nickname>".
        // Otherwise the navigator's startActivity is called with the context and nothing is
        // unfollowed.
        if (accountManager.isLoggedIn()) {
            AppInjector.getComponent().getDialogService().showConfirmDialog(getContext(),String.format("你已经是%s的粉丝了", searchUserEntity.getNickname()),"取消关注","我知道了",new TwoButtonListener() {
                // The left button, labeled "unfollow", sends the request; the right button, "got
                // it", has an empty handler.
                @Override
                public void onClickLeft() {
                    accountManager.getSmsService().unfollow(getContext(),"" + searchUserEntity.getBid(),new ResultCallback(){

                        @Override
                        public void onSuccess(Object result) {
                            onResult((Boolean)result);
                        }

                        public void onResult(Boolean isSuccess){
                            // Only a successful result clears the local flag and redraws the row
                            // at pos, the position captured when the row was bound; bindUser then
                            // shows the not-fan icon and the follow handler.
                            if (isSuccess) {
                                searchUserEntity.setIsFans(false);
                                recyclerView.getAdapter().notifyItemChanged(pos);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
                }

                @Override
                public void onClickRight() {

                }
            });
        } else {
            AppInjector.getComponent().getActivityNavigator().startActivity(context);
        }
    }

    void onFollowClick(final SearchResultUserEntity searchUserEntity, final int pos, View v) {
        // Following sends the request at once, with no login check or confirmation, unlike
        // onUnfollowClick.
        accountManager.getSmsService().follow(getContext(),"" + searchUserEntity.getBid(), new ResultCallback(){
            @Override
            public void onSuccess(Object result) {
                onResult((Boolean)result);
            }

            public void onResult(Boolean isSuccess){
                // On success the flag is set and the row redrawn, so bindUser swaps in the fan
                // icon and the unfollow handler.
                if (isSuccess) {
                    searchUserEntity.setIsFans(true);
                    recyclerView.getAdapter().notifyItemChanged(pos);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
