/*
 * Hosts a watch history list driven by PlayHistoryPresenter, handing it the pull-to-refresh list,
 * a status wrapper and button views through the ZoneVideoHistoryView getters. The action bar
 * toggles an edit mode: the edit item shows the bottom bar, swaps to the cancel menu and tells the
 * registered EditModeListener, and the cancel item reverses all three.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.nickname.PlayHistoryPresenter;
import com.privetix.xifenapp.show.view.zone.ZoneVideoHistoryView;

import javax.inject.Inject;

public class VideoHistoryFragment extends BaseFragment<ZoneVideoHistoryView, Object> implements ZoneVideoHistoryView {

	@Inject
	PlayHistoryPresenter presenter;

	/**
	 * Menu currently shown, switched between menu_edit and menu_cancel by onOptionsItemSelected so
	 * getActionBarMenuResId reports it.
	 */
	private int menuResId = 0;

	private EditModeListener editListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ActivityComponent)getActivityComponent()).inject(this);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_video_history;
	}

	@Override
	public Presenter<ZoneVideoHistoryView, Object> getPresenter() {
		return presenter;
	}

	@Override
	protected String getActionBarTitle() {
		return "观看历史";
	}

	@Override
	protected int getActionBarMenuResId() {
		return menuResId;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		getPresenter().setView(this);
	}

	@Override
	protected void present() {
		getPresenter().present();
	}

	@Override
	public PullToRefreshRecyclerView getRefreshList() {
		return (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptr_recycler_view);
	}

	@Override
	public LoadingView getStatusView() {
		// A new LoadingStatusView around the root view is built on every call.
		return new LoadingStatusView(rootView);
	}

	@Override
	public View getEmptyView() {
		return rootView.findViewById(R.id.tv_check_all);
	}

	@Override
	public View getLoadingView() {
		return rootView.findViewById(R.id.tv_delete);
	}

	@Override
	public void setListener(EditModeListener l) {
		editListener = l;
	}

	@Override
	public void setEmptyType(int type) {
		// The int is passed straight through as a menu resource id.
		setActionBarMenuResId(type);
	}

	@Override
	public void setSelectedItem(int type) {
		// The int goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or GONE.
		rootView.findViewById(R.id.rl_buttom_content).setVisibility(type);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// super runs for every item, but its result is returned only for items other than edit and
		// cancel, which always report handled.
		boolean supResult = super.onOptionsItemSelected(item);
		if(item.getItemId() == R.id.action_edit) {
			rootView.findViewById(R.id.rl_buttom_content).setVisibility(View.VISIBLE);
			menuResId = R.menu.menu_cancel;
			setActionBarMenuResId(menuResId);
			if(editListener != null) {
				editListener.setEditMode(true);
			}
		} else if(item.getItemId() == R.id.action_cancel) {
			rootView.findViewById(R.id.rl_buttom_content).setVisibility(View.GONE);
			menuResId = R.menu.menu_edit;
			setActionBarMenuResId(menuResId);
			if(editListener != null) {
				editListener.setEditMode(false);
			}
		} else {
			handled = supResult;
		}
		return handled;
	}

	public interface EditModeListener {
		void setEditMode(boolean showEdit);
	}
}
