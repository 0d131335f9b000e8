/*
 * Shows a bottom-sheet share dialog for a web page and carries out the chosen action.
 * showShareDialog fills two rows of prebuilt child views from array resources and tags each child
 * with its index. handleShare turns the first row's index into a share platform, copying the URL
 * or opening a browser. handleOurselvesAction turns the second row's index into in-app navigation.
 * The class is also the page-action listener, so a page action opens the same dialog, and the
 * label and icon arrays are cached on the instance after the first show.
 */
package com.privetix.xifenapp.singlePart.JsInteraction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.aipaibase.share.constants.ShareContentType;
import com.privetix.aipaibase.share.dispatch.UmengShare;
import com.privetix.aipaibase.share.entity.BaseShareEntity;
import com.privetix.aipaibase.share.entity.UmShareEntity;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaibase.webViewModule.listener.PageActionListener;
import com.privetix.base.log.Logger;
import com.privetix.base.utils.NumberUtils;
import com.privetix.xifenapp.R;

public class WebShareDialog implements PageActionListener {
    /**
     * Labels and icon ids for the two rows. They stay null until the first showShareDialog and are
     * then reused by later calls on the same instance.
     */
    private String[] platformNames = null;
    private int[] platformIcons = null;
    private String[] ourselvesNames = null;
    private int[] ourselvesIcons = null;

    @Override
    public void onPageAction(Context context, View v, String targetUrl, String pageTitle) {
        // The page title serves as both title and description. The image URL is empty, so
        // handleShare falls back to the default share image.
        showShareDialog((Activity) context, pageTitle, "", targetUrl, pageTitle);
    }

