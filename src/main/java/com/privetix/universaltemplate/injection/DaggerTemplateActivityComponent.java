/*
 * Builds the object graph for one template screen on top of a TemplateAppComponent. The Builder
 * collects an ActivityModule and the app component, and build() refuses to continue without
 * either. The private constructor then runs initialize once to wire every provider field. Most
 * providers call the matching app-component getter on each get() and keep nothing, so callers see
 * whatever lifetime the app component gives an object. Only the Activity provider caches. The
 * three presenter providers combine it with selected app-component providers through members
 * injectors, and the public getters just call the provider fields.
 */
package com.privetix.universaltemplate.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.video.remote.VideoRepository;
import com.privetix.base.clean.domain.repository.Repository;
import com.privetix.base.clean.store.DataStore;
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
 * Instances come only from Builder.build(), because the constructor is private. Every provider
 * field is assigned once, in initialize, and never reassigned afterwards.
 */
public final class DaggerTemplateActivityComponent implements TemplateActivityComponent {
  private Provider<Context> contextProvider;
  /**
   * Backs getPackageContext() by reading appComponent.getPackageContext(), not getContext(). Keep
   * it apart from contextProvider when rewiring, since both hold Provider<Context>.
   */
  private Provider<Context> applicationContextProvider;
  private Provider<Application> applicationProvider;
  private Provider<HttpClient> httpClientProvider;
  private Provider<UiHelper> uiHelperProvider;
  /**
   * Reads appComponent.getRepository() and backs getRepository(), whatever the field name
   * suggests.
   */
  private Provider<Repository> cleanDomainServiceProvider;
  /**
   * Reads appComponent.getActivityNavigator() and backs getActivityNavigator().
   */
  private Provider<ActivityNavigator> toolServiceProvider;
  private Provider<ImageDisplayer> imageLoaderProvider;
  private Provider<ActivityStack> activityStackProvider;
  private Provider<DynamicSkinManager> dynamicSkinProvider;
  private Provider<DialogService> dialogManagerProvider;
  private Provider<VideoRepository> videoServiceProvider;
  /**
   * Reads appComponent.getUserSessionManager(). It serves both getUserSessionManager() and the
   * StackTemplatePresenter members injector.
   */
  private Provider<UserSessionManager> accountManagerProvider;
  private Provider<AccountService> accountServiceProvider;
  private Provider<DataStore> appCacheProvider;
  private Provider<DataStore> accountCacheProvider;
  /**
   * Reads appComponent.getUniversalTemplateService(), which returns a TemplateMarker.
   */
  private Provider<TemplateMarker> templateServiceProvider;
  private Provider<TemplateProducer> templateProducerProvider;
  private Provider<TemplateRepository> templateRepositoryProvider;
  private Provider<TemplateAction> templateActionProvider;
  private Provider<IUTNavigator> navigatorProvider;
  /**
   * The only field here whose provider caches its value. It is assigned after all app-component
   * providers and before the presenter injectors that take it.
   */
  private Provider<Activity> activityProvider;
  /**
   * Built from provider references, so the providers it takes must already be assigned when
   * initialize creates it.
   */
  private MembersInjector<BlankTemplatePresenter> blankTemplatePresenterMembersInjector;
  private Provider<BlankTemplatePresenter> blankTemplatePresenterProvider;
  private MembersInjector<ViewPagerTemplatePresenter> viewPagerTemplatePresenterMembersInjector;
  private Provider<ViewPagerTemplatePresenter> viewPagerTemplatePresenterProvider;
  private MembersInjector<StackTemplatePresenter> stackTemplatePresenterMembersInjector;
  private Provider<StackTemplatePresenter> stackTemplatePresenterProvider;

