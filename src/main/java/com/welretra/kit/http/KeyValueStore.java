package com.welretra.kit.http;

/**
 * Parameter store that accepts any object value, checks keys and renders a query string.
 */
public interface KeyValueStore {

    public boolean contains(String key);

    public String toQueryString();

    public void put(String key, Object value);

}
