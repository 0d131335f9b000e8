/*
 * Main tabbed screen built on UTMainActivity. On creation it fills WallConfig from
 * AutoPackageConfig, starts the integral-wall SDK, schedules an update check one second later and
 * sets up the floating wall button. An extra middle tab opens the guide fragment, and the wall
 * button reports a click event and opens CreditsWallActivity. Two back presses within two seconds
 * shut the SDKs down and finish. Both components come from AppInjector; the activity component is
 * created lazily and cached.
 */
package com.privetix.xifenapp.show.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.base.log.Logger;
import com.privetix.base.tools.sdk.QsVideoEvents;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.integralwall.config.WallConfig;
import com.privetix.universaltemplate.show.activity.UTMainActivity;
import com.privetix.universaltemplate.widget.TabBar;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.AutoPackageConfig;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.injection.AppComponent;
import com.privetix.xifenapp.show.fragment.paidashi.PaidashiGuideFragment;

public class MainActivity extends UTMainActivity {
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the toast, because currentTimeMillis is far past 2000.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wall config must be filled in before the wall SDK manager starts, which starts using it.
        WallConfig.getInstance().setAppId(AutoPackageConfig.getInstance().getYoumiWallAppId());
        WallConfig.getInstance().setUserId(AutoPackageConfig.getInstance().getYoumiWallAppSecret());
        WallConfig.getInstance().setChannel(AutoPackageConfig.getInstance().getWanpuWallAppId());
        WallConfig.getInstance().setAppKey(AutoPackageConfig.getInstance().getDianleWallAppId());
        com.privetix.integralwall.wall.WallManager.getInstance().start(this);
        // The start-up update check is deferred by 1000 ms, after onCreate and setupWallButton have
        // run.
        setTimeout(new Runnable() {
            @Override
            public void run() {
                injectActivity();
            }
        },1000);
        setupWallButton();
    }

    /**
     * The update check goes through the app component's domain manager with this activity as
     * context. Here it runs only from the delayed Runnable.
     */
    final void injectActivity() {
        getAppComponent().getDomainManager().checkUpdate(MainActivity.this);

    }

    private ActivityComponent activityComponent;

    @Override
    protected void onAddMiddleTab(TabBar tabBar) {
        tabBar.addTab(null, new TabBar.TabItem(R.drawable.pai_show_selector, R.drawable.pai_show_pressed, "", 32));
        // The listener is set on the whole tab bar, so every tab selection goes through
        // handleTabSelected, not just the middle tab.
        tabBar.setTabSelectListener(new TabBar.TabSelectListener() {
            @Override
            public void onTabSelected(TabBar.Tab tab) {
                handleTabSelected(tab);
            }
        });
    }

    private void handleTabSelected(TabBar.Tab tab) {
        // Only a tab whose tag equals the empty string opens the guide. Writing "".equals means a
        // null tag returns false instead of throwing.
        if ("".equals(tab.tag)) {
            getAppComponent().getNavigator().startUTFragmentActivity(this, PaidashiGuideFragment.class.getName());
        }
    }

    private void onWallButtonClick(View v) {
        startCreditsWallActivity();
    }

    private void setupWallButton() {
        mImgbtToWall.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onWallButtonClick(v);
            }
        });
        // Without enter info, the button keeps its layout visibility and default image. With it,
        // an enterStatus of 0 hides the button and any other value shows it.
        if(WallManager.getInstance().getWallEnterInfo()!=null){
            if(WallManager.getInstance().getWallEnterInfo().enterStatus==0){

                mImgbtToWall.setVisibility(View.GONE);
            }else{
                mImgbtToWall.setVisibility(View.VISIBLE);
            }
            // The image replaces the button's picture only when enterImage is neither null nor
            // empty.
            if(!TextUtils.isEmpty(WallManager.getInstance().getWallEnterInfo().enterImage)){
                AppInjector.getComponent().getImageDisplayer().display(WallManager.getInstance().getWallEnterInfo().enterImage, mImgbtToWall);
            }

        }
    }

    private void startCreditsWallActivity() {
        SdkInitializer.reportClickEvent("50000010");
        Intent intent = new Intent(MainActivity.this, CreditsWallActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // a second press within two seconds exits
        long timeMillis = System.currentTimeMillis();
        // Every press records its time. Presses at 0 ms and 1500 ms exit, while presses 2000 ms or
        // more apart only show the toast again.
        if (timeMillis - lastBackPressTime < 2000) {
            exitApp();
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = timeMillis;
    }

    /**
     * Flushes the log, stops the wall SDK, quits the mobile SDK, stops the video quality reports and
     * finishes the activity, which ends the app.
     */
    private void exitApp() {
        Logger.flush();
        com.privetix.integralwall.wall.WallManager.getInstance().stop(this);
        ApMobileSDK.newInstance().quit();
        QsVideoEvents.releaseQsVideo();
        finish();
    }

    @Override
    public AppComponent getAppComponent() {
        return AppInjector.getComponent();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Created on first request and reused afterwards, so callers share one activity component.
        if (null == activityComponent) {
            activityComponent = AppInjector.activityComponent(this);
        }
        return activityComponent;
    }
}
