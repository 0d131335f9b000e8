/*
 * Lists what the app-wide graph hands to the base layer: contexts, the application, HTTP and UI
 * helpers, the repository, navigation, image loading, the activity stack, skinning, dialogs and
 * two data stores.
 */
package com.privetix.base.di.component;

import android.app.Application;
import android.content.Context;

import com.privetix.base.clean.domain.repository.Repository;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.tools.activitystack.ActivityStack;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dynamicskin.DynamicSkinManager;
import com.privetix.base.tools.imageloader.api.ImageDisplayer;
import com.privetix.base.tools.navigation.ActivityNavigator;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.ui.helper.UiHelper;

/**
 * The app-wide graph as the base layer sees it.
 */
public interface AppComponent {

    Context getContext();

    Context getPackageContext();

    Application getApplication();

    HttpClient getHttpClient();

    UiHelper getUiHelper();

    Repository getRepository();

    ActivityNavigator getActivityNavigator();

    ImageDisplayer getImageDisplayer();

    ActivityStack getActivityStack();

    DynamicSkinManager getDynamicSkinManager();

    DialogService getDialogService();

    /**
     * getAppCache and getAccountCache return the same type, so callers choose the store by which
     * method they call, not by type.
     */
    DataStore getAppCache();

    DataStore getAccountCache();
}
