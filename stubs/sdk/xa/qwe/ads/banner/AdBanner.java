// Stand-in for the Youmi (有米) offer-wall SDK's AdBanner (renamed package xa.qwe.ads.banner, not on any
// public registry). A plain ad stand-in: it records its state and shows nothing.
package xa.qwe.ads.banner;

import android.content.Context;

public class AdBanner {
    private static AdBanner instance;

    private boolean enabled;
    private boolean loaded;
    private boolean showing;

    private AdBanner() {
    }

    public static synchronized AdBanner getInstance(Context context) {
        if (instance == null) {
            instance = new AdBanner();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void load() {
        loaded = enabled;
    }

    public void show() {
        showing = enabled;
    }

    public void close() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
