/*
 * Gives access to the app-level and activity-level dependency-injection components.
 */
package com.privetix.base.clean.show.component;

import com.privetix.base.di.component.ActivityComponent;
import com.privetix.base.di.component.AppComponent;

public interface ComponentHolder<T extends AppComponent, E extends ActivityComponent> {

    E getActivityComponent();

    T getAppComponent();
}