    /**
     * Turns an array resource of drawable references into plain resource ids; an entry that is not
     * a resource becomes 0. The TypedArray is recycled once the ids are copied, since it must be
     * released after use.
     */
    private int[] resolveResourceIds(Context context, int arrayResourceId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayResourceId);
        int len = array.length();
        int[] nameRes = new int[len];
        for (int i = 0; i < len; i++) {
            nameRes[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return nameRes;
    }

    public void showShareDialog(final Activity context, final String title, final String imageUrl, final String targetUrl, final String desc) {
        // If any one array is missing, all four are reloaded together so that labels and icons
        // stay in step.
        if (platformNames == null || platformIcons == null
                || ourselvesNames == null || ourselvesIcons == null) {
            platformNames = context.getResources().getStringArray(R.array.web_share_platform_name);
            platformIcons = resolveResourceIds(context, R.array.web_share_platform_res);
            ourselvesNames = context.getResources().getStringArray(R.array.web_share_ourselves_name);
            ourselvesIcons = resolveResourceIds(context, R.array.web_share_ourselves_res);
        }
        // Each call builds a new dialog and view, so nothing from an earlier dialog is reused.
        final Dialog dialog = new Dialog(context, R.style.dialog_bottom_enter_exit);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_web, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        Window window = dialog.getWindow();

        // Full width and content height, anchored to the bottom of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);  //去掉背景变暗和模糊


        //设置dialog
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
        ViewGroup scrollContainer1 = (ViewGroup) view.findViewById(R.id.scroll_container_1);
        ViewGroup scrollContainer2 = (ViewGroup) view.findViewById(R.id.scroll_container_2);

        // The child index is both the tag read by handleShare and the index into platformIcons and
        // platformNames. Each array must have at least as many entries as the row has children, or
        // the lookup throws.
        for (int i = 0; i < scrollContainer1.getChildCount(); i++) {
            View childView = scrollContainer1.getChildAt(i);
            if (i == 0) {
                // The first platform slot is hidden, and position 0 is also a no-op in
                // handleShare.
                childView.setVisibility(View.GONE);
            }
            childView.setTag(i);
            childView.setOnClickListener(v -> handleShare(context, dialog, v, title, imageUrl, targetUrl, desc));
            ImageView imgView = (ImageView) childView.findViewById(R.id.iv_item);
            TextView nameTV = (TextView) childView.findViewById(R.id.tv_item);

            imgView.setImageResource(platformIcons[i]);
            nameTV.setText(platformNames[i]);
        }

        // In the second row the tags are indexes for handleOurselvesAction, and the arrays must
        // again cover every child.
        for (int i = 0; i < scrollContainer2.getChildCount(); i++) {
            View childView = scrollContainer2.getChildAt(i);
            childView.setTag(i);
            childView.setOnClickListener(v -> handleOurselvesAction(context, dialog, v));
            ImageView imgView = (ImageView) childView.findViewById(R.id.iv_item);
            TextView nameTV = (TextView) childView.findViewById(R.id.tv_item);

            imgView.setImageResource(ourselvesIcons[i]);
            nameTV.setText(ourselvesNames[i]);
        }
        dialog.show();
    }

    /**
     * Dismisses the dialog, then fills in defaults before acting. An empty title becomes a fixed
     * label, an empty description becomes the title, and an empty image becomes the app's default
     * share image. With title "" and desc "", both end up as the fixed label.
     */
    private static void handleShare(Activity context, Dialog dialog, View v, String title, String imageUrl, String targetUrl, String desc) {
        dialog.dismiss();
        String shareTitle = title;
        String shareDesc = desc;
        String shareImgUrl = imageUrl;
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "分享网页";
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = shareTitle;
        }
        // The log shows the caller's imageUrl as given, before any default is applied.
        Logger.log("-t->" + shareTitle + "-c->" + shareDesc + "-i->" + imageUrl + "-t->" + targetUrl);
        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = context.getResources().getString(R.string.web_share_image_url);
        }
        // The tag was set in showShareDialog as the child's index, so the layout order of the
        // first row decides which action runs.
        int position = ((int) v.getTag());
        // Positions 6 and 7 use only targetUrl. Positions 1 to 5 build a WEB_PAGE entity and share
        // through UmengShare, and any other position does nothing.
        if (position == 0) {//不做操作
        } else if (position == 6) {//复制
            copyToClipboard(context, targetUrl);
        } else if (position == 7) {//浏览器打开
            VideoNavigator.openUrlInBrowser(context, targetUrl);
        } else {//其他直接调native的分享。
            BaseShareEntity baseShareEntity = new BaseShareEntity();
            baseShareEntity.setShareContent(shareDesc);
            baseShareEntity.setPicUrl(shareImgUrl);
            baseShareEntity.setTargetUrl(targetUrl);
            baseShareEntity.setShareContentType(ShareContentType.WEB_PAGE);
            baseShareEntity.setTitle(shareTitle);
            UmShareEntity umShareEntity = UmengShare.createUmShareEntity(context, baseShareEntity);
            switch (position) {
                case 3:
                    UmengShare.shareToWeixin(context, umShareEntity, null);
                    break;
                case 2:
                    UmengShare.shareToWeixinCircle(context, umShareEntity, null);
                    break;
                case 4:
                    UmengShare.shareToQq(context, umShareEntity, null);
                    break;
                case 1:
                    UmengShare.shareToQzone(context, umShareEntity, null);
                    break;
                case 5:
                    // Same 140 cap as the scheme's Sina branch: with a URL length of 40 and a
                    // description length of 120, the description is cut to 100.
                    long urlLen = NumberUtils.getTextLength(targetUrl);
                    long contentLen = NumberUtils.getTextLength(shareDesc);
                    if (urlLen + contentLen > 140) {
                        shareDesc = NumberUtils.truncateText((CharSequence) shareDesc, (double) (140 - urlLen));
                    }
                    baseShareEntity.setWeiboShareContent(shareDesc);
                    UmengShare.shareToSina(context, umShareEntity, null);
                    break;

            }

        }
    }

    /**
     * Positions 0, 2 and 3 finish the current Activity before opening a page by code. Position 1
     * logs a click event and opens the account page, leaving the Activity open. The cast is safe
     * because showShareDialog always passes an Activity.
     */
    private static void handleOurselvesAction(Context context, Dialog dialog, View v) {
        dialog.dismiss();
        int position = ((int) v.getTag());
        switch (position) {
            case 0:
                ((Activity) context).finish();
                VideoNavigator.openPageByCode(context, 0, null);
                break;
            case 1:
                ApMobileSDK.newInstance().clickEvent("60000081");
                VideoNavigator.openAccountPage(context);
                break;
            case 2:
            case 3:
                ((Activity) context).finish();
                VideoNavigator.openPageByCode(context, 4, null);
                break;
        }
    }

    /**
     * 将目标URL复制到剪贴板。
     */
    public static void copyToClipboard(Context context, String targetUrl) {
        ClipboardManager clipBoard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipBoard.setText(targetUrl);
        Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
    }
}
