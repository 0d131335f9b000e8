package com.welretra.suit;

import dagger.Module;

/**
 * Empty module with no bindings; the components create it by default.
 */
@Module
public class SuitModule {

}
