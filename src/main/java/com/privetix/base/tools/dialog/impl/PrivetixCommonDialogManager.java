/*
 * Shows loading dialogs and one- or two-button message dialogs, all built as CallbackDialog views
 * inflated from layouts. A loading dialog opens inside the given Activity; for any other Context
 * it opens as a CommonActivityDialog activity started in a new task, whose instance is picked up
 * 500 ms later. The loading dialog in use is kept in currentDialog so dismissLoading can cancel
 * it, and each new loading request dismisses the previous one first. Message dialogs are returned
 * to the caller as a DialogHandle and are not tracked; their buttons dismiss the dialog and report
 * to the listener, and applyDialogSize fixes their width.
 */
package com.privetix.base.tools.dialog.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privetix.base.di.BaseComponents;
import com.privetix.base.R;
import com.privetix.base.log.Logger;
import com.privetix.base.tools.dialog.api.DialogHandle;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dialog.base.CallbackDialog;
import com.privetix.base.tools.dialog.base.CommonActivityDialog;
import com.privetix.base.tools.dialog.base.DismissEvent;
import com.privetix.base.tools.dialog.callback.DialogLifecycleListener;
import com.privetix.base.tools.dialog.callback.OnConfirmListener;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.bus.Bus;
import com.welretra.kit.net.ApkInstaller;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PrivetixCommonDialogManager implements DialogService {
    /**
     * The loading dialog that dismissLoading will cancel. Both loading paths set it, and it is
     * cleared only after a successful cancel, so it can still point at a dialog that has already
     * closed.
     */
    private DialogHandle currentDialog;

    /**
     * No dependencies are injected; the generated factory just calls this constructor.
     */
    @Inject
    public PrivetixCommonDialogManager() {
    }

    @Override
    public void showLoading(Context context, CharSequence loadingTitle) {
        Logger.trace();
        // No lifecycle listener is passed, so a failure is only printed.
        showLoadingWithListener(context, loadingTitle, null);
    }

    public void showLoadingWithListener(Context context, CharSequence loadingTitle,
                                        DialogLifecycleListener listener) {
        try {
            // Closing any previous loading dialog first keeps currentDialog pointing at a single
            // loading dialog.
            dismissLoading();
            // A Dialog window needs an Activity to attach to, so an application or service context
            // goes through CommonActivityDialog instead.
            if (context instanceof Activity) {
                showLoadingInActivity((Activity) context, loadingTitle, listener);
            } else {
                startLoadingActivity(context, false, loadingTitle, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    private void showLoadingInActivity(Activity activity, CharSequence loadingTitle, DialogLifecycleListener listener) {
        Logger.trace();
        CallbackDialog dialog = new CallbackDialog(activity, R.style.base_loading_dialog);
        // Stored before the view is built, so a later dismissLoading can cancel this dialog.
        currentDialog = dialog;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_base_loading, null);
        dialog.setListener(listener);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvHint.setText(loadingTitle);
        dialog.setContentView(view);
        // Touching outside cancels it, so the loading dialog does not block the screen until
        // dismissLoading.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void startLoadingActivity(Context context, boolean shouldBlockKeyBack,
                                      CharSequence loadingTitle, DialogLifecycleListener listener) {
        Logger.trace();
        Intent intent = new Intent(context, CommonActivityDialog.class);
        // NEW_TASK is needed because the context here is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("loading_hint", loadingTitle);
        // The only caller in this class passes false here.
        intent.putExtra("should_block_key_back", shouldBlockKeyBack);
        context.startActivity(intent);
        // The activity is created asynchronously, so attach the listener after a short delay
        Handler handler = new Handler();
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one. Otherwise the constructor throws, and showLoadingWithListener turns that into
        // onError.
        handler.postDelayed(() -> attachListenerToActivity(listener, handler), 500);
    }

    private void attachListenerToActivity(DialogLifecycleListener listener, Handler handler) {
        // If the activity has not registered itself within the 500 ms, currentDialog becomes null
        // and the listener is never attached.
        currentDialog = CommonActivityDialog.getCurrent();
        if (CommonActivityDialog.getCurrent() != null) {
            ((CommonActivityDialog)CommonActivityDialog.getCurrent()).setLifecycleListener(listener);
        }
        // Clears anything else still queued on this one-shot Handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dismissLoading() {
        Logger.trace();
        try {
            // A handle that is no longer showing is left in place rather than cancelled.
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.cancel();
                currentDialog = null;
            }
            // Posted on every call, even when nothing was showing, so bus subscribers hear of
            // every dismiss request; any exception is printed and swallowed.
            Bus.post(new DismissEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DialogHandle showTitledSingleButtonDialog(Context context, CharSequence title,
                                                     CharSequence content, CharSequence button,
                                           @DrawableRes int bkgResId, OnConfirmListener listener) {
        try {
            CallbackDialog dialog = new CallbackDialog(context, R.style.dialog_dim);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_one_btn, null);
            dialog.setContentView(view);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvButton = (TextView) view.findViewById(R.id.tv_btn);
            // An empty or null title hides the title row and doubles the content margins to fill
            // the gap, so a 12 px top margin becomes 24 px.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvContent.getLayoutParams();
                lp.topMargin *= 2;
                lp.bottomMargin *= 2;
                tvContent.setLayoutParams(lp);
            } else {
                tvTitle.setText(title);
            }
            tvContent.setText(content);
            tvButton.setText(button);
            // Only a positive resource id replaces the button background; 0 keeps the one from the
            // layout.
            if (bkgResId > 0) {
                tvButton.setBackgroundResource(bkgResId);
            }
            tvButton.setOnClickListener(v -> onSingleButtonClick(listener, dialog, v));
            // The content view is exposed as the handle's hint view, so callers can change the
            // message after the dialog is shown.
            dialog.setHintView(tvContent);
            dialog.setCanceledOnTouchOutside(true);
            applyDialogSize(dialog);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null instead of a handle when building or showing fails, so callers must
            // check for it.
            return null;
        }
    }

    /**
     * The listener runs before the dialog is dismissed; the two-button handlers below do the
     * reverse.
     */
    static void onSingleButtonClick(OnConfirmListener listener, CallbackDialog dialog, View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }

    @Override
    public DialogHandle showSingleButtonDialog(Context context, CharSequence content, CharSequence button,
                                               int bkgResId) {
        // An empty title takes the untitled layout path, and no listener is attached.
        return showTitledSingleButtonDialog(context, "", content, button, bkgResId, null);
    }

    @Override
    public DialogHandle showConfirmDialog(Context context, CharSequence content, CharSequence positiveText, CharSequence negativeText, TwoButtonListener listener) {
        return showTitledConfirmDialog(context, "", content, positiveText, negativeText, listener);
    }

    @Override
    public DialogHandle showTwoButtonDialog(Context context, CharSequence content, CharSequence positiveText, CharSequence negativeText, int bkgPositive, int bkgNegative, TwoButtonListener listener) {
        return showTitledTwoButtonDialog(context, "", content, positiveText, negativeText, bkgPositive, bkgNegative, listener);
    }

    @Override
    public DialogHandle showTitledConfirmDialog(Context context, CharSequence title,
                                                CharSequence content, CharSequence positiveText,
                                                CharSequence negativeText, TwoButtonListener listener) {
        // Zero backgrounds keep both buttons' layout defaults.
        return showTitledTwoButtonDialog(context, title, content, positiveText, negativeText, 0, 0, listener);
    }

    public DialogHandle showTitledTwoButtonDialog(Context context, CharSequence title, CharSequence content,
                                                  CharSequence positiveText, CharSequence negativeText,
                                                  @DrawableRes int bkgPositive, @DrawableRes int bkgNegative,
                                                  TwoButtonListener listener) {
        try {
            CallbackDialog dialog = new CallbackDialog(context, R.style.dialog_dim);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_two_btn, null);
            dialog.setContentView(view);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
            TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvContent.getLayoutParams();
                lp.topMargin *= 2;
                lp.bottomMargin *= 2;
                tvContent.setLayoutParams(lp);
            } else {
                tvTitle.setText(title);
            }
            tvContent.setText(content);
            // The left view carries the positive text and onClickLeft; the right view carries the
            // negative text and onClickRight.
            tvLeft.setText(positiveText);
            tvRight.setText(negativeText);
            if (bkgPositive > 0) {
                tvLeft.setBackgroundResource(bkgPositive);
            }
            if (bkgNegative > 0) {
                tvRight.setBackgroundResource(bkgNegative);
            }
            tvLeft.setOnClickListener(v -> onLeftClick(dialog, listener, v));
            tvRight.setOnClickListener(v -> onRightClick(dialog, listener, v));
            dialog.setHintView(tvContent);
            dialog.setCanceledOnTouchOutside(true);
            applyDialogSize(dialog);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static void onLeftClick(CallbackDialog dialog, TwoButtonListener listener, View v) {
        // Dismissing first means the listener runs after the dialog has started closing.
        dialog.dismiss();
        if (listener != null) {
            listener.onClickLeft();
        }
    }

    static void onRightClick(CallbackDialog dialog, TwoButtonListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClickRight();
        }
    }

    private void applyDialogSize(Dialog dialog) {
        // Sizes come from ApkInstaller, using the application context held by BaseComponents
        // rather than the dialog's own context.
        int screenWidth = ApkInstaller.getDisplayWidth(BaseComponents.getComponent().getContext());
        int screenHeight = ApkInstaller.getDisplayHeight(BaseComponents.getComponent().getContext());
        // Using the shorter side keeps the dialog the same width in landscape as in portrait. On a
        // 1080x1920 screen either way it gets 1080 * 5 / 6 = 900 px.
        screenWidth = Math.min(screenHeight, screenWidth);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        lp.width = screenWidth * 5 / 6;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }
}
