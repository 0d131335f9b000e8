// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.PushMessageReceiver), which no registry serves.
// The push service broadcasts each message to the app's receiver (the manifest's RECEIVE_MESSAGE,
// MESSAGE_ARRIVED and ERROR actions) with the message as a Serializable extra and its kind; onReceive
// hands it to the callback of that kind, as the SDK does. The stand-in has no push service behind it.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** Extras of the broadcast: the kind of message (one of the TYPE_ values) and the message itself. */
    public static final String MESSAGE_TYPE = "message_type";
    public static final String KEY_MESSAGE = "key_message";
    /** A MiPushMessage passed through to the app, a notification clicked, a notification shown. */
    public static final int TYPE_PASS_THROUGH = 1;
    public static final int TYPE_CLICKED = 2;
    public static final int TYPE_ARRIVED = 3;
    /** A MiPushCommandMessage: the result of a command; of "register", also the register result. */
    public static final int TYPE_COMMAND = 4;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra(MESSAGE_TYPE, 0)) {
            case TYPE_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE));
                break;
            case TYPE_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE));
                break;
            case TYPE_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE));
                break;
            case TYPE_COMMAND:
                MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(KEY_MESSAGE);
                onCommandResult(context, command);
                if ("register".equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
