/*
 * Runs the remote download service under Robolectric by binding to it as a client would and
 * exchanging Messenger messages, while the files come from a local stub server. setUp starts the
 * server and empties the cache downloads directory. It then registers the service's binder so
 * bindService connects, and sends message 0 with arg1 2 followed by message 1 carrying the reply
 * Messenger. Replies are handled on the main looper and appended to a thread-safe list, and the
 * task parcel of the latest reply is kept, so each test can send tasks, wait on reply codes and
 * then read state, local path and sizes.
 */
package com.privetix.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.privetix.base.tools.download.DownloadTask;
import com.privetix.base.tools.download.RemoteDownloadService;
import com.privetix.stubserver.BaseEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.testsupport.BaseGraph;
import com.privetix.testsupport.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/** The download service bound as a client binds it, driven over its Messenger protocol. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private StubServer server;
    private ServiceController<RemoteDownloadService> controller;
    private Messenger service;
    /** Replies from the service: what, and the state of the task it carried at that time. */
    private final List<int[]> replies = new CopyOnWriteArrayList<>();
    /**
     * Task parcel from the most recent reply; every reply overwrites it, so an assertion made
     * after a wait sees whatever the service reported last.
     */
    private DownloadTask lastReported;
    /**
     * Download directory passed in every task message; it is emptied in setUp so a file left by an
     * earlier test can't be mistaken for partial progress.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.add(new BaseEndpoints());
        Application app = RuntimeEnvironment.getApplication();
        BaseGraph.publish(app);
        dir = new File(app.getCacheDir(), "downloads");
        // listFiles returns null when the directory does not exist yet, and the loop condition
        // treats that as nothing to delete.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }

        Intent intent = new Intent(app, RemoteDownloadService.class);
        controller = Robolectric.buildService(RemoteDownloadService.class, intent).create();
        // Registering the built service's onBind binder under its component name is what lets
        // bindService below hand that binder to the connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteDownloadService.class),
                controller.get().onBind(intent));
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = new Messenger(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // onServiceConnected is delivered through the main looper, so sending anything must wait
        // until the Messenger has been set.
        Wait.until(() -> service != null);

        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                // Without the DownloadTask class loader on the bundle, getParcelable could not
                // rebuild the task parcel.
                data.setClassLoader(DownloadTask.class.getClassLoader());
                lastReported = data.getParcelable("downloadTask");
                // Each entry is {what, task state, totalSize cast to int}; the largest size used
                // here, 600 × 1024 = 614400 bytes, fits in an int.
                replies.add(new int[]{msg.what, lastReported.getState(), (int) data.getLong("totalSize")});
            }
        });
        // Message 0 with arg1 2 goes out before the reply Messenger is known; message 1 then
        // carries the client in replyTo, so later replies reach the handler above.
        Message pool = Message.obtain(null, 0, 2, 0);
        send(pool);
        Message hello = Message.obtain(null, 1);
        hello.replyTo = client;
        send(hello);
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private void send(Message message) throws RemoteException {
        service.send(message);
    }

    /**
     * Every task message carries the task parcel, a retry count of 2 and the download directory,
     * so a test only chooses the what code and the task.
     */
    private void send(int what, DownloadTask task) throws RemoteException {
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putParcelable("downloadTask", task);
        data.putInt("retryTime", 2);
        data.putString("downloadPath", dir.getAbsolutePath());
        message.setData(data);
        send(message);
    }

    /**
     * Searches the whole reply history, so a reply that arrived before the wait began also counts;
     * tests clear the list when only later replies should match.
     */
    private boolean replied(int what) {
        return replies.stream().anyMatch(reply -> reply[0] == what);
    }

    private byte[] serve(String name, int size) {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the bytes reproducible per size; for example, two
        // serves of 500 × 1024 bytes yield identical content.
        new Random(size).nextBytes(bytes);
        server.group(BaseEndpoints.class).files.put(name, bytes);
        return bytes;
    }

    /**
     * Only the url is set; its name parameter selects the bytes that serve stored under that name.
     */
    private static DownloadTask task(String name) {
        DownloadTask task = new DownloadTask();
        task.setUrl("http://files.example/download?name=" + name);
        return task;
    }

    @Test
    public void pausedDownloadWaitsAndResumesToTheWholeFile() throws Exception {
        // The checks below need the file to be only partly written when reply 9 arrives, against
        // 614400 bytes of content.
        byte[] content = serve("clip.mp4", 600 * 1024);
        DownloadTask task = task("clip.mp4");
        send(17, task);
        send(18, task);
        Wait.until(() -> replied(9));
        // After reply 9 the last reported task must be in state 4, and its local file must hold
        // some but not all of the bytes.
        assertEquals(4, lastReported.getState());
        File file = new File(lastReported.getLocalPath());
        assertTrue(file.length() > 0 && file.length() < content.length);
        assertTrue(replied(16));

        // Sending 19 for the same task must complete the file: reply 5 follows reply 8, with state
        // 16 and a downloaded size equal to the content length.
        send(19, task);
        Wait.until(() -> replied(5));
        assertTrue(replied(8));
        assertEquals(16, lastReported.getState());
        assertEquals(content.length, lastReported.getDownloadedSize());
        // The reply just before the final one must be what 6, carrying totalSize equal to the full
        // length.
        int[] last = replies.get(replies.size() - 2);
        assertEquals(6, last[0]);
        assertEquals(content.length, last[2]);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cancelledDownloadFailsAndAddingItAgainContinuesByRange() throws Exception {
        byte[] content = serve("patch.apk", 500 * 1024);
        DownloadTask task = task("patch.apk");
        send(17, task);
        send(18, task);
        Wait.until(() -> replied(9));
        // After message 21 the service must answer with what 3 and state 64, and the bytes already
        // on disk must match the task's downloaded size.
        send(21, task);
        Wait.until(() -> replied(3));
        DownloadTask failed = lastReported;
        assertEquals(64, failed.getState());
        long kept = new File(failed.getLocalPath()).length();
        assertTrue(kept > 0 && kept < content.length);
        assertEquals(kept, failed.getDownloadedSize());

        replies.clear();
        // The failed parcel keeps its local path and downloaded size, so sending it again must
        // resume; if 204800 bytes were kept, the new request asks for bytes=204800-.
        send(17, failed);
        Wait.until(() -> replied(5));
        // reduce((a, b) -> b) keeps the last request to files.example, which is the resumed one.
        StubServer.Request resumed = server.requests.stream().filter(r -> "files.example".equals(r.host)).reduce((a, b) -> b).get();
        assertEquals("bytes=" + kept + "-", resumed.headers.get("Range").get(0));
        assertArrayEquals(content, Files.readAllBytes(new File(failed.getLocalPath()).toPath()));
    }

    @Test
    public void aNewTaskForADownloadedFileDownloadsItAfresh() throws Exception {
        byte[] content = serve("skin.zip", 300 * 1024);
        send(17, task("skin.zip"));
        Wait.until(() -> replied(5));
        replies.clear();

        // A fresh task with no local path or downloaded size, for a file already downloaded, must
        // still leave exactly the served bytes at the reported path.
        send(17, task("skin.zip"));
        Wait.until(() -> replied(5));
        assertArrayEquals(content, Files.readAllBytes(new File(lastReported.getLocalPath()).toPath()));
    }
}
