package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds RegisterPresenter with the no-argument constructor and then fills its fields, so
 * injected fields are still null inside the constructor.
 */
public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
    private final MembersInjector<RegisterPresenter> membersInjector;

    @Override
    public RegisterPresenter get() {
        return newInstance();
    }

    public RegisterPresenterFactory(MembersInjector<RegisterPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * Each call returns a new, fully injected presenter.
     */
    public RegisterPresenter newInstance() {
        RegisterPresenter instance = new RegisterPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> membersInjector) {
        return new RegisterPresenterFactory(membersInjector);
    }
}
