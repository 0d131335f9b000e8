package com.welretra.kit.http;

/**
 * Reports the connection state.
 */
public interface Connection {

    public boolean isConnected();

    public boolean isClosed();

}
