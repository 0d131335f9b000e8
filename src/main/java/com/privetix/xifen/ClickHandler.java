package com.privetix.xifen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles a banner download click: hands the link to the system.
 */
class ClickHandler {
    void handle(Context context, String url, String clientId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context start the viewer; a bad URL or no matching app
            // is only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
