package com.privetix.universaltemplate;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.stubserver.StubServer;
import com.privetix.stubserver.TemplateEndpoints;
import com.privetix.testsupport.Lists;
import com.privetix.testsupport.Sessions;
import com.privetix.testsupport.Wait;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.data.TemplateConfig;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Common set-up of the template page tests: the stand-in server with every endpoint group, the
 * graph the app's Application built, and the pages opened in the app's fragment activity the way
 * the navigator opens them.
 */
public abstract class TemplateScreens {
    protected StubServer server;
    protected TemplateEndpoints endpoints;
    protected Application app;
    protected UserSessionManager session;

    @Before
    public void startServerAndGraph() throws Exception {
        server = StubServer.startWithAllEndpoints();
        endpoints = server.group(TemplateEndpoints.class);
        app = RuntimeEnvironment.getApplication();
        Sessions.useGraphClient();
        session = AppInjector.getComponent().getUserSessionManager();
    }

    /**
     * Logs a user of the stand-in's catalogue in through the session's login service, with the
     * password's MD5 as the login screen sends it.
     */
    protected void logIn() {
        // The user id must exist in the catalogue the server serves.
        Sessions.logIn("9002");
    }

    protected void logOut() {
        session.getLoginService().logout();
        // The logout is seen only once isLoggedIn turns false. Callers can rely on the logged-out
        // state after this returns.
        Wait.until(() -> !session.isLoggedIn());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A "frame" node (main-screen tab) of the shipped template config. */
    protected static TemplateNode frame(String pageId) {
        // The first node with the id wins, in config order. A missing id fails the test.
        for (TemplateNode node : TemplateConfig.getInstance().getFrameNodes()) {
            if (pageId.equals(node.getPageId())) {
                return node;
            }
        }
        throw new AssertionError("no frame node " + pageId);
    }

    /** Opens the fragment class with the node as the navigator opens template pages. */
    protected UTFragmentActivity open(String fragmentClass, TemplateNode node) {
        Bundle args = new Bundle();
        args.putParcelable("templateNode", node);
        // Under Robolectric this only queues the intent. startNext builds the activity from it.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(app, fragmentClass, args);
        return startNext();
    }

    /** Builds the activity the app started last, as Android would. */
    protected UTFragmentActivity startNext() {
        // This takes the oldest intent not yet read. An earlier unread start would be built
        // instead of the latest one.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        Class<? extends UTFragmentActivity> type;
        try {
            // The started class must extend UTFragmentActivity, or asSubclass throws
            // ClassCastException.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(UTFragmentActivity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup runs create, start and resume. The idle then runs posted work such as fragment
        // transactions.
        UTFragmentActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The fragment of the screen the app asked for last (the queue of started screens emptied). */
    protected String lastStartedFragment() {
        Intent last = null;
        // This drains the queue and keeps the newest, so the queue is empty afterwards.
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i;
        }
        if (last == null) {
            throw new AssertionError("no activity started");
        }
        // Only screens hosted by XifenFragmentActivity carry the "fragmentName" extra.
        if (!XifenFragmentActivity.class.getName().equals(last.getComponent().getClassName())) {
            throw new AssertionError("not the fragment activity: " + last.getComponent());
        }
        return last.getStringExtra("fragmentName");
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper without moving the clock.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Fragment hosted(UTFragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ut_fragment_container);
    }

    /** The recycler of the first visible list under the view. */
    protected static RecyclerView list(View root) {
        List<PullToRefreshRecyclerView> found = new ArrayList<>();
        collect(root, PullToRefreshRecyclerView.class, found);
        for (PullToRefreshRecyclerView view : found) {
            // isShown skips lists under hidden views, such as the hidden child of a stack.
            if (view.isShown()) {
                return view.getRefreshableView();
            }
        }
        throw new AssertionError("no visible list");
    }

    /**
     * Depth first, parent before children, so out follows view-tree order. The root itself is
     * included.
     */
    protected static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Lays out the list tall enough to bind every row, and waits for the count. */
    protected static void waitForRows(RecyclerView list, int count) {
        // The count must match exactly. The adapter is null until the fragment sets it, which is
        // checked first.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Layout comes after the wait, so the bound rows reflect the final count.
        Lists.layoutAll(list);
    }
}
