/*
 * Stack template fragment: onCreate takes the stack presenter from the activity component, and the
 * base class's creation chain then builds a StackFragmentTemplateView from the ut_fragment_stack
 * layout and passes it to that presenter.
 */
package com.privetix.universaltemplate.show.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.injection.TemplateActivityComponent;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.presentation.StackTemplatePresenter;
import com.privetix.universaltemplate.show.view.IStackFragmentTemplateView;
import com.privetix.universaltemplate.show.view.impl.StackFragmentTemplateView;

public class StackFragmentTemplate extends BaseTemplateNodeFragment<IStackFragmentTemplateView> {


    /**
     * Null until onCreate has run; the base init chain calls getPresenter only afterwards.
     */
    private StackTemplatePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity component to be a TemplateActivityComponent, or the cast fails.
        presenter = ((TemplateActivityComponent) getActivityComponent()).getStackTemplatePresenter();
    }

    @Override
    public Presenter<IStackFragmentTemplateView, TemplateNode> getPresenter() {
        return presenter;
    }

    @Override
    protected IStackFragmentTemplateView makeDefaultFragmentTemplate(LayoutInflater inflater,
                                                                    @Nullable ViewGroup container) {
        // Wraps the inflated layout; the base class uses its root view as this fragment's view.
        View view = inflater.inflate(R.layout.ut_fragment_stack, container, false);
        return  new StackFragmentTemplateView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
