/*
 * Shared handlers for the main thread and the background WorkerThread, used by the helper classes
 * in this package.
 */
package com.welretra.kit.helper;

import android.os.Handler;
import android.os.Looper;

public class ThreadHandlers {
    final static Handler mainHandler = new Handler(Looper.getMainLooper());
    final static Handler workerHandler = WorkerThread.getInstance().getHandler();
}
