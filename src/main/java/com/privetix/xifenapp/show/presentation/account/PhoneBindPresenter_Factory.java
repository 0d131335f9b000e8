/*
 * Builds PhoneBindPresenter instances. Each get call makes a new presenter through the no-argument
 * constructor and runs the given MembersInjector on it before returning it, so callers receive a
 * presenter whose injected fields are already set.
 */
package com.privetix.xifenapp.show.presentation.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PhoneBindPresenter_Factory implements Factory<PhoneBindPresenter> {
    private final MembersInjector<PhoneBindPresenter> membersInjector;

    @Override
    public PhoneBindPresenter get() {
        return newInstance();
    }

    public PhoneBindPresenter_Factory(MembersInjector<PhoneBindPresenter> membersInjector) {
        // The null check is an assert, so it only takes effect when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public PhoneBindPresenter newInstance() {
        PhoneBindPresenter result = new PhoneBindPresenter();
        this.membersInjector.injectMembers(result);
        return result;
    }

    public static Factory<PhoneBindPresenter> create(MembersInjector<PhoneBindPresenter> membersInjector) {
        return new PhoneBindPresenter_Factory(membersInjector);
    }
}
