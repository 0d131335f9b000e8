/*
 * Starts a second offer-wall SDK with the app key from WallConfig and shows its offers, printing
 * and dropping any exception; WallManager's start and stop do not call this class.
 */
package com.privetix.integralwall.wall;

import android.app.Activity;
import android.content.Context;

import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.integralwall.config.WallConfig;
import com.cfspzwork.DevInit;

public class DevInitWall {
    private static DevInitWall instance;
    
    private DevInitWall(){
        
    }
    
    public static DevInitWall getInstance(){
        if(instance == null){
            instance = new DevInitWall();
        }
        return instance;
    }
    
    public void init(Activity context){
        try{
            DevInit.initGoogleContext(context, WallConfig.getInstance().getAppKey());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void show(Context context){
        try{
            DevInit.showOffers(context);
            // Runs only if showOffers returned without throwing, so a failed display reports no
            // click.
            SdkInitializer.reportClickEvent("50000024");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
