package com.privetix.xifen;

/**
 * Called back by {@link AppConnect} when the page that started a download should be reloaded.
 */
abstract class ConnectCallback {
    protected abstract void reloadPage();
}
