/*
 * Fills a RegisterPresenter's injected fields after it has been built. The inherited BasePresenter
 * fields go first, through the parent MembersInjector. Then the account service, UiHelper,
 * Activity and navigator come from their Providers. The create method and the constructor only
 * store these five dependencies. All the work happens in injectRegisterPresenter, which the raw
 * injectMembers override reaches.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;

import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.show.view.CodeInputView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RegisterPresenterMembersInjector implements MembersInjector {
    private final MembersInjector<BasePresenter<CodeInputView, Object>> membersInjector;
    private final Provider<AccountService> accountServiceProvider;
    /**
     * Supplies the UiHelper that ends up in the presenter's toaster field.
     */
    private final Provider<UiHelper> toasterProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<IUTNavigator> navigatorProvider;

    @Override
    public void injectMembers(Object instance) {
        // Any instance passed here must be a RegisterPresenter, or the cast throws
        // ClassCastException.
        injectRegisterPresenter((RegisterPresenter) instance);
    }

    /**
     * The assert checks run only when Java assertions are enabled; otherwise a null argument is
     * stored and only fails when injection calls it.
     */
    public RegisterPresenterMembersInjector(MembersInjector<BasePresenter<CodeInputView, Object>> membersInjector, Provider<AccountService> accountServiceProvider, Provider<UiHelper> toasterProvider, Provider<Activity> activityProvider, Provider<IUTNavigator> navigatorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public void injectRegisterPresenter(RegisterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Parent fields are injected before the subclass fields, so the base part is complete
            // by the time the presenter's own dependencies are assigned.
            membersInjector.injectMembers(instance);
            // Each injection calls get() on every Provider, so whether two presenters share an
            // instance depends on how each Provider is bound.
            instance.accountService = accountServiceProvider.get();
            instance.toaster = toasterProvider.get();
            instance.activity = activityProvider.get();
            instance.navigator = navigatorProvider.get();
        }
    }

    public static MembersInjector<RegisterPresenter> create(MembersInjector<BasePresenter<CodeInputView, Object>> membersInjector, Provider<AccountService> accountServiceProvider, Provider<UiHelper> toasterProvider, Provider<Activity> activityProvider, Provider<IUTNavigator> navigatorProvider) {
        return new RegisterPresenterMembersInjector(membersInjector, accountServiceProvider, toasterProvider, activityProvider, navigatorProvider);
    }
}
