/*
 * Fills the @Inject fields of UserSearchResultFragment for Dagger. injectMembers first runs the
 * injector for the SubSearchResultFragment base, then assigns the presenter and the account
 * manager, each from its own provider's get(). Whether those instances are shared between
 * fragments depends on the providers passed to the constructor or create.
 */
package com.privetix.xifenapp.show.fragment.search;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.xifenapp.show.presentation.search.UserSearchPresenter;
import com.privetix.xifenapp.show.view.search.SearchUserResultView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserSearchResultFragment_MembersInjector implements MembersInjector<UserSearchResultFragment> {
    private final MembersInjector<SubSearchResultFragment<SearchUserResultView, Object>> membersInjector;
    private final Provider<UserSearchPresenter> presenterProvider;
    private final Provider<UserSessionManager> accountManagerProvider;

    public UserSearchResultFragment_MembersInjector(MembersInjector<SubSearchResultFragment<SearchUserResultView, Object>> membersInjector, Provider<UserSearchPresenter> presenterProvider, Provider<UserSessionManager> accountManagerProvider) {
        // These assert checks run only when the JVM has assertions enabled; without them a null
        // provider is stored and fails later inside injectMembers.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public void injectMembers(UserSearchResultFragment instance) {
        // A null fragment is rejected with NullPointerException before any provider is touched.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited fields from SubSearchResultFragment are filled before this class's own two
            // fields.
            this.membersInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
            instance.accountManager = this.accountManagerProvider.get();
        }
    }

    public static MembersInjector<UserSearchResultFragment> create(MembersInjector<SubSearchResultFragment<SearchUserResultView, Object>> membersInjector, Provider<UserSearchPresenter> presenterProvider, Provider<UserSessionManager> accountManagerProvider) {
        return new UserSearchResultFragment_MembersInjector(membersInjector, presenterProvider, accountManagerProvider);
    }
}
