/*
 * Declares the app-wide singleton graph. Beyond the template getters it inherits, it exposes
 * dialog, wall, update and JavaScript-bridge managers and can fill the injected members of the
 * application object.
 */
package com.privetix.xifenapp.injection;

import com.privetix.universaltemplate.injection.TemplateAppComponent;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.domain.manager.impl.UpdateManager;
import com.privetix.xifenapp.domain.manager.impl.WallRepository;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;
import com.privetix.xifenapp.singlePart.JsInteraction.JsInteractionManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface AppComponent extends TemplateAppComponent {

    // ----- 应用的方法的封装
    DialogFactory getDialogManager();
    WallRepository getJifenManager();
    UpdateManager getDomainManager();
    void inject(XifenApplication xifenApplication);
    JsInteractionManager getJsInteraction();


}
