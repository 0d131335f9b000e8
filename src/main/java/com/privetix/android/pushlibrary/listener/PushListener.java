package com.privetix.android.pushlibrary.listener;

/**
 * Callback contract that hands over a message with its sender, and a connection notice.
 */
public interface PushListener {
    void onMessage(String from, String message);

    void onConnected();
}
