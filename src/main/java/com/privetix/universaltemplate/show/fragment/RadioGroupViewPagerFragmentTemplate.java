/*
 * ViewPager template whose layout holds a RadioGroup; the group is attached to the view object
 * that the parent class also stores, so the parent's action bar handling can add a tab layout or a
 * different group later.
 */
package com.privetix.universaltemplate.show.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.show.view.IViewPagerFragmentTemplateView;
import com.privetix.universaltemplate.show.view.impl.ViewPagerFragmentTemplateView;

public class RadioGroupViewPagerFragmentTemplate extends ViewPagerFragmentTemplate {

    @Override
    protected IViewPagerFragmentTemplateView makeDefaultFragmentTemplate(LayoutInflater inflater,
                                                           @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.ut_fragment_radiogroup_viewpager, container, false);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        // Assigned to the inherited field because ViewPagerFragmentTemplate.initActionBar reads it
        // after this factory returns.
        viewPagerFragmentTemplateView = new ViewPagerFragmentTemplateView(view);
        viewPagerFragmentTemplateView.setRadioGroup(radioGroup);
        return viewPagerFragmentTemplateView;
    }
}
