/*
 * Covers the base UI services reached through BaseComponents once the test graph is published:
 * dialogs, the loading status view, the image displayer, toasts, the event bus, ThreadUtils and
 * the MVP fragment base. Tests drive Robolectric activities and the main looper directly, and poll
 * with Wait wherever work finishes on another thread. The last test builds a fragment whose
 * presenter registers a request that never answers, and checks that destroying the host activity
 * cancels it, tying the fragment lifecycle to the presenter's cancelables.
 */
package com.privetix.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.base.R;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.callback.SubscriptionCancelable;
import com.privetix.base.clean.show.fragment.BaseMVPFragment;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.di.BaseComponents;
import com.privetix.base.tools.dialog.api.DialogHandle;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dialog.base.CallbackDialog;
import com.privetix.base.tools.dialog.base.CommonActivityDialog;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.base.tools.imageloader.api.DisplayOptions;
import com.privetix.base.tools.imageloader.api.ImageDisplayer;
import com.privetix.base.tools.imageloader.common.DisplayOptionsImpl;
import com.privetix.bus.Bus;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.stubserver.BaseEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.testsupport.BaseGraph;
import com.privetix.testsupport.Wait;
import com.welretra.kit.helper.ThreadUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/** Dialogs, the loading/failure/empty switcher, image display, toasts, the bus, threads and the MVP base. */
@RunWith(RobolectricTestRunner.class)
public class BaseUiTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.add(new BaseEndpoints());
        app = RuntimeEnvironment.getApplication();
        BaseGraph.publish(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadingAndTwoButtonDialogsInAnActivityAndTheLoadingActivityElsewhere() {
        // With an activity, showLoading shows a CallbackDialog whose tv_hint holds the message,
        // and dismissLoading must hide that same dialog, found through
        // ShadowDialog.getLatestDialog.
        DialogService dialogs = BaseComponents.getComponent().getDialogService();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        dialogs.showLoading(activity, "加载中...");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CallbackDialog && loading.isShowing());
        assertEquals("加载中...", ((TextView) loading.findViewById(R.id.tv_hint)).getText().toString());
        dialogs.dismissLoading();
        assertFalse(loading.isShowing());

        List<String> clicks = new ArrayList<>();
        // The returned handle is also the Dialog itself, as the cast below relies on; clicking
        // tv_right must call onClickRight once and close the dialog.
        DialogHandle confirm = dialogs.showConfirmDialog(activity, "确定删除吗？", "删除", "取消", new TwoButtonListener() {
            @Override
            public void onClickLeft() {
                clicks.add("left");
            }

            @Override
            public void onClickRight() {
                clicks.add("right");
            }
        });
        assertEquals("确定删除吗？", confirm.getHintView().getText().toString());
        ((Dialog) confirm).findViewById(R.id.tv_right).performClick();
        assertEquals("[right]", clicks.toString());
        assertFalse(confirm.isShowing());

        // without an activity the loading indicator is an activity of its own, closed by dismissLoading
        dialogs.showLoading(app, "请稍候");
        // Robolectric only records the started intent, so the test builds CommonActivityDialog
        // from it to check the hint and its showing state.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonActivityDialog.class.getName(), started.getComponent().getClassName());
        ActivityController<CommonActivityDialog> host = Robolectric.buildActivity(CommonActivityDialog.class, started).setup();
        assertEquals("请稍候", host.get().getHintView().getText().toString());
        assertTrue(host.get().isShowing());
        dialogs.dismissLoading();
        // dismissLoading must make the hosting activity finish; the remaining lifecycle is then
        // run by hand through the controller.
        assertTrue(host.get().isFinishing());
        host.pause().stop().destroy();
    }

    @Test
    public void statusViewSwitchesBetweenFailureLoadingContentAndNoData() {
        FrameLayout content = new FrameLayout(app);
        // The loading, failure and no-data layouts can be found inside content afterwards, so
        // constructing the status view adds them to the container it is given.
        LoadingStatusView status = new LoadingStatusView(content);
        View loading = content.findViewById(R.id.ll_loading);
        View failure = content.findViewById(R.id.ll_failure);
        View noData = content.findViewById(R.id.ll_no_data);
        int[] retries = {0};
        status.setRetryListener(() -> retries[0]++);

        status.showNetworkError();
        assertVisible(failure, loading, noData);
        // Clicking retry must call the listener exactly once and switch to the loading layout
        // without any further call.
        status.getRetryView().performClick();
        assertEquals(1, retries[0]);
        assertVisible(loading, failure, noData);

        // showContent hides all three layouts; passing null as the shown view skips the visible
        // check.
        status.showContent();
        assertVisible(null, loading, failure, noData);

        status.showError("还没有视频");
        assertVisible(noData, loading, failure);
        assertEquals("还没有视频", ((TextView) content.findViewById(R.id.tv_no_data_tip)).getText().toString());
    }

    /**
     * shown may be null when no view should be visible; every hidden view must be GONE, not merely
     * INVISIBLE.
     */
    private static void assertVisible(View shown, View... hidden) {
        if (shown != null) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        for (View view : hidden) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    @Test
    public void imageShowsThePlaceholderThenTheErrorDrawableWhenTheUrlFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        activity.setContentView(image, new ViewGroup.LayoutParams(48, 48));
        ColorDrawable stub = new ColorDrawable(0xff0000ff);
        ColorDrawable error = new ColorDrawable(0xffff0000);

        // Both resource ids are set to 0 and drawables are given instead, so the checks below can
        // compare the image's drawable by identity.
        DisplayOptions options = new DisplayOptionsImpl().setStubResId(0).setStubDrawable(stub).setErrorResId(0).setErrorDrawable(error);
        ImageDisplayer images = BaseComponents.getComponent().getImageDisplayer();

        // missing.png is never put among the served files, so this load fails and the error
        // drawable must replace the placeholder.
        images.display("http://files.example/download?name=missing.png", image, options);
        Wait.until(() -> image.getDrawable() == error);
        // once Glide follows the activity's lifecycle, the placeholder shows at once
        images.display("http://files.example/download?name=gone.png", image, options);
        // The second display must set the placeholder before the call returns, because assertSame
        // checks it immediately afterwards.
        assertSame(stub, image.getDrawable());
        Wait.until(() -> image.getDrawable() == error);
    }

    public static class Ping {
    }

    /**
     * got counts deliveries, so a count of 1 after posting once before and once after unregister
     * shows that delivery stopped.
     */
    public static class PingSubscriber {
        int got;

        public void onEvent(Ping ping) {
            got++;
        }
    }

    @Test
    public void toastsBusAndThreadHelpers() {
        BaseComponents.getComponent().getUiHelper().showToast(app, "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // show is called from a background thread, and the wait polls for its text because the
        // toast only appears once the main thread runs it.
        new Thread(() -> BaseComponents.getComponent().getUiHelper().show(app, "后台提示")).start();
        Wait.until(() -> "后台提示".equals(ShadowToast.getTextOfLatestToast()));

        PingSubscriber subscriber = new PingSubscriber();
        Bus.register(subscriber);
        assertTrue(Bus.isRegistered(subscriber));
        Bus.post(new Ping());
        Bus.unregister(subscriber);
        Bus.post(new Ping());
        assertEquals(1, subscriber.got);

        // the toast above came to the main thread through ThreadUtils.runOnMain; delayed work runs off it
        Boolean[] onMain = {null};
        // onMain stays null until the task runs, then records whether it ran on the main looper.
        ThreadUtils.executeDelayed(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper(), 500);
        shadowOf(Looper.getMainLooper()).idle();
        // Running pending main-looper work without moving the clock must not run the 500 ms task.
        assertNull(onMain[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Wait.until(() -> onMain[0] != null);
        // After the clock moves 500 ms on, the task runs, and not on the main thread.
        assertFalse(onMain[0]);
    }

    /**
     * Registers one subscription to an observable that never emits; cancelled only flips when that
     * subscription's callback receives onCancel.
     */
    public static class PendingPresenter extends BasePresenter<MvpView, Object> {
        final boolean[] cancelled = {false};

        @Override
        protected void onStart() {
            // a request that has not answered yet, registered as presenters register their fetches
            addCancelable(new SubscriptionCancelable(Observable.<String>never().subscribe(new CallbackSubscriber<>(new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }

                @Override
                public void onCancel() {
                    cancelled[0] = true;
                }
            }))));
        }

        @Override
        public void present() {
        }
    }

    public static class PendingFragment extends BaseMVPFragment<MvpView, Object> {
        /**
         * The fragment always returns this one presenter, so the test can read its flag after the
         * host is destroyed.
         */
        final PendingPresenter presenter = new PendingPresenter();

        @Override
        protected void initView() {
        }

        @Override
        protected void present() {
        }

        @Override
        protected void initData() {
        }

        @Override
        public Presenter<MvpView, Object> getPresenter() {
            return presenter;
        }
    }

    @Test
    public void destroyingTheFragmentCancelsWhatItsPresenterRegistered() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PendingFragment fragment = new PendingFragment();
        // commitNow attaches the fragment synchronously, before the first check reads the flag.
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, "pending").commitNow();
        assertFalse(fragment.presenter.cancelled[0]);

        // Destroying the host takes the fragment down with it, and the cancelable its presenter
        // registered must then report onCancel.
        host.pause().stop().destroy();
        assertTrue(fragment.presenter.cancelled[0]);
    }
}
