/*
 * Tests RequestHelper against the stub server. A GET carries the common parameters and calls its
 * callback steps in order on the main thread. A failing POST passes the HTTP status to onError.
 * Session cookies are stored, used to build the sign, read back by a new client over the same
 * storage, and cleared. setUp registers the base endpoints and publishes the test graph before any
 * request, and tearDown clears cookies so the static store doesn't carry them into the next test.
 */
package com.privetix.base.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.kit_impl_3rd.http.JsonCallback;
import com.privetix.kit_impl_3rd.http.StringCallback;
import com.privetix.stubserver.BaseEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.testsupport.BaseGraph;
import com.privetix.testsupport.Wait;
import com.welretra.kit.http.NetMonitorConfig;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.suit.network.NetworkModule;
import com.welretra.suit.network.NetworkModule_ProvideHttpClientFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        new BaseEndpoints().register(server);
        BaseGraph.publish(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RequestHelper.clearCookies();
        server.stop();
    }

    @Test
    public void getSendsCommonParamsAndCallsBackOnTheMainThreadInOrder() {
        List<String> events = new ArrayList<>();
        JSONObject[] body = new JSONObject[1];
        // The echo endpoint returns what it received under data.params, so the test can check its
        // own key alongside the common ones the helper adds.
        KeyValueStore params = RequestHelper.newParams();
        params.put("q", "西分");
        RequestHelper.get("http://portal.example/api/echo", params, new JsonCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onJson(JSONObject result) {
                // Asserting inside the callback checks that the JSON step runs on the main looper.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                events.add("json");
                body[0] = result;
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        Wait.until(() -> events.contains("finish"));

        // Only the ends are pinned: start must come first and finish last, with json between them.
        assertEquals("start", events.get(0));
        assertEquals("finish", events.get(events.size() - 1));
        JSONObject sent = body[0].optJSONObject("data").optJSONObject("params");
        assertEquals("西分", sent.optString("q"));
        assertEquals("1", sent.optString("os"));
        // appver and versionCode must carry the same non-empty value, and os must be 1.
        assertEquals(sent.optString("appver"), sent.optString("versionCode"));
        assertFalse(sent.optString("appver").isEmpty());
    }

    @Test
    public void postFailureReachesTheErrorCallback() {
        // 0 means no answer yet; onText writes -1 so that a success can be told apart from any
        // error code.
        int[] code = {0};
        RequestHelper.post("http://portal.example/api/fail", null, new StringCallback() {
            @Override
            public void onText(String text) {
                code[0] = -1;
            }

            @Override
            public void onError(int errorCode, String msg) {
                code[0] = errorCode;
            }
        });
        Wait.until(() -> code[0] != 0);
        // The fail endpoint answers 503, and that status must arrive unchanged as the error code.
        assertEquals(503, code[0]);
    }

    @Test
    public void sessionCookiesSurviveARestartSignRequestsAndAreCleared() {
        boolean[] done = {false};
        // The session endpoint must leave a cookie b holding the bid value, which the sign below
        // is built from.
        RequestHelper.get("http://portal.example/api/session?bid=1001&at=tok", false, null, new StringCallback() {
            @Override
            public void onText(String text) {
                done[0] = true;
            }
        });
        Wait.until(() -> done[0]);

        Map<String, String> cookies = new HashMap<>();
        for (Cookie cookie : RequestHelper.getCookies()) {
            cookies.put(cookie.name(), cookie.value());
        }
        assertEquals("1001", cookies.get("b"));
        // The sign is the hash of bid, token, the literal 4 and the salt joined in that order,
        // followed by @V2; here that is the hash of 1001tok4 plus the salt.
        assertEquals(UrlHasher.hash("1001" + "tok" + "4" + "<SIGN_SALT>") + "@V2", RequestHelper.buildSign());

        // cookies of a client are stored: a new client over the same storage, as after a restart,
        // sends them, and clearing removes them from the storage too
        HttpClient first = newClient();
        boolean[] stored = {false};
        first.get("http://portal.example/api/session?bid=7&at=x", null, new StringCallback() {
            @Override
            public void onText(String text) {
                stored[0] = true;
            }
        });
        Wait.until(() -> stored[0]);
        HttpClient restarted = newClient();
        // A client built afresh reads the three cookies the session answer left in the shared
        // storage.
        assertEquals(3, restarted.getCookies().size());
        restarted.clearCookies();
        // A third client sees none, so clearCookies removed them from the storage itself and not
        // only from the client that called it.
        assertTrue(newClient().getCookies().isEmpty());

        RequestHelper.clearCookies();
        assertTrue(RequestHelper.getCookies().isEmpty());
    }

    /**
     * Builds an HttpClient through the same network module factory the app uses, with both monitor
     * options returning false; each call gives a new client over the application's storage.
     */
    private static HttpClient newClient() {
        return NetworkModule_ProvideHttpClientFactory.create(new NetworkModule("ua", new NetMonitorConfig() {
            @Override
            public boolean installUrlHandlers() {
                return false;
            }

            @Override
            public boolean hookOkHttp() {
                return false;
            }
        }), RuntimeEnvironment::getApplication).get();
    }
}
