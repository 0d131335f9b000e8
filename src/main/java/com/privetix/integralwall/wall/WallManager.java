/*
 * Starts and stops AppConnectWall and XzWall as a pair.
 */
package com.privetix.integralwall.wall;

import android.app.Activity;

/**
 * 积分墙管理类
 *
 */
public class WallManager {
    private static WallManager instance;
    
    private WallManager(){
        
    }
    
    
    /**
     * Synchronized, so racing first calls still yield one instance.
     */
    public synchronized static WallManager getInstance(){
        if(instance == null){
            instance = new WallManager();
        }
        return instance;
    }

    /**
     * 启动积分墙
     */
    public void start(Activity context){
        AppConnectWall.getInstance().init(context);
        XzWall.getInstance().init(context);
    }
    
    /**
     * 停止积分墙
     */
    public void stop(Activity context){
        // Closes in reverse start order; each wall catches its own errors, so one failing does not
        // stop the other.
        XzWall.getInstance().close(context);
        AppConnectWall.getInstance().close(context);
    }

}
