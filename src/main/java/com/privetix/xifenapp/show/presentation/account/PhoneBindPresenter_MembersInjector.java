/*
 * Sets the five injected fields of a PhoneBindPresenter from their providers after the
 * BasePresenter injector has run on it. The constructor takes the base injector plus one provider
 * per field and checks each with assert, which takes effect only when assertions are enabled.
 * injectMembers rejects null with NullPointerException, then calls the base injector first, so the
 * superclass part is ready before the subclass fields. Each call pulls fresh values from the
 * providers, so whether the Activity, account service or session manager is shared depends on how
 * those providers are scoped.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.show.view.CaptchaView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhoneBindPresenter_MembersInjector implements MembersInjector<PhoneBindPresenter> {
    /**
     * Injector for the BasePresenter part of the presenter, run before this class's own fields are
     * set.
     */
    private final MembersInjector<BasePresenter<CaptchaView, Object>> membersInjector;

    private final Provider<AccountService> accountServiceProvider;
    private final Provider<UiHelper> toasterProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<IUTNavigator> navigatorProvider;
    private final Provider<UserSessionManager> accountManagerProvider;

    public PhoneBindPresenter_MembersInjector(
        MembersInjector<BasePresenter<CaptchaView, Object>> membersInjector,
        Provider<AccountService> accountServiceProvider, Provider<UiHelper> toasterProvider,
        Provider<Activity> activityProvider, Provider<IUTNavigator> navigatorProvider,
        Provider<UserSessionManager> accountManagerProvider) {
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
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public void injectMembers(PhoneBindPresenter presenter) {
        if (presenter == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        this.membersInjector.injectMembers(presenter);
        // The fields are assigned in the constructor's provider order, and none of these
        // assignments depends on another.
        presenter.accountService = this.accountServiceProvider.get();
        presenter.toaster = this.toasterProvider.get();
        presenter.activity = this.activityProvider.get();
        presenter.navigator = this.navigatorProvider.get();
        presenter.accountManager = this.accountManagerProvider.get();
    }

    public static MembersInjector<PhoneBindPresenter> create(
        MembersInjector<BasePresenter<CaptchaView, Object>> membersInjector,
        Provider<AccountService> accountServiceProvider, Provider<UiHelper> toasterProvider,
        Provider<Activity> activityProvider, Provider<IUTNavigator> navigatorProvider,
        Provider<UserSessionManager> accountManagerProvider) {
        return new PhoneBindPresenter_MembersInjector(membersInjector, accountServiceProvider, toasterProvider,
            activityProvider, navigatorProvider, accountManagerProvider);
    }
}
