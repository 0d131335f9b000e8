/*
 * Adapts the changeskin library's SkinManager singleton to the app's DynamicSkinManager interface
 * and inherits remote fetching from RemoteFetcher. register and updateViewSkin reach the library
 * only when the loaded flag is true; otherwise they log a warning. unregister forwards whatever
 * the flag's value. Each library call checks getInstance for null and catches exceptions, so a
 * skin failure does not propagate to the calling activity or view.
 */
package com.privetix.base.tools.dynamicskin.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.privetix.base.clean.data.remote.RemoteFetcher;
import com.privetix.base.tools.dynamicskin.DynamicSkinManager;
import com.welretra.kit.http.HttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkinManagerImpl extends RemoteFetcher implements DynamicSkinManager {
    private static final String TAG = SkinManagerImpl.class.getSimpleName();
    private Context context;
    private String skinPackageName = "com.privetix.skinpatch";
    static String PATCH_PATH = "/skin/skin.patch";
    static String SKIN_DOWNLOAD_SUCCESS = "skin_download_success";
    private String skinPatchPath;

    @Inject
    public SkinManagerImpl(Application application, HttpClient kit) {
        super(application.getApplicationContext(), kit);
        context = application.getApplicationContext();
        // The patch file path is the app's private files directory followed by PATCH_PATH, fixed
        // once at construction.
        skinPatchPath = context.getFilesDir().getAbsolutePath() + PATCH_PATH;
    }

    @Override
    public void updateViewSkin(View view) {
        if (loaded) {
            try {
                if (com.zhy.changeskin.SkinManager.getInstance() != null) {
                    com.zhy.changeskin.SkinManager.getInstance().injectSkin(view);
                }
            } catch (Exception ex) {

            }
        } else {
            Log.w(TAG, "updateViewSkin fail, dynamicSkinManager is not loaded");
        }
    }

    /**
     * Defaults to false, so until it is set, register and updateViewSkin only log a warning.
     */
    private boolean loaded;

    @Override
    public void register(Activity activity) {
        if (loaded) {
            try {
                if (com.zhy.changeskin.SkinManager.getInstance() != null) {
                    com.zhy.changeskin.SkinManager.getInstance().register(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "register fail, dynamicSkinManager is not loaded");
        }
    }

    @Override
    public void unregister(Activity activity) {
        // Not gated by loaded, so an activity can be unregistered whatever the flag's state;
        // failures are printed, not thrown.
        try {
            if (com.zhy.changeskin.SkinManager.getInstance() != null) {
                com.zhy.changeskin.SkinManager.getInstance().unregister(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
