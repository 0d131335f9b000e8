/*
 * A stateless singleton transformer that hands each Observable to RxSchedulers.applySchedulers.
 * The raw type and the cast let one instance serve every element type through
 * schedulersTransformer.
 */
package com.welretra.suit.rx;

import rx.Observable;

final class SchedulersTransformer implements Observable.Transformer {
    private static final SchedulersTransformer INSTANCE = new SchedulersTransformer();

    private SchedulersTransformer() {

    }

    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable call(Object t) {
        return RxSchedulers.applySchedulers((Observable<Object>) t);
    }
}
