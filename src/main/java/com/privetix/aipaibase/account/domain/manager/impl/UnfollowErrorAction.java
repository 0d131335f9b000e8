/*
 * Routes an unfollow request's Rx error to RelationManager.onUnfollowError, together with the
 * Context captured at creation.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.content.Context;

import rx.functions.Action1;

final class UnfollowErrorAction implements Action1 {
    private final RelationManager relationManager;
    private final Context context;

    private UnfollowErrorAction(RelationManager relationManager, Context context) {
        this.relationManager = relationManager;
        this.context = context;
    }

    public static Action1 create(RelationManager relationManager, Context context) {
        return new UnfollowErrorAction(relationManager, context);
    }

    /**
     * Casts the raw argument to Throwable; a non-Throwable value throws ClassCastException and
     * never reaches the manager.
     */
    @Override
    public void call(Object object) {
        call((Throwable) object);
    }

    private void call(Throwable e) {
        relationManager.onUnfollowError(context, e);
    }

}
