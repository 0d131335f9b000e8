/*
 * Supplies app and game identifiers, reading most of them from TemplateConfig's shared JSON on
 * every call. The game id is the exception: it is pinned in the app cache on first run.
 * fetchFrameworkConf builds its request URL from getAppId and hands the request to TemplateConfig.
 */
package com.privetix.xifenapp.data;

import android.text.TextUtils;

import com.privetix.base.clean.callback.Cancelable;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.store.DataStore;
import com.privetix.universaltemplate.data.TemplateConfig;
import com.privetix.xifenapp.di.AppInjector;

import org.json.JSONObject;

public class GameConfig {

    private JSONObject config;

    private String gameId;

    /**
     * TemplateConfig must return a non-null config here, because every getter later reads it
     * without a check.
     */
    private GameConfig() {
        config = TemplateConfig.getInstance().getConfig();
        DataStore dataStore = AppInjector.getComponent().getAppCache();
        // the game id from the template config is cached on first run and read from the store afterwards
        if (!dataStore.contains("gameid")) {
            gameId = config.optString("gameId");
            // An empty id is not stored, so the store still lacks "gameid" and the next
            // construction tries the config again. Once an id is stored, the cached value wins
            // even if the config later changes.
            if (!TextUtils.isEmpty(gameId)) {
                dataStore.put("gameid", gameId);
            }
        } else {
            gameId = dataStore.getOrDefault("gameid", "");
        }
    }

    private static class SingletonHolder {
        static GameConfig instance = new GameConfig ();
    }

    public static GameConfig getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns TemplateConfig's Cancelable unchanged. An empty app id still produces a URL, one
     * that ends at the path's trailing slash.
     */
    public Cancelable fetchFrameworkConf(ResultCallback<Boolean> callback) {
        String url = "http://portal.example/api/framework/conf/" + getAppId();
        return TemplateConfig.getInstance().requestConfig(url, callback);
    }

    public String getAppId() {
        return config.optString("appId");
    }

    public String getAppName() {
        return config.optString("appName");
    }

    /**
     * Missing keys give 0 here and in getGameType, and "" in the string getters, because optInt
     * and optString supply those defaults.
     */
    public int getUpdateId() {
        return config.optInt("updateId");
    }

    public String getGameId() {
        return gameId;
    }

    public int getGameType() {
        return config.optInt("gameType");
    }
}
