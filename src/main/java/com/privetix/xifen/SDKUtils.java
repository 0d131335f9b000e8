/*
 * Sizes the banner and reads and writes UTF-8 text files in the app's private files directory. The
 * one-argument constructor sets only the context, so a helper built that way has no handler, web
 * view, layouts or listener.
 */
package com.privetix.xifen;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * SDK helper, also the JavaScript interface of the banner web view: ad width and the local files
 * the SDK keeps (the crash report).
 */
public class SDKUtils {
    /**
     * The only field every constructor sets; each method here reads it.
     */
    private final Context context;
    private Handler handler;
    private WebView webView;
    private RelativeLayout wrapper;
    private LinearLayout container;
    private AppListener listener;

    public SDKUtils(Context context) {
        this.context = context;
    }

    public SDKUtils(Context context, Handler handler, WebView webView, RelativeLayout wrapper,
            LinearLayout container, AppListener listener) {
        this.context = context;
        this.handler = handler;
        this.webView = webView;
        this.wrapper = wrapper;
        this.container = container;
        this.listener = listener;
    }

    /**
     * The banner is as wide as the shorter side of the screen.
     */
    public int initAdWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080x1920 screen gives 1080 in either orientation.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public String loadStringFromLocal(String fileKey, String pwd) {
        File file = new File(context.getFilesDir(), fileKey);
        // A missing file yields an empty string without opening anything.
        if (!file.exists()) {
            return "";
        }
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1 at the end of the file.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decodes the whole collected buffer as UTF-8 in one step.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller sees the same empty string as for a
        // missing file.
        return "";
    }

    public void saveDataToLocal(String data, String fileKey, String pwd, boolean append) {
        try {
            // With append true the data goes after the existing content; with false it replaces
            // it. The file is created if absent.
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileKey), append);
            // Null data throws NullPointerException, which is caught and printed like an I/O
            // error.
            out.write(data.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
