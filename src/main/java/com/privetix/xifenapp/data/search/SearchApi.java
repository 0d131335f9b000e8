/*
 * Issues three kinds of search request over HTTP and turns each JSON reply into calls on a typed
 * callback from SearchCallbacks. Each method does nothing when its callback is null; otherwise it
 * builds the URL and parameters from its arguments and GameConfig, then hands a JsonCallback to
 * RequestHelper. All three replies go through the same decision. A status code of 0 with a
 * parseable data array leads to onSuccess or onEmpty. Anything else leads to onError, and
 * transport failures also map to onError.
 */
package com.privetix.xifenapp.data.search;

import com.privetix.base.net.request.RequestHelper;
import com.privetix.kit_impl_3rd.http.JsonCallback;
import com.privetix.xifenapp.data.GameConfig;
import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;
import com.privetix.xifenapp.data.search.entity.SearchResultVideoEntity;
import com.welretra.kit.http.KeyValueStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchApi {

    /**
     * Fetches suggested words for the current app id. On success the callback receives both the
     * raw data array text and the parsed list.
     */
    public static void fetchSearchWords(final SearchCallbacks.WordSearchCallback cb) {
        if (cb != null) {
            String url = "http://portal.example/api/search/searchWord/" + GameConfig.getInstance().getAppId();
            RequestHelper.get(url,
                    new JsonCallback() {
                        @Override
                        public void onStart() {
                            cb.onStart();
                        }

                        @Override
                        public void onFailure(int code, String bufferData) {
                            cb.onError();
                        }

                        @Override
                        public void onJson(JSONObject json) {

                            // hasError starts true and is cleared only after the array parses, so
                            // any path that skips the parse ends in onError.
                            boolean hasError = true;
                            boolean isEmpty = false;

                            // optInt also returns 0 when "code" is missing, so a reply without it
                            // takes this branch.
                            if (json.optInt("code") == 0) {
                                JSONArray ary = json.optJSONArray("data");
                                // Traces: {"code":0,"data":["a"]} gives onSuccess with ["a"];
                                // {"code":0,"data":[]} gives onEmpty only; {"code":0} with no
                                // array gives onError; {"code":1} gives onError.
                                if (ary != null) {
                                    try {
                                        List<String> list = new Gson().fromJson(ary.toString(),
                                                new TypeToken<List<String>>() {}.getType());
                                        if (list.isEmpty()) {
                                            isEmpty = true;
                                        } else {
                                            cb.onSuccess(ary.toString(), list);
                                        }
                                        hasError = false;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // isEmpty is set only on the path that also clears hasError, so
                            // onError and onEmpty never both fire for one reply.
                            if (hasError) cb.onError();
                            if (isEmpty) cb.onEmpty();
                        }
                    });
        }
    }

    /**
     * Searches videos by key and page, scoped by the game id and game type from GameConfig.
     * Numbers are sent as decimal strings, so page 2 is sent as "2".
     */
    public static void searchVideos(String key, int page, final SearchCallbacks.VideoSearchCallback cb) {
        if (cb != null) {
            String url = "http://mobile.example/mobile/apps/apps.php?module=find&func=search&sort=video";

            KeyValueStore param = RequestHelper.newParams();
            param.put("key", key);
            param.put("page", "" + page);
            param.put("gameId", GameConfig.getInstance().getGameId());
            param.put("gameType", "" + GameConfig.getInstance().getGameType());

            RequestHelper.get(url, param,
                    new JsonCallback() {
                        @Override
                        public void onStart() {
                            cb.onStart();
                        }

                        // The request's finish event is relayed to the caller as onComplete, a
                        // step the word search does not have.
                        @Override
                        public void onFinish() {
                            cb.onComplete();
                        }

                        @Override
                        public void onJson(JSONObject json) {

                            boolean hasError = true;
                            boolean isEmpty = false;

                            if (json.optInt("code") == 0) {
                                // total is passed unchanged alongside the page's list and is 0
                                // when absent; an empty array still yields onEmpty whatever total
                                // says.
                                int total = json.optInt("total");
                                JSONArray ary = json.optJSONArray("data");
                                if (ary != null) {
                                    try {
                                        List<SearchResultVideoEntity> list = new Gson().fromJson(ary.toString(),
                                                new TypeToken<List<SearchResultVideoEntity>>() {}.getType());
                                        if (list.isEmpty()) {
                                            isEmpty = true;
                                        } else {
                                            cb.onSuccess(list, total);
                                        }
                                        hasError = false;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (hasError) cb.onError();
                            if (isEmpty) cb.onEmpty();
                        }

                        @Override
                        public void onFailure(int code, String bufferData) {
                            cb.onError();
                        }
                    });
        }
    }

    /**
     * Same flow as searchVideos, but only key and page are sent, with no game id or game type.
     */
    public static void searchUsers(String key, int page, final SearchCallbacks.UserSearchCallback cb) {
        if (cb != null) {
            String url = "http://mobile.example/mobile/apps/apps.php?module=find&func=search&sort=user";

            KeyValueStore param = RequestHelper.newParams();
            param.put("key", key);
            param.put("page", "" + page);

            RequestHelper.get(url, param,
                    new JsonCallback() {
                        @Override
                        public void onStart() {
                            cb.onStart();
                        }

                        @Override
                        public void onFinish() {
                            cb.onComplete();
                        }

                        @Override
                        public void onJson(JSONObject json) {

                            boolean hasError = true;
                            boolean isEmpty = false;

                            // Same decision as the video search: code 0 with a parseable data
                            // array leads to onSuccess or onEmpty, and anything else leads to
                            // onError.
                            if (json.optInt("code") == 0) {
                                int total = json.optInt("total");
                                JSONArray ary = json.optJSONArray("data");
                                if (ary != null) {
                                    try {
                                        List<SearchResultUserEntity> list = new Gson().fromJson(ary.toString(),
                                                new TypeToken<List<SearchResultUserEntity>>() {}.getType());
                                        if (list.isEmpty()) {
                                            isEmpty = true;
                                        } else {
                                            cb.onSuccess(list, total);
                                        }
                                        hasError = false;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (hasError) cb.onError();
                            if (isEmpty) cb.onEmpty();
                        }

                        @Override
                        public void onFailure(int code, String bufferData) {
                            cb.onError();
                        }
                    });
        }
    }

}
