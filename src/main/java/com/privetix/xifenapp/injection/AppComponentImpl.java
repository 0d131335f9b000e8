/*
 * Implements the app-wide graph. The Builder collects the modules, requiring the package,
 * application and network modules and creating defaults for the rest. The constructor then wires
 * every provider in initialize; no object is built there, only provider chains. Each getter calls
 * get on one provider, and most providers are wrapped in DoubleCheck, so the first call builds the
 * object and its dependencies on demand and later calls return the same cached instance. Member
 * injectors set fields on objects after construction, either inside factories or through
 * inject(XifenApplication).
 */
package com.privetix.xifenapp.injection;

import android.app.Application;
import android.content.Context;

import com.privetix.aipaibase.account.domain.manager.AccountManagerFactory;
import com.privetix.aipaibase.account.domain.manager.AccountManagerMembersInjector;
import com.privetix.aipaibase.account.domain.manager.AccountService;
import com.privetix.aipaibase.account.domain.manager.LoginService;
import com.privetix.aipaibase.account.domain.manager.SessionCleaner;
import com.privetix.aipaibase.account.domain.manager.SmsService;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.domain.manager.impl.AccountManagerImpl;
import com.privetix.aipaibase.account.domain.manager.impl.AccountManagerImpl_Factory;
import com.privetix.aipaibase.account.domain.manager.impl.AccountManagerImpl_MembersInjector;
import com.privetix.aipaibase.account.domain.manager.impl.FinancialInfoManager;
import com.privetix.aipaibase.account.domain.manager.impl.FinancialInfoManager_Factory;
import com.privetix.aipaibase.account.domain.manager.impl.FinancialInfoManager_MembersInjector;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager_Factory;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager_MembersInjector;
import com.privetix.aipaibase.account.domain.manager.impl.RelationManager;
import com.privetix.aipaibase.account.domain.manager.impl.RelationManager_Factory;
import com.privetix.aipaibase.account.domain.manager.impl.RelationManager_MembersInjector;
import com.privetix.aipaibase.account.inject.AccountServiceFactory;
import com.privetix.aipaibase.di.module.AccountCacheFactory;
import com.privetix.aipaibase.di.module.AccountModule;
import com.privetix.aipaibase.di.module.AppCacheFactory;
import com.privetix.aipaibase.di.module.DomainManagerFactory;
import com.privetix.aipaibase.di.module.LoginManagerFactory;
import com.privetix.aipaibase.di.module.ProfileManagerFactory;
import com.privetix.aipaibase.di.module.UserManagerFactory;
import com.privetix.aipaibase.video.remote.VideoRepository;
import com.privetix.aipaibase.video.remote.VideoRepositoryFactory;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.clean.domain.repository.Repository;
import com.privetix.base.clean.domain.repository.impl.RepositoryImpl;
import com.privetix.base.clean.domain.repository.impl.RepositoryImplFactory;
import com.privetix.base.di.module.BaseModule;
import com.privetix.base.di.module.ProvideActivityStackFactory;
import com.privetix.base.di.module.ProvideDialogServiceFactory;
import com.privetix.base.di.module.ProvideDynamicSkinFactory;
import com.privetix.base.di.module.ProvideImageDisplayerFactory;
import com.privetix.base.di.module.ProvideRepositoryFactory;
import com.privetix.base.tools.activitystack.ActivityStack;
import com.privetix.base.tools.activitystack.impl.ActivityStackManager;
import com.privetix.base.tools.activitystack.impl.ActivityStackManager_Factory;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dialog.impl.PrivetixCommonDialogManager;
import com.privetix.base.tools.dialog.impl.PrivetixCommonDialogManager_Factory;
import com.privetix.base.tools.dynamicskin.DynamicSkinManager;
import com.privetix.base.tools.dynamicskin.impl.SkinManagerImpl;
import com.privetix.base.tools.dynamicskin.impl.SkinManagerImpl_Factory;
import com.privetix.base.tools.imageloader.api.ImageDisplayer;
import com.privetix.base.tools.imageloader.glide.GlideImageLoader;
import com.privetix.base.tools.imageloader.glide.GlideImageLoader_Factory;
import com.privetix.base.tools.navigation.ActivityNavigator;
import com.privetix.universaltemplate.TemplateMarker;
import com.privetix.universaltemplate.di.UTManagerFactory;
import com.privetix.universaltemplate.di.UTManagerModule;
import com.privetix.universaltemplate.di.UTNavigatorFactory;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.domain.manager.impl.TemplateAction;
import com.privetix.universaltemplate.domain.manager.impl.TemplateAction_Factory;
import com.privetix.universaltemplate.domain.manager.impl.TemplateAction_MembersInjector;
import com.privetix.universaltemplate.domain.manager.impl.TemplateProducer;
import com.privetix.universaltemplate.domain.manager.impl.TemplateProducer_Factory;
import com.privetix.universaltemplate.domain.manager.impl.UTManagerImpl;
import com.privetix.universaltemplate.domain.manager.impl.UTManagerImpl_Factory;
import com.privetix.universaltemplate.data.TemplateRepository;
import com.privetix.universaltemplate.data.TemplateRepositoryFactory;
import com.privetix.xifenapp.ApplicationMembersInjector;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.di.module.AppModule;
import com.privetix.xifenapp.di.AppProvidesModule;
import com.privetix.xifenapp.di.ProvideJsInteractionFactory;
import com.privetix.xifenapp.di.ProvideToolManagerFactory;
import com.privetix.xifenapp.di.ProvideWallDialogManagerFactory;
import com.privetix.xifenapp.domain.manager.impl.AppManagerFactory;
import com.privetix.xifenapp.domain.manager.impl.UpdateManager;
import com.privetix.xifenapp.domain.manager.impl.UpdateManagerFactory;
import com.privetix.xifenapp.domain.manager.impl.UpdateManagerMembersInjector;
import com.privetix.xifenapp.domain.manager.impl.WallRepository;
import com.privetix.xifenapp.show.dialog.WallDialogManager;
import com.privetix.xifenapp.show.dialog.WallDialogManager_Factory;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManagerImpl;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManagerImpl_Factory;
import com.welretra.ioc.module.ApplicationModule;
import com.welretra.ioc.module.ApplicationModule_ProvideApplicationContextFactory;
import com.welretra.ioc.module.ApplicationModule_ProvideApplicationFactory;
import com.welretra.ioc.module.PackageModule;
import com.welretra.ioc.module.PackageModule_ProvidePackageContextFactory;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.ui.helper.UiHelper;
import com.welretra.suit.KitModule;
import com.welretra.suit.SuitModule;
import com.welretra.suit.network.NetworkModule;
import com.welretra.suit.network.NetworkModule_ProvideHttpClientFactory;
import com.welretra.suit.ui.UiModule;
import com.welretra.suit.ui.UiModule_ProvideUiHelperFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  /**
   * contextProvider and applicationProvider both come from the same ApplicationModule, while
   * packageContextProvider comes from PackageModule. The two Context providers are distinct
   * bindings and are not interchangeable.
   */
  private Provider<Context> contextProvider;
  private Provider<Context> packageContextProvider;
  private Provider<Application> applicationProvider;
  private Provider<HttpClient> httpClientProvider;
  private Provider<UiHelper> uiHelperProvider;
  /**
   * TemplateMarker is the type behind getUniversalTemplateService and is bound to UTManagerImpl
   * through the UTManagerModule.
   */
  private Provider<TemplateMarker> templateMarkerProvider;
  private Provider<TemplateProducer> templateProducerProvider;
  private Provider<TemplateRepository> templateRepositoryProvider;
  private Provider<ActivityNavigator> activityNavigatorProvider;
  /**
   * Several fields come in pairs of an implementation provider and an interface provider. For
   * example, glideImageLoaderProvider feeds imageDisplayerProvider, and the module factory
   * produces the interface binding from the cached implementation.
   */
  private Provider<GlideImageLoader> glideImageLoaderProvider;
  private Provider<ImageDisplayer> imageDisplayerProvider;
  private Provider<ActivityStackManager> activityStackImplProvider;
  private Provider<ActivityStack> activityStackProvider;
  private Provider<SkinManagerImpl> skinManagerImplProvider;
  private Provider<DynamicSkinManager> dynamicSkinManagerProvider;
  private Provider<PrivetixCommonDialogManager> dialogManagerProvider;
  private Provider<DialogService> dialogServiceProvider;
  private Provider<VideoRepository> videoRepositoryProvider;
  /**
   * This type is fully qualified because a different AccountService from the domain manager
   * package is also imported. accountServiceProvider and domainAccountServiceProvider therefore
   * hold different types.
   */
  private Provider<com.privetix.aipaibase.account.inject.AccountService> accountServiceProvider;
  /**
   * MembersInjector fields are not cached themselves. They are handed to factories, which set
   * fields on each new instance right after constructing it.
   */
  private MembersInjector<AccountManagerImpl> accountManagerImplMembersInjector;
  private Provider<AccountManagerImpl> accountManagerImplProvider;
  private Provider<AccountService> domainAccountServiceProvider;
  private MembersInjector<FinancialInfoManager> financialInfoManagerMembersInjector;
  private Provider<FinancialInfoManager> financialInfoManagerProvider;
  private Provider<SessionCleaner> sessionCleanerProvider;
  private Provider<LoginService> loginServiceProvider;
  private MembersInjector<RelationManager> relationManagerMembersInjector;
  private Provider<RelationManager> relationManagerProvider;
  private Provider<SmsService> smsServiceProvider;
  private MembersInjector<UserSessionManager> userSessionManagerMembersInjector;
  private Provider<UserSessionManager> userSessionManagerProvider;
  /**
   * Both DataStore providers share a type but come from different AccountModule factories, so each
   * getter must read its own field.
   */
  private Provider<DataStore> appCacheProvider;
  private Provider<DataStore> accountCacheProvider;
  private Provider<UTManagerImpl> utManagerImplProvider;
  private Provider<TemplateAction> templateActionProvider;
  private Provider<IUTNavigator> navigatorProvider;
  private MembersInjector<TemplateAction> templateActionMembersInjector;
  private MembersInjector<LoginManager> loginManagerMembersInjector;
  private Provider<LoginManager> loginManagerProvider;
  private Provider<JsInteractionManagerImpl> jsInteractionManagerImplProvider;
  private Provider<JsInteractionManager> jsInteractionManagerProvider;
  private MembersInjector<XifenApplication> xifenApplicationMembersInjector;
  private MembersInjector<UpdateManager> updateManagerMembersInjector;
  private Provider<UpdateManager> updateManagerProvider;
  private Provider<WallRepository> wallRepositoryProvider;
  private Provider<WallDialogManager> wallDialogManagerProvider;
  private Provider<DialogFactory> dialogFactoryProvider;
  private Provider<Repository> repositoryProvider;
  private Provider<RepositoryImpl> repositoryImplProvider;

  /**
   * The constructor is private so that instances come only through Builder.build, which has
   * already checked and defaulted every module. The assert only fires when assertions are enabled.
   */
  private AppComponentImpl(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields passed to it at the moment it is
   * created, so a provider must be assigned before any later line passes it on; otherwise the
   * factory keeps a null and fails on its first get. For example, httpClientProvider is set after
   * contextProvider, and repositoryImplProvider after both of them.
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck wraps a factory so that its get builds the object once, caches the result and
    // returns that instance on every later call, with locking for concurrent first calls.
    this.contextProvider = dagger.internal.DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.packageContextProvider = dagger.internal.DoubleCheck.provider(PackageModule_ProvidePackageContextFactory.create(builder.packageModule));
    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    // The HttpClient is built from the NetworkModule given to the builder plus the application
    // context. Several remote-backed providers below take it as an input.
    this.httpClientProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(builder.networkModule, contextProvider));
    this.uiHelperProvider = dagger.internal.DoubleCheck.provider(UiModule_ProvideUiHelperFactory.create(builder.uiModule));
    // A noOp members injector means no field injection happens after RepositoryImplFactory
    // constructs the object; all its inputs arrive through the context and client providers.
    this.repositoryImplProvider = dagger.internal.DoubleCheck.provider(RepositoryImplFactory.create(MembersInjectors.<RepositoryImpl>noOp(), contextProvider, httpClientProvider));
    // Worked trace: the first getRepository call asks this provider, which asks
    // repositoryImplProvider, which needs contextProvider and httpClientProvider. The client in
    // turn asks contextProvider, so one cached Context is shared down the whole chain, and all
    // three results stay cached afterwards.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(ProvideRepositoryFactory.create(builder.baseModule, repositoryImplProvider));
    // Supplies the ActivityNavigator from AppProvidesModule alone, with no other provider as
    // input.
    this.activityNavigatorProvider = dagger.internal.DoubleCheck.provider(ProvideToolManagerFactory.create(builder.appProvidesModule));
    this.glideImageLoaderProvider = dagger.internal.DoubleCheck.provider(GlideImageLoader_Factory.create(applicationProvider));
    this.imageDisplayerProvider = dagger.internal.DoubleCheck.provider(ProvideImageDisplayerFactory.create(builder.baseModule, glideImageLoaderProvider));
    // Takes no inputs. The stack manager comes from its own factory and is shared through the
    // ActivityStack binding on the next line.
    this.activityStackImplProvider = dagger.internal.DoubleCheck.provider(ActivityStackManager_Factory.create());
    this.activityStackProvider = dagger.internal.DoubleCheck.provider(ProvideActivityStackFactory.create(builder.baseModule, activityStackImplProvider));
    this.skinManagerImplProvider = dagger.internal.DoubleCheck.provider(SkinManagerImpl_Factory.create(MembersInjectors.<SkinManagerImpl>noOp(), applicationProvider, httpClientProvider));
    this.dynamicSkinManagerProvider = dagger.internal.DoubleCheck.provider(ProvideDynamicSkinFactory.create(builder.baseModule, skinManagerImplProvider));
    this.dialogManagerProvider = dagger.internal.DoubleCheck.provider(PrivetixCommonDialogManager_Factory.create());
    this.dialogServiceProvider = dagger.internal.DoubleCheck.provider(ProvideDialogServiceFactory.create(builder.baseModule, dialogManagerProvider));
    // The video, account and template repositories follow the same pattern as the generic
    // repository: no field injection, and each is built from the application context and the
    // shared HTTP client.
    this.videoRepositoryProvider = dagger.internal.DoubleCheck.provider(VideoRepositoryFactory.create(MembersInjectors.<VideoRepository>noOp(), contextProvider, httpClientProvider));
    this.accountServiceProvider = dagger.internal.DoubleCheck.provider(AccountServiceFactory.create(MembersInjectors.<com.privetix.aipaibase.account.inject.AccountService>noOp(), contextProvider, httpClientProvider));
    // The account, financial and relation managers each receive the account service and UI helper
    // through field injection rather than constructor arguments. Their factories therefore
    // construct the object first and inject into it right after.
    this.accountManagerImplMembersInjector = AccountManagerImpl_MembersInjector.create(accountServiceProvider, uiHelperProvider);
    this.accountManagerImplProvider = dagger.internal.DoubleCheck.provider(AccountManagerImpl_Factory.create(accountManagerImplMembersInjector));
    // The domain AccountService interface is bound to the cached AccountManagerImpl via
    // AccountModule. It is a different type from the one accountServiceProvider supplies.
    this.domainAccountServiceProvider = dagger.internal.DoubleCheck.provider(ProfileManagerFactory.create(builder.accountModule, accountManagerImplProvider));
    this.financialInfoManagerMembersInjector = FinancialInfoManager_MembersInjector.create(accountServiceProvider, uiHelperProvider);
    this.financialInfoManagerProvider = dagger.internal.DoubleCheck.provider(FinancialInfoManager_Factory.create(financialInfoManagerMembersInjector));
    // SessionCleaner is bound to FinancialInfoManager through the module's DomainManagerFactory.
    this.sessionCleanerProvider = dagger.internal.DoubleCheck.provider(DomainManagerFactory.create(builder.accountModule, financialInfoManagerProvider));
    // The app cache must exist before the login manager's injector on the next line, which takes
    // it together with the account service.
    this.appCacheProvider = dagger.internal.DoubleCheck.provider(AppCacheFactory.create(builder.accountModule, packageContextProvider));
    this.loginManagerMembersInjector = LoginManager_MembersInjector.create(accountServiceProvider, appCacheProvider);
    this.loginManagerProvider = dagger.internal.DoubleCheck.provider(LoginManager_Factory.create(loginManagerMembersInjector));
    this.loginServiceProvider = dagger.internal.DoubleCheck.provider(LoginManagerFactory.create(builder.accountModule, loginManagerProvider));
    this.relationManagerMembersInjector = RelationManager_MembersInjector.create(accountServiceProvider, uiHelperProvider);
    this.relationManagerProvider = dagger.internal.DoubleCheck.provider(RelationManager_Factory.create(relationManagerMembersInjector));
    // SmsService is bound to RelationManager through UserManagerFactory.
    this.smsServiceProvider = dagger.internal.DoubleCheck.provider(UserManagerFactory.create(builder.accountModule, relationManagerProvider));
    // UserSessionManager gathers the four interface providers built just above (account service,
    // session cleaner, login service and SMS service), so it can only be assigned after all four.
    // Its first get builds, through their caches, AccountManagerImpl, FinancialInfoManager,
    // LoginManager and RelationManager, plus the shared account service, UI helper and app cache.
    this.userSessionManagerMembersInjector = AccountManagerMembersInjector.create(domainAccountServiceProvider, sessionCleanerProvider, loginServiceProvider, smsServiceProvider);
    this.userSessionManagerProvider = dagger.internal.DoubleCheck.provider(AccountManagerFactory.create(userSessionManagerMembersInjector));
    // The account cache also reads the package context, yet it is a separate cached binding from
    // the app cache.
    this.accountCacheProvider = dagger.internal.DoubleCheck.provider(AccountCacheFactory.create(builder.accountModule, packageContextProvider));
    this.utManagerImplProvider = dagger.internal.DoubleCheck.provider(UTManagerImpl_Factory.create(applicationProvider));
    // getUniversalTemplateService returns the cached UTManagerImpl through this TemplateMarker
    // binding.
    this.templateMarkerProvider = dagger.internal.DoubleCheck.provider(UTManagerFactory.create(builder.utManagerModule, utManagerImplProvider));
    this.templateProducerProvider = dagger.internal.DoubleCheck.provider(TemplateProducer_Factory.create());
    this.templateRepositoryProvider = dagger.internal.DoubleCheck.provider(TemplateRepositoryFactory.create(MembersInjectors.<TemplateRepository>noOp(), contextProvider, httpClientProvider));
    // The navigator needs only the UT manager module. The injectors for TemplateAction and
    // XifenApplication below both receive this same cached instance.
    this.navigatorProvider = dagger.internal.DoubleCheck.provider(UTNavigatorFactory.create(builder.utManagerModule));
    this.templateActionMembersInjector = TemplateAction_MembersInjector.create(navigatorProvider);
    this.templateActionProvider = dagger.internal.DoubleCheck.provider(TemplateAction_Factory.create(templateActionMembersInjector));
    this.jsInteractionManagerImplProvider = dagger.internal.DoubleCheck.provider(JsInteractionManagerImpl_Factory.create());
    this.jsInteractionManagerProvider = dagger.internal.DoubleCheck.provider(ProvideJsInteractionFactory.create(builder.appProvidesModule, jsInteractionManagerImplProvider));
    // XifenApplication receives the user session manager, navigator and JavaScript bridge by field
    // injection, so all three must be assigned before this line. In this class,
    // inject(XifenApplication) is the only call that applies them.
    this.xifenApplicationMembersInjector = ApplicationMembersInjector.create(MembersInjectors.<XifenApplication>noOp(), userSessionManagerProvider, navigatorProvider, jsInteractionManagerProvider);
    this.updateManagerMembersInjector = UpdateManagerMembersInjector.create(uiHelperProvider);
    // UpdateManager is constructed with the application context, then receives the UI helper by
    // field injection, and the result is cached like the others.
    this.updateManagerProvider = dagger.internal.DoubleCheck.provider(UpdateManagerFactory.create(updateManagerMembersInjector, contextProvider));
    // This is the only provider here that is not wrapped in DoubleCheck.provider; AppManagerFactory is used as it
    // is.
    this.wallRepositoryProvider = AppManagerFactory.create(MembersInjectors.<WallRepository>noOp(), contextProvider, httpClientProvider);
    // The wall dialog manager is built with no inputs and exposed as DialogFactory through
    // AppProvidesModule; getDialogManager returns it.
    this.wallDialogManagerProvider = dagger.internal.DoubleCheck.provider(WallDialogManager_Factory.create());
    this.dialogFactoryProvider = dagger.internal.DoubleCheck.provider(ProvideWallDialogManagerFactory.create(builder.appProvidesModule, wallDialogManagerProvider));
  }

  /**
   * Each getter only calls get on its provider, so nothing is built until it is first requested.
   * With DoubleCheck providers, repeated calls return one instance.
   */
  @Override
  public Context getContext() {  
    return contextProvider.get();
  }

  @Override
  public Context getPackageContext() {  
    return packageContextProvider.get();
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
    return uiHelperProvider.get();
  }

  @Override
  public Repository getRepository() {  
    return repositoryProvider.get();
  }

  @Override
  public ActivityNavigator getActivityNavigator() {  
    return activityNavigatorProvider.get();
  }

  @Override
  public ImageDisplayer getImageDisplayer() {  
    return imageDisplayerProvider.get();
  }

  @Override
  public ActivityStack getActivityStack() {  
    return activityStackProvider.get();
  }

  @Override
  public DynamicSkinManager getDynamicSkinManager() {  
    return dynamicSkinManagerProvider.get();
  }

  @Override
  public DialogService getDialogService() {  
    return dialogServiceProvider.get();
  }

  @Override
  public VideoRepository getVideoRepository() {  
    return videoRepositoryProvider.get();
  }

  /**
   * The first call may build a large part of the account graph at once, as traced where it is
   * wired; later calls return the cached manager.
   */
  @Override
  public UserSessionManager getUserSessionManager() {  
    return userSessionManagerProvider.get();
  }

  @Override
  public com.privetix.aipaibase.account.inject.AccountService getAccountService() {  
    return accountServiceProvider.get();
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
    return templateMarkerProvider.get();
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

  /**
   * Sets the application's injected fields from the user session, navigator and JavaScript bridge
   * providers, building any of them that do not exist yet.
   */
  @Override
  public void inject(XifenApplication xifenApplication) {  
    xifenApplicationMembersInjector.injectMembers(xifenApplication);
  }

  @Override
  public JsInteractionManager getJsInteraction() {  
    return jsInteractionManagerProvider.get();
  }

  /**
   * Despite the method name, this returns the cached UpdateManager.
   */
  @Override
  public UpdateManager getDomainManager() {  
    return updateManagerProvider.get();
  }

  @Override
  public WallRepository getJifenManager() {  
    // This goes through the uncached wallRepositoryProvider, so whether two calls share a
    // repository depends on what AppManagerFactory.get returns.
    return wallRepositoryProvider.get();
  }

  @Override
  public DialogFactory getDialogManager() {  
    return dialogFactoryProvider.get();
  }

  /**
   * Collects modules before construction. Only the package, application and network modules have
   * setters; every other module is always created by build with its no-argument constructor.
   */
  public static final class Builder {
    private BaseModule baseModule;
    private UTManagerModule utManagerModule;
    private AccountModule accountModule;
    private AppModule appModule;
    private AppProvidesModule appProvidesModule;
    private SuitModule suitModule;
    private PackageModule packageModule;
    private ApplicationModule applicationModule;
    private NetworkModule networkModule;
    private UiModule uiModule;
    private KitModule kitModule;

    private Builder() {  
    }

    /**
     * Checks the required modules and fills in defaults before constructing, so initialize can
     * read every builder field without null checks. A missing package, application or network
     * module throws IllegalStateException, and the messages name them basePackageContextModule and
     * baseAppModule.
     */
    public AppComponent build() {  
      if (suitModule == null) {
        this.suitModule = new SuitModule();
      }
      // Creating a default never fails, so the order of these checks only decides which error is
      // reported first when several modules are missing: package, then application, then network.
      if (packageModule == null) {
        throw new IllegalStateException("basePackageContextModule must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException("baseAppModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (kitModule == null) {
        this.kitModule = new KitModule();
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (utManagerModule == null) {
        this.utManagerModule = new UTManagerModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (appProvidesModule == null) {
        this.appProvidesModule = new AppProvidesModule();
      }
      // The builder is passed to the constructor, which reads the module fields once during
      // initialize. Later changes to this builder do not affect the built component.
      return new AppComponentImpl(this);
    }

    /**
     * Setters reject null immediately with NullPointerException rather than waiting for build.
     * Calling a setter twice keeps the last module.
     */
    public Builder packageModule(PackageModule packageModule) {  
      if (packageModule == null) {
        throw new NullPointerException("basePackageContextModule");
      }
      this.packageModule = packageModule;
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("baseAppModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * The NetworkModule carries the user agent and network-monitor settings chosen by AppInjector,
     * and the HTTP client provider is built from it.
     */
    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
  }
}
