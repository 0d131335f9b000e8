/*
 * Maps each base-layer interface to a concrete class by returning the injected implementation
 * unchanged, so the implementation instance arrives as a parameter. @Singleton makes the component
 * keep one instance per binding for its lifetime.
 */
package com.privetix.base.di.module;

import com.privetix.base.clean.domain.repository.Repository;
import com.privetix.base.clean.domain.repository.impl.RepositoryImpl;
import com.privetix.base.tools.activitystack.ActivityStack;
import com.privetix.base.tools.activitystack.impl.ActivityStackManager;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dialog.impl.PrivetixCommonDialogManager;
import com.privetix.base.tools.dynamicskin.DynamicSkinManager;
import com.privetix.base.tools.dynamicskin.impl.SkinManagerImpl;
import com.privetix.base.tools.imageloader.api.ImageDisplayer;
import com.privetix.base.tools.imageloader.glide.GlideImageLoader;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binds the base layer's interfaces to their implementations.
 */
@Module
public class BaseModule {

    /**
     * Each method only upcasts its parameter; a new interface binding follows the same pattern of
     * taking the implementation as a parameter.
     */
    @Provides @Singleton
    public Repository provideRepository(RepositoryImpl repository) {
        return repository;
    }

    @Provides @Singleton
    public ImageDisplayer provideImageDisplayer(GlideImageLoader imageLoader) {
        return imageLoader;
    }

    /**
     * ActivityStackManager keeps its stack in a static field, so every instance shares one stack
     * whatever the scope.
     */
    @Provides @Singleton
    public ActivityStack provideActivityStack(ActivityStackManager activityStack) {
        return activityStack;
    }

    @Provides @Singleton
    public DynamicSkinManager provideDynamicSkin(SkinManagerImpl skinManager) {
        return skinManager;
    }

    @Provides @Singleton
    public DialogService provideDialogService(PrivetixCommonDialogManager dialogManager) {
        return dialogManager;
    }
}
