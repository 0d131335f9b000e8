package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds RegisterPresenter2 with the no-argument constructor and then fills its fields, so
 * injected fields are still null inside the constructor.
 */
public final class RegisterPresenterFactory implements Factory<RegisterPresenter2> {
    private final MembersInjector<RegisterPresenter2> membersInjector;

    @Override
    public RegisterPresenter2 get() {
        return newInstance();
    }

    public RegisterPresenterFactory(MembersInjector<RegisterPresenter2> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * Each call returns a new, fully injected presenter.
     */
    public RegisterPresenter2 newInstance() {
        RegisterPresenter2 instance = new RegisterPresenter2();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RegisterPresenter2> create(MembersInjector<RegisterPresenter2> membersInjector) {
        return new RegisterPresenterFactory(membersInjector);
    }
}
