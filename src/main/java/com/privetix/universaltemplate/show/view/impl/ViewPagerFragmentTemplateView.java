/*
 * Fragment template view for a paging layout. The view pager is found in the root layout at
 * construction. The tab layout and radio group are never looked up and stay null until callers
 * supply them through the setters.
 */
package com.privetix.universaltemplate.show.view.impl;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.show.view.IViewPagerFragmentTemplateView;

public class ViewPagerFragmentTemplateView extends BaseFragmentTemplateView implements IViewPagerFragmentTemplateView {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RadioGroup radioGroup;

    /**
     * Inflates the layout with attachToRoot false, so the container only supplies layout params
     * and is not given the view. The result then goes through the View constructor, which finds
     * the pager.
     */
    public ViewPagerFragmentTemplateView(LayoutInflater inflater, @Nullable ViewGroup container, int layout) {
        this(inflater.inflate(layout, container, false));
    }

    public ViewPagerFragmentTemplateView(View rootView) {
        super(rootView);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
    }

    @Override public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    @Override public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    @Override public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override public ViewPager getViewPager() {
        return viewPager;
    }
}
