/*
 * Fills one video-detail list item with the video's title, zone, view count, publish date,
 * description and a horizontal row of tool buttons, all read from the entity's videoToolItem.
 * Tapping the author button or the description opens a full-screen author dialog, and the upload
 * label in that dialog starts an APK download. Each tool button's click is routed by its numeric
 * type to sharing, a prompt dialog, a web page or the CommentPraiseView callback. bind must run
 * before any click, because the dialog, share and callback paths read the videoInfo, headerHeight
 * and callback fields it stores.
 */
package com.privetix.aipaibase.video.show.detail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.aipaibase.share.callback.ShareCallback;
import com.privetix.aipaibase.share.constants.SharePlatform;
import com.privetix.aipaibase.share.video.VideoShareHelper;
import com.privetix.aipaibase.share.window.ShareWindowHelper;
import com.privetix.aipaibase.video.domain.entity.ButtonIcon;
import com.privetix.aipaibase.video.domain.entity.PlayerAssetEntity;
import com.privetix.aipaibase.video.domain.entity.PlayerDownApkEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.history.BarUtils;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaibase.video.show.activity.video.CommentPraiseView;
import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.base.log.Logger;
import com.privetix.base.utils.NumberUtils;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.welretra.kit.net.TimeUtils;

import java.util.ArrayList;

/**
 * Holder for the item_video_detail_gifts layout. The constructor only looks up views; all data and
 * listeners are attached in bind.
 */
