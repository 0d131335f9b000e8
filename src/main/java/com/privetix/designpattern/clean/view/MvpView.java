package com.privetix.designpattern.clean.view;

/**
 * Marker for the view side of a presenter.
 */
public interface MvpView {
}
