/*
 * Drives a banner ad SDK: init configures the ad manager with the app id and user id from
 * WallConfig, then enables and loads the banner; show displays it and reports a click event; close
 * calls the banner's close. Exceptions from each step are printed and dropped.
 */
package com.privetix.integralwall.wall;

import android.content.Context;

import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.integralwall.config.WallConfig;
import xa.qwe.ads.AdManager;
import xa.qwe.ads.banner.AdBanner;

public class XzWall {
    private static XzWall instance;
    
    private XzWall(){
        
    }
    
    public static XzWall getInstance(){
        if(instance == null){
            instance = new XzWall();
        }
        return instance;
    }
    
    public void init(Context context){
        try{
            AdManager.getInstance(context).init(WallConfig.getInstance().getAppId(), WallConfig.getInstance().getUserId(), false, true);
            // An exception from any of these three calls skips the ones after it, so a failed init
            // leaves the banner unloaded.
            AdBanner.getInstance(context).setEnabled(true);
            AdBanner.getInstance(context).load();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void show(Context context){
        try{
            AdBanner.getInstance(context).show();
            SdkInitializer.reportClickEvent("50000022");
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void close(Context context){
        
        try{
            AdBanner.getInstance(context).close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
