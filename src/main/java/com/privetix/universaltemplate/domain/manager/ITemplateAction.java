/*
 * Defines how template-driven actions are dispatched: handle receives a Context, an action name
 * such as the constants below, and one parameter string. INTERNAL_PAGES maps page keys to static
 * methods in ITemplateActionHandlers, which fit OpenPageListener and receive their parameters as a
 * String array.
 */
package com.privetix.universaltemplate.domain.manager;

import android.content.Context;

import com.privetix.base.tools.tuple.Pair;

import java.util.Arrays;
import java.util.List;

/**
 * 模板动作处理器
 */
public interface ITemplateAction {

    /**
     * Fixed-size list built by Arrays.asList, kept in declaration order; entries can be replaced
     * but not added or removed.
     */
    List<Pair<String, OpenPageListener>> INTERNAL_PAGES = Arrays.asList(
            new Pair<>("videoHistory", ITemplateActionHandlers::openVideoHistory),
            new Pair<>("wallet", ITemplateActionHandlers::openWallet),
            new Pair<>("recharge", ITemplateActionHandlers::openRecharge),
            new Pair<>("offlineVideo", ITemplateActionHandlers::openOfflineVideo),
            new Pair<>("recordVideo", ITemplateActionHandlers::openRecordVideo),
            new Pair<>("playVideo", ITemplateActionHandlers::openPlayVideo),
            new Pair<>("zone", ITemplateActionHandlers::openZone)
    );

    /**
     * 直接打开模板
     */
    String OPEN_PAGE = "openPage";

    /**
     * 直接打开URL页面
     */
    String OPEN_WEB_VIEW = "openWebView";

    // 引导下载安装应用
    String GUIDE_TO_PRIVETIX = "guideToPrivetix";

    // 引导下载安装应用
    String GUIDE_TO_PAIDASHI = "guideToPaiDaShi";

    // 下载 apk
    String DOWNLOAD_APK = "downloadApk";

    // 弹出引导下载对话框
    String SHOW_DOWNLOAD_PRIVETIX_DIALOG = "showDownloadPrivetixDialog";

    // 弹出引导下载对话框
    String SHOW_DOWNLOAD_PAIDASHI_DIALOG = "showDownloadPaiDaShiDialog";

    /**
     * @param action 动作类型
     * @param param  动作参数
     */
    void handle(Context context, String action, String param);

    interface OpenPageListener {
        /**
         * params is passed as a whole; the handlers in ITemplateActionHandlers read only index 1,
         * and the ones that read it do nothing when the array has fewer than two elements.
         */
        void onOpenPage(Context context, String[] params);
    }

}
