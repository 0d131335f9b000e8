/*
 * Video history list contract: a presenter reaches the pull-to-refresh list and the status, empty
 * and loading views, registers the fragment's edit-mode listener, and sets the empty type and the
 * selected item.
 */
package com.privetix.xifenapp.show.view.zone;

import android.view.View;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.xifenapp.show.fragment.zone.VideoHistoryFragment;

public interface ZoneVideoHistoryView extends MvpView {
    PullToRefreshRecyclerView getRefreshList();

    void setListener(VideoHistoryFragment.EditModeListener listener);
    void setEmptyType(int type);
    void setSelectedItem(@SuppressWarnings("SameParameterValue") int selection);

    LoadingView getStatusView();
    View getEmptyView();
    View getLoadingView();
}
