package com.privetix.netmonitorsdk.upload2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.privetix.netmonitorsdk.NetMonitorSdk;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 设备IP、网络类型和域名解析
 */
public class HostAddressResolver {

    /**
     * 取本机第一个非回环的IPv4地址存入NetMonitorSdk.deviceIp
     */
    public static void init() {
        // Only the first match in enumeration order is kept. If nothing matches or an exception is
        // thrown, deviceIp keeps its previous value.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when the device has no interfaces.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        NetMonitorSdk.deviceIp = address.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null context gives "", but a missing or unconnected network gives "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Non-wifi networks report their subtype name, or the type name when the subtype name is
        // empty.
        return info.getSubtypeName() == null || info.getSubtypeName().length() == 0
            ? info.getTypeName() : info.getSubtypeName();
    }

    /**
     * 域名转IP，解析失败返回""
     */
    public static String resolve(String host) {
        // This blocks for the DNS lookup. Any failure, including an unknown host, yields "".
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
