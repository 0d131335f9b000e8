package com.welretra.kit.ui;

/**
 * Marks a view that reports its events through a callback (implemented by AbsWebView).
 */
public interface ViewCallback {
}
