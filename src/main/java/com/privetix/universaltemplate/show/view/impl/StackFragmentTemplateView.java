/*
 * Fragment template view that adds only a fixed container id, fragment_content, which callers
 * receive as the place to host fragments.
 */
package com.privetix.universaltemplate.show.view.impl;

import android.view.View;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.show.view.IStackFragmentTemplateView;

public class StackFragmentTemplateView extends BaseFragmentTemplateView implements IStackFragmentTemplateView {

    public StackFragmentTemplateView(View rootView) {
        super(rootView);
    }

    @Override public int getFragmentContainerIdRes() {
        return R.id.fragment_content;
    }
}
