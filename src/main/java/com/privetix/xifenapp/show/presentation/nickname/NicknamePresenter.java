/*
 * Drives the nickname edit screen: it fills the input from the screen arguments, checks the typed
 * name when submit is pressed, and sends the name to the account service. Validation runs before
 * the user-type lock check, and submitNickname sends the request only when both pass. One
 * LoadingDialog is created lazily and reused for every status. The injected activity serves both
 * that dialog and the network check. On a true result the stored session nickname is updated and
 * an update event is posted on the Bus.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.privetix.aipaibase.model.ValueHolder;
import com.privetix.base.utils.NumberUtils;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.bus.Bus;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.dialog.LoadingDialog;
import com.privetix.xifenapp.show.view.zone.ZoneEditView;
import com.welretra.kit.net.NetworkUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.inject.Inject;

/**
 * 编辑昵称功能
 */
public class NicknamePresenter extends BasePresenter<ZoneEditView, Bundle> {

    /**
     * Used as the dialog's context and for the network check, and dialogs are skipped once it is
     * finishing.
     */
    @Inject Activity activity;

    private String nickName;
    /**
     * Read with getInt, so it is 0 when the key is absent, and 0 leaves the nickname unlocked.
     */
    private int userType;
    //dialog提示框
    private LoadingDialog progressDialog;

    /**
     * Shown in the status dialog when there is no network, in which case no request is sent.
     */
    private String networkErrorMessage = " 似乎断网了哦...";

    @Inject
    public NicknamePresenter() {
    }

    @Override
    public void present() {
        nickName = getArguments().getString("nick_name");
        userType = getArguments().getInt("userType");
        getView().getInputField().setText(nickName);
        // Moves the cursor to the end of the prefilled name.
        getView().getInputField().getEditText().setSelection(getView().getInputField().getText().length());
        getView().getSubmitButton().setOnClickListener(ZonePresenterClickForwarder.create(this));
    }

    void onSubmitClicked(View view) {
        String name = getView().getInputField().getText().toString();
        // Because of short-circuit order, a name that fails validation never reaches the lock
        // check, so at most one message is written to the input view.
        if (validateNickname(name) && !isNicknameLocked()) {
            submitNickname();
        }
    }

    /**
     * Returns at once when the activity is finishing. Otherwise it reuses one lazily created
     * dialog and sets its status code and text before showing it. Any exception is printed and
     * swallowed.
     */
    protected void showDialog(boolean isCancel, int what, String msg) {
        try {
            if (activity.isFinishing()) {
                return;
            }
            // Every caller here passes true; false returns without showing anything.
            if (!isCancel) {
                return;
            }
            if (null == progressDialog) {
                progressDialog = new LoadingDialog(activity);
            }
            progressDialog.showStatus(what, msg);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitNickname() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showDialog(true, 291, networkErrorMessage);
        } else {
            showDialog(true, 163, " 提交中...");
            // All ASCII spaces are removed first, then trim strips any remaining edge whitespace,
            // so " a b " becomes "ab". The one-argument URLEncoder.encode uses the platform
            // default charset.
            final String encodedNickname = URLEncoder.encode(getView().getInputField().getText().toString().replaceAll(" ", "").trim());
            AppInjector.getComponent().getAccountService().modifyNickname(encodedNickname).subscribe(new CallbackSubscriber<Boolean>(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean o) {
                    handleResult(o);
                }

                public void handleResult(Boolean result) {
                    // On true, the session nickname is set to the decoded value, which is the
                    // space-stripped text that was sent, not the raw input. On false, only the
                    // failure status is shown.
                    if (result) {
                        showDialog(true, 161, "提交成功");
                        //刷新本地保存的昵称
                        AppInjector.getComponent().getUserSessionManager().getUserInfo().setNickname(URLDecoder.decode(encodedNickname));

                        //发送昵称已更新的事件
                        Bus.post(new ValueHolder("updata_name"));

                        getView().showErrorTip(2000);
                    } else {
                        showDialog(true, 162, "提交失败");
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // Writes the service's failure message into the input view and cancels the
                    // shared dialog that was opened before the request.
                    getView().setInputText(message);
                    progressDialog.cancel();
                }
            }));

        }
    }

    private boolean isNicknameLocked() {
        // User types 1, 2 and 3 cannot change their nickname; any other value, including 0, can.
        boolean locked = userType == 1 || userType == 2 || userType == 3;
        if (locked) {
            getView().setInputText("红人、认证用户无法修改昵称！");
        }
        return locked;
    }

    private boolean validateNickname(String name) {
        boolean pass = true;
        // Emptiness is judged after removing spaces, so a name made only of spaces fails.
        if (TextUtils.isEmpty(name.replaceAll(" ", ""))) {
            getView().setInputText("昵称不能为空！");
            pass = false;
        } else if (NumberUtils.getLength(name) > 8) {
            getView().setInputText("昵称不能超过8个字！");
            pass = false;
        }
        return pass;
    }

}
