/*
 * Robolectric tests against a stub server carrying the base endpoints, with the app graph
 * published. The repository gets a dynamic proxy around the app's HttpClient, so each
 * postWithParts or upload call records whether it ran off the main thread. Requests pass through
 * EchoRepository's Rx chain, which parses the envelope and hands data or failure to a Recorder.
 * The echo helper then blocks until that recorder has a result. The last test exercises
 * SharedPrefsCache on its own.
 */
package com.privetix.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.privetix.base.clean.cache.gson.SharedPrefsCache;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.data.parser.JsonResultParser;
import com.privetix.base.clean.data.remote.RemoteFetcher;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.di.BaseComponents;
import com.privetix.stubserver.BaseEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.testsupport.BaseGraph;
import com.privetix.testsupport.Wait;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rx fetch/post through a repository, envelope parsing, and the key/value cache. */
@RunWith(RobolectricTestRunner.class)
public class BaseDataTest {
    private StubServer server;
    private EchoRepository repository;
    /**
     * One entry for each postWithParts or upload call through the proxy, true when it was sent off
     * the main thread.
     */
    private final List<Boolean> sentOffMain = new ArrayList<>();

    /** A repository as the app writes them: RemoteFetcher, JsonResultParser, CallbackSubscriber. */
    static class EchoRepository extends RemoteFetcher {
        EchoRepository(Context context, HttpClient client) {
            super(context, client);
        }

        /**
         * post picks POST or GET; parseData takes the envelope's data part as a JSONObject, and
         * CallbackSubscriber routes the result or the error to callback.
         */
        void echo(String url, boolean post, String q, ResultCallback<JSONObject> callback) {
            KeyValueStore params = newParams();
            params.put("q", q);
            (post ? post(url, params) : fetch(url, params))
                    .map(json -> JsonResultParser.parseData(json, JSONObject.class))
                    .subscribe(new CallbackSubscriber<>(callback));
        }
    }

    /** Records what reached the callback and whether it ran on the main thread. */
    static class Recorder extends ResultCallback<JSONObject> {
        JSONObject data;
        int code;
        String msg;
        /**
         * Boxed so null means no callback yet; echo waits on it, and onFailure sets it too so
         * failures also end the wait.
         */
        Boolean onMain;

        @Override
        public void onSuccess(JSONObject data) {
            this.data = data;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.add(new BaseEndpoints());
        BaseGraph.publish(RuntimeEnvironment.getApplication());
        // the app's client, seen on its way: which thread each call is sent from
        HttpClient client = BaseComponents.getComponent().getHttpClient();
        // A JDK dynamic proxy: every interface call passes through the handler, which notes the
        // thread for the two sending methods and then forwards to the real client with the same
        // arguments.
        HttpClient watched = (HttpClient) Proxy.newProxyInstance(HttpClient.class.getClassLoader(), new Class<?>[]{HttpClient.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("postWithParts") || method.getName().equals("upload")) {
                        sentOffMain.add(Looper.myLooper() != Looper.getMainLooper());
                    }
                    return method.invoke(client, args);
                });
        repository = new EchoRepository(RuntimeEnvironment.getApplication(), watched);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Recorder echo(String url, boolean post, String q) {
        Recorder recorder = new Recorder();
        repository.echo(url, post, q, recorder);
        // Polls until a callback has run; without it the asserts would run before the Rx chain
        // delivered.
        Wait.until(() -> recorder.onMain != null);
        return recorder;
    }

    @Test
    public void fetchAndPostRunOffTheMainThreadAndDeliverDataOnIt() throws Exception {
        Recorder get = echo("http://portal.example/api/echo", false, "西分");
        Recorder post = echo("http://portal.example/api/echo", true, "视频");

        // Only postWithParts and upload add entries, so [true, true] means the GET and the POST
        // each went through one of them exactly once, off the main thread.
        assertEquals(Arrays.asList(true, true), sentOffMain);
        // Sent off the main thread yet delivered on it, so the chain switches threads both ways.
        assertTrue(get.onMain && post.onMain);
        assertEquals("GET", get.data.getString("method"));
        assertEquals("西分", get.data.getJSONObject("params").getString("q"));
        // echo never sets os, so this shows a parameter added further down the request path.
        assertEquals("1", get.data.getJSONObject("params").getString("os"));
        assertEquals("POST", post.data.getString("method"));
        assertEquals("视频", post.data.getJSONObject("params").getString("q"));
    }

    @Test
    public void failureCodesAndHttpErrorsReachOnFailureWithTheServersMessage() {
        // The echo is asked to answer with code 4003 and a percent-encoded msg; both must reach
        // onFailure, the message decoded.
        Recorder refused = echo("http://portal.example/api/echo?code=4003&msg=%E6%9D%83%E9%99%90%E4%B8%8D%E8%B6%B3", false, "x");
        assertTrue(refused.onMain);
        assertNull(refused.data);
        assertEquals(4003, refused.code);
        assertEquals("权限不足", refused.msg);

        // code 1 counts as success as well
        assertTrue(echo("http://portal.example/api/echo?code=1", false, "x").data != null);

        // An HTTP-level failure from the fail endpoint must reach onFailure with status 503 as its
        // code, still on the main thread.
        Recorder unavailable = echo("http://portal.example/api/fail", false, "x");
        assertEquals(503, unavailable.code);
        assertTrue(unavailable.onMain);
    }

    @Test
    public void cacheKeepsValuesUntilTheyExpireOrAreRemoved() throws Exception {
        // A preferences file of its own keeps these entries apart from the app's cache.
        DataStore cache = new SharedPrefsCache(RuntimeEnvironment.getApplication()
                .getSharedPreferences("base_data_test", Context.MODE_PRIVATE));
        cache.put("name", "西分");
        cache.put("count", 3);
        assertEquals("西分", cache.getOrDefault("name", ""));
        // The stored int reads back as Integer 3.
        assertEquals(Integer.valueOf(3), cache.getOrDefault("count", 0));
        assertEquals("none", cache.getOrDefault("missing", "none"));
        assertEquals("西分", cache.get("name", String.class));

        // The TypeToken keeps the List<String> element type that erasure would drop, for both
        // storing and reading.
        TypeToken<List<String>> listType = new TypeToken<List<String>>() {
        };
        // A 60000 ms expiry outlives the test, so the list reads back whole.
        cache.putWithExpiry("tags", Arrays.asList("a", "b"), listType, 60000);
        assertEquals(Arrays.asList("a", "b"), cache.get("tags", listType));

        // A 1 ms expiry and a 20 ms sleep make the entry stale: contains still reports the key,
        // but get returns null.
        cache.putWithExpiry("short", Arrays.asList("c"), listType, 1);
        Thread.sleep(20);
        assertTrue(cache.contains("short"));
        assertNull(cache.get("short", listType));

        assertTrue(cache.contains("name"));
        // remove deletes the key outright, so contains turns false and getOrDefault falls back to
        // its default.
        cache.remove("name");
        assertFalse(cache.contains("name"));
        assertEquals("gone", cache.getOrDefault("name", "gone"));
    }
}
