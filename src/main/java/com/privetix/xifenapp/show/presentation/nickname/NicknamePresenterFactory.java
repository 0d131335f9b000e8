/*
 * Dagger factory that builds a new NicknamePresenter on every get() call and runs the supplied
 * members injector on it before returning, so the injected fields are set before any caller
 * receives the instance.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NicknamePresenterFactory implements Factory<NicknamePresenter> {
    private final MembersInjector<NicknamePresenter> membersInjector;

    public NicknamePresenterFactory(MembersInjector<NicknamePresenter> membersInjector) {
        // Checked only when Java assertions are enabled; otherwise a null injector fails later, in
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public NicknamePresenter get() {
        NicknamePresenter instance = new NicknamePresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<NicknamePresenter> create(MembersInjector<NicknamePresenter> membersInjector) {
        return new NicknamePresenterFactory(membersInjector);
    }
}
