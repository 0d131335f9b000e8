package com.privetix.universaltemplate.di;

import dagger.Module;

/**
 * Empty module with no bindings; the components create it by default.
 */
@Module
public class UniversalTemplateModule {

}
