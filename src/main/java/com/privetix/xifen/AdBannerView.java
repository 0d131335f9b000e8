package com.privetix.xifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 广告条控件
 *
 */
public class AdBannerView {

    /**
     * 外部应用的Context
     */
    Context context;

    /**
     * 广告显示区域
     */
    LinearLayout container;

    /**
     * 广告切换动画
     */
    private AnimationType animation;

    /**
     * 广告区域
     */
    View adView;

    /**
     * 广告文本内容
     */
    private String adText;

    /**
     * 广告的文本区域
     */
    TextView adTextView;

    /**
     * 用于主线程消息的传递
     */
    final Handler handler = new Handler();

    /**
     * 当前广告是否正在展示
     */
    boolean isAdShowing = false;

    /**
     * 相邻广告更新的时间和当前广告的显示时间
     */
    static long lastShownTime = 0;

    /**
     * 广告条的文本颜色
     */
    int textColor = AppConnect.bannerTextColor;

    /**
     * 刷新线程启动标识
     */
    boolean autoRefresh = true;

    /**
     * 预设的刷新时间间隔
     */
    static int refreshInterval = 5;

    /**
     * 广告条展示在列表中的序号
     */
    int adIndex = 0;

    /**
     * 广告缓存标识ID
     */
    private String cacheKey = ConfigStrings.decrypt("");

    /**
     * 本地存储
     */
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor prefsEditor = null;

    /**
     * 预设的广告总数量
     */
    static int adCount = 0;

    /**
     * 当前展示的广告对象
     */
    private AdInfo currentAd = null;

    /**
     * 当前展示的广告的索引
     */
    private int currentIndex;

    /**
     * 当前广告索引的存储键名
     */
    private String indexKey = ConfigStrings.getAdIndexKey();

    // 广告条重建任务
    final Runnable updateTask = new ForwardingRunnable(this);

    public AdBannerView() {
    }

