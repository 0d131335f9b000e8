// Stand-in for the Dianle (点乐) offer-wall SDK's DevInit (renamed package com.cfspzwork, not on any
// public registry). A plain ad stand-in: it keeps the key it is given and shows nothing.
package com.cfspzwork;

import android.app.Activity;
import android.content.Context;

public class DevInit {
    private static String appKey;
    private static int offersShown;

    public static void initGoogleContext(Activity activity, String key) {
        appKey = key;
    }

    public static void showOffers(Context context) {
        offersShown++;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static int getOffersShown() {
        return offersShown;
    }
}
