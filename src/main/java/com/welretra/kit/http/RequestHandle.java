package com.welretra.kit.http;

/**
 * Handle to an issued request; its only operation is close.
 */
public interface RequestHandle {

    void close();

}
