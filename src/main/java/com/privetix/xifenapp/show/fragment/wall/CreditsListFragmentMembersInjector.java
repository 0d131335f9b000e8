/*
 * Injects a CreditsListFragment by first running the BaseFragment injector it was given, then
 * assigning the IntegralWallPresenter from its provider. The static create factory and the public
 * constructor build the same object; neither does more than store the two dependencies.
 */
package com.privetix.xifenapp.show.fragment.wall;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.wall.IntegralWallPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsHintView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditsListFragmentMembersInjector implements MembersInjector<CreditsListFragment> {
    private final MembersInjector<BaseFragment<CreditsHintView, Object>> parentInjector;

    private final Provider<IntegralWallPresenter> presenterProvider;

    public CreditsListFragmentMembersInjector(MembersInjector<BaseFragment<CreditsHintView, Object>> parentInjector,
                                              Provider<IntegralWallPresenter> presenterProvider) {
        // Assertions are off unless the JVM enables them, so in that case a null here is stored
        // silently and only surfaces when injectMembers uses it.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreditsListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // Each injection takes a new get() from the provider. Whether that yields a shared or a
        // fresh presenter depends on how the provider is scoped.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<CreditsListFragment> create(MembersInjector<BaseFragment<CreditsHintView, Object>> parentInjector
            , Provider<IntegralWallPresenter> presenterProvider) {
        return new CreditsListFragmentMembersInjector(parentInjector, presenterProvider);
    }
}
