/*
 * Implements a key-value cache on SharedPreferences through RxSharedPreferences, with an optional
 * expiry per key. When the duration is positive, a write stores the value under the key and an
 * absolute expiry time in milliseconds under the key plus "_expired". Each read checks that time
 * first and returns the default or null once it has passed. String and the boxed Long, Float,
 * Integer and Boolean types use typed preferences; other values are stored as JSON through
 * GsonPrefAdapter.
 */
package com.privetix.base.clean.cache.gson;

import android.content.SharedPreferences;

import com.privetix.base.clean.store.DataStore;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.reflect.TypeToken;

/**
 * SharedPreferences cache.
 */
public class SharedPrefsCache implements DataStore {

  private SharedPreferences preferences;
  private RxSharedPreferences store;

  public SharedPrefsCache(SharedPreferences preferences) {
    this.preferences = preferences;
    store = RxSharedPreferences.create(preferences);
  }

  @Override
  public <T> T getOrDefault(String key, T defaultValue) {
    // The default's runtime type chooses the typed preference, so a null default or one of another
    // type is returned as is without reading storage.
    if (!isExpired(key)) {
      if (defaultValue instanceof String) {
        defaultValue = (T)store.getString(key, (String) defaultValue).get();
      } else if (defaultValue instanceof Long) {
        defaultValue = (T) store.getLong(key, (Long) defaultValue).get();
      } else if (defaultValue instanceof Float) {
        defaultValue = (T) store.getFloat(key, (Float) defaultValue).get();
      } else if (defaultValue instanceof Integer) {
        defaultValue = (T) store.getInteger(key, (Integer) defaultValue).get();
      } else if (defaultValue instanceof Boolean) {
        defaultValue = (T) store.getBoolean(key, (Boolean) defaultValue).get();
      }
    }
    return defaultValue;
  }

  /**
   * Types other than String, Long, Float, Integer and Boolean are stored as JSON; the expiry is
   * always written.
   */
  public <T> void putWithExpiry(String key, T value, long expiryDuration) {
    if (value instanceof String) {
      store.getString(key).set((String) value);
    } else if (value instanceof Long) {
      store.getLong(key).set((Long) value);
    } else if (value instanceof Float) {
      store.getFloat(key).set((Float) value);
    } else if (value instanceof Integer) {
      store.getInteger(key).set((Integer) value);
    } else if (value instanceof Boolean) {
      store.getBoolean(key).set((Boolean) value);
    } else if (value != null) {
      // The adapter is built from the value's runtime class, so generic type arguments are lost;
      // the TypeToken overload keeps them. A null value stores nothing, but the expiry is still
      // set.
      store.getObject(key, null, new GsonPrefAdapter<T>((Class<T>) value.getClass())).set(value);
    }
    setExpiry(key, expiryDuration);
  }

  @Override
  public <T> void put(String key, T value) {
    // default expiry of 210 days
    putWithExpiry(key, value, 18144000000L);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T get(String key, Class<T> clazz) {
    if (!isExpired(key)) {
      return store.getObject(key, null, new GsonPrefAdapter<T>(clazz)).get();
    }
    return null;
  }

  @Override
  public <T> void putWithExpiry(String key, T value, TypeToken<T> typeToken, long expiryDuration) {
    store.getObject(key, null, new GsonPrefAdapter<T>(typeToken.getType())).set(value);
    setExpiry(key, expiryDuration);
  }

  @Override
  public boolean contains(String key) {
    // Expiry is not checked here, so an expired key still reports true until it is removed.
    return preferences.contains(key);
  }

  @Override
  public void remove(String key) {
    // Only the value key is removed; its "_expired" timestamp stays in place.
    preferences.edit().remove(key).apply();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T get(String key, TypeToken<T> typeToken) {
    if (!isExpired(key)) {
      return store.getObject(key, null, new GsonPrefAdapter<T>(typeToken.getType())).get();
    }
    return null;
  }

  private boolean isExpired(String key) {
    key += "_expired";
    long expiry = store.getLong(key).get();
    // A stored time of 0 means no expiry. Example: a put at time t with a duration of 1000 stores
    // t+1000, and a read at t+1001 counts as expired.
    return expiry != 0 && System.currentTimeMillis() > expiry;
  }

  private void setExpiry(String key, long expiryDuration) {
    // A zero or negative duration leaves any earlier timestamp unchanged, and that earlier
    // timestamp still governs the key.
    if (expiryDuration > 0) {
      key += "_expired";
      long expiry = System.currentTimeMillis() + expiryDuration;
      store.getLong(key).set(expiry);
    }
  }

}
