/*
 * Maps a raw network error message to user-facing text. It matches substrings in a fixed order and
 * formats the matching string resource with the error code. A message that matches nothing is
 * returned unchanged.
 */
package com.welretra.kit.net;

import android.content.Context;

import com.welretra.kit.R;

public class NetworkErrors {


    public static String getErrorMessage(Context context,String code,String errMsg) {
        String error = errMsg;
        if (errMsg == null) {
            // Null message yields "code:<code>" plus "unknown error occurred".
            error = "code:"+code+" 发生未知错误！";
        } else if (errMsg.contains("UnknownHostException") || errMsg.contains("Connection to ")
                || errMsg.contains("auth error")) {
            error = context.getString(R.string.connect_server_fail,code);
        } else if (errMsg.contains("timed out")) {
            error = context.getString(R.string.connect_timeout,code);
        }
        return error;
    }

}
