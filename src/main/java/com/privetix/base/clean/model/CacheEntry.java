package com.privetix.base.clean.model;

/**
 * Cache entry.
 * @param <T> Value type
 */
public class CacheEntry<T> extends ValueHolder<T> {

  /**
   * Creates an entry that has no owner.
   */
  public CacheEntry(String key, T value) {
    this(null, key, value);
  }

  public CacheEntry(Object owner, String key, T value) {
    super(owner, key, value);
  }
}
