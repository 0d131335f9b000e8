/*
 * Builds and shows the share-platform dialog and routes a tapped platform to the matching
 * UmengShare call. showShareDialog turns the ShareInfo into a UmShareEntity, then
 * createShareDialog inflates the layout, sizes and positions the window through
 * configureDialogLayout and DialogHelper, and wires the clicks with bindShareClicks. A platform
 * tap first dismisses the dialog, then reports onPlatformSelected and runs dispatchSharePlatform;
 * a background or cancel tap dismisses the dialog and reports onShareCancel. startShareActivity is
 * a separate path that hands an entity to ShareActivity through an Intent.
 */
package com.privetix.aipaibase.share.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.share.callback.ShareCallback;
import com.privetix.aipaibase.share.callback.ShareInfo;
import com.privetix.aipaibase.share.callback.SharePlatformListener;
import com.privetix.aipaibase.share.constants.ShareContentType;
import com.privetix.aipaibase.share.constants.SharePlatform;
import com.privetix.aipaibase.share.constants.ShareWindowType;
import com.privetix.aipaibase.share.dialog.DialogHelper;
import com.privetix.aipaibase.share.entity.BaseShareEntity;
import com.privetix.aipaibase.share.entity.UmShareEntity;
import com.privetix.aipaibase.share.view.ShareActivity;
import com.welretra.kit.net.ApkInstaller;

public class ShareLauncher {

    /**
     * Ties one view to one fixed platform; a click with a null platform or listener does nothing.
     */
    static class PlatformClickListener implements View.OnClickListener {
        private SharePlatform platform;
        SharePlatformListener listener;


        public PlatformClickListener(SharePlatform platform, SharePlatformListener listener) {
            super();
            this.platform = platform;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (platform != null && listener != null) {
                listener.onPlatformClick(platform);
            }
        }
    }

