package com.privetix.base.clean.cache.gson;

import android.content.SharedPreferences;

import com.privetix.base.clean.store.DataStore;
import com.c.a.a.g;

/**
 * SharedPreferences cache.
 */
public class SharedPrefsCache implements DataStore {

  private SharedPreferences preferences;
  private g store;

  public SharedPrefsCache(SharedPreferences preferences) {
    this.preferences = preferences;
    store = g.a(preferences);
  }

  @Override
  public <T> T getOrDefault(String key, T defaultValue) {
    // Only the default's runtime type picks the reader; a null default or another type returns the
    // default unchanged.
    if (!isExpired(key)) {
      if (defaultValue instanceof String) {
        defaultValue = (T)store.a(key, (String) defaultValue).a();
      } else if (defaultValue instanceof Long) {
        defaultValue = (T) store.a(key, (Long) defaultValue).a();
      } else if (defaultValue instanceof Float) {
        defaultValue = (T) store.a(key, (Float) defaultValue).a();
      } else if (defaultValue instanceof Integer) {
        defaultValue = (T) store.a(key, (Integer) defaultValue).a();
      } else if (defaultValue instanceof Boolean) {
        defaultValue = (T) store.a(key, (Boolean) defaultValue).a();
      }
    }
    return defaultValue;
  }

  /**
   * Types other than String, Long, Float, Integer and Boolean are not stored, but the expiry is
   * still written.
   */
  public <T> void putWithExpiry(String key, T value, long expiryDuration) {
    if (value instanceof String) {
      store.e(key).a((String) value);
    } else if (value instanceof Long) {
      store.d(key).a((Long) value);
    } else if (value instanceof Float) {
      store.b(key).a((Float) value);
    } else if (value instanceof Integer) {
      store.c(key).a((Integer) value);
    } else if (value instanceof Boolean) {
      store.a(key).a((Boolean) value);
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
      return store.a(key, null, new GsonPrefAdapter(clazz)).a();
    }
    return null;
  }

  @Override
  public <T> void putWithExpiry(String key, T value, com.google.gson.b.a_2<T> typeToken, long expiryDuration) {
    store.a(key, null, new GsonPrefAdapter(typeToken.b())).a(value);
    setExpiry(key, expiryDuration);
  }

  @Override
  public boolean contains(String key) {
    return preferences.contains(key);
  }

  @Override
  public void remove(String key) {
    // Removes only the value; the "_expired" entry stays behind.
    preferences.edit().remove(key).apply();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T get(String key, com.google.gson.b.a_2<T> typeToken) {
    if (!isExpired(key)) {
      return store.a(key, null, new GsonPrefAdapter(typeToken.b())).a();
    }
    return null;
  }

  private boolean isExpired(String key) {
    // The expiry timestamp lives beside the value under key + "_expired", so contains and remove
    // see only the value key.
    key += "_expired";
    long expiry = store.d(key).a();
    // Zero means no expiry was ever written, so the entry never expires.
    return expiry != 0 && System.currentTimeMillis() > expiry;
  }

  private void setExpiry(String key, long expiryDuration) {
    // A zero or negative duration writes no timestamp and leaves any earlier expiry in place.
    if (expiryDuration > 0) {
      key += "_expired";
      // With the default of 18144000000 ms, that is 210 days times 86400000 ms per day.
      long expiry = System.currentTimeMillis() + expiryDuration;
      store.d(key).a(expiry);
    }
  }

}
