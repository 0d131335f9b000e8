package com.privetix.kit_impl_3rd.http;

import com.welretra.kit.http.OutputChannel;

import java.io.InputStream;

/**
 * No-op defaults for every stream, progress and lifecycle hook, so subclasses override only what
 * they use; getCookieStore returns true, which makes the client buffer the whole body. The channel's
 * flush, getCookies and setStatus reach onStart, onFinish and onFailure (which goes on to onError).
 */
public abstract class ResponseCallbackAdapter implements OutputChannel {
    @Override
    public void writeStream(InputStream is,String contentType) {

    }

    @Override
    public void setOffset(long offset) {

    }

    @Override
    public void seek(long offset,long size) {

    }

    @Override
    public void writeChunk(long offset, byte[] data, int size, long total) {

    }

    @Override
    public void clearCookies() {

    }

    @Override
    public void flush() {
        onStart();
    }

    @Override
    public void getCookies() {
        onFinish();
    }

    @Override
    public void setStatus(int code, String msg) {
        onFailure(code, msg);
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
    }

    @Override
    public boolean getCookieStore() {
        return true;
    }
}
