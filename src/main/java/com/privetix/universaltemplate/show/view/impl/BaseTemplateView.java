/*
 * Empty implementation of IBaseTemplateView that adds no state.
 */
package com.privetix.universaltemplate.show.view.impl;

import com.privetix.universaltemplate.show.view.IBaseTemplateView;

public class BaseTemplateView implements IBaseTemplateView {

}
