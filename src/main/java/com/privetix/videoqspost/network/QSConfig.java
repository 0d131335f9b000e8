/*
 * Process-wide singleton holding reporting settings: partner identifiers written by
 * VideoQSManager, the client IP, ISP and city filled by NetworkUtils, and a cached redirect URL
 * plus quality info read by QSReporter. Only getInstance is synchronized; the getters and setters
 * are plain field reads and writes.
 */
package com.privetix.videoqspost.network;

import com.privetix.videoqspost.entity.VideoQSInfo;

public class QSConfig {

    private static QSConfig instance;
    //终端IP地址
    private String clientIp;
    /**
     * Final URL after redirects. Null means it has not been resolved yet; once it is set,
     * QSReporter reuses it instead of following redirects again.
     */
    private String redirectUrl;
    //体验质量辅助类
    private VideoQSInfo info;
    //应用标识
    private String platform;
    //默认域名
    private String defaultHost;
    //虎牙Url
    private String huyaUrl;
    //域名后缀
    private String cdnSuffix;
    //运营商
    private String isp;
    //城市
    private String city;

    private QSConfig() {
    }

    /**
     * 获取单例
     */
    public static synchronized QSConfig getInstance() {
        if (instance == null) {
            instance = new QSConfig();
        }
        return instance;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    /**
     * When this is null, QSReporter skips CDN-name matching and reports the default host.
     */
    public VideoQSInfo getInfo() {
        return info;
    }

    public void setInfo(VideoQSInfo info) {
        this.info = info;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDefaultHost() {
        return defaultHost;
    }

    public void setDefaultHost(String defaultHost) {
        this.defaultHost = defaultHost;
    }

    public String getHuyaUrl() {
        return huyaUrl;
    }

    public void setHuyaUrl(String huyaUrl) {
        this.huyaUrl = huyaUrl;
    }

    public String getCdnSuffix() {
        return cdnSuffix;
    }

    public void setCdnSuffix(String cdnSuffix) {
        this.cdnSuffix = cdnSuffix;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
