/*
 * Empty Dagger module; it adds no bindings to any component that includes it.
 */
package com.privetix.xifenapp.di;

import dagger.Module;

@Module
public class ReservedModuleB {

}
