package com.privetix.xifenapp;

import android.app.Application;
import android.content.pm.PackageManager;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.data.AutoPackageConfig;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;

import javax.inject.Inject;

/**
 * Builds the object graph at start and sets up what the injected parts need: the fragment host
 * activity, the privetix-vw:// scheme, the login session and the analytics SDK.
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
        AppInjector.init(this);
        AppInjector.getComponent().inject(this);
        // Every xifen fragment injects itself through the xifen activity component, so pages are
        // hosted by the xifen fragment activity.
        navigator.setFragmentActivityClass(XifenFragmentActivity.class);
        jsInteraction.register();
        SdkInitializer.initSdk(this, AutoPackageConfig.getInstance().getPrivetixSdkKey(), "", "", getVersionName());
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
