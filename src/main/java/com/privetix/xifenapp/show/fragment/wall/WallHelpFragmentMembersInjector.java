/*
 * Injects a WallHelpFragment: base-class members come from the parent injector, then presenter is
 * set from the BeanCountPresenter provider. The static create method and the constructor are
 * interchangeable, and both only keep the two dependencies for later injectMembers calls.
 */
package com.privetix.xifenapp.show.fragment.wall;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.wall.BeanCountPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsTextView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallHelpFragmentMembersInjector implements MembersInjector<WallHelpFragment> {
    private final MembersInjector<BaseFragment<CreditsTextView, Object>> parentInjector;

    private final Provider<BeanCountPresenter> presenterProvider;

    public WallHelpFragmentMembersInjector(MembersInjector<BaseFragment<CreditsTextView, Object>> parentInjector,
                                           Provider<BeanCountPresenter> presenterProvider) {
        // With assertions disabled, which is the JVM default, these lines check nothing, and a
        // null dependency shows up only on injection.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WallHelpFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // Assigned after the parent step, with one provider get() per injected fragment; whether
        // instances are shared depends on the provider's scoping.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<WallHelpFragment> create(MembersInjector<BaseFragment<CreditsTextView, Object>> parentInjector,
                                               Provider<BeanCountPresenter> presenterProvider) {
        return new WallHelpFragmentMembersInjector(parentInjector, presenterProvider);
    }
}
