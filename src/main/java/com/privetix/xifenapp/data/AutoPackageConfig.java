/*
 * Loads one JSON asset into a process-wide singleton and exposes its entries as typed properties.
 * The first getInstance call runs the private constructor, which takes a Context from
 * ActivityComponents and has loadConfig read the asset, parse it and copy the known keys through
 * the setters. After that, the getters just return fields. The public setters change a value only
 * in memory: nothing writes it back to the asset, and nothing reloads the asset.
 */
package com.privetix.xifenapp.data;

import android.content.Context;

import com.privetix.universaltemplate.component.ActivityComponents;
import com.welretra.kit.net.FileUtils;

import org.json.JSONObject;

public class AutoPackageConfig {
    /**
     * The whole parsed asset, held for the life of the singleton; it stays null if the asset could
     * not be read or parsed.
     */
    private JSONObject config;

    /**
     * Each string field is filled by optString, so a missing key yields an empty string rather
     * than null; a field stays null only when loading failed before its setter ran.
     */
    private String weixinAppId;
    private String weixinAppSecret;
    private String tencentQqAppId;
    private String tencentQqAppKey;
    private String sinaAppKey;
    private String sinaAppSecret;
    private String alibaFeedbackKey;
    private String privetixQqService;
    private String privetixSdkKey;
    private String tabTitle;
    private String youmiWallAppId;
    private String youmiWallAppSecret;
    private String wanpuWallAppId;
    private String dianleWallAppId;
    
    /**
     * Both ints come from optInt, so they are 0 when the key is missing or its value cannot be
     * read as a number.
     */
    private int autoUpdateId;
    private int updateIdValue;

    /**
     * Runs once, during SingletonHolder's class initialization. getComponent() must already return
     * a component here: this line sits outside loadConfig's try, so a failure would surface from
     * getInstance as a class initialization error.
     */
    private AutoPackageConfig() {
        loadConfig(ActivityComponents.getComponent().getContext());
    }

    /**
     * The JVM initializes this nested class only on the first getInstance call, and only once, so
     * the asset is read lazily and a single instance exists even when several threads call
     * getInstance first at the same moment.
     */
    private static class SingletonHolder {
        static AutoPackageConfig instance = new AutoPackageConfig ();
    }

    public static AutoPackageConfig getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Any exception, such as a missing asset or malformed JSON, is printed and swallowed. Fields
     * assigned before the failure keep their values and the rest stay null or 0. For example, with
     * an unreadable asset getTabTitle() returns null and getAutoUpdateId() returns 0.
     */
    private void loadConfig(Context context) {
        try {
            String json = FileUtils.readAsset(context, "AutoPackageConfig.json");
            config  = new JSONObject(json);

            setWeixinAppId(config.optString("WEIXIN_APP_ID"));
            setWeixinAppSecret(config.optString("WEIXIN_APP_SECRET"));
            // The JSON keys read here and on the next line are spelled TECENT_QQ_APP_ID and
            // TECENT_QQ_APP_KEY exactly as written, and the asset must use the same spelling.
            setTencentQqAppId(config.optString("TECENT_QQ_APP_ID"));
            setTencentQqAppKey(config.optString("TECENT_QQ_APP_KEY"));
            setSinaAppKey(config.optString("SINA_APP_KEY"));
            setSinaAppSecret(config.optString("SINA_APP_SECRET"));
            setAlibaFeedbackKey(config.optString("ALIBA_FEEDBACK_KEY"));
            setPrivetixQqService(config.optString("PRIVETIX_QQ_SERVICE"));
            setPrivetixSdkKey(config.optString("PRIVETIX_SDK_KEY"));
            // TabTitle and the two UpdateID keys use mixed case unlike the other keys, and
            // org.json lookups are case-sensitive.
            setTabTitle(config.optString("TabTitle"));
            setAutoUpdateId(config.optInt("UpdateID_Auto"));
            setUpdateIdValue(config.optInt("UpdateID_Value"));

            setYoumiWallAppId(config.optString("YOUMI_WALL_APP_ID"));
            setYoumiWallAppSecret(config.optString("YOUMI_WALL_APP_SECRET"));
            setWanpuWallAppId(config.optString("WANPU_WALL_APP_ID"));
            setDianleWallAppId(config.optString("DIANLE_WALL_APP_ID"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public void setWeixinAppId(String weixinAppId) {
        this.weixinAppId = weixinAppId;
    }

    public String getWeixinAppSecret() {
        return weixinAppSecret;
    }

    public void setWeixinAppSecret(String weixinAppSecret) {
        this.weixinAppSecret = weixinAppSecret;
    }

    public String getTencentQqAppId() {
        return tencentQqAppId;
    }

    public void setTencentQqAppId(String tencentQqAppId) {
        this.tencentQqAppId = tencentQqAppId;
    }

    public String getTencentQqAppKey() {
        return tencentQqAppKey;
    }

    public void setTencentQqAppKey(String tencentQqAppKey) {
        this.tencentQqAppKey = tencentQqAppKey;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public void setSinaAppKey(String sinaAppKey) {
        this.sinaAppKey = sinaAppKey;
    }

    public String getSinaAppSecret() {
        return sinaAppSecret;
    }

    public void setSinaAppSecret(String sinaAppSecret) {
        this.sinaAppSecret = sinaAppSecret;
    }

    public String getPrivetixQqService() {
        return privetixQqService;
    }

    public void setPrivetixQqService(String privetixQqService) {
        this.privetixQqService = privetixQqService;
    }

    public void setAlibaFeedbackKey(String alibaFeedbackKey) {
        this.alibaFeedbackKey = alibaFeedbackKey;
    }

    public String getPrivetixSdkKey() {
        return privetixSdkKey;
    }

    public void setPrivetixSdkKey(String privetixSdkKey) {
        this.privetixSdkKey = privetixSdkKey;
    }

    public int getAutoUpdateId() {
        return autoUpdateId;
    }

    public void setAutoUpdateId(int autoUpdateId) {
        this.autoUpdateId = autoUpdateId;
    }

    public int getUpdateIdValue() {
        return updateIdValue;
    }

    public void setUpdateIdValue(int updateIdValue) {
        this.updateIdValue = updateIdValue;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getYoumiWallAppId() {
        return youmiWallAppId;
    }

    public void setYoumiWallAppId(String youmiWallAppId) {
        this.youmiWallAppId = youmiWallAppId;
    }

    public String getYoumiWallAppSecret() {
        return youmiWallAppSecret;
    }

    public void setYoumiWallAppSecret(String youmiWallAppSecret) {
        this.youmiWallAppSecret = youmiWallAppSecret;
    }

    public String getWanpuWallAppId() {
        return wanpuWallAppId;
    }

    public void setWanpuWallAppId(String wanpuWallAppId) {
        this.wanpuWallAppId = wanpuWallAppId;
    }

    public String getDianleWallAppId() {
        return dianleWallAppId;
    }

    public void setDianleWallAppId(String dianleWallAppId) {
        this.dianleWallAppId = dianleWallAppId;
    }

    /**
     * Like the other setters, this only replaces the in-memory value for the current process.
     */
    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
