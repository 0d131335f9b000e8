/*
 * Receives callbacks from the Xiaomi push SDK and records the latest content, topic, alias, user
 * account, registration id and accepted time window in instance fields. Every callback logs the
 * message's string form when PushLogger is enabled for the app's package. Only a notification
 * click goes further: it parses the content as JSON, rebroadcasts its action and data inside the
 * app under ACTION_ROUTER_ACTIVITY_SEND, then reports the click back through MiPushClient. Command
 * callbacks take their first one or two arguments and store them only when the result code is 0.
 */
package com.privetix.android.pushlibrary.broadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.privetix.android.pushlibrary.log.PushLogger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

public class PrivetixPushMsgReceiver extends PushMessageReceiver {
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * Local receivers filter on this action to get click payloads; the MSG_ACTION extra carries an
     * int and the MSG_DATA extra carries a string.
     */
    public static final String ACTION_ROUTER_ACTIVITY_SEND = "cn.privetix.ttxx.what.broadcastReceiver.sendpush";
    public static final String MSG_ACTION = "action_in_msg";
    public static final String MSG_DATA = "data_in_msg";


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage
            message) {

        mMessage = message.getContent();
        // Only the first non-empty value among topic, alias and user account is stored, in that
        // order; the other two fields keep whatever earlier callbacks left in them.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // Logging is checked against the app's package name on every call, so it can be switched
        // without touching this receiver.
        if (PushLogger.isEnabled(context.getPackageName())) {
            PushLogger.log(message.toString());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage
            message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        if (PushLogger.isEnabled(context.getPackageName())) {
            PushLogger.log(message.toString());
        }

        //这里通知activity处理推送信息
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        // The intent names no component, so LocalBroadcastManager delivers it only to receivers
        // registered for this action within the same process.
        Intent intent = new Intent();
        // Any parse failure is printed and swallowed, and the broadcast is still sent without
        // extras. For content {"action":3} the extras are 3 and an empty string, because optInt
        // and optString fall back to 0 and "" for missing keys.
        try {
            JSONObject jsonObject = new JSONObject(mMessage);
            intent.putExtra(MSG_ACTION, jsonObject.optInt("action"));
            intent.putExtra(MSG_DATA, jsonObject.optString("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.setAction(ACTION_ROUTER_ACTIVITY_SEND);
        broadcastManager.sendBroadcast(intent);

        // The click is reported to the SDK only after the local broadcast has gone out.
        MiPushClient.reportMessageClicked(context, message);

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage
            message) {
        mMessage = message.getContent();

        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        if (PushLogger.isEnabled(context.getPackageName())) {
            PushLogger.log(message.toString());
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // An argument is null when the list is null or too short, so a successful command with no
        // arguments stores null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success; any other code leaves the stored fields unchanged.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                // accept-time carries the start time as its first argument and the end time as its
                // second.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        if (PushLogger.isEnabled(context.getPackageName())) {
            PushLogger.log(message.toString());
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Register results arrive here as well, and on success the first argument is stored as
        // mRegId, following the same rule as onCommandResult.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
        if (PushLogger.isEnabled(context.getPackageName())) {
            PushLogger.log(message.toString());
        }
    }
}
