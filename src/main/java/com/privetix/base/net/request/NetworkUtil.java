package com.privetix.base.net.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state of the device, as the player panels, the media engine and the feedback helper ask for it.
 */
public class NetworkUtil {

    /**
     * Null when there is no ConnectivityManager or no active network. Every method below treats
     * null as not connected.
     */
    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** Connected through a network that carries traffic (not only a captive or blocked link). */
    public static boolean isServerReachable(Context context) {
        // Decided from the active network's state alone. No request to any server is made.
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "WIFI", "2G", "3G", "4G", "5G" or "" when not connected. */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile subtypes: GPRS, EDGE, CDMA and 1xRTT count as 2G, LTE as 4G and NR as 5G. Any
        // other subtype falls to "3G". So does a connected network that is neither Wi-Fi nor one
        // of these.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }

    /**
     * Same result as getNetworkTypeName.
     */
    public static String getNetworkType(Context context) {
        return getNetworkTypeName(context);
    }

    /** The device's first IPv4 address that is not a loopback one, or "" when there is none. */
    public static String getIpAddress(Context context) {
        // context is not used. Interfaces are scanned in the order the system lists them, and the
        // first match wins. A device with only IPv6 addresses gives "".
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (java.net.SocketException e) {
            // no interfaces to read
        }
        return "";
    }
}
