// Stand-in for the Alibaba Baichuan feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI),
// which no registry serves. Plain: it keeps what the app sets and opens a plain feedback screen.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAPI {
    private static String customContact;
    private static JSONObject appExtInfo;
    private static Map<String, String> uiCustomInfo = new HashMap<>();

    public static void setCustomContact(String contact, boolean hide) {
        customContact = contact;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void setUICustomInfo(Map<String, String> map) {
        uiCustomInfo = map;
    }

    /**
     * @return null when the feedback screen opened, otherwise the reason it did not
     */
    public static String openFeedbackActivity(Context context) {
        if (context == null) {
            return "context is null";
        }
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }

    /**
     * The SDK's feedback screen: here a plain page with the title the app set.
     */
    public static class FeedbackActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView view = new TextView(this);
            String title = uiCustomInfo != null ? uiCustomInfo.get("pageTitle") : null;
            view.setText(title != null ? title : "意见反馈");
            setContentView(view);
        }
    }
}
