/*
 * Injects a ConvertRecordFragment by first delegating base-class members to the parent injector
 * and then setting the presenter field from its provider. The create factory and the constructor
 * are equivalent ways to build it; both only store the two dependencies.
 */
package com.privetix.xifenapp.show.fragment.wall;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.wall.ConvertRecordPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsListView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConvertRecordFragmentMembersInjector implements MembersInjector<ConvertRecordFragment> {
    private final MembersInjector<BaseFragment<CreditsListView, Object>> parentInjector;

    private final Provider<ConvertRecordPresenter> presenterProvider;

    public ConvertRecordFragmentMembersInjector(MembersInjector<BaseFragment<CreditsListView, Object>> parentInjector, Provider<ConvertRecordPresenter> presenterProvider) {
        // These assert checks run only when Java assertions are enabled. Otherwise a null argument
        // is stored and fails later, in injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ConvertRecordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first, so the BaseFragment members are in place before the subclass
        // field is assigned.
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ConvertRecordFragment> create(MembersInjector<BaseFragment<CreditsListView, Object>> parentInjector, Provider<ConvertRecordPresenter> presenterProvider) {
        return new ConvertRecordFragmentMembersInjector(parentInjector, presenterProvider);
    }
}
