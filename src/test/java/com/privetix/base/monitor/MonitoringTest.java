/*
 * Checks the monitoring the app starts through SdkInitializer. HTTP requests sent by RequestHelper
 * are reported to the analytics SDK, video playback events reach the quality endpoints on the stub
 * server, and click events are forwarded. Every report is read back from the ApMobileSDK log tag
 * captured by ShadowLog, so setUp must initialise the SDKs before any request is made. tearDown
 * switches the static monitor log off and clears cookies, so neither carries into later tests.
 */
package com.privetix.base.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.privetix.base.net.request.RequestHelper;
import com.privetix.base.tools.sdk.QsVideoEvents;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.kit_impl_3rd.http.StringCallback;
import com.privetix.netmonitorsdk.NetMonitorSdk;
import com.privetix.stubserver.BaseEndpoints;
import com.privetix.stubserver.QosEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.testsupport.BaseGraph;
import com.privetix.testsupport.Wait;
import com.privetix.videoqspost.network.QSConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The network monitor in the app's HTTP client, video quality reports, and analytics click events. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.add(new BaseEndpoints());
        app = RuntimeEnvironment.getApplication();
        BaseGraph.publish(app);
        // as the app starts its SDKs: the analytics SDK, and the network monitor with its log on
        SdkInitializer.initSdk(app, "appkey", "1001", "secret", "1.0");
    }

    @After
    public void tearDown() {
        // logEnabled is static; leaving it on would add monitor lines to the logs of later tests.
        NetMonitorSdk.logEnabled = false;
        RequestHelper.clearCookies();
        server.stop();
    }

    /**
     * Returns the text after the prefix for each ApMobileSDK entry that starts with it; an entry
     * "clickEvent home_tab_video" with prefix "clickEvent " yields "home_tab_video".
     */
    private static List<String> sdkLog(String prefix) {
        return ShadowLog.getLogsForTag("ApMobileSDK").stream().filter(item -> item.msg.startsWith(prefix))
                .map(item -> item.msg.substring(prefix.length())).collect(Collectors.toList());
    }

    /** Reports the monitor sent to the analytics SDK for requests to urls starting so. */
    private static List<String> reportsOf(String url) throws Exception {
        List<String> found = new ArrayList<>();
        for (String report : sdkLog("appMonitor app.http 0 ")) {
            // Each report after the prefix is a JSON object, and matching is by prefix of its
            // req_url, so a url that gained a query string still matches.
            if (new JSONObject(report).getString("req_url").startsWith(url)) {
                found.add(report);
            }
        }
        return found;
    }

    @Test
    public void monitorReportsJsonAnswersAndRejectsOtherTypes() throws Exception {
        // One completion flag per request: the first for the JSON echo, the second for the binary
        // download.
        boolean[] done = {false, false};
        String[] text = {null};
        RequestHelper.get("http://portal.example/api/echo", null, new StringCallback() {
            @Override
            public void onText(String body) {
                text[0] = body;
                done[0] = true;
            }
        });
        Wait.until(() -> done[0]);
        // The reported url carries a query string, hence the trailing question mark; exactly one
        // report must match it.
        List<String> reports = reportsOf("http://portal.example/api/echo?");
        assertEquals(reports.toString(), 1, reports.size());
        JSONObject report = new JSONObject(reports.get(0));
        assertEquals("200", report.getString("rsp_status"));
        // receive_length must be the length of the text the callback received, written as a
        // string.
        assertEquals(String.valueOf(text[0].length()), report.getString("receive_length"));

        // a binary answer is not let through: the caller gets its error callback
        server.group(BaseEndpoints.class).files.put("logo.bin", new byte[]{1, 2, 3});
        boolean[] failed = {false};
        RequestHelper.get("http://files.example/download?name=logo.bin", null, new StringCallback() {
            @Override
            public void onText(String body) {
                done[1] = true;
            }

            @Override
            public void onError(int code, String msg) {
                failed[0] = true;
                done[1] = true;
            }
        });
        Wait.until(() -> done[1]);
        assertTrue(failed[0]);
        // The rejected binary answer must leave no monitor report at all for files.example.
        assertTrue(reportsOf("http://files.example/").isEmpty());
    }

    @Test
    public void playbackEventsAreReportedToTheQualityServer() {
        QosEndpoints qos = new QosEndpoints();
        server.add(qos);
        // Maps the client address the server sees to an operator and a city, which the playback
        // report must echo back as isp and city.
        qos.operators.put("127.0.0.1", new String[]{"电信", "杭州"});
        // the app started the reports before this stand-in was up: started again in a new session
        // (an earlier test's app may have left its address), they ask it
        QsVideoEvents.releaseQsVideo();
        // Clearing the stored client ip lets the wait below tell when the new session has fetched
        // it from the server.
        QSConfig.getInstance().setClientIp(null);
        QsVideoEvents.initQsVideo(app);
        Wait.until(() -> "127.0.0.1".equals(QSConfig.getInstance().getClientIp()));

        String url = "http://cdn.video.example/v/7.mp4";
        List<String> cdn = Collections.singletonList("cdn.video.example");
        QsVideoEvents.reportVideoStartLoad("7", url, false, cdn, 22);
        // idle runs what the start event posted; idleFor then moves the main looper clock 1200 ms
        // on, which becomes the load time checked below.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        QsVideoEvents.reportVideoReadyComplete("7", url, false, cdn, 22);
        QsVideoEvents.reportVideoReallyPlay("7", url, false, cdn, 22);
        // The reports arrive at the server from other threads, so the test polls until one of each
        // has come in.
        Wait.until(() -> qos.loadTimeReports.size() == 1 && qos.playbackReports.size() == 1);
        QsVideoEvents.releaseQsVideo();

        Map<String, String> load = qos.loadTimeReports.get(0);
        // the clock is shared with threads other tests leave running, which may move it on a little
        long loadTime = Long.parseLong(load.get("lt"));
        // The load time must be at least the 1200 ms advanced above; the ceiling of 1500 leaves
        // room for that drift.
        assertTrue(String.valueOf(loadTime), loadTime >= 1200 && loadTime < 1500);
        assertEquals("7", load.get("assetId"));
        assertEquals("720P", load.get("definition"));
        assertEquals("127.0.0.1", load.get("clientIp"));
        assertEquals(url, load.get("url"));

        Map<String, String> play = qos.playbackReports.get(0);
        assertTrue(play.get("saddr"), play.get("saddr").startsWith("cdn.video.example-android"));
        assertEquals("电信", play.get("isp"));
        assertEquals("杭州", play.get("city"));
        assertEquals("com.privetix.xifenapp", play.get("package"));
        long playTime = Long.parseLong(play.get("play"));
        // Play time must not be less than the load time and stays under the same 1500 ceiling.
        assertTrue(play.get("play"), playTime >= loadTime && playTime < 1500);
    }

    @Test
    public void clickEventsReachTheAnalyticsSdkAndEmptyTagsAreSkipped() {
        // The empty tag must produce no clickEvent log line, so the log holds only the first tag.
        SdkInitializer.reportClickEvent("home_tab_video");
        SdkInitializer.reportClickEvent("");
        assertEquals(Collections.singletonList("home_tab_video"), sdkLog("clickEvent "));
    }
}
