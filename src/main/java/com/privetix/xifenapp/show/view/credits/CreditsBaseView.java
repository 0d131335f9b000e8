/*
 * Marker contract that adds no methods to MvpView.
 */
package com.privetix.xifenapp.show.view.credits;

import com.privetix.designpattern.clean.view.MvpView;

public interface CreditsBaseView extends MvpView {
}
