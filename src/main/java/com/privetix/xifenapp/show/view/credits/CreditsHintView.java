package com.privetix.xifenapp.show.view.credits;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshScrollView;
import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.xifenapp.data.wall.entity.CreditsHintEntity;

/**
 * View contract for the credits hint page, which shows the point count, a task list and a record
 * list.
 */
public interface CreditsHintView extends MvpView {
    TextView getPointCountText();
    /**
     * Fills one row holder from an entity; position is the row's index in its list.
     */
    void bindCredits(ViewHolder holder, CreditsHintEntity entity, int position);
    RecyclerView getTaskList();
    RecyclerView getRecordList();

    PullToRefreshScrollView getScrollView();
    LinearLayout getContainer();
    LoadingView getLoadingView();
    Context getContext();
}
