package com.privetix.xifenapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * README's start command: starts the stand-in server, launches the manifest's launcher activity as
 * Android would, lets the splash time pass and prints what the screen shows. Not part of the
 * default test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static StubServer server;

    /** The servers stand before the app starts, as a device's do: before Robolectric creates the Application. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startWithAllEndpoints();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // Resolving the MAIN/LAUNCHER activity through the package manager follows whatever the
        // manifest names. The package filter leaves out launchers from other packages.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity; if it declares several, the
        // first match is used.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, PackageManager.MATCH_ALL).get(0);
        Class<? extends Activity> launcherClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the first screen is
        // printed as shown.
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        print(splash);

        // The splash's delayed start has to fall within these 3100 ms of looper time. Otherwise
        // next is null and the line after it throws.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Gives the main screen's delayed work 1500 ms of looper time before its texts are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName()
                + (activity.getTitle() == null ? "" : " \"" + activity.getTitle() + "\""));
        printTexts(activity.getWindow().getDecorView(), "   ");
    }

    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden texts
        // never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Every depth gets the same indent, so the output is a flat list of texts in tree
                // order.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
