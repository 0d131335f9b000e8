/*
 * Holds a JSON API reply whose msg, data and code keys Gson maps onto fields. It parses replies
 * from a string using a TypeToken that fixes the data type, and serialises itself back to JSON in
 * toString.
 */
package com.welretra.suit.request.impl;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * 接口结果封装类
 */
public class ApiResult<T> {
    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public T data;
    @SerializedName("code")
    public int code = -1;

    public static <T> ApiResult<T> fromJson(String json, TypeToken<ApiResult<T>> type) {
        return fromJson(new Gson(), json, type);
    }

    public static <T> ApiResult<T> fromJson(Gson gson, String json, TypeToken<ApiResult<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
