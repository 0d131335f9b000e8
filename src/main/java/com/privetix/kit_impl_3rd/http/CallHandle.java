package com.privetix.kit_impl_3rd.http;

import com.welretra.kit.http.RequestHandle;

import okhttp3.Call;

/**
 * RequestHandle for one call; close() cancels it, whether it is queued or running.
 */
public class CallHandle implements RequestHandle{
    private Call call;

    public CallHandle(Call call){
        this.call = call;
    }

    @Override
    public void close() {
        call.cancel();
    }
}
