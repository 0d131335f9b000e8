package com.privetix.base.clean.model;

/**
 * A key value pair with owner, usually for Cache.
 * @param <T> Value type
 */
public class ValueHolder<T> {

  /**
   * Owner and value are stored but only the key has a getter here.
   */
  private Object owner;
  private String key;
  private T value;

  public ValueHolder(Object owner, String key, T value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

}
