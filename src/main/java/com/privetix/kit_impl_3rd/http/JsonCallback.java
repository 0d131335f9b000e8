package com.privetix.kit_impl_3rd.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the body text as a JSON object; invalid JSON is reported through notifyFailure(0, message)
 * instead of onJson.
 */
public abstract class JsonCallback extends StringCallback {

    public abstract void onJson(JSONObject result);

    @Override
    public void onText(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            onJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            this.notifyFailure(0,e.getLocalizedMessage());
        }
    }
}
