/*
 * Supplies one shared transformer that subscribes on a scheduler backed by BackgroundExecutor and
 * delivers on the Android main thread. Both schedulers are created once, when the class loads.
 */
package com.welretra.suit.rx;

import com.privetix.designpattern.clean.domain.executor.BackgroundExecutor;
import com.welretra.suit.request.scheduler.MainThreadScheduler;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    static Scheduler ioScheduler = Schedulers.from(new BackgroundExecutor());
    static Scheduler mainScheduler = new MainThreadScheduler().getScheduler();

    public static <T> Observable.Transformer<T, T> schedulersTransformer() {
        return SchedulersTransformer.getInstance();
    }

    /**
     * The raw return type lets the single transformer instance serve any element type.
     */
    static Observable applySchedulers(Observable<Object> observable) {
        return observable.subscribeOn(ioScheduler).observeOn(mainScheduler);
    }
}
