/*
 * Declares the component for template screens, marked @ForActivity. It combines ActivityComponent
 * and everything TemplateAppComponent exposes with getters for three template presenters.
 * DaggerTemplateActivityComponent implements it from an ActivityModule and a TemplateAppComponent.
 */
package com.privetix.universaltemplate.injection;

import com.privetix.base.di.component.ActivityComponent;
import com.privetix.universaltemplate.show.presentation.BlankTemplatePresenter;
import com.privetix.universaltemplate.show.presentation.StackTemplatePresenter;
import com.privetix.universaltemplate.show.presentation.ViewPagerTemplatePresenter;
import com.welretra.ioc.ForActivity;

import dagger.Component;

@ForActivity
@Component
public interface TemplateActivityComponent extends ActivityComponent, TemplateAppComponent {
    BlankTemplatePresenter getBlankTemplatePresenter();

    ViewPagerTemplatePresenter getViewPagerTemplatePresenter();

    StackTemplatePresenter getStackTemplatePresenter();
}
