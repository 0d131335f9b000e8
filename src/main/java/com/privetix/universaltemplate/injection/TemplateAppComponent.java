/*
 * Declares the @Singleton parent contract for template screens. On top of PrivetixBaseAppComponent
 * and AppComponent, it exposes a TemplateMarker, template producer, repository, action and
 * navigator. DaggerTemplateActivityComponent reads each of these through a provider, rejects null
 * and hands it on.
 */
package com.privetix.universaltemplate.injection;

import com.privetix.aipaibase.di.component.PrivetixBaseAppComponent;
import com.privetix.base.di.component.AppComponent;
import com.privetix.universaltemplate.TemplateMarker;
import com.privetix.universaltemplate.data.TemplateRepository;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.domain.manager.impl.TemplateAction;
import com.privetix.universaltemplate.domain.manager.impl.TemplateProducer;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface TemplateAppComponent extends PrivetixBaseAppComponent, AppComponent {
    TemplateMarker getUniversalTemplateService();

    TemplateProducer getTemplateProducer();

    TemplateRepository getTemplateRepository();

    TemplateAction getTemplateAction();

    IUTNavigator getNavigator();
}