    /**
     * 创建分享对话框
     * @return 返回构建好的dialog
     */
    private static final Dialog createShareDialog(Context context, boolean video, int height, ShareWindowType type, SharePlatformListener listener) {

        // Both layouts must contain every id that configureDialogLayout and bindShareClicks look
        // up, except ll_privetix, which is optional.
        int layoutId = video ? R.layout.dialog_customview_share_video : R.layout.dialog_customview_share;
        Dialog dialog = DialogHelper.createDialog(context, R.style.exit_dialog, layoutId);
        // Height comes from the caller unchanged; width is set only after configureDialogLayout
        // has run.
        DialogHelper.setHeight(dialog, height);
        dialog.getWindow().clearFlags(6);
        dialog.getWindow().setWindowAnimations(R.style.window_bottom_in_anim_style);
        dialog.setCanceledOnTouchOutside(true);

        configureDialogLayout(dialog, type);
        // FULLSCREEN_RIGHT keeps the layout's own width; every other type spans the screen width.
        if (type != ShareWindowType.FULLSCREEN_RIGHT) {
            int deviceWidth = ApkInstaller.getScreenWidth(context);
            DialogHelper.setWidth(dialog, deviceWidth);
        }


        // The click wrapper dismisses the dialog before forwarding, so callers never dismiss it
        // themselves, and a null listener still closes the dialog.
        bindShareClicks(dialog.getWindow().getDecorView(), new SharePlatformListener() {

            @Override
            public void onPlatformClick(SharePlatform platform) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPlatformClick(platform);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return dialog;
    }

    /**
     * 显示分享对话框
     * @return 返回构建好的dialog
     */
    public static final Dialog showShareDialog(final Activity activity, boolean video, int height, ShareWindowType type, ShareInfo item, final ShareCallback callback) {
        // The argument order differs here: item comes before type in the private builder.
        return buildAndShowShareDialog(activity, video, height, item, type, callback);

    }


    /**
     *  启动分享界面
     */
    public static void startShareActivity(Context context, ShareContentType type, BaseShareEntity entity) {
        Intent intent = new Intent(context, ShareActivity.class);
        // A non-activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // IMAGE gives 1, VIDEO gives 2, and anything else, WEB_PAGE or null, gives 3.
        int shareType = type == ShareContentType.IMAGE ? 1 : type == ShareContentType.VIDEO ? 2 : 3;
        intent.putExtra("share_content_type", shareType);
        intent.putExtra("share_content_entity", entity);
        context.startActivity(intent);
    }


    private static final Dialog buildAndShowShareDialog(final Activity activity, boolean video, int height, ShareInfo shareInfo, ShareWindowType type, final ShareCallback callback) {

        // Built once before the dialog shows and reused for whichever platform is tapped; a null
        // shareInfo gives a null entity.
        final UmShareEntity entity = UmengShare.createUmShareEntity(activity, shareInfo);

        Dialog dialog = createShareDialog(activity, video, height, type, new SharePlatformListener() {
            @Override
            public void onPlatformClick(SharePlatform platform) {
                // onPlatformSelected fires before dispatch, even when dispatch then only shows a
                // toast or does nothing.
                if (callback != null) {
                    callback.onPlatformSelected(platform);
                }
                dispatchSharePlatform(activity, platform, entity, callback);
            }

            @Override
            public void onCancel() {
                if (callback != null)
                    callback.onShareCancel();
            }
        });
        // Returned after show so the caller can dismiss or query it.
        dialog.show();
        return dialog;
    }

    /**
     * QZONE and QQ first check that the QQ client package is installed, and otherwise only show a
     * toast with no callback. WEIXIN, WEIXIN_CIRCLE and SINA share directly. PAI_FRIEND or null
     * matches no branch and does nothing.
     */
    public static void dispatchSharePlatform(final Activity activity, SharePlatform platform, final UmShareEntity entity, final ShareCallback callback) {
        if (platform == SharePlatform.QZONE) {
            if (!ApkInstaller.isAppInstalled(activity, "com.tencent.mobileqq")) {
                Toast.makeText(activity, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
            } else {
                UmengShare.shareToQzone(activity, entity, callback);
            }
        } else if (platform == SharePlatform.WEIXIN) {
            UmengShare.shareToWeixin(activity, entity, callback);
        } else if (platform == SharePlatform.WEIXIN_CIRCLE) {
            UmengShare.shareToWeixinCircle(activity, entity, callback);
        } else if (platform == SharePlatform.QQ) {
            if (!ApkInstaller.isAppInstalled(activity, "com.tencent.mobileqq")) {
                Toast.makeText(activity, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
            } else {
                UmengShare.shareToQq(activity, entity, callback);
            }
        } else if (platform == SharePlatform.SINA) {
            UmengShare.shareToSina(activity, entity, callback);
        }
    }


    /**
     * A null dialog is a no-op. NORMAL hides the cancel button but keeps its space, and leaves the
     * title as the layout set it. The other types show the title, remove the cancel button, colour
     * the container, and align the window to the bottom for FULLSCREEN_BOTTOM or to the right for
     * FULLSCREEN_RIGHT.
     */
    private static void configureDialogLayout(Dialog dialog, ShareWindowType type) {
        if (dialog != null) {
            ViewGroup parent = (ViewGroup) dialog.findViewById(R.id.rl_container);
            ViewGroup layoutReal = (ViewGroup) dialog.findViewById(R.id.layout_real);
            View tvTitle = dialog.findViewById(R.id.tv_title);
            View btnCancel = dialog.findViewById(R.id.ibtn_cancel);

            if (type == ShareWindowType.NORMAL) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                btnCancel.setVisibility(View.INVISIBLE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                parent.setBackgroundColor(0xda000000);
                int gravity = type == ShareWindowType.FULLSCREEN_BOTTOM ? Gravity.BOTTOM : Gravity.RIGHT;
                dialog.getWindow().setGravity(gravity);
            }

            if (type != ShareWindowType.FULLSCREEN_RIGHT) {
                int deviceWidth = ApkInstaller.getScreenWidth(dialog.getContext());
                // On narrow screens the content is lifted by dp_50: a width of 480 gets the
                // margin, 481 does not. layout_real must have margin layout params for the cast to
                // work.
                if (deviceWidth <= 480) {
                    ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) layoutReal.getLayoutParams();
                    ll.bottomMargin = layoutReal.getContext().getResources().getDimensionPixelSize(R.dimen.dp_50);
                    layoutReal.setLayoutParams(ll);
                }
            }
        }
    }

    /**
     * Public so other views can reuse the same wiring; nothing is bound when either argument is
     * null.
     */
    public static void bindShareClicks(View view, final SharePlatformListener listener) {
        if (view != null && listener != null) {
            View tmp;
            // Tapping the background container counts as a cancel, the same as the cancel button.
            view.findViewById(R.id.rl_container).setOnClickListener(v -> {
                onContainerClicked(listener,v);
            });
            view.findViewById(R.id.ibtn_cancel).setOnClickListener(v -> {
                onCancelClicked(listener, v);
            });
            // ll_privetix may be absent. The other platform views are required.
            tmp = view.findViewById(R.id.ll_privetix);
            if (null != tmp)
                tmp.setOnClickListener(new PlatformClickListener(SharePlatform.PAI_FRIEND, listener));
            // These five views are required: findViewById returns null for a missing id, and the
            // call then throws NullPointerException.
            view.findViewById(R.id.ll_qzone).setOnClickListener(new PlatformClickListener(SharePlatform.QZONE, listener));
            view.findViewById(R.id.ll_weixin).setOnClickListener(new PlatformClickListener(SharePlatform.WEIXIN, listener));
            view.findViewById(R.id.ll_weixin_circle).setOnClickListener(new PlatformClickListener(SharePlatform.WEIXIN_CIRCLE, listener));
            view.findViewById(R.id.ll_qq).setOnClickListener(new PlatformClickListener(SharePlatform.QQ, listener));
            view.findViewById(R.id.ll_sina_weibo).setOnClickListener(new PlatformClickListener(SharePlatform.SINA, listener));
        }
    }

    /**
     * Both handlers ignore the view and only forward onCancel.
     */
    static void onContainerClicked(SharePlatformListener listener,View view){
        listener.onCancel();
    }
    
    static void onCancelClicked(SharePlatformListener listener, View view) {
        listener.onCancel();
    }

}
