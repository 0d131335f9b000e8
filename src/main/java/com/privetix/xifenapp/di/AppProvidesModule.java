/*
 * Dagger module that binds three app-wide interfaces to concrete types, each marked @Singleton so
 * a component hands out one instance per binding.
 */
package com.privetix.xifenapp.di;

import com.privetix.base.tools.navigation.ActivityNavigator;
import com.privetix.xifenapp.domain.manager.impl.FragmentNavigator;
import com.privetix.xifenapp.show.dialog.WallDialogManager;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppProvidesModule {

    @Provides @Singleton
    public ActivityNavigator provideToolManager() {
        return new FragmentNavigator();
    }

    @Provides @Singleton
    public JsInteractionManager provideJsInteraction(JsInteractionManagerImpl jsInteraction) {
        return jsInteraction;
    }

    @Provides @Singleton
    public DialogFactory provideWallDialogManager(WallDialogManager dialogManager) {
        return dialogManager;
    }

}
