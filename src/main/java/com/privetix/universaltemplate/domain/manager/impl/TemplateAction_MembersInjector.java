/*
 * Members injector that sets the navigator field of a TemplateAction from a provider. It asks the
 * provider for a value on every injection, so whether instances share one navigator depends on
 * that provider.
 */
package com.privetix.universaltemplate.domain.manager.impl;

import com.privetix.universaltemplate.domain.manager.IUTNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the template action's navigator.
 */
public final class TemplateAction_MembersInjector implements MembersInjector<TemplateAction> {
    private final Provider<IUTNavigator> navigatorProvider;

    public TemplateAction_MembersInjector(Provider<IUTNavigator> navigatorProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(TemplateAction instance) {
        // A null target is rejected with a clear message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is assigned directly, so it must stay visible to this package.
        instance.navigator = navigatorProvider.get();
    }

    public static MembersInjector<TemplateAction> create(Provider<IUTNavigator> navigatorProvider) {
        return new TemplateAction_MembersInjector(navigatorProvider);
    }
}