public class GiftsViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView toolsBar;
    public TextView classLabel;
    public ImageButton authorButton;
    public TextView titleText;
    public TextView zoneText;
    public TextView timesText;
    private TextView descText;
    public RelativeLayout adverLayout;
    public TextView publishText;

    /**
     * Used for inflation, screen metrics, dialogs and navigation. The ToolsAdapter created in bind
     * receives the same Activity.
     */
    private Activity activity;
    /**
     * Set by bind. Tool type 9 clicks and share success call it, so it must be set before the tool
     * row is tapped.
     */
    private CommentPraiseView callback;
    /**
     * Height subtracted from the screen height (along with the status bar) to size the author
     * dialog's content.
     */
    public int headerHeight;
    /**
     * Supplies the platform label for the author dialog and the share target, so it must be set
     * before either is used.
     */
    private VideoInfo videoInfo;

    public GiftsViewHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_video_detail_gifts, parent, false));
        this.activity = activity;

        toolsBar = itemView.findViewById(R.id.rv_tools_bar);
        classLabel = itemView.findViewById(R.id.tv_class);
        authorButton = itemView.findViewById(R.id.ibtn_author_detail);
        titleText = itemView.findViewById(R.id.tv_video_title);
        zoneText = itemView.findViewById(R.id.tv_belong_zone);
        timesText = itemView.findViewById(R.id.tv_video_times);
        descText = itemView.findViewById(R.id.tv_video_des);
        adverLayout = itemView.findViewById(R.id.rl_middle_adver);
        publishText = itemView.findViewById(R.id.tv_publish_time);
    }

    /**
     * Every call stores its arguments in the fields and builds a new layout manager, item
     * decoration and adapter for toolsBar. entity.videoToolItem must be non-null, since it is
     * dereferenced throughout.
     */
    public void bind(final VideoDetailEntity entity, int headerHeight, VideoInfo videoInfo, CommentPraiseView callback) {
        this.videoInfo = videoInfo;
        this.headerHeight = headerHeight;
        this.callback = callback;
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        toolsBar.setLayoutManager(manager);
        final int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        toolsBar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Position 0 keeps its own margin, so only the three gaps after the first of four
                // buttons take the computed spacing.
                if (position != 0) {
                    // spread four 62dp tool buttons evenly over the screen width
                    int margin = (screenWidth - (DensityUtil.dpToPx(activity, 62.0F)
                            * 4 + DensityUtil.dpToPx(activity, 16.0F)))
                            / 3;
                    // Example: with screenWidth 1080 and dpToPx returning 186 for 62dp and 48 for
                    // 16dp, margin = (1080 - (744 + 48)) / 3 = 96px. On a screen narrower than
                    // that total, the margin comes out negative.
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    p.leftMargin = margin;
                }
            }
        });

        // The adapter keeps the entity's button list itself, so the row reflects that list as it
        // stands when items are bound.
        toolsBar.setAdapter(new ToolsAdapter(activity, entity.videoToolItem.buttonIcon));

        // Reports the same click event and opens the same dialog as onAuthorClick, which the
        // description tap uses.
        authorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApMobileSDK.newInstance().clickEvent("60000173");
                showAuthorDialog(entity.videoToolItem);
            }
        });

        descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAuthorClick(entity, v);
            }
        });

        if (entity.videoToolItem.isClass) {
            classLabel.setVisibility(View.VISIBLE);
        } else {
            classLabel.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing zone falls back to the game
        // name.
        String game = entity.videoToolItem.gameZone;
        if (TextUtils.isEmpty(entity.videoToolItem.gameZone)) {
            game = entity.videoToolItem.gameName;
        }

        // publishTime is multiplied by 1000 before formatting as yyyy-MM-dd, e.g. 1500000000
        // becomes 1500000000000. The author dialog formats the date the same way.
        String publishTime = TimeUtils.format(entity.videoToolItem.publishTime * 1000, "yyyy-MM-dd");
        publishText.setText("发布时间:  " + publishTime);
        titleText.setText(entity.videoToolItem.videoTitle);
        zoneText.setText(game);
        // Negative view counts are clamped to 0 before formatting with a 10000 divisor and one
        // decimal.
        timesText.setText(NumberUtils.formatCount(Math.max(0, entity.videoToolItem.videoLookTimes), 10000.0d, 1));
        // The description is hidden entirely when empty, rather than shown as a blank line.
        if(TextUtils.isEmpty(entity.videoToolItem.videoDesc)){
            descText.setVisibility(View.GONE);
        }else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(entity.videoToolItem.videoDesc);
        }

        if (!entity.isLoadAdver) {
            PlayerAssetEntity assetEntity = new PlayerAssetEntity();
            assetEntity.apkEntry = new PlayerDownApkEntity();
            assetEntity.gameid = videoInfo.gameid;
        }
    }

    /**
     * Package-private entry used by the description click. It reports the click event and opens
     * the author dialog for the entity's tool item.
     */
    void onAuthorClick(final VideoDetailEntity entity, View v) {
        ApMobileSDK.newInstance().clickEvent("60000173");
        showAuthorDialog(entity.videoToolItem);
    }

    /**
     * Builds a new Dialog on every call, filling it from the item and from videoInfo.mobileInfo,
     * which must already be set by bind.
     */
    private void showAuthorDialog(VideoDetailEntity.VideoToolItem item) {
        final Dialog dialog = new Dialog(activity, R.style.video_detail_author_dialog);
        String platformName = videoInfo.mobileInfo;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_video_detail_author_detail, null);
        TextView classView = (TextView) view.findViewById(R.id.tv_class);
        TextView videoTitle = (TextView) view.findViewById(R.id.tv_video_title);
        TextView zoneText = (TextView) view.findViewById(R.id.tv_game_zone);
        TextView nameText = (TextView) view.findViewById(R.id.author_name);
        TextView timeText = (TextView) view.findViewById(R.id.publish_time);
        TextView paierText = (TextView) view.findViewById(R.id.tv_paier);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_video_dialog);
        // The content height is the screen height minus headerHeight and the status bar. Example:
        // 2160 - 600 - 72 = 1488px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenHeight(activity) - headerHeight - BarUtils.getStatusBarHeight(activity));
        layout.setLayoutParams(params);
        TextView descText = (TextView) view.findViewById(R.id.work_desc);
        if (item.isClass) {
            classView.setVisibility(View.VISIBLE);
        } else {
            classView.setVisibility(View.GONE);
        }
        videoTitle.setText(item.videoTitle);
        // With no platform name the label is just the fixed upload text; otherwise the name and a
        // space are prepended.
        if(TextUtils.isEmpty(platformName)){
            paierText.setText("拍大师上传");
        }else {
            paierText.setText(platformName + " 拍大师上传");
        }
        zoneText.setText("游戏:  " + item.gameName);
        nameText.setText("作者:  " + item.author);
        String time = TimeUtils.format(item.publishTime * 1000, "yyyy-MM-dd");
        timeText.setText("发布时间:  " + time);
        // As in bind, an empty description hides the view; otherwise it is shown with a label
        // prefix.
        if(TextUtils.isEmpty(item.videoDesc)){
            descText.setVisibility(View.GONE);
        }else {
            descText.setVisibility(View.VISIBLE);
            descText.setText("简介:  " + item.videoDesc);
        }
        // Both v_close and ibtn_close dismiss the dialog, so either target closes it.
        View closeView = view.findViewById(R.id.v_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View closeButton = view.findViewById(R.id.ibtn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        paierText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载拍大师
                downloadPaidashi(v);
            }
        });
        // The content view is set before the window's attributes are read and changed, so the
        // width and height below apply to the inflated layout.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The window spans the full screen width and matches the parent's height, centred.
        p.width = DensityUtil.getScreenWidth(view.getContext());
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        dialog.show();
    }

    /**
     * Reports a click event first, then passes the package name, file name, URL and a true flag to
     * ApkDownloadHelper.
     */
    private void downloadPaidashi(View view) {
        SdkInitializer.reportClickEvent("10020000033");
        ApkDownloadHelper.downloadApk(activity, "com.privetix.paidashi", "拍大师.apk", "https://update.example/apps/paidashi/android/version/paidashi.apk", true);
    }

    /**
     * Adapter for the tool row. Each ButtonIcon becomes one item_tools_bar view, and clicks are
     * dispatched by the button's type.
     */
    private class ToolsAdapter extends RecyclerView.Adapter {

        private ArrayList<ButtonIcon> buttons;
        private Activity activity;

        public ToolsAdapter(Activity activity, ArrayList<ButtonIcon> buttons) {
            this.activity = activity;
            this.buttons = buttons;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_tools_bar, parent, false);
            return new ToolViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ButtonIcon button = buttons.get(position);
            ToolViewHolder toolsHolder = (ToolViewHolder) holder;
            // A remote picUrl wins. Without one, a built-in drawable is chosen by type, and a type
            // with no drawable leaves the icon untouched.
            if (!TextUtils.isEmpty(button.picUrl)) {
                CommonComponents.getComponent().getImageDisplayer().display(button.picUrl, toolsHolder.iconView);
            } else {
                int resId = iconResource(button.type);
                if (resId != 0) {
                    toolsHolder.iconView.setImageResource(resId);
                }
            }
            toolsHolder.nameView.setText(button.name);
            // The count shows only for types 1 to 4 with a positive total, e.g. type 3 with total
            // 25000 is shown through formatCount. Type 9 with any total, or type 1 with total 0,
            // hides it.
            if (button.getIntTotal() > 0 && hasCounter(button.type)) {
                toolsHolder.countView.setText(
                        NumberUtils.formatCount(button.getIntTotal(), 10000.0d, 1));
                toolsHolder.countView.setVisibility(View.VISIBLE);
            } else {
                toolsHolder.countView.setVisibility(View.GONE);
            }
            // The icon overlay and the name label get separate listeners of the same type, so
            // tapping either does the same thing.
            toolsHolder.clickView.setOnClickListener(new ToolClickListener(button.type));
            toolsHolder.nameView.setOnClickListener(new ToolClickListener(button.type));
        }

        /**
         * Types 1 to 4 are the only ones that display a counter.
         */
        private boolean hasCounter(int type) {
            return type == 1
                    || type == 2
                    || type == 3
                    || type == 4;
        }

        /**
         * Maps types 1, 2, 3, 4, 5, 7, 8 and 9 to drawables. Any other type returns 0, which
         * onBindViewHolder treats as no icon.
         */
        private int iconResource(int type) {
            int resId = 0;
            switch (type) {
                case 4:
                    resId = R.drawable.icon_video_detail_tool_share;
                    break;
                case 1:
                    resId = R.drawable.icon_video_detail_tool_flower;
                    break;
                case 2:
                    resId = R.drawable.icon_video_detail_tool_reward;
                    break;
                case 3:
                    resId = R.drawable.icon_video_detail_tool_gift;
                    break;
                case 9:
                    resId = R.drawable.icon_video_detail_tool_comment;
                    break;
                case 8:
                    resId = R.drawable.icon_video_detail_tool_collect;
                    break;
                case 5:
                    resId = R.drawable.icon_video_detail_tool_cach;
                    break;
                case 7:
                    resId = R.drawable.icon_video_detail_tool_spread;
                    break;
                default:
                    break;
            }

            return resId;
        }

        @Override
        public int getItemCount() {
            // One item per ButtonIcon in the list passed to the constructor.
            return buttons.size();
        }

        /**
         * Holds only the button type. The action is looked up by type at click time.
         */
        private class ToolClickListener implements View.OnClickListener {

            int type;

            public ToolClickListener(int type) {
                this.type = type;
            }

            @Override
            public void onClick(View v) {
                // Types 4, 3, 9, 5 and 7 have actions. Types 1, 2, 8 and any others fall to
                // default and do nothing.
                switch (type) {
                    case 4:
                        //分享
                        ApMobileSDK.newInstance().clickEvent("60000104");
                        share(activity);
                        break;
                    case 3:
                        //礼物
                        ApkDownloadHelper.showUpdateDialog(activity, null, "去星云APP给TA送礼，还可以加好友哦~", "10020000030");
                        break;
                    case 9:
                        //评论
                        ApMobileSDK.newInstance().clickEvent("60000177");
                        // Reads the outer holder's callback field, so it reaches whichever
                        // callback the most recent bind stored.
                        callback.onPraiseSuccess();
                        break;
                    case 5:
                        //缓存
                        ApMobileSDK.newInstance().clickEvent("60000108");
                        ApkDownloadHelper.showUpdateDialog(activity, null, "安装星云APP，无限免费下载游戏视频！", "10020000029");
                        break;
                    case 7:
                        //推广
                        ApMobileSDK.newInstance().clickEvent("60000174");
                        VideoNavigator.openWebPageWithOptions(activity, "http://m.spread.example/mobile/spread_action-index.html", false, true);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Opens the share window for the holder's current videoInfo, using the default dialog
         * height and the window type for the adapter's activity with false.
         */
        private void share(Activity activity) {
            VideoShareHelper.show(activity, videoInfo,
                    ShareWindowHelper.getDefaultDialogHeight(activity),
                    ShareWindowHelper.getWindowType(ToolsAdapter.this.activity, false), new ShareCallback() {
                        @Override
                        public void onShareSuccess() {
                            Logger.log();
                            // Only a successful share touches the callback. Cancel and platform
                            // selection do nothing, and an error is only logged.
                            callback.hideCommentLoading();
                        }

                        @Override
                        public void onShareCancel() {

                        }

                        @Override
                        public void onShareError() {
                            Logger.log();
                        }

                        @Override
                        public void onPlatformSelected(SharePlatform platform) {

                        }
                    });
        }

    }

    /**
     * Static holder for item_tools_bar. It caches the icon, name, count and the click-overlay
     * ImageView that ToolsAdapter binds.
     */
    private static class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;
        public ImageView clickView;

        public ToolViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_tool_img);
            nameView = (TextView) view.findViewById(R.id.tv_tool_name);
            countView = (TextView) view.findViewById(R.id.tv_tool_num);
            clickView = (ImageView) view.findViewById(R.id.iv_tool_click);
        }
    }
}
