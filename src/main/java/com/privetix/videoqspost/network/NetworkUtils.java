/*
 * Holds two static network helpers: a connectivity check over every network the
 * ConnectivityManager reports, and a request to a policy service whose JSON reply fills the client
 * IP, ISP and city in the QSConfig singleton. The lookup is handed to HttpClient.execute as a
 * Runnable and returns nothing, so callers see its results only through QSConfig.
 */
package com.privetix.videoqspost.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.privetix.videoqspost.http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {

    /**
     * 检查网络状态
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false when the system service is missing, the network array is null, or no entry
        // is CONNECTED. The loop stops at the first connected entry.
        boolean isNetworkConnected = false;
        ConnectivityManager networkMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkMgr == null) {
            return isNetworkConnected;
        }
        NetworkInfo[] info = networkMgr.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    isNetworkConnected = true;
                    break;
                }
            }
        }
        return isNetworkConnected;
    }

    /**
     * 获取外网IP地址，每次会话只需获取一次，保存在Config里
     */
    public static void fetchPolicyIp() {
        // Every error inside is printed and swallowed, so after a failure QSConfig keeps its
        // previous values.
        HttpClient.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = HttpClient.openConnection(
                            new URL("http://policycenter.vendor.example/pc/operator"), "GET");
                    // Only a 200 reply is read; any other status leaves QSConfig untouched.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        byte[] temp = new byte[1024];
                        int len;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Reads the whole body in 1024-byte chunks before parsing, since the JSON
                        // parser needs the complete text.
                        while ((len = inputStream.read(temp)) != -1) {
                            baos.write(temp, 0, len);
                        }
                        // Bytes are turned into text with the platform default charset.
                        String result = baos.toString();
                        JSONObject object = new JSONObject(result);
                        String code = object.optString("code");
                        String data = object.optString("data");

                        // The reply must carry code "0". Its data field is itself a JSON string
                        // that is parsed again: a missing data gives an empty string, which throws
                        // JSONException and is caught, while a missing ip stores an empty string.
                        if ("0".equals(code)) {
                            JSONObject obj = new JSONObject(data);
                            String ip = obj.optString("ip");
                            QSConfig.getInstance().setClientIp(ip);
                            QSConfig.getInstance().setIsp(obj.optString("isp"));
                            QSConfig.getInstance().setCity(obj.optString("city"));
                            DebugSwitch.log("QS", "当前设备的IP" + ip);
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
