/*
 * Wraps an offer-wall SDK behind a lazily created singleton: init sets it up with the channel from
 * WallConfig, show opens the offers and reports a click event, and close shuts it down, each step
 * printing and dropping any exception.
 */
package com.privetix.integralwall.wall;

import android.content.Context;

import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.integralwall.config.WallConfig;
import com.privetix.xifen.AppConnect;

public class AppConnectWall {
    private static AppConnectWall instance;
    
    private AppConnectWall(){
        
    }
    
    public static AppConnectWall getInstance(){
        if(instance == null){
            instance = new AppConnectWall();
        }
        return instance;
    }
    
    
    
    public void init(Context context){
        try{
            // The channel is read at call time, so setChannel has to run before init for the SDK
            // to receive it.
            AppConnect.getInstance(WallConfig.getInstance().getChannel(), "waps", context);
            AppConnect.getInstance(context).setCrashReport(false);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void show(Context context){
        
        try{
            AppConnect.getInstance(context).showOffers(context);
            SdkInitializer.reportClickEvent("50000020");
        }catch(Exception e){
            e.printStackTrace();
        }
        
    }
    
    public void close(Context context){
        try{
            AppConnect.getInstance(context).close();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
