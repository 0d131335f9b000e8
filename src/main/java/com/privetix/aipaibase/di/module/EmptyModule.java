package com.privetix.aipaibase.di.module;

import dagger.Module;

/**
 * 存放空的模块类
 */
@Module
public class EmptyModule {

}
