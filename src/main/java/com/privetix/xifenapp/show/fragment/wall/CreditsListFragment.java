/*
 * Shows a credits screen made of two vertical RecyclerViews inside a pull-to-refresh scroll view,
 * plus a point-count label and a loading-status view. The injected IntegralWallPresenter is bound
 * in initView and asked to load in present(). It drives the screen through the CreditsHintView
 * getters, which hand it the raw widgets. bindCredits fills one hint row from a ViewHolder and a
 * CreditsHintEntity: it recolours the tKey phrase in the description and shows the entry's time as
 * relative text.
 */
package com.privetix.xifenapp.show.fragment.wall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.ui.pulltorefresh.PullToRefreshScrollView;
import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.data.wall.entity.CreditsHintEntity;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.wall.IntegralWallPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsHintView;
import com.welretra.kit.net.TimeUtils;

import javax.inject.Inject;

public class CreditsListFragment extends BaseFragment<CreditsHintView,Object> implements CreditsHintView {
    /**
     * Set by CreditsListFragmentMembersInjector during onCreate. initView calls setView on it, so
     * injection must have happened by then.
     */
    @Inject
    IntegralWallPresenter presenter;
    private RecyclerView creditsRecyclerView;
    private PullToRefreshScrollView scrollView;

    private TextView pointCountText;//用户积分
    private RecyclerView hintRecyclerView;//兑换成功提示

    private LoadingView stateView;//错误状态



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_credits_list;
    }

    @Override
    public Presenter<CreditsHintView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        presenter.setView(this);
        this.creditsRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycle_credits_list);//任务列表
        this.pointCountText = (TextView) this.rootView.findViewById(R.id.user_point_count);//用户积分
        this.hintRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycle_reword_hint);//兑换提示
        this.scrollView= (PullToRefreshScrollView) this.rootView.findViewById(R.id.ptr_recycler_view);//刷新
        this.stateView = new LoadingStatusView(rootView);//状态显示

        //兑换提示list布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Without a layout manager a RecyclerView shows no items. This one stacks rows vertically,
        // which is the LinearLayoutManager default.
        hintRecyclerView.setLayoutManager(linearLayoutManager);

        //任务List
        LinearLayoutManager linearLayoutTaskManager = new LinearLayoutManager(getActivity());
        // A second manager is created rather than reusing the first, because a LayoutManager can
        // be attached to only one RecyclerView at a time.
        creditsRecyclerView.setLayoutManager(linearLayoutTaskManager);
    }

    @Override
    protected void present() {
        this.presenter.present();
    }

    @Override
    public TextView getPointCountText() {
        return pointCountText;
    }

    @Override
    public RecyclerView getTaskList() {
        return creditsRecyclerView;
    }

    @Override
    public RecyclerView getRecordList() {
        return hintRecyclerView;
    }

    @Override
    public PullToRefreshScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public LinearLayout getContainer() {
        // Looked up on every call rather than cached. It needs rootView, and it throws
        // ClassCastException if ll_reword_hint is not a LinearLayout.
        return (LinearLayout) rootView.findViewById(R.id.ll_reword_hint);
    }

    @Override
    public LoadingView getLoadingView() {
        return stateView;
    }

    @Override
    public void bindCredits(ViewHolder holder, CreditsHintEntity entity, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_credits_hint);
        TextView textTime = (TextView)holder.getView(R.id.tv_credits_time);
        String tKey = "兑换了";
        String allText = entity.getDescription();

        // Only the first occurrence is coloured. For a description of "AB" + tKey + "C", indexOf
        // gives 2 and the span covers indices 2 to 5, the three characters of tKey. With no match
        // the plain text is set. The description must be non-null, since contains is called on it
        // directly.
        if (allText.contains(tKey)) {
            int startFlag = allText.indexOf(tKey);
            SpannableStringBuilder builder = new SpannableStringBuilder(allText);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the phrase
            // outside the colour.
            builder.setSpan(blackSpan, startFlag, startFlag + tKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(allText);
        }

        // Formatting entity.getTime() is left entirely to TimeUtils.timeAgo, and its string is
        // shown unchanged.
        String time = TimeUtils.timeAgo(entity.getTime());
        textTime.setText(time);
    }
}
