/*
 * Builds and shows the wall page's dialogs on CallbackDialog: a one-button notice and a prize
 * result card. Each show method inflates a layout, fills its texts and wires click listeners, then
 * sizes the window through configureDialog and shows it. It returns the dialog as a DialogHandle.
 * Any exception during these steps is printed, and null is returned in its place. The class is
 * provided as a singleton through its injected no-argument constructor.
 */
package com.privetix.xifenapp.show.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.base.tools.dialog.api.DialogHandle;
import com.privetix.base.tools.dialog.base.CallbackDialog;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.data.wall.entity.PrizeResultInfo;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;
import com.welretra.kit.net.ApkInstaller;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 墙页面需要弹出的各个Dialog
 */
@Singleton
public class WallDialogManager implements DialogFactory {

    @Inject
    public WallDialogManager() {
    }

    /**
     * 显示一个按钮的提示框
     */
    @Override
    public DialogHandle showOneButtonDialog(Context context, String hint, String mssage) {
        // The handle stays null unless every step up to show succeeds, so callers must expect
        // null.
        DialogHandle dialogHandle = null;
        try {
            final CallbackDialog dialogOneBtn = new CallbackDialog(context, R.style.dialog_dim);
            View viewOneBtn = LayoutInflater.from(context).inflate(R.layout.dialog_one_btn_for_wall, null);
            TextView txtTitleOneBtn = (TextView) viewOneBtn.findViewById(R.id.tv_dialog_title);
            TextView txtContentOneBtn = (TextView) viewOneBtn.findViewById(R.id.tv_dialog_content);
            Button btnOK = (Button) viewOneBtn.findViewById(R.id.bg_wall_dialog_sure);
            txtTitleOneBtn.setText(hint);
            txtContentOneBtn.setText(mssage);
            // The height wraps the content, while the width still comes from the screen-based rule
            // in configureDialog.
            configureDialog(dialogOneBtn, viewOneBtn, WindowManager.LayoutParams.WRAP_CONTENT);
            btnOK.setOnClickListener(v -> dismissDialog(dialogOneBtn,v));

            // 最后显示
            dialogOneBtn.show();

            dialogHandle = dialogOneBtn;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogHandle;
    }

    /**
     * Both click helpers ignore the clicked view and only dismiss the dialog they were given.
     */
    static void dismissDialog(CallbackDialog dialogOneBtn, View v) {
        dialogOneBtn.dismiss();
    }

    /**
     * 奖励发放弹框
     */
    @Override
    public DialogHandle showPrizeResultDialog(Context context, PrizeResultInfo prizeResultInfo) {
        DialogHandle dialogHandle = null;
        try {
            final CallbackDialog dialogRewordResult = new CallbackDialog(context, R.style.dialog_dim);
            View viewRewordResult = LayoutInflater.from(context).inflate(R.layout.dialog_reword_result, null);

            TextView txtTitleRewordResult = (TextView) viewRewordResult.findViewById(R.id.tv_reword_result_title);
            TextView txtTitleRewordResultCdk = (TextView) viewRewordResult.findViewById(R.id.tv_reword_result_number);
            TextView txtTitleRewordResultPsd = (TextView) viewRewordResult.findViewById(R.id.tv_reword_result_psd);
            TextView txtTitleRewordResultHint = (TextView) viewRewordResult.findViewById(R.id.tv_reword_result_hint);
            TextView txtTitleRewordResultUrl = (TextView) viewRewordResult.findViewById(R.id.tv_reword_result_url);
            ImageView imgRewordResultClose = (ImageView) viewRewordResult.findViewById(R.id.img_reword_close);
            // With a null prize info, the layout's own default texts are shown and the link text
            // gets no click listener.
            if (prizeResultInfo != null) {
                txtTitleRewordResult.setText(prizeResultInfo.getName());
                txtTitleRewordResultCdk.setText(prizeResultInfo.getKey());
                txtTitleRewordResultPsd.setText(prizeResultInfo.getPassword());
                txtTitleRewordResultHint.setText(prizeResultInfo.getTip());
                txtTitleRewordResultUrl.setText(prizeResultInfo.getUrl());
                txtTitleRewordResultUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                SpannableStringBuilder style = new SpannableStringBuilder(txtTitleRewordResultUrl.getText());
                style.setSpan(new MySpanStyle(style.toString()), 0, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The click opens getRealUrl, which may differ from the getUrl text that is
                // displayed.
                txtTitleRewordResultUrl.setOnClickListener(v -> {
                    openPrizeUrl(context, prizeResultInfo, v);
                });

            }
            imgRewordResultClose.setOnClickListener(v -> {
                dismissOnClose(dialogRewordResult, v);
            });
            // The card has a fixed height of 220 dp, converted to pixels for the current screen
            // density.
            configureDialog(dialogRewordResult, viewRewordResult, DensityUtil.dipToPx(context,220.0F));


            // 显示
            dialogRewordResult.show();

            dialogHandle = dialogRewordResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogHandle;
    }

    private void openPrizeUrl(Context context, PrizeResultInfo prizeResultInfo, View v) {
        openUrl(context, prizeResultInfo.getRealUrl());
    }

    static void dismissOnClose(CallbackDialog dialogRewordResult,View v) {
        dialogRewordResult.dismiss();
    }


    // 打开url
    private void openUrl(Context context, String url) {
        // Any exception from parsing or starting the view intent, such as
        // ActivityNotFoundException when no app handles the URI, is printed and swallowed.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置窗口属性
     */
    private void configureDialog(CallbackDialog dialog, View view,int height) {
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The width comes from the component's context rather than the dialog's context.
        int width = ApkInstaller.getScreenWidth(ActivityComponents.getComponent().getContext());
        // Using the shorter screen side keeps the dialog the same width in portrait and landscape.
        int realWidth = Math.min(ApkInstaller.getScreenHeight(ActivityComponents.getComponent().getContext()),width);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        // Integer math, multiplying first: a 1080 x 1920 screen gives realWidth 1080 and a width
        // of 1080*5/6 = 900 px. A 1920 x 1080 screen gives the same 900.
        lp.width = realWidth*5/6;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }


    /**
     * A link span whose drawing only sets a fixed text color. Because super is not called, it adds
     * no link color or underline of its own; the underline comes from the paint flag set on the
     * TextView.
     */
    private class MySpanStyle extends URLSpan {
        public MySpanStyle(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#ff9b88"));
        }
    }

}
