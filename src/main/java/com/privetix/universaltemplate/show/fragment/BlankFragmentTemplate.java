/*
 * Blank template fragment whose layout holds a pull-to-refresh list. It gets its presenter from
 * the activity component in onCreate, before the base class's onCreateView init chain needs it.
 * For HeaderScrollable, it exposes the inner RecyclerView and asks the presenter whether the
 * content is at the top.
 */
package com.privetix.universaltemplate.show.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollable;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.injection.TemplateActivityComponent;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.presentation.BlankTemplatePresenter;
import com.privetix.universaltemplate.show.view.IBlankFragmentTemplateView;
import com.privetix.universaltemplate.show.view.impl.BlankFragmentTemplateView;

/**
 * 空白模板, 继承自{@link BaseTemplateNodeFragment}
 * 并实现 {@link HeaderScrollable} 接口
 */

public class BlankFragmentTemplate extends BaseTemplateNodeFragment<IBlankFragmentTemplateView> implements HeaderScrollable {

    /**
     * Null until onCreate has run.
     */
    private BlankTemplatePresenter presenter;


    @Override
    protected IBlankFragmentTemplateView makeDefaultFragmentTemplate(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.ut_fragment_blank, container, false);
        return new BlankFragmentTemplateView(view);
    }

    @Override
    public Presenter<IBlankFragmentTemplateView, TemplateNode> getPresenter() {
        return presenter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity component to be a TemplateActivityComponent, or the cast fails.
        presenter = ((TemplateActivityComponent) getActivityComponent()).getBlankTemplatePresenter();
    }

    @Override
    public boolean isOnTop() {
        // The top-of-content state comes from the presenter, not from the view.
        return presenter.isTop();
    }

    @Override
    public View getScrollableView() {
        // Valid only after onCreateView has created templateView.
        return templateView.getPullToRefreshRecyclerView().getRefreshableView();
    }
}
