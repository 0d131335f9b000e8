package com.privetix.testsupport;

import android.app.Application;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.di.component.AppComponent;
import com.privetix.base.tools.navigation.ActivityNavigator;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.data.TemplateRepository;
import com.privetix.universaltemplate.data.TemplateRepositoryFactory;
import com.privetix.universaltemplate.di.UTManagerModule;
import com.privetix.universaltemplate.di.UTNavigatorFactory;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.domain.manager.impl.TemplateAction_Factory;
import com.privetix.universaltemplate.domain.manager.impl.TemplateAction_MembersInjector;
import com.privetix.universaltemplate.domain.manager.impl.TemplateProducer_Factory;
import com.privetix.universaltemplate.injection.TemplateAppComponent;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.internal.MembersInjectors;

/**
 * The template layer's part of the app graph: the base graph plus the template producer,
 * repository, action and navigator built by their own factories, published through
 * ActivityComponents. The session and the activity navigator (screens of the app layer) are
 * given by the test; the navigator's calls are recorded in {@link #navigations}.
 */
public final class TemplateGraph {
    /** "method:arg" of every call made on the activity navigator, oldest first. */
    public static final List<String> navigations = new ArrayList<>();

    public static TemplateAppComponent publish(Application app, UserSessionManager session) {
        AppComponent base = BaseGraph.publish(app);
        Map<String, Object> parts = new HashMap<>();
        for (Method method : AppComponent.class.getMethods()) {
            try {
                parts.put(method.getName(), method.invoke(base));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        IUTNavigator navigator = UTNavigatorFactory.create(new UTManagerModule()).get();
        TemplateRepository repository = TemplateRepositoryFactory.create(MembersInjectors.<TemplateRepository>noOp(),
                () -> app, () -> base.getHttpClient()).get();
        navigations.clear();
        ActivityNavigator activityNavigator = (ActivityNavigator) Proxy.newProxyInstance(ActivityNavigator.class.getClassLoader(),
                new Class<?>[]{ActivityNavigator.class}, (proxy, method, args) -> {
                    navigations.add(method.getName() + (args != null && args.length > 1 ? ":" + args[1] : ""));
                    return null;
                });
        parts.put("getNavigator", navigator);
        parts.put("getTemplateProducer", TemplateProducer_Factory.create().get());
        parts.put("getTemplateRepository", repository);
        parts.put("getTemplateAction", TemplateAction_Factory.create(TemplateAction_MembersInjector.create(() -> navigator)).get());
        parts.put("getUserSessionManager", session);
        parts.put("getAccountManager", session);
        parts.put("getActivityNavigator", activityNavigator);
        TemplateAppComponent component = (TemplateAppComponent) Proxy.newProxyInstance(TemplateAppComponent.class.getClassLoader(),
                new Class<?>[]{TemplateAppComponent.class}, (proxy, method, args) -> {
                    if (method.getName().equals("toString")) {
                        return "TemplateGraph";
                    }
                    return parts.get(method.getName());
                });
        ActivityComponents.setComponent(component);
        return component;
    }
}
