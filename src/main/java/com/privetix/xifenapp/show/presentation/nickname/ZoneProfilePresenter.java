/*
 * Loads the signed-in user's zone profile and shows the avatar, nickname and gender. Tapping the
 * bound views opens an avatar picker dialog, the nickname screen or the password screen. present
 * sets a retry listener and starts the load. On success the filled content view is placed in the
 * scroll view and the click handlers are bound; on failure or a null result the scroll view is
 * hidden and a network error is shown. Bus events keep the shown fields in step with later edits,
 * and the camera Uri is kept for the caller to read once the capture returns.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.entity.UserZoneInfo;
import com.privetix.aipaibase.model.ValueHolder;
import com.privetix.aipaibase.util.ImagePicker;
import com.privetix.base.log.Logger;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.bus.Bus;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.view.zone.ZoneScrollView;

import javax.inject.Inject;

public class ZoneProfilePresenter extends BasePresenter<ZoneScrollView, Object> {
    @Inject
    Activity activity;

    /**
     * Set only by a successful load; the click handlers, setResetPassword and onEvent read it, so
     * they depend on a load having succeeded first.
     */
    private UserZoneInfo userZoneInfo;
    private View contentView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView genderView;
    /**
     * Output Uri from the last camera launch; picking from the gallery does not change it.
     */
    private Uri avatarUri;

    @Override
    public void setView(ZoneScrollView view) {
        initView((ZoneScrollView) view);
    }

    @Inject
    public ZoneProfilePresenter() {
        // Registers once at construction, and onDestroy unregisters; the isRegistered check
        // prevents registering the same object twice.
        if (!Bus.isRegistered(this)) {
            Bus.register(this);
        }
    }

    public void initView(ZoneScrollView view) {
        super.setView(view);
        // contentView is the profile layout; its child views are looked up here once, and the
        // layout is reattached to the scroll view after each successful load.
        contentView = ((ZoneScrollView) getView()).getActionView();

        avatarView = (ImageView) contentView.findViewById(R.id.iv_edit_info_icon);
        nameView = (TextView) contentView.findViewById(R.id.tv_name);
        genderView = (TextView) contentView.findViewById(R.id.tv_gender);
    }

    private void showUserInfo(UserZoneInfo userInfo) {
        if (userInfo != null) {
            ActivityComponents.getComponent().getImageDisplayer().display(userInfo.getUserPic(), avatarView);
            nameView.setText(userInfo.getNickname());
            // Gender code "0" shows the first label, and any other value shows the second.
            genderView.setText(userInfo.getGender().equals("0") ? "男" : "女");
        } else {
            // A null profile only shows a short message; the fields keep their earlier values.
            AppInjector.getComponent().getUiHelper().show(activity, "获取数据失败");
        }
    }


    @Override
    public void present() {
        ((ZoneScrollView) getView()).getStatusView().setRetryListener(new LoadingView.RetryListener() {
            @Override
            public void onRetry() {
                reload();
            }
        });
        loadUserInfo();
    }

    final void reload() {
        loadUserInfo();
    }

    /**
     * Runs only after a successful load, so these handlers act once userZoneInfo has been set. The
     * header view opens the avatar dialog, the view from getAvatarView opens the nickname screen,
     * and the background view opens the password screen.
     */
    private void bindActions() {
        ((ZoneScrollView) getView()).getHeaderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick(v);
            }
        });
        ((ZoneScrollView) getView()).getAvatarView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNicknameClick(v);
            }
        });
        ((ZoneScrollView) getView()).getBackgroundView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPasswordClick(v);
            }
        });
    }

    final void onAvatarClick(View v) {
        showAvatarDialog();
    }

    final void onNicknameClick(View view) {
        Bundle bundle = new Bundle();
        // Passes the user type and the current nickname to the editing screen.
        bundle.putInt("userType", userZoneInfo.getUserType());
        bundle.putString("nick_name",userZoneInfo.getNickname());
        AppInjector.getComponent().getActivityNavigator().startActivityClearTopWithBundle(activity, bundle);
    }

    private void onPasswordClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_has_reset", userZoneInfo.isResetPassword());
        // Starts the password screen for a result with request code 220, passing whether the
        // password has already been reset.
        AppInjector.getComponent().getActivityNavigator().startActivityClearTopForResult(activity, bundle, 220);
    }

    private void loadUserInfo() {
        ((ZoneScrollView) getView()).getStatusView().showLoading();
        // The session token is passed as the user id argument.
        String userId = AppInjector.getComponent().getUserSessionManager().getToken();
        AppInjector.getComponent().getAccountService().loadZoneInfo(userId, true, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                onUserZoneLoaded((UserZoneInfo) result);
            }

            public void onUserZoneLoaded(UserZoneInfo userZoneInfo) {
                Logger.log("TAG", "" + userZoneInfo);
                if (userZoneInfo != null) {
                    ((ZoneScrollView) getView()).getScrollView().setVisibility(View.VISIBLE);
                    ((ZoneScrollView) getView()).getStatusView().hideLoading();
                    ((ZoneScrollView) getView()).getStatusView().hideNoData();
                    ((ZoneScrollView) getView()).getStatusView().hideFailure();
                    ZoneProfilePresenter.this.userZoneInfo = userZoneInfo;
                    showUserInfo(userZoneInfo);
                    ((ScrollView) ((ZoneScrollView) getView()).getScrollView().getRefreshableView()).removeAllViews();
                    ((ScrollView) ((ZoneScrollView) getView()).getScrollView().getRefreshableView()).addView(contentView);
                    bindActions();
                } else {
                    ((ZoneScrollView) getView()).getScrollView().setVisibility(View.GONE);
                    ((ZoneScrollView) getView()).getStatusView().showNetworkError();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // A failed request ends in the same state as a null result: the content is hidden
                // and the network error is shown.
                Logger.log("TAG", "" + msg);
                ((ZoneScrollView) getView()).getScrollView().setVisibility(View.GONE);
                ((ZoneScrollView) getView()).getStatusView().showNetworkError();
            }
        });
    }

    private void showAvatarDialog() {
        final Dialog dialog = new Dialog(activity, R.style.zone_dialog_no_dim);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_view_upload_portrait, null);
        // Tapping the backdrop or cancel closes the dialog without taking any action.
        contentView.findViewById(R.id.rl_pop_window_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(dialog, v);

            }
        });
        contentView.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(dialog, v);

            }
        });
        dialog.setContentView(contentView);
        // Width and height are set after setContentView, so the dialog window spans the full
        // screen width at content height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    final void openCamera(Dialog dialog, View v) {
        // Launches the camera with request code 205 and keeps the returned Uri for getAvatarUri;
        // the gallery path uses 206 and stores nothing.
        avatarUri = ImagePicker.startCamera(activity, 205);
        dialog.dismiss();
    }

    final void openGallery(Dialog dialog, View v) {
        ImagePicker.pickImage(activity, 206);
        dialog.dismiss();
    }

    public void setResetPassword(boolean isResetPassword) {
        // Requires a loaded profile, because userZoneInfo stays null until a load succeeds.
        userZoneInfo.setResetPassword(isResetPassword);
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }

    @Override
    protected void onDestroy() {
        // The constructor registered this presenter on the bus; a closed screen stops receiving.
        Bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Handles ValueHolder events from the bus: each known value copies one field from the
     * session's user info into userZoneInfo and refreshes its view, and unknown values are
     * ignored.
     */
    public void onEvent(ValueHolder valueHolder) {
        if (valueHolder != null) {
            UserBasicInfo userInfo = AppInjector.getComponent().getUserSessionManager().getUserInfo();
            switch (valueHolder.getValue()) {
                case "updata_avatar":
                    // The avatar takes userInfo.getNormal() as its new picture and is redisplayed
                    // at once.
                    userZoneInfo.setUserPic(userInfo.getNormal());
                    AppInjector.getComponent().getImageDisplayer().display(userZoneInfo.getUserPic(), avatarView);
                    break;
                case "updata_name":
                    userZoneInfo.setNickname(userInfo.getNickname());
                    nameView.setText(userZoneInfo.getNickname());
                    break;
                case "updata_gender":
                    userZoneInfo.setGender(userInfo.getGender());
                    genderView.setText(userZoneInfo.getGender().equals("0") ? "男" : "女");
                    break;
                default:
                    break;
            }
        }
    }
}
