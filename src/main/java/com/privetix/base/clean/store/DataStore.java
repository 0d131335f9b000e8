/*
 * Key-value storage contract with typed reads by Class or Gson TypeToken, reads with a default,
 * removal, membership checks, and writes that can carry an expiry.
 */
package com.privetix.base.clean.store;

import com.google.gson.reflect.TypeToken;

public interface DataStore {

    void remove(String key);

    <T> T get(String key, Class<T> clz);

    <T> T get(String key, TypeToken<T> token);

    <T> T getOrDefault(String key, T defaultValue);

    <T> void put(String key, T value);

    <T> void putWithExpiry(String key, T value, TypeToken<T> token, long expired);

    boolean contains(String key);
}
