package com.privetix.aipaibase.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.android.pushlibrary.broadcastReceiver.PrivetixPushMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Push on or off (the settings switch): turns Xiaomi push on or off and, while on, routes a
 * clicked push message (the local broadcast of PrivetixPushMsgReceiver) to the page its action
 * names.
 */
public class PushState {
    private static BroadcastReceiver routeReceiver;

    /**
     * register and unregister are synchronized together, so the push switch and routeReceiver
     * change as a pair. A second register enables push again but registers the receiver only once.
     */
    public static synchronized void register() {
        Context context = CommonComponents.getComponent().getContext();
        MiPushClient.enablePush(context);
        if (routeReceiver == null) {
            routeReceiver = new PushRouteReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(routeReceiver,
                    new IntentFilter(PrivetixPushMsgReceiver.ACTION_ROUTER_ACTIVITY_SEND));
        }
    }

    public static synchronized void unregister() {
        Context context = CommonComponents.getComponent().getContext();
        MiPushClient.disablePush(context);
        // Without a registered receiver this only disables push.
        if (routeReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(routeReceiver);
            routeReceiver = null;
        }
    }

    /**
     * The message's action is the page code, its data goes along in the bundle.
     */
    private static class PushRouteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Messages without an action are ignored. The data extra is passed on even when it is
            // absent, as null.
            if (!intent.hasExtra(PrivetixPushMsgReceiver.MSG_ACTION)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(PrivetixPushMsgReceiver.MSG_DATA, intent.getStringExtra(PrivetixPushMsgReceiver.MSG_DATA));
            // getIntExtra gives 0 when the action extra is not stored as an int.
            VideoNavigator.openPageByCode(context, intent.getIntExtra(PrivetixPushMsgReceiver.MSG_ACTION, 0), bundle);
        }
    }
}
