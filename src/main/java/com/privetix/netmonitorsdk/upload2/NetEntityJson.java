/*
 * Converts an APUploadNetEntity into a compact JSON string with one key per field, named exactly
 * like the entity's fields. It never writes a JSON null: a missing value becomes a default string.
 */
package com.privetix.netmonitorsdk.upload2;

import com.privetix.netmonitorsdk.entity.APUploadNetEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class NetEntityJson {
    /**
     * entity must not be null, because the first getter call would throw a NullPointerException,
     * which the JSONException handler does not catch.
     */
    public static String toJson(APUploadNetEntity entity) {
        JSONObject feEventLogObject = new JSONObject();
        try {
            // Defaults differ by key. rsp_status, receive_length and is_timeout fall back to "0",
            // and parser_ok falls back to "-1". All other keys fall back to an empty string, so
            // every key is always present in the output.
            feEventLogObject.put("req_url", entity.getReq_url()==null?"":entity.getReq_url());
            feEventLogObject.put("req_ip", entity.getReq_ip()==null?"":entity.getReq_ip());
            feEventLogObject.put("req_ua", entity.getReq_ua()==null?"":entity.getReq_ua());
            feEventLogObject.put("rsp_time", entity.getRsp_time()==null?"":entity.getRsp_time());
            feEventLogObject.put("rsp_expires", entity.getRsp_expires()==null?"":entity.getRsp_expires());
            feEventLogObject.put("rsp_status", entity.getRsp_status()==null?"0":entity.getRsp_status());
            feEventLogObject.put("send_length", entity.getSend_length()==null?"":entity.getSend_length());
            feEventLogObject.put("receive_length", entity.getReceive_length()==null?"0":entity.getReceive_length());
            feEventLogObject.put("device", entity.getDevice()==null?"":entity.getDevice());
            feEventLogObject.put("parser_ok", entity.getParser_ok()==null? "-1" : entity.getParser_ok());
            feEventLogObject.put("network", entity.getNetwork()==null?"":entity.getNetwork());
            feEventLogObject.put("device_ip", entity.getDevice_ip()==null?"":entity.getDevice_ip());
            feEventLogObject.put("device_sys", entity.getDevice_sys()==null?"":entity.getDevice_sys());
            feEventLogObject.put("req_time", entity.getReq_time()==null?"":entity.getReq_time());
            feEventLogObject.put("is_timeout", entity.getIs_timeout()==null?"0":entity.getIs_timeout());
            feEventLogObject.put("timeout", entity.getTimeout()==null?"":entity.getTimeout());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return feEventLogObject.toString();
    }
}
