/*
 * Injects a PrizeListFragment in two steps: the parent injector fills the BaseFragment members,
 * then the presenter field takes a value from the PrizeListPresenter provider. create is a static
 * shortcut for the constructor.
 */
package com.privetix.xifenapp.show.fragment.wall;

import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.show.presentation.wall.PrizeListPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsRecyclerView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrizeListFragmentMembersInjector implements MembersInjector<PrizeListFragment> {
    private final MembersInjector<BaseFragment<CreditsRecyclerView, Object>> parentInjector;

    private final Provider<PrizeListPresenter> presenterProvider;

    public PrizeListFragmentMembersInjector(MembersInjector<BaseFragment<CreditsRecyclerView, Object>> parentInjector
            , Provider<PrizeListPresenter> presenterProvider) {
        // These checks fire only with assertions enabled. Otherwise a null dependency is kept and
        // fails at the first injectMembers call.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PrizeListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class is injected before the subclass field, so the subclass assignment comes
        // last and cannot be overwritten by the parent step.
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<PrizeListFragment> create(MembersInjector<BaseFragment<CreditsRecyclerView, Object>> parentInjector
            , Provider<PrizeListPresenter> presenterProvider) {
        return new PrizeListFragmentMembersInjector(parentInjector, presenterProvider);
    }
}
