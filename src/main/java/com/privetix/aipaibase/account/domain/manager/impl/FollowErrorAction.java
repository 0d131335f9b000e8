/*
 * Adapts an untyped Rx error callback into a call to RelationManager.onFollowError, keeping the
 * Context captured when the follow request was made.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.content.Context;

import rx.functions.Action1;

final class FollowErrorAction implements Action1 {
    private final RelationManager relationManager;
    private final Context context;

    private FollowErrorAction(RelationManager relationManager, Context context) {
        this.relationManager = relationManager;
        this.context = context;
    }

    public static Action1 create(RelationManager relationManager, Context context) {
        return new FollowErrorAction(relationManager, context);
    }

    /**
     * The raw Object is cast to Throwable, so any other argument type throws ClassCastException.
     */
    @Override
    public void call(Object object) {
        call((Throwable) object);
    }


    private void call(Throwable e) {
        relationManager.onFollowError(context, e);
    }
}
