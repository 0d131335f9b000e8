/*
 * View contract exposing a title and a subtitle text view for a presenter to fill.
 */
package com.privetix.xifenapp.show.view.credits;

import android.widget.TextView;

import com.privetix.designpattern.clean.view.MvpView;

public interface CreditsTextView extends MvpView {
    TextView getTitleText();
    TextView getSubtitleText();
}
