/*
 * Holds one network request record as plain string fields, each null until its setter is called.
 * NetEntityJson reads it through the getters and builds a JSON string, replacing nulls with
 * per-key defaults. toString prints every field by name and shows unset ones as null. No value is
 * checked or converted here, so numbers, flags and timestamps keep whatever text the caller set.
 */
package com.privetix.netmonitorsdk.entity;

public class APUploadNetEntity {

    private String req_url;
    private String req_ip;
    private String req_ua;
    private String rsp_time;
    private String rsp_expires;
    /**
     * NetEntityJson writes "0" for this field when it is null, while most other request and
     * response fields fall back to an empty string.
     */
    private String rsp_status;
    private String send_length;
    /**
     * Serialized as "0" when null, unlike send_length, which falls back to an empty string.
     */
    private String receive_length;
    private String device;
    /**
     * Serialized as "-1" when null.
     */
    private String parser_ok;
    private String network;

    private String device_ip;//手机真实ip
    private String device_sys;
    private String req_time;// 请求时间戳

    /**
     * Written as "0" when null, whereas timeout below falls back to an empty string.
     */
    private String is_timeout; //是否超时
    private String timeout; //超时

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public String getDevice_sys() {
        return device_sys;
    }

    public void setDevice_sys(String device_sys) {
        this.device_sys = device_sys;
    }

    public String getReq_time() {
        return req_time;
    }

    public void setReq_time(String req_time) {
        this.req_time = req_time;
    }

    public void setReq_url(String req_url) {
        this.req_url = req_url;
    }

    public void setReq_ip(String req_ip) {
        this.req_ip = req_ip;
    }

    public void setReq_ua(String req_ua) {
        this.req_ua = req_ua;
    }

    public void setRsp_time(String rsp_time) {
        this.rsp_time = rsp_time;
    }

    public void setRsp_expires(String rsp_expires) {
        this.rsp_expires = rsp_expires;
    }

    public void setRsp_status(String rsp_status) {
        this.rsp_status = rsp_status;
    }

    public void setSend_length(String send_length) {
        this.send_length = send_length;
    }

    public void setReceive_length(String receive_length) {
        this.receive_length = receive_length;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setParser_ok(String parser_ok) {
        this.parser_ok = parser_ok;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getReq_url() {
        return req_url;
    }

    public String getReq_ip() {
        return req_ip;
    }

    public String getReq_ua() {
        return req_ua;
    }

    public String getRsp_time() {
        return rsp_time;
    }

    public String getRsp_expires() {
        return rsp_expires;
    }

    public String getRsp_status() {
        return rsp_status;
    }

    public String getSend_length() {
        return send_length;
    }

    public String getReceive_length() {
        return receive_length;
    }

    public String getDevice() {
        return device;
    }

    public String getParser_ok() {
        return parser_ok;
    }

    public String getNetwork() {
        return network;
    }

    public String getIs_timeout() {
        return is_timeout;
    }

    public void setIs_timeout(String is_timeout) {
        this.is_timeout = is_timeout;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order, each wrapped in single quotes. Unlike
        // NetEntityJson, a null field appears as the text null, for example req_ip='null'.
        return "APUploadNetEntity{" +
                "req_url='" + req_url + '\'' +
                ", req_ip='" + req_ip + '\'' +
                ", req_ua='" + req_ua + '\'' +
                ", rsp_time='" + rsp_time + '\'' +
                ", rsp_expires='" + rsp_expires + '\'' +
                ", rsp_status='" + rsp_status + '\'' +
                ", send_length='" + send_length + '\'' +
                ", receive_length='" + receive_length + '\'' +
                ", device='" + device + '\'' +
                ", parser_ok='" + parser_ok + '\'' +
                ", network='" + network + '\'' +
                ", device_ip='" + device_ip + '\'' +
                ", device_sys='" + device_sys + '\'' +
                ", req_time='" + req_time + '\'' +
                ", is_timeout='" + is_timeout + '\'' +
                ", timeout='" + timeout + '\'' +
                '}';
    }
}
