/*
 * Assembles a per-activity Dagger component. It serves app-wide objects by delegating to an
 * AppComponent, memoizes the Activity from an ActivityModule, and wires presenter factories into
 * injectors for fragments, activities and the application. Callers get a Builder from builder(),
 * set the ActivityModule and the AppComponent, and call build(). The constructor then fills every
 * provider and injector field, first in initialize and then in initialize2. Once built, each
 * interface getter calls get() on one provider field, and each inject method hands its target to
 * one injector field. Injectors created later keep references to provider fields created earlier,
 * so the order of assignments is part of the contract.
 */
package com.privetix.xifenapp.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.video.remote.VideoRepository;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.clean.domain.repository.Repository;
import com.privetix.base.di.module.BaseModule;
import com.privetix.base.tools.activitystack.ActivityStack;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dynamicskin.DynamicSkinManager;
import com.privetix.base.tools.imageloader.api.ImageDisplayer;
import com.privetix.base.tools.navigation.ActivityNavigator;
import com.privetix.universaltemplate.TemplateMarker;
import com.privetix.universaltemplate.data.TemplateRepository;
import com.privetix.universaltemplate.di.UniversalTemplateModule;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.domain.manager.impl.TemplateAction;
import com.privetix.universaltemplate.domain.manager.impl.TemplateProducer;
import com.privetix.universaltemplate.show.presentation.BlankTemplatePresenter;
import com.privetix.universaltemplate.show.presentation.BlankTemplatePresenter_Factory;
import com.privetix.universaltemplate.show.presentation.BlankTemplatePresenter_MembersInjector;
import com.privetix.universaltemplate.show.presentation.StackTemplatePresenter;
import com.privetix.universaltemplate.show.presentation.StackTemplatePresenter_Factory;
import com.privetix.universaltemplate.show.presentation.StackTemplatePresenter_MembersInjector;
import com.privetix.universaltemplate.show.presentation.ViewPagerTemplatePresenter;
import com.privetix.universaltemplate.show.presentation.ViewPagerTemplatePresenter_Factory;
import com.privetix.universaltemplate.show.presentation.ViewPagerTemplatePresenter_MembersInjector;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.ApplicationMembersInjector;
import com.privetix.xifenapp.domain.manager.impl.UpdateManager;
import com.privetix.xifenapp.domain.manager.impl.WallRepository;
import com.privetix.xifenapp.di.ReservedModuleA;
import com.privetix.xifenapp.show.activity.CreditsWallActivity;
import com.privetix.xifenapp.show.activity.CreditsWallActivity_MembersInjector;
import com.privetix.xifenapp.show.activity.ExploreTaskActivity;
import com.privetix.xifenapp.show.activity.ExploreTaskActivity_MembersInjector;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;
import com.privetix.xifenapp.show.fragment.account.BindPhoneFragment;
import com.privetix.xifenapp.show.fragment.account.BindPhoneFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.account.CompleteRegisterFragment;
import com.privetix.xifenapp.show.fragment.account.CompleteRegisterFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.account.GetPasswordFragment;
import com.privetix.xifenapp.show.fragment.account.GetPasswordFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.account.LoginFragment;
import com.privetix.xifenapp.show.fragment.account.LoginFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.account.ModifyPwdResultFragment;
import com.privetix.xifenapp.show.fragment.account.ModifyPwdResultFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.account.RegisterFragment;
import com.privetix.xifenapp.show.fragment.account.RegisterFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.search.RecentSearchFragment;
import com.privetix.xifenapp.show.fragment.search.RecentSearchFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.search.RecommendSearchFragment;
import com.privetix.xifenapp.show.fragment.search.RecommendSearchFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.search.SearchEntryFragment;
import com.privetix.xifenapp.show.fragment.search.SearchEntryFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.search.SearchResultFragment;
import com.privetix.xifenapp.show.fragment.search.SearchResultFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.search.UserSearchResultFragment;
import com.privetix.xifenapp.show.fragment.search.UserSearchResultFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.search.VideoSearchResultFragment;
import com.privetix.xifenapp.show.fragment.search.VideoSearchResultFragment_MembersInjector;
import com.privetix.xifenapp.show.fragment.wall.ConvertRecordFragment;
import com.privetix.xifenapp.show.fragment.wall.ConvertRecordFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.wall.CreditsListFragment;
import com.privetix.xifenapp.show.fragment.wall.CreditsListFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.wall.PrizeListFragment;
import com.privetix.xifenapp.show.fragment.wall.PrizeListFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.wall.WallHelpFragment;
import com.privetix.xifenapp.show.fragment.wall.WallHelpFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.zone.MyZoneFragment;
import com.privetix.xifenapp.show.fragment.zone.MyZoneFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.zone.VideoHistoryFragment;
import com.privetix.xifenapp.show.fragment.zone.VideoHistoryFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditMyInfoFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditMyInfoFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditNickFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditNickFragmentMembersInjector;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditPwdFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditPwdFragmentMembersInjector;
import com.privetix.xifenapp.show.presentation.SettingPresenter;
import com.privetix.xifenapp.show.presentation.SettingPresenter_Factory;
import com.privetix.xifenapp.show.presentation.SettingPresenter_MembersInjector;
import com.privetix.xifenapp.show.presentation.account.LoginPresenter;
import com.privetix.xifenapp.show.presentation.account.LoginPresenterFactory;
import com.privetix.xifenapp.show.presentation.account.LoginPresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.account.CompleteRegisterPresenterFactory;
import com.privetix.xifenapp.show.presentation.account.CompleteRegisterPresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.account.PhoneBindPresenter;
import com.privetix.xifenapp.show.presentation.account.PhoneBindPresenter_Factory;
import com.privetix.xifenapp.show.presentation.account.PhoneBindPresenter_MembersInjector;
import com.privetix.xifenapp.show.presentation.account.PlaceholderPresenter;
import com.privetix.xifenapp.show.presentation.account.PlaceholderPresenterFactory;
import com.privetix.xifenapp.show.presentation.account.ResetPasswordPresenterFactory;
import com.privetix.xifenapp.show.presentation.account.ResetPasswordPresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.account.CompleteRegisterPresenter;
import com.privetix.xifenapp.show.presentation.account.RegisterPresenter;
import com.privetix.xifenapp.show.presentation.account.RegisterPresenterFactory;
import com.privetix.xifenapp.show.presentation.account.RegisterPresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.account.ResetPasswordPresenter;
import com.privetix.xifenapp.show.presentation.nickname.NicknamePresenter;
import com.privetix.xifenapp.show.presentation.nickname.ZoneProfilePresenter_MembersInjector;
import com.privetix.xifenapp.show.presentation.nickname.PasswordPresenter;
import com.privetix.xifenapp.show.presentation.nickname.PasswordPresenterFactory;
import com.privetix.xifenapp.show.presentation.nickname.PasswordPresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.nickname.PlayHistoryPresenter;
import com.privetix.xifenapp.show.presentation.nickname.PlayHistoryPresenter_Factory;
import com.privetix.xifenapp.show.presentation.nickname.PlayHistoryPresenter_MembersInjector;
import com.privetix.xifenapp.show.presentation.nickname.UserZonePresenter;
import com.privetix.xifenapp.show.presentation.nickname.UserZonePresenterFactory;
import com.privetix.xifenapp.show.presentation.nickname.UserZonePresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.nickname.NicknamePresenterFactory;
import com.privetix.xifenapp.show.presentation.nickname.NicknamePresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.nickname.ZoneProfilePresenter;
import com.privetix.xifenapp.show.presentation.nickname.ZoneProfilePresenter_Factory;
import com.privetix.xifenapp.show.presentation.search.SearchBoxPresenter;
import com.privetix.xifenapp.show.presentation.search.SearchBoxPresenterFactory;
import com.privetix.xifenapp.show.presentation.search.SearchHistoryPresenter;
import com.privetix.xifenapp.show.presentation.search.SearchHistoryPresenterFactory;
import com.privetix.xifenapp.show.presentation.search.SearchRecommendPresenter;
import com.privetix.xifenapp.show.presentation.search.SearchRecommendPresenterFactory;
import com.privetix.xifenapp.show.presentation.search.SearchSuggestPresenter;
import com.privetix.xifenapp.show.presentation.search.SearchSuggestPresenterFactory;
import com.privetix.xifenapp.show.presentation.search.UserSearchPresenter;
import com.privetix.xifenapp.show.presentation.search.UserSearchPresenterFactory;
import com.privetix.xifenapp.show.presentation.search.VideoSearchPresenter;
import com.privetix.xifenapp.show.presentation.search.VideoSearchPresenterFactory;
import com.privetix.xifenapp.show.presentation.wall.BeanCountPresenter;
import com.privetix.xifenapp.show.presentation.wall.BeanCountPresenterFactory;
import com.privetix.xifenapp.show.presentation.wall.ConvertRecordPresenter;
import com.privetix.xifenapp.show.presentation.wall.ConvertRecordPresenter_Factory;
import com.privetix.xifenapp.show.presentation.wall.ConvertRecordPresenter_MembersInjector;
import com.privetix.xifenapp.show.presentation.wall.WallPresenter_Factory;
import com.privetix.xifenapp.show.presentation.wall.ExploreTaskPresenter_Factory;
import com.privetix.xifenapp.show.presentation.wall.IntegralWallPresenter;
import com.privetix.xifenapp.show.presentation.wall.IntegralWallPresenter_Factory;
import com.privetix.xifenapp.show.presentation.wall.PrizeListPresenter;
import com.privetix.xifenapp.show.presentation.wall.PrizeListPresenterFactory;
import com.privetix.xifenapp.show.presentation.wall.PrizeListPresenterMembersInjector;
import com.privetix.xifenapp.show.presentation.wall.IntegralWallPresenterMembersInjector;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;

