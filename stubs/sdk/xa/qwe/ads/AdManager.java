// Stand-in for the Youmi (有米) offer-wall SDK's AdManager (shipped under the renamed package xa.qwe.ads,
// not on any public registry). Only the members the app calls; it keeps the settings it is given.
package xa.qwe.ads;

import android.content.Context;

public class AdManager {
    private static AdManager instance;

    private final Context context;
    private String appId;
    private String appSecret;
    private boolean initialized;

    private AdManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode, boolean enableLog) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }
}