    /**
     * 创建一个广告条内容视图
     *
     * @param con
     *            广告展示的上下文实例
     * @param view
     *            放置广告条内容视图的容器
     */
    public AdBannerView(Context con, LinearLayout view) {
        context = con;
        PrefHelper.saveString(context, cacheKey, ConfigStrings.decrypt(""));
        container = view;
        container.setBackgroundColor(AppConnect.bannerBackgroundColor);
        prefs = con.getSharedPreferences(StringTable.prefsName, 0);
        prefsEditor = prefs.edit();
        ShapeDrawable roundDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 5, 5, 5, 5, 5, 5, 5, 5 }, null, null));
        roundDrawable.getPaint().setColor(AppConnect.bannerBackgroundColor);
        container.setBackgroundDrawable(roundDrawable);
    }

    /**
     * 设置广告刷新时间，刷新时间不得低于5秒钟
     */
    public void setRefreshInterval(int interval) {
        refreshInterval = interval;
        if (interval < 5) {// 最小间隔时间是5秒钟
            refreshInterval = 5;
        }
        // 开关标记所在的存储名称及键名
        String prefsName = StringTable.primaryChars[19] + StringTable.secondaryChars[8] + StringTable.secondaryChars[15] + StringTable.secondaryChars[23] + StringTable.primaryChars[1] + StringTable.secondaryChars[4] + StringTable.primaryChars[6] + StringTable.secondaryChars[12]
                + StringTable.secondaryChars[1] + StringTable.secondaryChars[7];
        String enabledKey = StringTable.secondaryChars[19] + StringTable.secondaryChars[8] + StringTable.secondaryChars[15] + StringTable.secondaryChars[23] + StringTable.extraChars[1] + StringTable.secondaryChars[13] + StringTable.secondaryChars[9] + StringTable.secondaryChars[14] + StringTable.secondaryChars[9]
                + StringTable.extraChars[1] + StringTable.secondaryChars[6] + StringTable.secondaryChars[12] + StringTable.secondaryChars[1] + StringTable.secondaryChars[7];
        if (context.getSharedPreferences(prefsName, 0).getBoolean(enabledKey, true)) {
            showNextAd();
        }
    }

    /**
     * 重建广告视图
     */
    final void rebuildAdView() {
        try {
            container.removeView(container.getChildAt(0));
            container.removeAllViews();
            if (adView != null && isAdShowing) {
                if (adCount == 0) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
                    adView.setLayoutParams(params);
                } else {
                    container.refreshDrawableState();
                    container.setAlwaysDrawnWithCacheEnabled(true);
                    container.clearFocus();
                    container.clearDisappearingChildren();
                    container.addView(adView);
                    // 这里控制了广告条显示及开始动画
                    container.clearAnimation();
                    adView.clearAnimation();
                    animation = new AnimationType();
                    animation.startMiniAdAnimation(ViewGroup.LayoutParams.WRAP_CONTENT, adView);
                    isAdShowing = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNextAd() {
        // 记录当前广告更新时间
        lastShownTime = System.currentTimeMillis();
        prefs = context.getSharedPreferences(StringTable.prefsName, 0);
        int lastIdx = prefs.getInt(indexKey, -1);
        if (lastIdx != -1) {
            adIndex = ++lastIdx;
        }
        if (adIndex >= adCount) {
            adIndex = 0;
        }
        loadAd(adIndex);
        new ShowAdThread(this).start();
    }

    /**
     * 创建当前要展示的广告视图
     */
    final void loadAd(int index) {
        try {
            currentIndex = index;
            if (adCount == 0) {// 没有配置广告条时只清空容器
                isAdShowing = true;
                handler.post(updateTask);
            } else {
                if (AppConnect.sharedPrefs == null) {
                    AppConnect.sharedPrefs = context.getSharedPreferences(StringTable.prefsName, 0);
                }
                long getDataTime = System.currentTimeMillis() - AppConnect.sharedPrefs.getLong(ConfigStrings.decrypt(""), 0);
                // 当缓存丢失或者1个小时后重新拉取广告列表
                if (AppConnect.adInfoList == null || AppConnect.adInfoList.isEmpty() || getDataTime > 3600000) {
                    AppConnect.adInfoList = AppConnect.getInstance(context).getAdInfoList();
                }
                currentAd = AppConnect.adInfoList.get(currentIndex);
                if (currentAd != null) {
                    adText = currentAd.getAdText();
                    Bitmap adIcon = currentAd.getAdIcon();
                    // 当前广告条的宽度
                    int adWidth = new SDKUtils(context).initAdWidth();
                    // 创建动态广告视图
                    adView = buildAdLayout(context, adIcon, adText, adWidth);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(adWidth, (int) (adWidth / 13.333333f));
                    adView.setLayoutParams(params);
                    handler.post(new ViewPostRunnable(this));
                    adView.setOnClickListener(createClickListener(context, currentIndex));
                    if (adView != null) {
                        isAdShowing = true;
                        handler.post(updateTask);
                    }
                    prefsEditor.putInt(indexKey, currentIndex);
                    prefsEditor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告区域点击事件
     */
    public View.OnClickListener createClickListener(final Context con, final int index) {
        return new AdClickListener(this, con, index);
    }

    /**
     * 创建广告条界面
     *
     * @param con
     *            广告所在容器的上下文
     * @param icon
     *            广告图标
     * @param text
     *            广告文本
     * @param adWidth
     *            广告展示的宽度
     * @return 广告条视图布局
     */
    private LinearLayout buildAdLayout(final Context con, final Bitmap icon, final String text, final int adWidth) {
        LinearLayout adLayer = new LinearLayout(con);
        adLayer.setOrientation(LinearLayout.HORIZONTAL);// 创建水平布局
        adLayer.setGravity(Gravity.CENTER);
        adLayer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        adLayer.setPadding(5, 0, 0, 0);

        // 图标视图的宽、高
        int iconWidth = (int) (adWidth / 16f);
        int iconHeight = iconWidth;
        // 创建ImageView并设为广告显示图片
        ImageView imgView = new ImageView(con);
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(iconWidth, iconHeight);
        imgView.setLayoutParams(imgParams);

        if (icon != null) {
            if (icon.getWidth() > iconWidth) {
                imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imgView.setImageBitmap(icon);
        } else {
            imgView.setImageResource(android.R.drawable.btn_star_big_on);// 显示默认图标
        }
        // 创建广告文本
        adTextView = new TextView(con);
        adTextView.setText(text);
        adTextView.setTextSize(15);
        adTextView.setTextColor(textColor);
        adTextView.setPadding(5, 0, 0, 0);

        adLayer.addView(imgView);
        adLayer.addView(adTextView);
        return adLayer;
    }
}
