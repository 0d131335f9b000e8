package com.welretra.kit.http;

import java.io.InputStream;

/**
 * Receives a response: status first, then data either in chunks at offsets or as a whole stream or
 * byte array.
 */
public interface OutputChannel {


    public void setStatus(final int code, final String msg);

    public void seek(final long position, long length);

    public void setOffset(final long offset);

    /**
     * length is a long but off is an int.
     */
    public void writeChunk(final long offset, byte[] buffer, int off, long length);

    public void writeStream(final InputStream stream, final String type);

    public void writeBytes(final byte[] bytes);

    public void flush();

    public void getCookies();

    public void clearCookies();

    public boolean getCookieStore();

}
