/*
 * Converts preference values to and from JSON with Gson, so rx-preferences can store any object
 * type under one string key. An instance holds either a Class or a reflective Type, and get parses
 * with the Class when one was given and otherwise with the Type. set writes the serialized JSON
 * through the editor. A null Gson argument is replaced by a new default Gson.
 */
package com.privetix.base.clean.cache.gson;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.f2prateek.rx.preferences.Preference;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Preference adapter that stores values as JSON using Gson.
 * 
 * @param <T> value type
 */
public class GsonPrefAdapter<T> implements Preference.Adapter<T> {
    private Type valueType;
    private Class<T> valueClass;

    final Gson gson;

    public GsonPrefAdapter(Class<T> valueClass) {
        this(null, valueClass);
    }

    public GsonPrefAdapter(Gson gson, Class<T> valueClass) {
        this.gson = gson == null ? new Gson() : gson;
        this.valueClass = valueClass;
    }

    public GsonPrefAdapter(Type type) {
        this(null, type);
    }

    public GsonPrefAdapter(Gson gson, Type type) {
        this.gson = gson == null ? new Gson() : gson;
        valueType = type;
    }

    @Override
    public T get(@NonNull String key, @NonNull SharedPreferences preference) {
        T result = null;

        // Only one of valueClass and valueType is set, by whichever constructor ran. If neither is
        // set, the result stays null. A missing key reads as a null string, which Gson parses to
        // null.
        if (valueClass != null) {
            result = gson.fromJson(preference.getString(key, null), valueClass);
        } else if (valueType != null) {
            result = gson.fromJson(preference.getString(key, null), valueType);
        }
        return result;
    }

    @Override
    public void set(@NonNull String key, @NonNull T value, @NonNull SharedPreferences.Editor editor) {
        editor.putString(key, gson.toJson(value));
    }
}
