/*
 * Shows two text labels, a help text and the user's point count, which the injected
 * BeanCountPresenter fills through the CreditsTextView getters. The presenter is injected in
 * onCreate, bound in initView, and asked to load in present(). Both getters return null until
 * initView has run.
 */
package com.privetix.xifenapp.show.fragment.wall;

import android.os.Bundle;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.wall.BeanCountPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsTextView;

import javax.inject.Inject;

public class WallHelpFragment extends BaseFragment<CreditsTextView, Object> implements CreditsTextView{

    @Inject
    BeanCountPresenter presenter;
    private TextView pointCountText;
    private TextView helpText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wall_help;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // setView comes before the lookups and before present(), so the presenter has its view
        // before it loads.
        this.presenter.setView(this);
        this.helpText = (TextView) this.rootView.findViewById(R.id.tv_help_info);
        this.pointCountText = (TextView) this.rootView.findViewById(R.id.user_point_count);
    }

    @Override
    protected void present() {
        this.presenter.present();
    }

    /**
     * The interface's title slot maps to the help text and its subtitle slot to the point count,
     * so a presenter that writes the title changes tv_help_info.
     */
    @Override
    public TextView getTitleText() {
        return helpText;
    }

    @Override
    public TextView getSubtitleText() {
        return pointCountText;
    }
}
