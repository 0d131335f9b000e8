/*
 * Process-wide holder of the channel, user id, app id and app key that the wall classes read at
 * init time; each field stays null until its setter runs.
 */
package com.privetix.integralwall.config;

public class WallConfig {
    private String channel;
    
    private String userId;
    
    private String appId;
    
    private String appKey;
    
    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * once, so one instance is created lazily without locking.
     */
    private static class InstanceHolder{
        static WallConfig instance = new WallConfig();
    }

    public static WallConfig getInstance()
    {
        return InstanceHolder.instance;
    }
    
    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getAppKey()
    {
        return appKey;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }

    public String getChannel()
    {
        return channel;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

}
