/*
 * Holds the global switches and the app context for a network-monitoring SDK, and wires it into
 * the app. init reads the host app's BuildConfig.DEBUG into debugEnabled. It can also save the
 * platform's http and https URL handlers in streamHandlers and then install
 * MonitorStreamHandlerFactory process-wide. It then initialises HostAddressResolver and hooks into
 * an OkHttp builder. start registers with ApMobileSDK and sets the upload and log flags that the
 * reporting code reads. init should run before start, because start passes appContext, which only
 * init assigns.
 */
package com.privetix.netmonitorsdk;

import android.content.Context;

import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.aprsdk.ApSdkCallback;
import com.privetix.netmonitorsdk.connection.MonitorStreamHandlerFactory;
import com.privetix.netmonitorsdk.connection.OkHttpInstaller;
import com.privetix.netmonitorsdk.upload2.HostAddressResolver;
import com.privetix.netmonitorsdk.upload2.NetLog;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class NetMonitorSdk {
    /**
     * These protocols are probed and have their handlers saved by installUrlStreamHandlers.
     */
    public static final List protocols;

    static {
        protocols = new ArrayList();
    }

    /**
     * Maps each protocol name to the handler that java.net.URL had cached for it before the custom
     * factory was installed. The value may be null if the table held nothing for that protocol.
     */
    public static final Map streamHandlers = new HashMap();

    public static Context appContext;
    public static boolean initialized = false;

    public static String deviceIp;
    public static boolean uploadEnabled = false;
    public static boolean logEnabled = false;
    /**
     * This stays true until init replaces it with the host app's DEBUG flag, or with false if that
     * lookup fails.
     */
    public static boolean debugEnabled = true;

    public static boolean autoRecord = true;

    static {
        protocols.add("http");
        protocols.add("https");
    }


    /**
     * Runs at most once per process, guarded by initialized. The steps must keep their order: load
     * the default handlers, copy them out, then replace the factory.
     */
    private static void installUrlStreamHandlers() {
        if (!initialized) {
            try {
                // Building a URL for each protocol makes sure its default handler is loaded before it is read below
                Iterator iterator = protocols.iterator();
                String protocol;
                while (iterator.hasNext()) {
                    protocol = (String) iterator.next();
                    URL url = new URL(protocol, "www.privetix.com", "");
                }
                // Reads java.net.URL's private static handler cache by reflection. If the
                // platform's URL has no such field, NoSuchFieldException is printed and the
                // factory is never installed.
                Field field = URL.class.getDeclaredField("streamHandlers");
                field.setAccessible(true);
                Hashtable handlerTable = (Hashtable) field.get(null);

                URLStreamHandler handle;
                // The update clause runs after each body, so every protocol is stored in
                // streamHandlers with the handler just read for it.
                for (Iterator it = protocols.iterator(); it.hasNext(); streamHandlers.put(protocol, handle)) {
                    protocol = (String) it.next();
                    handle = (URLStreamHandler) handlerTable.get(protocol);
                }

                // URL accepts only one stream handler factory per process and throws an Error on a
                // second call. The initialized flag keeps this method from reaching that point
                // twice.
                URL.setURLStreamHandlerFactory(new MonitorStreamHandlerFactory());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // This is set even when a step above threw, so a failed install is not retried on a
            // later init.
            initialized = true;
        }

    }

    public static void init(Context context, OkHttpClient.Builder builder, boolean needInstall) {
        appContext = context;
        try {
            // Looks up the BuildConfig class of the app's package name. Any failure, such as a
            // missing class or field, lands in the catch and turns debugEnabled off.
            String className = context.getPackageName() + ".BuildConfig";
            Class classBuildConfig = Class.forName(className);
            Field field = classBuildConfig.getField("DEBUG");

            debugEnabled = field.getBoolean(null);

        } catch (Exception ex) {
            ex.printStackTrace();
            debugEnabled = false;
        }
        if (needInstall) {
            installUrlStreamHandlers();
        }
        HostAddressResolver.init();

        // With a null builder only a debug line is logged and OkHttpInstaller is skipped. The URL
        // handler setup above still applies.
        if (builder == null) {
            NetLog.debug("APAgent", "OkHttpClient is null");
        } else {
            OkHttpInstaller.install(builder);
        }

    }

    public static void start(boolean enableUpload, boolean enableLog, String appCode, String appSign, ApSdkCallback callback, boolean autoRecord) {

        try {
            // Any exception from the SDK launch is swallowed. Execution still reaches the flag
            // assignments below, so uploads and logging follow the arguments either way.
            NetMonitorSdk.autoRecord = autoRecord;
            ApMobileSDK.newInstance().appStartLaunchWithAppKey(appContext, appCode, appSign, callback);
        } catch (Exception e) {
        }

        logEnabled = enableLog;
        uploadEnabled = enableUpload;

    }
}
