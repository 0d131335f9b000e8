/*
 * Static targets for INTERNAL_PAGES, each matching OpenPageListener.onOpenPage; some go through
 * the navigator from ActivityComponents, others through VideoNavigator.
 */
package com.privetix.universaltemplate.domain.manager;

import android.content.Context;

import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.universaltemplate.component.ActivityComponents;

public class ITemplateActionHandlers {

    /**
     * params is not read, so any array, including null, is accepted here.
     */
    static void openVideoHistory(Context context, String[] params) {
        ActivityComponents.getComponent().getActivityNavigator().startHomeActivity(context);
    }

    static void openWallet(Context context, String[] params) {
    }

    static void openRecharge(Context context, String[] params) {
    }

    static void openOfflineVideo(Context context, String[] params) {
    }

    static void openRecordVideo(Context context, String[] params) {
        ActivityComponents.getComponent().getActivityNavigator().startSettingsActivity(context);
    }

    static void openPlayVideo(Context context, String[] params) {
        // Index 0 is never read; a one-element array does nothing, while a null array throws
        // NullPointerException on length.
        if (params.length > 1) {
            VideoNavigator.loadAndOpenVideo(context, params[1]);
        }
    }

    static void openZone(Context context, String[] params) {
        if (params.length > 1) {
            VideoNavigator.openUserPage(context, params[1]);
        }
    }
}
