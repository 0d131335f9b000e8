/*
 * Shows a self-hiding banner about the network state. The constructor checks the network once and
 * registers a connectivity broadcast receiver. Each later broadcast picks a message in priority
 * order (disconnected, server unreachable, Wi-Fi, then any other type by name) and shows it for
 * five seconds. release() must be called to unregister the receiver and cancel any pending hide;
 * the close button only hides the banner.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.privetix.base.net.request.NetworkUtil;
import com.privetix.playerpage.R;
import com.welretra.kit.helper.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹出网络提示面板，提醒用户断网或WIFI切换为手机网络
 */
public class NetworkTipPanel {

    private NetworkReceiver networkReceiver;
    private TextView tipText;

    private View rootView;
    private Context context;
    private Timer timer;
    /**
     * Guards register and unregister, so repeated calls do nothing and an unregistered receiver is
     * never unregistered again.
     */
    private boolean receiverRegistered = false;
    private String tipMessage = "哎呀，失去了链接，请检查网络！";
    /**
     * Registering for CONNECTIVITY_ACTION delivers the current sticky broadcast at once;
     * checkNetwork has already reported that state, so this first broadcast is skipped.
     */
    private boolean ignoreInitialBroadcast = true;

    public NetworkTipPanel(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;

        bindViews();

        registerReceiver();
        checkNetwork();
    }

    /**
     * Calling this more than once is a no-op after the first call, because of the flag and the
     * null check.
     */
    public void release() {
        unregisterReceiver();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void bindViews() {
        rootView.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.setVisibility(View.GONE);
            }
        });
        tipText = (TextView) rootView.findViewById(R.id.tv_tips);
    }

    private void registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkReceiver();
            context.registerReceiver(networkReceiver, filter);
        }
    }
    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ignoreInitialBroadcast) {
                ignoreInitialBroadcast = false;
                return;
            }

            if (!NetworkUtil.isConnected(context)) {
                tipMessage = "哎呀，失去了链接，请检查网络！";
            } else if (!NetworkUtil.isServerReachable(context)) {
                tipMessage =  "基地被外星人攻占，极光战队正在反攻！";
            } else if (NetworkUtil.isWifi(context)) {
                tipMessage = "检测到WIFI网络，已自动为你切换";
            } else {
                tipMessage = "正在使用" + NetworkUtil.getNetworkTypeName(context) + "网络，可能会产生网络流量";
            }

            showTip();
        }
    }


    private void showTip() {
        // A newer tip cancels the older timer, so the banner stays a full five seconds after the
        // latest message.
        if (timer != null) {
            timer.cancel();
            rootView.setVisibility(View.GONE);
            timer = null;
        }

        tipText.setText(tipMessage);
        rootView.setVisibility(View.VISIBLE);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the hide is posted to the main thread
                // before the view is touched.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        rootView.setVisibility(View.GONE);
                    }
                });
            }
        }, 5 * 1000);
    }

    private void unregisterReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(networkReceiver);
        }
    }

    private void checkNetwork() {
        if (!NetworkUtil.isConnected(context)) {
            tipMessage = "哎呀，失去了链接，请检查网络！";
            showTip();
            return;
        }

        if (!NetworkUtil.isServerReachable(context)) {
            tipMessage =  "基地被外星人攻占，极光战队正在反攻！";
            showTip();
            return;
        }

        // At start, a Wi-Fi connection shows nothing; only other connection types get the
        // data-usage warning.
        if (!NetworkUtil.isWifi(context)) {
            tipMessage = "正在使用" + NetworkUtil.getNetworkTypeName(context) + "网络，可能会产生网络流量";
            showTip();
        }
    }

}
