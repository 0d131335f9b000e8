/*
 * ViewPager template fragment that gets its presenter from the activity component and keeps a
 * typed reference to its ViewPagerFragmentTemplateView. After the base class has set up the action
 * bar, any TabLayout or RadioGroup found in the custom action bar view is attached to that view
 * object. The factory must fill viewPagerFragmentTemplateView, because onCreateView calls it
 * before initActionBar uses the field.
 */
package com.privetix.universaltemplate.show.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.injection.TemplateActivityComponent;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.presentation.ViewPagerTemplatePresenter;
import com.privetix.universaltemplate.show.view.IViewPagerFragmentTemplateView;
import com.privetix.universaltemplate.show.view.impl.ViewPagerFragmentTemplateView;

public class ViewPagerFragmentTemplate extends BaseTemplateNodeFragment<IViewPagerFragmentTemplateView> {

    private ViewPagerTemplatePresenter presenter;
    /**
     * Concrete view kept next to the generic templateView so its tab and radio group setters can
     * be called; subclasses assign it in their own factory.
     */
    protected ViewPagerFragmentTemplateView viewPagerFragmentTemplateView;


    @Override
    public Presenter<IViewPagerFragmentTemplateView, TemplateNode> getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity component to be a TemplateActivityComponent, or the cast fails.
        presenter = ((TemplateActivityComponent) getActivityComponent()).getViewPagerTemplatePresenter();
    }

    @Override
    protected void initActionBar() {
        // The superclass runs first so that customActionBarView has already been inflated from the
        // node's action bar settings.
        super.initActionBar();
        if (customActionBarView != null) {
            // Either control is optional; each is attached only if the custom view contains that
            // id.
            TabLayout tabLayout = customActionBarView.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                viewPagerFragmentTemplateView.setTabLayout(tabLayout);
            }

            RadioGroup radioGroup = customActionBarView.findViewById(R.id.radioGroup);
            if (radioGroup != null) {
                viewPagerFragmentTemplateView.setRadioGroup(radioGroup);
            }
        }
    }

    @Override
    protected IViewPagerFragmentTemplateView makeDefaultFragmentTemplate(LayoutInflater inflater,
                                                                         @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.ut_fragment_viewpage, container, false);

        viewPagerFragmentTemplateView = new ViewPagerFragmentTemplateView(view);

        return  viewPagerFragmentTemplateView;
    }
}
