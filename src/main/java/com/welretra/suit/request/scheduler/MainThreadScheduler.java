/*
 * Returns RxAndroid's main-thread scheduler; RxSchedulers uses it for observeOn.
 */
package com.welretra.suit.request.scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class MainThreadScheduler {

    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
