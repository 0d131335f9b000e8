/*
 * Keeps an in-memory set of blocked addresses, each stored without its query string. loadBlacklist
 * first fills the set from a JSON array in the app cache, then starts a network fetch whose
 * successful answer replaces the set and rewrites the cache. Empty, unparsable or non-zero-code
 * answers go through the same failure path as network errors and trigger another request while the
 * static retry counter allows it. isBlocked cuts a URL at its first '?' and checks exact
 * membership, so it matches whole addresses up to the query, not bare host names.
 */
package com.privetix.aipaibase.webViewModule.inner.helper;

import android.text.TextUtils;

import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.kit_impl_3rd.http.StringCallback;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainBlacklist {

    /**
     * Shared by every request chain; fetchBlacklist resets it, and each failure increments it
     * before deciding whether to request again.
     */
    private static int retryCount = 0;
    private static String URL = "http://www.videoportal.example/mobile/apps/apps_module-badDomain.html";
    private static String KEY_DOMAIN_BLACK_LIST = "as_black_list";
    /**
     * Static and filled from callbacks; the cached copy is only a starting point until the network
     * answer arrives.
     */
    private static Set<String> domains = new HashSet<>();

    public static void loadBlacklist() {
        // The cached value is the "data" array written by the last successful fetch; a missing
        // entry yields the empty default and skips parsing.
        String dataText = CommonComponents.getComponent().getAppCache().getOrDefault(KEY_DOMAIN_BLACK_LIST, "");
        if (!TextUtils.isEmpty(dataText)) {
            try {
                JSONArray array = new JSONArray(dataText);
                addDomains(array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs even when the cache was read, so a good network answer later replaces the cached
        // entries.
        fetchBlacklist(0);
    }

    public static void fetchBlacklist(int retryCount) {
        // Starting at 0 gives one request plus up to three retries: failures take the counter to
        // 1, 2 and 3, each re-requesting, and the fourth failure takes it to 4 and stops.
        DomainBlacklist.retryCount = retryCount;
        requestBlacklist();
    }

    private static void requestBlacklist() {
        RequestHelper.get(URL, new StringCallback() {
            @Override
            public void onText(String content) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject object = new JSONObject(content);
                        int code = object.optInt("code", -1);

                        if (code == 0) {
                            JSONArray array = object.optJSONArray("data");

                            // Clearing before adding makes a code-0 answer a full replacement, not
                            // a merge with the cached entries.
                            domains.clear();
                            addDomains(array);

                            if (array != null) {
                                CommonComponents.getComponent().getAppCache().put(KEY_DOMAIN_BLACK_LIST, array.toString());
                            } else {
                                // A code-0 answer without a "data" array drops the cached list
                                // too, leaving nothing blocked.
                                CommonComponents.getComponent().getAppCache().remove(KEY_DOMAIN_BLACK_LIST);
                                domains.clear();
                            }
                        } else {
                            // A non-zero code counts toward the retry limit just like a network
                            // failure.
                            onFailure(-1, "");
                        }
                    } catch (JSONException e) {
                        onFailure(-1, "");
                    }
                } else {
                    onFailure(-1, "");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Uses the same counter that fetchBlacklist set, so the limit holds across this
                // whole request chain.
                retryCount++;
                if (retryCount <= 3) {
                    requestBlacklist();
                }
            }
        });
    }

    private static void addDomains(JSONArray array) {
        if (array != null) {
            int length = array.length();

            for (int i = 0; i < length; i++) {
                String url = array.optString(i);

                if (!TextUtils.isEmpty(url)) {
                    int index = url.indexOf('?');

                    if (index == -1) {
                        domains.add(url);
                    } else {
                        domains.add(url.substring(0, index));
                    }
                }
            }
        }
    }

    public static boolean isBlocked(String url) {
        // url must be non-null because indexOf is called on it directly; the callers in
        // WebViewInterceptorManager check for null first.
        int index = url.indexOf('?');
        if (index != -1) {
            url = url.substring(0, index);
        }

        return domains.contains(url);
    }
}
