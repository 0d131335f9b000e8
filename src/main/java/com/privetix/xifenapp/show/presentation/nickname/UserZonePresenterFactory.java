/*
 * Dagger factory that builds a new UserZonePresenter on every get() call and runs the supplied
 * members injector on it before returning, so activity and accountManager are set before any
 * caller receives it.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserZonePresenterFactory implements Factory<UserZonePresenter> {
    private final MembersInjector<UserZonePresenter> membersInjector;

    public UserZonePresenterFactory(MembersInjector<UserZonePresenter> membersInjector) {
        // Checked only when Java assertions are enabled; otherwise a null injector fails later, in
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public UserZonePresenter get() {
        UserZonePresenter instance = new UserZonePresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UserZonePresenter> create(MembersInjector<UserZonePresenter> membersInjector) {
        return new UserZonePresenterFactory(membersInjector);
    }
}
