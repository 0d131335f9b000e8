/*
 * Holds the app's endpoint addresses; SKIN_PATCH_URL is built by withQuery, which joins mobileUrl
 * and a query string with '?'.
 */
package com.privetix.base.clean.config;

import com.welretra.suit.base.config.BaseApiConfig;

public class ApiConfig extends BaseApiConfig {

    public static class ApiUrls extends BaseApiConfig.BaseApiUrls {

        public static String mobileUrl = "https://m.sampleapp.example/mobile/apps/apps.php";
        public static String baseUrl = "https://m.sampleapp.example/mobile/apps/apps.php";

        /**
         * Set once at class initialisation, so later changes to mobileUrl do not change it.
         */
        public final static String SKIN_PATCH_URL = withQuery("module=common&func=skinPatch");

        public static String withQuery(String path) {
            return mobileUrl+"?"+path;
        }
    }

}
