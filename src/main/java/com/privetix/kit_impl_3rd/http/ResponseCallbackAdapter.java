package com.privetix.kit_impl_3rd.http;

import com.welretra.kit.http.ResponseHandler;

import java.io.InputStream;

/**
 * No-op defaults for every stream, progress and lifecycle hook, so subclasses override only what
 * they use; buffersBody returns true, which makes the client buffer the whole body. The handler's
 * notifyStart, notifyFinish and notifyFailure reach onStart, onFinish and onFailure (which goes on
 * to onError).
 */
public abstract class ResponseCallbackAdapter implements ResponseHandler {
    @Override
    public void notifyStream(InputStream is,String contentType) {

    }

    @Override
    public void notifyContentLength(long offset) {

    }

    @Override
    public void notifyUploadProgress(long offset,long size) {

    }

    @Override
    public void notifyDownloadProgress(long offset, byte[] data, int size, long total) {

    }

    @Override
    public void notifyCancel() {

    }

    @Override
    public void notifyStart() {
        onStart();
    }

    @Override
    public void notifyFinish() {
        onFinish();
    }

    @Override
    public void notifyFailure(int code, String msg) {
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
    public boolean buffersBody() {
        return true;
    }
}
