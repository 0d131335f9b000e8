/*
 * Fills a network record with the device model, network type, OS release, current time and
 * NetMonitorSdk.deviceIp. It then serialises the record with NetEntityJson and passes the JSON to
 * ApMobileSDK.appMonitor under "app.http". The method is synchronized on the class, so concurrent
 * reports are stamped and sent one at a time. A null record is ignored.
 */
package com.privetix.netmonitorsdk.upload;

import android.os.Build;

import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.netmonitorsdk.NetMonitorSdk;
import com.privetix.netmonitorsdk.entity.APUploadNetEntity;
import com.privetix.netmonitorsdk.upload2.HostAddressResolver;
import com.privetix.netmonitorsdk.upload2.NetEntityJson;
import com.privetix.netmonitorsdk.upload2.NetLog;

public class UploadReporter {
    public synchronized static void report(APUploadNetEntity apUploadNetEntity) {
        if (apUploadNetEntity != null) {
            apUploadNetEntity.setDevice(Build.DEVICE);
            apUploadNetEntity.setNetwork(HostAddressResolver.getNetworkType(NetMonitorSdk.appContext));
            apUploadNetEntity.setDevice_sys(Build.VERSION.RELEASE + "");
            // req_time is the moment of reporting, which comes after the response was read or
            // timed out.
            apUploadNetEntity.setReq_time(System.currentTimeMillis() + "");
            apUploadNetEntity.setDevice_ip(NetMonitorSdk.deviceIp);
            String postStr = NetEntityJson.toJson(apUploadNetEntity);
            // The JSON is logged only when the host app's build is a debug build.
            if (NetMonitorSdk.debugEnabled) {
                NetLog.info("APUploadData", postStr);
            }
            ApMobileSDK.newInstance().appMonitor("app.http", "0", postStr);
        }
    }
}
