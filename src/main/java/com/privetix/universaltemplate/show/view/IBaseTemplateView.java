/*
 * Marker base for every template view, which ties them to the MVP view type.
 */
package com.privetix.universaltemplate.show.view;

import com.privetix.designpattern.clean.view.MvpView;

public interface IBaseTemplateView extends MvpView {

}