  /**
   * Private, so the checks in build() always run before this. By the time initialize reads
   * builder.appComponent and builder.baseActivityModule, both are non-null.
   */
  private DaggerTemplateActivityComponent(Builder builder) {
    // Only evaluated when the JVM runs with assertions enabled. build() passes this, so the value
    // is never null on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. setBaseActivityModule and setAppComponent must both be
   * called on it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create() call below receives the current value of the
   * fields it is given. A provider must therefore be assigned before any injector or factory that
   * takes it, or that consumer would hold null.
   */
  private void initialize(final Builder builder) {

    // Each of the following providers forwards to the app component and rejects null.
    this.contextProvider =
        new Factory<Context>() {
          // Captured when this Factory is built, so calling setAppComponent on the same Builder
          // afterwards does not change this component.
          private final TemplateAppComponent appComponent = builder.appComponent;

          // No caching happens here. Each get() asks the app component again, so two getContext()
          // calls return the same object only if the app component does.
          @Override
          public Context get() {
            return provideContext();
          }

          public Context provideContext() {
            Context context = appComponent.getContext();
            // A null is detected only when get() runs, not in build(). A misconfigured app
            // component therefore fails at the first lookup, which may be long after the component
            // was built.
            if (context == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return context;
          }
        };

    this.applicationContextProvider =
        new Factory<Context>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return provideApplicationContext();
          }

          public Context provideApplicationContext() {
            Context context = appComponent.getPackageContext();
            if (context == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return context;
          }
        };

    this.applicationProvider =
        new Factory<Application>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return provideApplication();
          }

          public Application provideApplication() {
            Application application = appComponent.getApplication();
            if (application == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return application;
          }
        };

    // Callers get whatever the app component's getHttpClient() returns.
    this.httpClientProvider =
        new Factory<HttpClient>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public HttpClient get() {
            return provideHttpClient();
          }

          public HttpClient provideHttpClient() {
            HttpClient httpClient = appComponent.getHttpClient();
            if (httpClient == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return httpClient;
          }
        };

    this.uiHelperProvider =
        new Factory<UiHelper>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public UiHelper get() {
            return provideUiHelper();
          }

          public UiHelper provideUiHelper() {
            UiHelper uiHelper = appComponent.getUiHelper();
            if (uiHelper == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return uiHelper;
          }
        };

    this.cleanDomainServiceProvider =
        new Factory<Repository>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public Repository get() {
            return provideCleanDomainService();
          }

          public Repository provideCleanDomainService() {
            Repository iDomainRepository = appComponent.getRepository();
            if (iDomainRepository == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return iDomainRepository;
          }
        };

    this.toolServiceProvider =
        new Factory<ActivityNavigator>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public ActivityNavigator get() {
            return provideToolService();
          }

          public ActivityNavigator provideToolService() {
            ActivityNavigator toolService = appComponent.getActivityNavigator();
            if (toolService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return toolService;
          }
        };

    this.imageLoaderProvider =
        new Factory<ImageDisplayer>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public ImageDisplayer get() {
            return provideImageLoader();
          }

          public ImageDisplayer provideImageLoader() {
            ImageDisplayer imageDisplayer = appComponent.getImageDisplayer();
            if (imageDisplayer == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return imageDisplayer;
          }
        };

    this.activityStackProvider =
        new Factory<ActivityStack>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public ActivityStack get() {
            return provideActivityStack();
          }

          public ActivityStack provideActivityStack() {
            ActivityStack activityStack = appComponent.getActivityStack();
            if (activityStack == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return activityStack;
          }
        };

    this.dynamicSkinProvider =
        new Factory<DynamicSkinManager>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public DynamicSkinManager get() {
            return provideDynamicSkinManager();
          }

          public DynamicSkinManager provideDynamicSkinManager() {
            DynamicSkinManager dynamicSkinManager = appComponent.getDynamicSkinManager();
            if (dynamicSkinManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return dynamicSkinManager;
          }
        };

    this.dialogManagerProvider =
        new Factory<DialogService>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public DialogService get() {
            return provideDialogManager();
          }

          public DialogService provideDialogManager() {
            DialogService dialogManager = appComponent.getDialogService();
            if (dialogManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return dialogManager;
          }
        };

    this.videoServiceProvider =
        new Factory<VideoRepository>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public VideoRepository get() {
            return provideVideoService();
          }

          public VideoRepository provideVideoService() {
            VideoRepository videoService = appComponent.getVideoRepository();
            if (videoService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return videoService;
          }
        };

    this.accountManagerProvider =
        new Factory<UserSessionManager>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public UserSessionManager get() {
            return provideAccountManager();
          }

          public UserSessionManager provideAccountManager() {
            UserSessionManager userSessionManager = appComponent.getUserSessionManager();
            if (userSessionManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return userSessionManager;
          }
        };

    this.accountServiceProvider =
        new Factory<AccountService>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public AccountService get() {
            return provideAccountService();
          }

          public AccountService provideAccountService() {
            AccountService accountService = appComponent.getAccountService();
            if (accountService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return accountService;
          }
        };

    // appCacheProvider and accountCacheProvider both provide DataStore but read different
    // app-component methods. Do not swap them.
    this.appCacheProvider =
        new Factory<DataStore>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public DataStore get() {
            return provideAppCache();
          }

          public DataStore provideAppCache() {
            DataStore dataStore = appComponent.getAppCache();
            if (dataStore == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return dataStore;
          }
        };

    this.accountCacheProvider =
        new Factory<DataStore>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public DataStore get() {
            return provideAccountCache();
          }

          public DataStore provideAccountCache() {
            DataStore dataStore = appComponent.getAccountCache();
            if (dataStore == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return dataStore;
          }
        };

    this.templateServiceProvider =
        new Factory<TemplateMarker>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public TemplateMarker get() {
            return provideTemplateService();
          }

          public TemplateMarker provideTemplateService() {
            TemplateMarker uniTemplate = appComponent.getUniversalTemplateService();
            if (uniTemplate == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return uniTemplate;
          }
        };

    this.templateProducerProvider =
        new Factory<TemplateProducer>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public TemplateProducer get() {
            return provideTemplateProducer();
          }

          public TemplateProducer provideTemplateProducer() {
            TemplateProducer templateProducer = appComponent.getTemplateProducer();
            if (templateProducer == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return templateProducer;
          }
        };

    this.templateRepositoryProvider =
        new Factory<TemplateRepository>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public TemplateRepository get() {
            return provideTemplateRepository();
          }

          public TemplateRepository provideTemplateRepository() {
            TemplateRepository templateRepository = appComponent.getTemplateRepository();
            if (templateRepository == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return templateRepository;
          }
        };

    this.templateActionProvider =
        new Factory<TemplateAction>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public TemplateAction get() {
            return provideTemplateAction();
          }

          public TemplateAction provideTemplateAction() {
            TemplateAction templateAction = appComponent.getTemplateAction();
            if (templateAction == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return templateAction;
          }
        };

    this.navigatorProvider =
        new Factory<IUTNavigator>() {
          private final TemplateAppComponent appComponent = builder.appComponent;

          @Override
          public IUTNavigator get() {
            return provideNavigator();
          }

          public IUTNavigator provideNavigator() {
            IUTNavigator navigator = appComponent.getNavigator();
            if (navigator == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return navigator;
          }
        };

    // Wraps the module's Activity factory through dagger.internal.DoubleCheck.provider. Every presenter below
    // takes its Activity from this one provider.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.baseActivityModule));

    // The no-op injector passed first injects nothing. The Activity, TemplateRepository and
    // UiHelper providers follow, and activityProvider must already be set or null would be passed.
    this.blankTemplatePresenterMembersInjector =
        BlankTemplatePresenter_MembersInjector.create(
            MembersInjectors.<BlankTemplatePresenter>noOp(),
            activityProvider,
            templateRepositoryProvider,
            uiHelperProvider);

    // The factory receives the injector field's current value, so it must come after the
    // assignment above. It is not wrapped in DoubleCheck, so this component adds no caching for
    // presenters.
    this.blankTemplatePresenterProvider =
        BlankTemplatePresenter_Factory.create(blankTemplatePresenterMembersInjector);

    // Besides the no-op first argument, only the Activity provider is passed for this presenter.
    this.viewPagerTemplatePresenterMembersInjector =
        ViewPagerTemplatePresenter_MembersInjector.create(
            MembersInjectors.<ViewPagerTemplatePresenter>noOp(), activityProvider);

    this.viewPagerTemplatePresenterProvider =
        ViewPagerTemplatePresenter_Factory.create(viewPagerTemplatePresenterMembersInjector);

    // Stack presenters get the Activity and the same UserSessionManager provider that backs
    // getUserSessionManager().
    this.stackTemplatePresenterMembersInjector =
        StackTemplatePresenter_MembersInjector.create(
            MembersInjectors.<StackTemplatePresenter>noOp(),
            activityProvider,
            accountManagerProvider);

    // Like the other two presenter factories, this one must follow its injector's assignment and
    // is left uncached here.
    this.stackTemplatePresenterProvider =
        StackTemplatePresenter_Factory.create(stackTemplatePresenterMembersInjector);
  }

  /**
   * Each getter from here on returns its provider's get(). For the app-component ones, that means
   * one call into the parent component and a NullPointerException if the parent returns null.
   */
  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public Context getPackageContext() {
    // Backed by the app component's getPackageContext(), so getContext() and getPackageContext()
    // can return different Context objects.
    return applicationContextProvider.get();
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
    return cleanDomainServiceProvider.get();
  }

  @Override
  public ActivityNavigator getActivityNavigator() {
    return toolServiceProvider.get();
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
    return dialogManagerProvider.get();
  }

  @Override
  public VideoRepository getVideoRepository() {
    return videoServiceProvider.get();
  }

  @Override
  public UserSessionManager getUserSessionManager() {
    return accountManagerProvider.get();
  }

  @Override
  public AccountService getAccountService() {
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
    return templateServiceProvider.get();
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
   * Each call goes through the presenter factory, while the Activity injected stays the cached
   * one. For example, two getBlankTemplatePresenter() calls on one component both see the Activity
   * from the first activityProvider.get().
   */
  @Override
  public BlankTemplatePresenter getBlankTemplatePresenter() {
    return blankTemplatePresenterProvider.get();
  }

  @Override
  public ViewPagerTemplatePresenter getViewPagerTemplatePresenter() {
    return viewPagerTemplatePresenterProvider.get();
  }

  @Override
  public StackTemplatePresenter getStackTemplatePresenter() {
    return stackTemplatePresenterProvider.get();
  }

  /**
   * Holds the inputs for a component. The setters reject null immediately, while build() rejects
   * missing required inputs with IllegalStateException.
   */
  public static final class Builder {
    /**
     * suitModule, baseModule and universalTemplateModule are optional: build() creates a default
     * instance of each when it is still null.
     */
    private SuitModule suitModule;
    /**
     * Required. build() fails without it, and initialize hands it to the Activity factory.
     */
    private ActivityModule baseActivityModule;
    private BaseModule baseModule;
    private UniversalTemplateModule universalTemplateModule;
    /**
     * Required. Every app-component Factory in initialize copies this reference when it is
     * constructed.
     */
    private TemplateAppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in field order, so with both required inputs missing, the IllegalStateException
     * names baseActivityModule rather than the app component. The defaults for the optional
     * modules are written back into this Builder, so a second build() reuses them.
     */
    public TemplateActivityComponent build() {
      if (suitModule == null) {
        this.suitModule = new SuitModule();
      }
      if (baseActivityModule == null) {
        throw new IllegalStateException("baseActivityModule must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (universalTemplateModule == null) {
        this.universalTemplateModule = new UniversalTemplateModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("uTAppComponent must be set");
      }
      // Passes this Builder itself, and initialize reads its fields during construction.
      return new DaggerTemplateActivityComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException. Calling the setter twice keeps the last
     * module given.
     */
    public Builder setBaseActivityModule(ActivityModule baseActivityModule) {
      if (baseActivityModule == null) {
        throw new NullPointerException("baseActivityModule");
      }
      this.baseActivityModule = baseActivityModule;
      return this;
    }

    /**
     * Follows the same rules as setBaseActivityModule. Its exception message uses the name
     * uTAppComponent, as does the message in build().
     */
    public Builder setAppComponent(TemplateAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("uTAppComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
