package com.privetix.aipaibase.webViewModule.inner.contract;

import com.privetix.designpattern.clean.presenter.MvpPresenter;

/**
 * Marker for the presenter side; its lifecycle calls come from MvpPresenter.
 */
public interface WebViewEvents extends MvpPresenter {
}
