/*
 * Helpers that run work on the main thread now or after a delay, or start work on a cached thread
 * pool after a delay.
 */
package com.welretra.kit.helper;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static Executor executor = Executors.newCachedThreadPool();

    public static void runOnMain(Runnable run) {
        // On the main thread the task runs inline and finishes before runOnMain returns; on any
        // other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            ThreadHandlers.mainHandler.post(run);
        }
    }

    public static void postOnMain(Runnable run, long period) {
        ThreadHandlers.mainHandler.postDelayed(run, period);
    }

    public static void executeDelayed(final Runnable task, long delayedMs) {
        // The delay is timed on the main handler. When it ends, the task runs on the pool, not on
        // the main thread.
        ThreadHandlers.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executor.execute(task);
            }
        }, delayedMs);
    }
}
