package com.privetix.xifenapp;

import android.app.Application;
import android.content.pm.PackageManager;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.push.PushState;
import com.privetix.aipaibase.video.history.VideoPrefs;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.log.Logger;
import com.privetix.base.tools.sdk.QsVideoEvents;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.data.AutoPackageConfig;
import com.privetix.xifenapp.data.GameConfig;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;

import javax.inject.Inject;

/**
 * Builds the object graph at start and sets up what the injected parts need: the fragment host
 * activity, the privetix-vw:// scheme, the login session, the analytics SDK, the template config
 * and the credits wall.
 */
public class XifenApplication extends Application {
    @Inject
    UserSessionManager userSessionManager;
    @Inject
    IUTNavigator navigator;
    @Inject
    JsInteractionManager jsInteraction;

    @Override
    public void onCreate() {
        super.onCreate();
        // The graph must exist before inject(this), and the injected fields stay null until inject
        // returns, so both calls come before any use below.
        AppInjector.init(this);
        AppInjector.getComponent().inject(this);
        // Listens for login events and restores the stored session.
        userSessionManager.init();
        // Every xifen fragment injects itself through the xifen activity component, so pages are
        // hosted by the xifen fragment activity.
        navigator.setFragmentActivityClass(XifenFragmentActivity.class);
        jsInteraction.register();
        // The two middle arguments are passed as empty strings; the version name is empty when the
        // package cannot be read.
        SdkInitializer.initSdk(this, AutoPackageConfig.getInstance().getPrivetixSdkKey(), "", "", getVersionName());
        QsVideoEvents.initQsVideo(this);
        // Push is on unless the settings switch turned it off.
        if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("flag_push_msg_switch", true)) {
            PushState.register();
        }
        // The template config from the server is written to the config file and used at the next start.
        GameConfig.getInstance().fetchFrameworkConf(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean saved) {
                Logger.log("framework config saved");
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.log("framework config not refreshed: " + msg);
            }
        });
        // The main screen shows its wall button by the entry info; a first install gets its gift.
        WallManager.getInstance().loadWallEnterInfo();
        // A missing flag reads as false, so a device without it gets the gift.
        if (!VideoPrefs.getBoolean(this, "device_not_first_install_wall")) {
            WallManager.getInstance().giftWall(this);
        }
    }

    /**
     * An empty string rather than null on failure, like AppInfo.getVersionName.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
