/*
 * Dagger module with two singleton-scoped bindings: TemplateMarker is served by the injected
 * UTManagerImpl itself, and IUTNavigator by a UTNavigator built inside the module.
 */
package com.privetix.universaltemplate.di;

import com.privetix.universaltemplate.TemplateMarker;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.domain.manager.impl.UTManagerImpl;
import com.privetix.universaltemplate.domain.manager.impl.UTNavigator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UTManagerModule {

    @Provides
    @Singleton
    public TemplateMarker provideUTManager(UTManagerImpl utManager) {
        return utManager;
    }

    @Provides
    @Singleton
    public IUTNavigator provideNavigator() {
        return new UTNavigator();
    }

}
