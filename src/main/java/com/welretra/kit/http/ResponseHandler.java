package com.welretra.kit.http;

import java.io.InputStream;

/**
 * Callback set a request reports to. It covers start, finish and cancel; failure with a code and
 * message; upload and download progress and content length; and the body as bytes or as a typed
 * stream. buffersBody is a yes/no query answered by the handler.
 */
public interface ResponseHandler {


    public void notifyFailure(final int code, final String msg);

    public void notifyUploadProgress(final long position, long length);

    public void notifyContentLength(final long offset);

    public void notifyDownloadProgress(final long offset, byte[] buffer, int off, long length);

    public void notifyStream(final InputStream stream, final String type);

    public void notifyBody(final byte[] bytes);

    public void notifyStart();

    public void notifyFinish();

    public void notifyCancel();

    public boolean buffersBody();

}
