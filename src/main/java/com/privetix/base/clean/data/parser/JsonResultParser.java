/*
 * Turns an API response string with code, msg and data fields into an ApiResult, and can unwrap
 * its data. The Class-based parse reads the envelope with org.json and converts data according to
 * the requested class. The TypeToken variant delegates to ApiResult.fromJson. Both parseData
 * methods pass the result to getDataOrThrow, which returns data on a success code and throws
 * ApiException otherwise.
 */
package com.privetix.base.clean.data.parser;

import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.welretra.suit.request.ResponseCodes;
import com.welretra.suit.request.impl.ApiResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultParser {
    public static <T> ApiResult<T> parse(String content, TypeToken<ApiResult<T>> typeToken) {
        return ApiResult.fromJson(content, typeToken);
    }

    public static <T> ApiResult<T> parse(String content, Class<T> tClass) {
        ApiResult<T> res = new ApiResult();
        try {
            JSONObject jsonObject = new JSONObject(content);
            res.code = jsonObject.optInt("code");
            res.message = jsonObject.optString("msg");
            if (tClass == String.class) {
                res.data = (T) jsonObject.optString("data");
            } else if (tClass == JSONObject.class) {
                res.data = (T) jsonObject.getJSONObject("data");
            } else if (tClass == JSONArray.class) {
                res.data = (T) jsonObject.getJSONArray("data");
            } else {
                res.data = new Gson().fromJson(jsonObject.optString("data"), tClass);
            }
        } catch (JSONException e) {
            res.message = e.getMessage();
            res.code = -100002;
        }
        return res;
    }

    public static <T> T parseData(String content, Class<T> tClass) {
        return getDataOrThrow(parse(content, tClass));
    }

    public static <T> T parseData(String content, TypeToken<ApiResult<T>> typeToken) {
        return getDataOrThrow(parse(content, typeToken));
    }


    public static <T> T getDataOrThrow(ApiResult<T> apiResult) {
        if(!ResponseCodes.CodeChecker.isSuccess(apiResult.code)) {
            // The failed result's data goes into the exception along with the message and code.
            throw new ApiException(apiResult.message, apiResult.data, apiResult.code);
        }
        return apiResult.data;
    }

}
