/*
 * Factory that builds a new TemplateAction on each get call and passes it through the members
 * injector before returning it. No instance leaves this factory with its injected fields unset.
 */
package com.privetix.universaltemplate.domain.manager.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds the template action with its no-arg constructor and then fills its injected navigator.
 */
public final class TemplateAction_Factory implements Factory<TemplateAction> {
    private final MembersInjector<TemplateAction> membersInjector;

    public TemplateAction_Factory(MembersInjector<TemplateAction> membersInjector) {
        // This check runs only when assertions are enabled. Otherwise a null injector fails later,
        // in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public TemplateAction get() {
        TemplateAction instance = new TemplateAction();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TemplateAction> create(MembersInjector<TemplateAction> membersInjector) {
        return new TemplateAction_Factory(membersInjector);
    }
}
