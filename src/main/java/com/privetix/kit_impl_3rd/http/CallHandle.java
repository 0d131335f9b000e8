package com.privetix.kit_impl_3rd.http;

import com.welretra.kit.http.Response2;

import okhttp3.Call;

/**
 * Response2 handle for one call; close() cancels it, whether it is queued or running.
 */
public class CallHandle implements Response2{
    private Call call;

    public CallHandle(Call call){
        this.call = call;
    }

    @Override
    public void close() {
        call.cancel();
    }
}
