/*
 * Holds an OkHttp response Cache stored in the given directory, capped at maxSize bytes, behind
 * Marker.
 */
package com.privetix.kit_impl_3rd.http;

import com.welretra.kit.http.Marker;

import java.io.File;

import okhttp3.Cache;

public class HttpCache implements Marker {

    private Cache cache;
    public HttpCache(File cachePath, long maxSize){
        cache = new Cache(cachePath,maxSize);
    }

    public Cache getCache() {
        return cache;
    }
}
