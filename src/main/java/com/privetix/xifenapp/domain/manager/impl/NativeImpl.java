/*
 * Loads the native library xifen when the class is first initialized and exposes two static native
 * methods that are implemented in that library.
 */
package com.privetix.xifenapp.domain.manager.impl;

import android.content.Context;

/**
 * @describe: c++层交互
 */

public class NativeImpl {
    static {
        System.loadLibrary("xifen");
    }

    public static native String nativeInit(Context context);

    public static native String getNativeCode();
}
