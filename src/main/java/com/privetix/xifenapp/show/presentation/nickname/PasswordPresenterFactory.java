/*
 * Dagger factory that builds a new PasswordPresenter on every get() call and runs the supplied
 * members injector on it before returning, so the activity field is set before any caller receives
 * the instance.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PasswordPresenterFactory implements Factory<PasswordPresenter> {
    private final MembersInjector<PasswordPresenter> membersInjector;

    public PasswordPresenterFactory(MembersInjector<PasswordPresenter> membersInjector) {
        // Checked only when Java assertions are enabled; otherwise a null injector fails later, in
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PasswordPresenter get() {
        PasswordPresenter instance = new PasswordPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<PasswordPresenter> create(MembersInjector<PasswordPresenter> membersInjector) {
        return new PasswordPresenterFactory(membersInjector);
    }
}
