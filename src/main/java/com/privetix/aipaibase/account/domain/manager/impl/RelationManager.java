/*
 * Follows and unfollows a user by id or phone number through the account service and passes
 * results to the caller's callback. Both paths first check the shared session: a logged-out user
 * is sent to the account page and no request is made. A request error shows a fixed toast through
 * the matching error action, and the error then continues on to the subscriber wrapping the
 * callback.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.account.domain.entity.RelationInfo;
import com.privetix.aipaibase.account.domain.manager.SmsService;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RelationManager implements SmsService {

    private RelationInfo relationInfo = new RelationInfo();

    @Inject
    AccountService accountApi;

    @Inject
    UiHelper toaster;

    @Inject
    public RelationManager() {
    }

    /**
     * A target equal to the session token is refused with a toast before any request is made;
     * TextUtils.equals also treats two nulls as equal. On the logged-out and self-target branches
     * the callback is never invoked.
     */
    @Override
    public void follow(Context context, String bidOrTelephoneNo, ResultCallback<Boolean> callback) {
        UserSessionManager sessionManager = CommonComponents.getComponent().getUserSessionManager();
        if (!sessionManager.isLoggedIn())
            VideoNavigator.openAccountPage(context);
        else if (TextUtils.equals(bidOrTelephoneNo, sessionManager.getToken())) {
            toaster.showToast(context, "不能粉自己~");
        } else {
            accountApi
                    .subscribeBid(true, bidOrTelephoneNo)
                    .doOnError(FollowErrorAction.create(this, context))
                    .subscribe(new CallbackSubscriber<Boolean>(callback));
        }
    }

    final void onFollowError(Context context, Throwable e) {
        toaster.showToast(context, "操作失败");
    }

    /**
     * Mirrors follow but calls subscribeBid with false, and has no check against the session
     * token.
     */
    @Override
    public void unfollow(Context context, String bidOrTelephoneNo, ResultCallback<Boolean> callback) {
        UserSessionManager sessionManager =  CommonComponents.getComponent().getUserSessionManager();
        if (!sessionManager.isLoggedIn())
            VideoNavigator.openAccountPage(context);
        else {
            accountApi
                    .subscribeBid(false, bidOrTelephoneNo)
                    .doOnError(UnfollowErrorAction.create(this, context))
                    .subscribe(new CallbackSubscriber<Boolean>(callback));
        }
    }

    final void onUnfollowError(Context context, Throwable e) {
        toaster.showToast(context, "操作失败");
    }
}
