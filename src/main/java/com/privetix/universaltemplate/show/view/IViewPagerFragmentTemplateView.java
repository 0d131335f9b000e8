/*
 * View contract used by ViewPagerTemplatePresenter. The pager is required, while the tab layout
 * and radio group may be null, and the presenter checks both before using them.
 */
package com.privetix.universaltemplate.show.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

public interface IViewPagerFragmentTemplateView extends IBaseFragmentTemplateView {

	ViewPager getViewPager();

	TabLayout getTabLayout();

	void setTabLayout(TabLayout tabLayout);

	RadioGroup getRadioGroup();

	void setRadioGroup(RadioGroup radioGroup);

}
