/*
 * Template view that names the container id into which fragments are placed.
 */
package com.privetix.universaltemplate.show.view;

import android.support.annotation.IdRes;

public interface IStackFragmentTemplateView extends IBaseFragmentTemplateView {

	@IdRes int getFragmentContainerIdRes();

}
