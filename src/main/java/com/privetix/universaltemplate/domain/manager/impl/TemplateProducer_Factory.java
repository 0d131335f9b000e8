package com.privetix.universaltemplate.domain.manager.impl;

import dagger.internal.Factory;

/**
 * Builds the template producer with its no-arg constructor; a singleton only when wrapped.
 */
public final class TemplateProducer_Factory implements Factory<TemplateProducer> {
    /**
     * The factory holds no state, so one instance serves every caller.
     */
    private static final TemplateProducer_Factory INSTANCE = new TemplateProducer_Factory();

    @Override
    public TemplateProducer get() {
        // A new producer comes back on every call.
        return new TemplateProducer();
    }

    public static Factory<TemplateProducer> create() {
        return INSTANCE;
    }
}