import com.welretra.ioc.module.ActivityModule;
import com.welretra.ioc.module.ActivityModule_ProvideActivityFactory;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.ui.helper.UiHelper;
import com.welretra.suit.SuitModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every getter and inject method reads a field that the constructor assigned. Nothing is assigned
 * lazily, so once construction returns, all fields are non-null.
 */
public final class ShowComponentImpl implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck in initialize. Every injector in this component that takes it therefore
   * shares one Activity obtained from the ActivityModule.
   */
  private Provider<Activity> activityProvider;
  /**
   * Backed by appComponent.getContext() and read only by getContext(). It goes back to the
   * AppComponent on every call.
   */
  private Provider<Context> contextProvider;

  /**
   * Takes activityProvider, templateRepositoryProvider and uiKitProvider. Both of the last two
   * must already be assigned when it is created in initialize.
   */
  private MembersInjector<BlankTemplatePresenter> blankPresenterInjector;

  /**
   * Its factory is given blankPresenterInjector. getBlankTemplatePresenter() is its only reader.
   */
  private Provider<BlankTemplatePresenter> blankPresenterProvider;

  /**
   * Hands CompleteRegisterFragment both a presenter provider and activityProvider, so the fragment
   * can reach the memoized Activity directly.
   */
  private MembersInjector<CompleteRegisterFragment> completeRegisterFragmentInjector;

  private Provider<CompleteRegisterPresenter> completeRegisterPresenterProvider;

  private MembersInjector<CompleteRegisterPresenter> completeRegisterPresenterInjector;

  /**
   * Built on phoneBindPresenterInjector, which takes five providers: account service, UI helper,
   * Activity, navigator and session manager.
   */
  private Provider<PhoneBindPresenter> phoneBindPresenterProvider;

  private MembersInjector<PhoneBindPresenter> phoneBindPresenterInjector;

  /**
   * GetPasswordFragment receives the ResetPasswordPresenter chain; no presenter type named after
   * the fragment is involved.
   */
  private MembersInjector<GetPasswordFragment> getPasswordFragmentInjector;

  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  private MembersInjector<ResetPasswordPresenter> resetPasswordPresenterInjector;

  /**
   * BindPhoneFragment receives PhoneBindPresenter through phoneBindPresenterProvider.
   */
  private MembersInjector<BindPhoneFragment> bindPhoneFragmentInjector;

  /**
   * PasswordPresenter's injector takes activityProvider only. ZoneEditPwdFragment is the one
   * consumer here.
   */
  private Provider<PasswordPresenter> passwordPresenterProvider;

  private MembersInjector<PasswordPresenter> passwordPresenterInjector;

  private MembersInjector<ZoneEditPwdFragment> zoneEditPwdFragmentInjector;

  /**
   * Its factory receives only the no-op injector, so no provider from this component reaches it.
   * ModifyPwdResultFragment is its one consumer.
   */
  private Provider<PlaceholderPresenter> placeholderPresenterProvider;

  private MembersInjector<ModifyPwdResultFragment> modifyPwdResultFragmentInjector;

  /**
   * The field name and the element type differ: it yields IntegralWallPresenter, and
   * CreditsListFragment's injector is its only reader.
   */
  private Provider<IntegralWallPresenter> creditsPresenterProvider;

  private MembersInjector<IntegralWallPresenter> creditsPresenterInjector;

  /**
   * Gets a WallPresenter_Factory created inline with no arguments. No field of this component
   * holds that factory.
   */
  private MembersInjector<CreditsWallActivity> creditsWallActivityInjector;

  /**
   * Its factory is given stackPresenterInjector, which takes activityProvider and
   * accountManagerProvider. getStackTemplatePresenter() reads it.
   */
  private Provider<StackTemplatePresenter> stackPresenterProvider;

  private MembersInjector<StackTemplatePresenter> stackPresenterInjector;

  /**
   * Like the CreditsWallActivity injector, it receives a presenter factory made inline, here
   * ExploreTaskPresenter_Factory.create().
   */
  private MembersInjector<ExploreTaskActivity> exploreTaskActivityInjector;

  private Provider<NicknamePresenter> nicknamePresenterProvider;

  private MembersInjector<NicknamePresenter> nicknamePresenterInjector;

  private MembersInjector<ZoneEditNickFragment> zoneEditNickFragmentInjector;

  /**
   * Feeds ZoneEditMyInfoFragment. That fragment's injector also takes accountManagerProvider
   * directly.
   */
  private Provider<ZoneProfilePresenter> zoneProfilePresenterProvider;

  private MembersInjector<ZoneProfilePresenter> zoneProfilePresenterInjector;

  private MembersInjector<ZoneEditMyInfoFragment> zoneEditMyInfoFragmentInjector;

  /**
   * Yields SearchSuggestPresenter despite the field name. SearchResultFragment's injector is its
   * only reader.
   */
  private Provider<SearchSuggestPresenter> searchResultPresenterProvider;

  private MembersInjector<SearchResultFragment> searchResultFragmentInjector;

  /**
   * ConvertRecordPresenter chain; its injector needs activityProvider and accountManagerProvider.
   */
  private Provider<ConvertRecordPresenter> convertPresenterProvider;

  private MembersInjector<ConvertRecordPresenter> convertPresenterInjector;

  private MembersInjector<ConvertRecordFragment> convertRecordFragmentInjector;

  private MembersInjector<CreditsListFragment> creditsListFragmentInjector;

  /**
   * Backed by appComponent.getRepository(). It is read only by getRepository() and is passed to no
   * injector.
   */
  private Provider<Repository> cleanDomainProvider;

  /**
   * Backed by appComponent.getActivityNavigator(). It is read only by getActivityNavigator(); the
   * injectors take navigatorProvider instead.
   */
  private Provider<ActivityNavigator> toolsProvider;

  /**
   * Backed by getAccountCache(). Of the two DataStore providers, only appCacheProvider is passed
   * to an injector; this one is reachable only through getAccountCache().
   */
  private Provider<DataStore> accountCacheProvider;

  /**
   * Backed by appComponent.getApplication() and read only by getApplication().
   */
  private Provider<Application> applicationProvider;

  /**
   * Backed by appComponent.getAppCache(). It feeds LoginPresenter and getAppCache().
   */
  private Provider<DataStore> appCacheProvider;

  /**
   * Backed by appComponent.getUniversalTemplateService() and read only by
   * getUniversalTemplateService().
   */
  private Provider<TemplateMarker> templateProvider;

  /**
   * Backed by getTemplateRepository(). BlankTemplatePresenter and PlayHistoryPresenter injectors
   * both take it.
   */
  private Provider<TemplateRepository> templateRepositoryProvider;

  /**
   * Used by inject(XifenApplication). It takes accountManagerProvider, navigatorProvider and
   * jsInteractionProvider.
   */
  private MembersInjector<XifenApplication> applicationInjector;

  /**
   * Backed by appComponent.getJsInteraction(). Besides its getter, it goes only to the application
   * injector.
   */
  private Provider<JsInteractionManager> jsInteractionProvider;

  /**
   * Built from loginPresenterInjector. LoginFragment's injector takes it together with
   * navigatorProvider.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginPresenter> loginPresenterInjector;

  private MembersInjector<LoginFragment> loginFragmentInjector;

  /**
   * Backed by appComponent.getNavigator(). It is shared by the application, LoginFragment,
   * RegisterPresenter, ResetPasswordPresenter and PhoneBindPresenter injectors.
   */
  private Provider<IUTNavigator> navigatorProvider;

  /**
   * Backed by getUserSessionManager(). This is the session object most injectors here take, as
   * distinct from accountProvider's AccountService.
   */
  private Provider<UserSessionManager> accountManagerProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterPresenter> registerPresenterInjector;

  private MembersInjector<RegisterFragment> registerFragmentInjector;

  /**
   * Despite the name, it reads appComponent.getPackageContext(), not the Activity held by
   * activityProvider. getPackageContext() is its only reader.
   */
  private Provider<Context> activityContextProvider;

  /**
   * Backed by appComponent.getTemplateProducer() and read only by getTemplateProducer().
   */
  private Provider<TemplateProducer> templateProducerProvider;

  /**
   * Yields SearchRecommendPresenter and feeds RecommendSearchFragment. Its factory gets only the
   * no-op injector.
   */
  private Provider<SearchRecommendPresenter> recommendSearchPresenterProvider;

  private MembersInjector<RecommendSearchFragment> recommendSearchFragmentInjector;

  /**
   * Yields SearchHistoryPresenter and feeds RecentSearchFragment. Its factory gets only the no-op
   * injector.
   */
  private Provider<SearchHistoryPresenter> recentSearchPresenterProvider;

  private MembersInjector<RecentSearchFragment> recentSearchFragmentInjector;

  /**
   * Yields SearchBoxPresenter and feeds SearchEntryFragment. Its factory gets only the no-op
   * injector.
   */
  private Provider<SearchBoxPresenter> searchPresenterProvider;

  private MembersInjector<SearchEntryFragment> searchEntryFragmentInjector;

  /**
   * VideoSearchResultFragment's presenter source; its factory gets only the no-op injector.
   */
  private Provider<VideoSearchPresenter> videoSearchPresenterProvider;

  private MembersInjector<VideoSearchResultFragment> videoSearchResultFragmentInjector;

  /**
   * Backed by appComponent.getDialogManager(), a different getter from toolDialogProvider's. Apart
   * from getDialogManager(), only PrizeListPresenter's injector takes it.
   */
  private Provider<DialogFactory> appDialogProvider;

  /**
   * Backed by appComponent.getDialogService() and read only by getDialogService().
   */
  private Provider<DialogService> toolDialogProvider;

  /**
   * Built on prizePresenterInjector, which has the widest set of inputs here: Activity, session
   * manager, dialog factory, wall repository and UI helper.
   */
  private Provider<PrizeListPresenter> prizePresenterProvider;

  private MembersInjector<PrizeListPresenter> prizePresenterInjector;

  private MembersInjector<PrizeListFragment> prizeListFragmentInjector;

  /**
   * UserSearchResultFragment receives it along with accountManagerProvider.
   */
  private Provider<UserSearchPresenter> userSearchPresenterProvider;

  private MembersInjector<UserSearchResultFragment> userSearchResultFragmentInjector;

  /**
   * Backed by getAccountService(). It goes to the Register, CompleteRegister, ResetPassword and
   * PhoneBind presenter injectors.
   */
  private Provider<AccountService> accountProvider;

  /**
   * Yields UserZonePresenter, whose injector takes activityProvider and accountManagerProvider.
   * MyZoneFragment is the consumer.
   */
  private Provider<UserZonePresenter> zonePresenterProvider;

  private MembersInjector<UserZonePresenter> zonePresenterInjector;

  private MembersInjector<MyZoneFragment> myZoneFragmentInjector;

  /**
   * Its injector takes activityProvider and templateRepositoryProvider. VideoHistoryFragment is
   * the consumer.
   */
  private Provider<PlayHistoryPresenter> playHistoryPresenterProvider;

  private MembersInjector<PlayHistoryPresenter> playHistoryPresenterInjector;

  private MembersInjector<VideoHistoryFragment> videoHistoryFragmentInjector;

  /**
   * Read by getPresentation(). Its injector takes activityProvider and updateManagerProvider.
   */
  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingPresenter> settingPresenterInjector;

  /**
   * Backed by appComponent.getTemplateAction() and read only by getTemplateAction().
   */
  private Provider<TemplateAction> templateActionProvider;

  /**
   * Backed by appComponent.getVideoRepository() and read only by getVideoRepository().
   */
  private Provider<VideoRepository> videoProvider;

  /**
   * Backed by appComponent.getJifenManager(). Besides that getter, only PrizeListPresenter's
   * injector takes it.
   */
  private Provider<WallRepository> wallRepositoryProvider;

  /**
   * Backed by appComponent.getHttpClient() and read only by getHttpClient().
   */
  private Provider<HttpClient> httpClientProvider;

  /**
   * Backed by appComponent.getDomainManager(). SettingPresenter's injector is the other reader.
   */
  private Provider<UpdateManager> updateManagerProvider;

  /**
   * Backed by appComponent.getDynamicSkinManager() and read only by getDynamicSkinManager().
   */
  private Provider<DynamicSkinManager> dynamicSkinProvider;

  /**
   * Backed by appComponent.getImageDisplayer() and read only by getImageDisplayer().
   */
  private Provider<ImageDisplayer> imageLoaderProvider;

  /**
   * Backed by appComponent.getActivityStack() and read only by getActivityStack().
   */
  private Provider<ActivityStack> activityStackProvider;

  /**
   * Backed by appComponent.getUiHelper(). It is passed to seven presenter injectors across both
   * initialize methods.
   */
  private Provider<UiHelper> uiKitProvider;

  /**
   * Yields BeanCountPresenter, not a type named after the wall-help screen. WallHelpFragment's
   * injector is its only reader.
   */
  private Provider<BeanCountPresenter> wallHelpPresenterProvider;

  private MembersInjector<WallHelpFragment> wallHelpFragmentInjector;

  /**
   * Both halves must run, and in this order: initialize2 passes activityProvider,
   * accountManagerProvider, templateRepositoryProvider, appDialogProvider, wallRepositoryProvider,
   * updateManagerProvider and uiKitProvider, all assigned in initialize, into its injectors. Each
   * injector keeps the provider reference it is given at creation, so running initialize2 first
   * would leave those injectors holding null.
   */
  private ShowComponentImpl(Builder builder) {
    // This check only runs when assertions are enabled. On the one shown path the argument cannot
    // be null, because build() passes its own builder.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The raw casts of MembersInjectors.noOp() below produce unchecked warnings, which this
   * annotation silences.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.appComponent into a final field when it is created, so
    // later changes to the Builder do not reach it. Every get() calls the AppComponent again
    // without caching, and a null result is turned into NullPointerException, not returned.
    this.contextProvider = new Factory<Context>() {
      // Initialized once, when the factory object is created. build() has already rejected a null
      // appComponent.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        Context provided = appComponent.getContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Reads getPackageContext(), so this provider and contextProvider can return different Context
    // objects.
    this.activityContextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        Context provided = appComponent.getPackageContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.applicationProvider = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        Application provided = appComponent.getApplication();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.httpClientProvider = new Factory<HttpClient>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HttpClient get() {
        HttpClient provided = appComponent.getHttpClient();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.uiKitProvider = new Factory<UiHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UiHelper get() {
        UiHelper provided = appComponent.getUiHelper();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.cleanDomainProvider = new Factory<Repository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Repository get() {
        Repository provided = appComponent.getRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.toolsProvider = new Factory<ActivityNavigator>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ActivityNavigator get() {
        ActivityNavigator provided = appComponent.getActivityNavigator();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.imageLoaderProvider = new Factory<ImageDisplayer>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ImageDisplayer get() {
        ImageDisplayer provided = appComponent.getImageDisplayer();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.activityStackProvider = new Factory<ActivityStack>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ActivityStack get() {
        ActivityStack provided = appComponent.getActivityStack();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.dynamicSkinProvider = new Factory<DynamicSkinManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DynamicSkinManager get() {
        DynamicSkinManager provided = appComponent.getDynamicSkinManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.toolDialogProvider = new Factory<DialogService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DialogService get() {
        DialogService provided = appComponent.getDialogService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.videoProvider = new Factory<VideoRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public VideoRepository get() {
        VideoRepository provided = appComponent.getVideoRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The session manager, referenced from many injector calls; every such call must come after
    // this assignment.
    this.accountManagerProvider = new Factory<UserSessionManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserSessionManager get() {
        UserSessionManager provided = appComponent.getUserSessionManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.accountProvider = new Factory<AccountService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AccountService get() {
        AccountService provided = appComponent.getAccountService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.appCacheProvider = new Factory<DataStore>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataStore get() {
        DataStore provided = appComponent.getAppCache();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.accountCacheProvider = new Factory<DataStore>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataStore get() {
        DataStore provided = appComponent.getAccountCache();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.templateProvider = new Factory<TemplateMarker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TemplateMarker get() {
        TemplateMarker provided = appComponent.getUniversalTemplateService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.templateProducerProvider = new Factory<TemplateProducer>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TemplateProducer get() {
        TemplateProducer provided = appComponent.getTemplateProducer();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Assigned before blankPresenterInjector and playHistoryPresenterInjector. Both of those
    // capture this field's value when they are created.
    this.templateRepositoryProvider = new Factory<TemplateRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TemplateRepository get() {
        TemplateRepository provided = appComponent.getTemplateRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.templateActionProvider = new Factory<TemplateAction>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TemplateAction get() {
        TemplateAction provided = appComponent.getTemplateAction();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.navigatorProvider = new Factory<IUTNavigator>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public IUTNavigator get() {
        IUTNavigator provided = appComponent.getNavigator();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // DoubleCheck memoizes: the first get() calls the module's factory, and every later get()
    // returns that same Activity. The ActivityModule comes from the Builder, which build()
    // guarantees is set.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.baseActivityModule));

    // MembersInjectors.noOp() is Dagger's do-nothing injector, passed where a supertype injector
    // is expected. The remaining arguments must be non-null fields at this point, which is why the
    // app-backed providers above are assigned first.
    this.blankPresenterInjector =
        BlankTemplatePresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          activityProvider,
          templateRepositoryProvider,
          uiKitProvider);

    // The factory is handed the injector just created, linking the presenter it supplies to those
    // providers.
    this.blankPresenterProvider = BlankTemplatePresenter_Factory.create(blankPresenterInjector);

    // Depends on activityProvider alone, so it only has to follow the DoubleCheck assignment
    // above.
    this.viewPagerPresenterInjector =
        ViewPagerTemplatePresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), activityProvider);

    this.viewPagerPresenterProvider =
        ViewPagerTemplatePresenter_Factory.create(viewPagerPresenterInjector);

    // Reads accountManagerProvider, which was assigned earlier in this method.
    this.stackPresenterInjector =
        StackTemplatePresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          activityProvider,
          accountManagerProvider);

    this.stackPresenterProvider = StackTemplatePresenter_Factory.create(stackPresenterInjector);

    // Assigned directly before applicationInjector, which is its only injector consumer. Moving it
    // below that call would hand the injector null.
    this.jsInteractionProvider = new Factory<JsInteractionManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public JsInteractionManager get() {
        JsInteractionManager provided = appComponent.getJsInteraction();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Combines three app-backed providers. inject(XifenApplication) is the only method that uses
    // this injector.
    this.applicationInjector =
        ApplicationMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          accountManagerProvider,
          navigatorProvider,
          jsInteractionProvider);

    // The getter name and the type differ: getDomainManager() supplies the UpdateManager.
    this.updateManagerProvider = new Factory<UpdateManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UpdateManager get() {
        UpdateManager provided = appComponent.getDomainManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // getJifenManager() supplies the WallRepository; the name is used exactly as the AppComponent
    // declares it.
    this.wallRepositoryProvider = new Factory<WallRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WallRepository get() {
        WallRepository provided = appComponent.getJifenManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // getDialogManager() supplies a DialogFactory, separate from the DialogService served by
    // toolDialogProvider.
    this.appDialogProvider = new Factory<DialogFactory>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DialogFactory get() {
        DialogFactory provided = appComponent.getDialogManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // LoginPresenter needs the appCacheProvider DataStore rather than accountCacheProvider;
    // both have the same type, so swapping them would still compile.
    this.loginPresenterInjector =
        LoginPresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          accountManagerProvider,
          appCacheProvider,
          uiKitProvider,
          activityProvider);

    // Every presenter chain in this class follows the same pattern: create an injector from
    // providers, wrap it in the generated factory, then give that provider to a fragment injector.
    this.loginPresenterProvider = LoginPresenterFactory.create(loginPresenterInjector);

    // The fragment receives both the presenter provider and the navigator provider. Both must
    // already be assigned here.
    this.loginFragmentInjector =
        LoginFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), loginPresenterProvider, navigatorProvider);

    // Register, ResetPassword and PhoneBind presenters take the same first four providers in the
    // same order. PhoneBind adds the session manager as a fifth.
    this.registerPresenterInjector =
        RegisterPresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          accountProvider,
          uiKitProvider,
          activityProvider,
          navigatorProvider);

    this.registerPresenterProvider = RegisterPresenterFactory.create(registerPresenterInjector);

    // RegisterFragment receives only its presenter provider; nothing else is injected into it from
    // this component.
    this.registerFragmentInjector =
        RegisterFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), registerPresenterProvider);

    // This pair of CompleteRegisterPresenterMembersInjector and CompleteRegisterPresenterFactory
    // produces the CompleteRegisterPresenter handed to CompleteRegisterFragment. RegisterFragment
    // uses the separate RegisterPresenter chain built just above.
    this.completeRegisterPresenterInjector =
        CompleteRegisterPresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          accountProvider,
          uiKitProvider,
          activityProvider,
          accountManagerProvider);

    this.completeRegisterPresenterProvider = CompleteRegisterPresenterFactory.create(completeRegisterPresenterInjector);

    // Unlike most fragment injectors here, this one also receives activityProvider beside its
    // presenter provider.
    this.completeRegisterFragmentInjector =
        CompleteRegisterFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          completeRegisterPresenterProvider,
          activityProvider);

    // Its four providers are the same set, in the same order, as RegisterPresenter's.
    this.resetPasswordPresenterInjector =
        ResetPasswordPresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          accountProvider,
          uiKitProvider,
          activityProvider,
          navigatorProvider);

    this.resetPasswordPresenterProvider = ResetPasswordPresenterFactory.create(resetPasswordPresenterInjector);

    // GetPasswordFragment receives the reset-password presenter provider built just above.
    this.getPasswordFragmentInjector =
        GetPasswordFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), resetPasswordPresenterProvider);

    // Takes the widest account-related set in initialize: AccountService, UiHelper, Activity,
    // navigator and session manager.
    this.phoneBindPresenterInjector =
        PhoneBindPresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          accountProvider,
          uiKitProvider,
          activityProvider,
          navigatorProvider,
          accountManagerProvider);

    this.phoneBindPresenterProvider = PhoneBindPresenter_Factory.create(phoneBindPresenterInjector);

    this.bindPhoneFragmentInjector =
        BindPhoneFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), phoneBindPresenterProvider);

    // Only the no-op injector is given, so this component passes no providers into this presenter.
    this.placeholderPresenterProvider =
        PlaceholderPresenterFactory.create(
          (MembersInjector) MembersInjectors.noOp());

    // ModifyPwdResultFragment receives the placeholder presenter provider.
    this.modifyPwdResultFragmentInjector =
        ModifyPwdResultFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), placeholderPresenterProvider);

    // The three search presenters built from here to the end of initialize each get only the no-op
    // injector. None of them takes a provider from this component.
    this.searchPresenterProvider = SearchBoxPresenterFactory
        .create((MembersInjector) MembersInjectors.noOp());

    this.searchEntryFragmentInjector =
        SearchEntryFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), searchPresenterProvider);

    this.recentSearchPresenterProvider =
        SearchHistoryPresenterFactory.create(
          (MembersInjector) MembersInjectors.noOp());

    this.recentSearchFragmentInjector =
        RecentSearchFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), recentSearchPresenterProvider);

    this.recommendSearchPresenterProvider =
        SearchRecommendPresenterFactory.create(
          (MembersInjector) MembersInjectors.noOp());

    this.recommendSearchFragmentInjector =
        RecommendSearchFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), recommendSearchPresenterProvider);
  }

  /**
   * Continues the graph started in initialize and reads providers assigned there. It must not run
   * first; the constructor enforces that.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // The factory is named after SearchSuggestPresenter, while the field and the fragment it feeds
    // are named after search results.
    this.searchResultPresenterProvider =
        SearchSuggestPresenterFactory
            .create((MembersInjector) MembersInjectors.noOp());

    this.searchResultFragmentInjector =
        SearchResultFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), searchResultPresenterProvider);

    this.userSearchPresenterProvider =
        UserSearchPresenterFactory.create(
          (MembersInjector) MembersInjectors.noOp());

    // Besides the presenter, this fragment receives accountManagerProvider directly.
    this.userSearchResultFragmentInjector =
        UserSearchResultFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          userSearchPresenterProvider,
          accountManagerProvider);

    this.videoSearchPresenterProvider =
        VideoSearchPresenterFactory.create(
          (MembersInjector) MembersInjectors.noOp());

    this.videoSearchResultFragmentInjector =
        VideoSearchResultFragment_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), videoSearchPresenterProvider);

    // Reads activityProvider and accountManagerProvider from initialize.
    this.zonePresenterInjector =
        UserZonePresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          activityProvider,
          accountManagerProvider);

    this.zonePresenterProvider = UserZonePresenterFactory.create(zonePresenterInjector);

    this.myZoneFragmentInjector =
        MyZoneFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), zonePresenterProvider);

    // Takes templateRepositoryProvider as well as activityProvider.
    this.playHistoryPresenterInjector =
        PlayHistoryPresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          activityProvider,
          templateRepositoryProvider);

    this.playHistoryPresenterProvider = PlayHistoryPresenter_Factory.create(playHistoryPresenterInjector);

    this.videoHistoryFragmentInjector =
        VideoHistoryFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), playHistoryPresenterProvider);

    // zoneProfilePresenterProvider is built from the ZoneProfilePresenter injector. The fragment
    // below receives whatever ZoneProfilePresenter_Factory produces with it.
    this.zoneProfilePresenterInjector =
        ZoneProfilePresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), activityProvider);

    this.zoneProfilePresenterProvider = ZoneProfilePresenter_Factory.create(zoneProfilePresenterInjector);

    // The fragment receives the profile presenter provider plus the session manager provider.
    this.zoneEditMyInfoFragmentInjector =
        ZoneEditMyInfoFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          zoneProfilePresenterProvider,
          accountManagerProvider);

    // The nickname and password presenter chains each take activityProvider only.
    this.nicknamePresenterInjector =
        NicknamePresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), activityProvider);

    this.nicknamePresenterProvider = NicknamePresenterFactory.create(nicknamePresenterInjector);

    this.zoneEditNickFragmentInjector =
        ZoneEditNickFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), nicknamePresenterProvider);

    this.passwordPresenterInjector =
        PasswordPresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), activityProvider);

    this.passwordPresenterProvider = PasswordPresenterFactory.create(passwordPresenterInjector);

    this.zoneEditPwdFragmentInjector =
        ZoneEditPwdFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), passwordPresenterProvider);

    // updateManagerProvider is assigned in initialize, which has to run before this line.
    this.settingPresenterInjector =
        SettingPresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          activityProvider,
          updateManagerProvider);

    // getPresentation() is the only reader of this provider.
    this.settingPresenterProvider = SettingPresenter_Factory.create(settingPresenterInjector);

    // WallPresenter_Factory.create() takes no arguments and is created inline here, not held in
    // any field.
    this.creditsWallActivityInjector =
        CreditsWallActivity_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), WallPresenter_Factory.create());

    // Same inline pattern as above, with the explore-task presenter factory and no providers from
    // this component.
    this.exploreTaskActivityInjector =
        ExploreTaskActivity_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), ExploreTaskPresenter_Factory.create());

    // BeanCountPresenterFactory receives only the no-op injector. WallHelpFragment is the
    // consumer.
    this.wallHelpPresenterProvider =
        BeanCountPresenterFactory.create((MembersInjector) MembersInjectors.noOp());

    this.wallHelpFragmentInjector =
        WallHelpFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), wallHelpPresenterProvider);

    // IntegralWallPresenter's injector depends on activityProvider alone.
    this.creditsPresenterInjector =
        IntegralWallPresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), activityProvider);

    this.creditsPresenterProvider = IntegralWallPresenter_Factory.create(creditsPresenterInjector);

    this.creditsListFragmentInjector =
        CreditsListFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), creditsPresenterProvider);

    // Five providers from initialize meet here: Activity, session manager, dialog factory, wall
    // repository and UI helper. Each must be assigned before this line runs.
    this.prizePresenterInjector =
        PrizeListPresenterMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          activityProvider,
          accountManagerProvider,
          appDialogProvider,
          wallRepositoryProvider,
          uiKitProvider);

    this.prizePresenterProvider = PrizeListPresenterFactory.create(prizePresenterInjector);

    this.prizeListFragmentInjector =
        PrizeListFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), prizePresenterProvider);

    // Mirrors the zone presenter chain's inputs: activityProvider and accountManagerProvider.
    this.convertPresenterInjector =
        ConvertRecordPresenter_MembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(),
          activityProvider,
          accountManagerProvider);

    this.convertPresenterProvider = ConvertRecordPresenter_Factory.create(convertPresenterInjector);

    this.convertRecordFragmentInjector =
        ConvertRecordFragmentMembersInjector.create(
          (MembersInjector) MembersInjectors.noOp(), convertPresenterProvider);
  }

  @Override
  public Context getContext() {
    // Calls through to appComponent.getContext() on every call; null surfaces as
    // NullPointerException from the factory.
    return contextProvider.get();
  }

  @Override
  public Context getPackageContext() {
    // Returns appComponent.getPackageContext(), not the Activity from the ActivityModule.
    return activityContextProvider.get();
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public HttpClient getHttpClient() {
    return httpClientProvider.get();
  }

  @Override
  public UiHelper getUiHelper() {
    return uiKitProvider.get();
  }

  @Override
  public Repository getRepository() {
    return cleanDomainProvider.get();
  }

  @Override
  public ActivityNavigator getActivityNavigator() {
    return toolsProvider.get();
  }

  @Override
  public ImageDisplayer getImageDisplayer() {
    return imageLoaderProvider.get();
  }

  @Override
  public ActivityStack getActivityStack() {
    return activityStackProvider.get();
  }

  @Override
  public DynamicSkinManager getDynamicSkinManager() {
    return dynamicSkinProvider.get();
  }

  @Override
  public DialogService getDialogService() {
    return toolDialogProvider.get();
  }

  @Override
  public VideoRepository getVideoRepository() {
    return videoProvider.get();
  }

  @Override
  public UserSessionManager getUserSessionManager() {
    // The same provider that most injectors here receive. This getter reaches the same
    // AppComponent method.
    return accountManagerProvider.get();
  }

  @Override
  public AccountService getAccountService() {
    return accountProvider.get();
  }

  @Override
  public DataStore getAppCache() {
    return appCacheProvider.get();
  }

  @Override
  public DataStore getAccountCache() {
    return accountCacheProvider.get();
  }

  @Override
  public TemplateMarker getUniversalTemplateService() {
    return templateProvider.get();
  }

  @Override
  public TemplateProducer getTemplateProducer() {
    return templateProducerProvider.get();
  }

  @Override
  public TemplateRepository getTemplateRepository() {
    return templateRepositoryProvider.get();
  }

  @Override
  public TemplateAction getTemplateAction() {
    return templateActionProvider.get();
  }

  @Override
  public IUTNavigator getNavigator() {
    return navigatorProvider.get();
  }

  @Override
  public BlankTemplatePresenter getBlankTemplatePresenter() {
    // Whether each call yields a new presenter is decided by BlankTemplatePresenter_Factory, not
    // by this method.
    return blankPresenterProvider.get();
  }

  /**
   * Declared apart from the other fields but assigned in initialize with them. Field position has
   * no effect on that.
   */
  private MembersInjector<ViewPagerTemplatePresenter> viewPagerPresenterInjector;

  private Provider<ViewPagerTemplatePresenter> viewPagerPresenterProvider;

  @Override
  public ViewPagerTemplatePresenter getViewPagerTemplatePresenter() {
    return viewPagerPresenterProvider.get();
  }

  @Override
  public StackTemplatePresenter getStackTemplatePresenter() {
    return stackPresenterProvider.get();
  }

  @Override
  public void inject(XifenApplication targets) {
    // Runs the application injector, which takes the session manager, navigator and JS interaction
    // providers.
    applicationInjector.injectMembers(targets);
  }

  @Override
  public JsInteractionManager getJsInteraction() {
    return jsInteractionProvider.get();
  }

  @Override
  public void inject(LoginFragment targets) {
    // Fills the fragment using loginFragmentInjector, which holds the login presenter and
    // navigator providers.
    loginFragmentInjector.injectMembers(targets);
  }

  @Override
  public UpdateManager getDomainManager() {
    // Returns the UpdateManager that appComponent.getDomainManager() supplies.
    return updateManagerProvider.get();
  }

  @Override
  public WallRepository getJifenManager() {
    // Returns the WallRepository that appComponent.getJifenManager() supplies.
    return wallRepositoryProvider.get();
  }

  @Override
  public DialogFactory getDialogManager() {
    // Returns appComponent.getDialogManager()'s DialogFactory, not the DialogService from
    // getDialogService().
    return appDialogProvider.get();
  }

  @Override
  public void inject(RegisterFragment targets) {
    // Each inject overload below passes its target to one injector field. The injector is chosen
    // by the target's static type at the call site.
    registerFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(CompleteRegisterFragment targets) {
    completeRegisterFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(GetPasswordFragment targets) {
    getPasswordFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(BindPhoneFragment targets) {
    bindPhoneFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(ModifyPwdResultFragment targets) {
    // The placeholder presenter chain serves this fragment.
    modifyPwdResultFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(SearchEntryFragment targets) {
    searchEntryFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(RecentSearchFragment targets) {
    recentSearchFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(RecommendSearchFragment targets) {
    recommendSearchFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(SearchResultFragment targets) {
    // The presenter reaching this fragment comes from SearchSuggestPresenterFactory.
    searchResultFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(UserSearchResultFragment targets) {
    // Also supplies the session manager through the fragment injector.
    userSearchResultFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(VideoSearchResultFragment targets) {
    videoSearchResultFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(MyZoneFragment targets) {
    myZoneFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(VideoHistoryFragment targets) {
    videoHistoryFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(ZoneEditMyInfoFragment targets) {
    // Supplies the profile presenter together with the session manager.
    zoneEditMyInfoFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(ZoneEditNickFragment targets) {
    zoneEditNickFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(ZoneEditPwdFragment targets) {
    zoneEditPwdFragmentInjector.injectMembers(targets);
  }

  /**
   * Returns the SettingPresenter built by settingPresenterProvider, whose injector is set in
   * initialize2.
   */
  @Override
  public SettingPresenter getPresentation() {
    return settingPresenterProvider.get();
  }

  @Override
  public void inject(CreditsWallActivity targets) {
    // The presenter factory for this activity was created inline in initialize2 and takes no
    // providers from this component.
    creditsWallActivityInjector.injectMembers(targets);
  }

  @Override
  public void inject(ExploreTaskActivity targets) {
    exploreTaskActivityInjector.injectMembers(targets);
  }

  @Override
  public void inject(WallHelpFragment targets) {
    wallHelpFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(CreditsListFragment targets) {
    // The IntegralWallPresenter chain reaches this fragment through creditsPresenterProvider.
    creditsListFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(PrizeListFragment targets) {
    // Goes through prizePresenterProvider, whose injector has the five inputs assembled in
    // initialize2.
    prizeListFragmentInjector.injectMembers(targets);
  }

  @Override
  public void inject(ConvertRecordFragment targets) {
    convertRecordFragmentInjector.injectMembers(targets);
  }

  /**
   * Collects the modules and the AppComponent that the component is built from. Only the
   * ActivityModule and the AppComponent have setters and must be supplied. The other modules fall
   * back to new default instances in build().
   */
  public static final class Builder {
    /**
     * Required. build() throws IllegalStateException when it is missing, and activityProvider is
     * built from it.
     */
    private ActivityModule baseActivityModule;

    private BaseModule baseModule;

    private SuitModule suitModule;

    private UniversalTemplateModule universalTemplateModule;

    private ReservedModuleA xifenModule;

    /**
     * Required. Every app-backed Factory in initialize copies this reference when it is created.
     */
    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to obtain an instance.
     */
    private Builder() {
    }

    /**
     * Default modules are filled in before, and between, the two required checks. A failed check
     * can therefore leave some defaults already set on the builder. Each successful call creates a
     * new component with its own DoubleCheck over the same ActivityModule.
     */
    public ActivityComponent build() {
      if (suitModule == null) {
        this.suitModule = new SuitModule();
      }
      if (baseActivityModule == null) {
        // Reached only if setBaseActivityModule was never called, because that setter already
        // rejects null.
        throw new IllegalStateException("baseActivityModule must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (universalTemplateModule == null) {
        this.universalTemplateModule = new UniversalTemplateModule();
      }
      if (xifenModule == null) {
        this.xifenModule = new ReservedModuleA();
      }
      if (appComponent == null) {
        // As with the activity module, this fires only when setAppComponent was never called.
        throw new IllegalStateException("appComponent must be set");
      }
      return new ShowComponentImpl(this);
    }

    /**
     * Rejects null right away, naming the argument, and returns this so calls can be chained
     * before build().
     */
    public Builder setBaseActivityModule(ActivityModule baseActivityModule) {
      if (baseActivityModule == null) {
        throw new NullPointerException("baseActivityModule");
      }
      this.baseActivityModule = baseActivityModule;
      return this;
    }

    /**
     * Same null rule as setBaseActivityModule; the stored AppComponent is captured by the
     * factories at build time.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
