/*
 * Shows an edit-profile screen whose settings panel is inflated here and handed to
 * ZoneProfilePresenter through the ZoneScrollView getters. onActivityResult continues the avatar
 * flow: a camera shot (205) or a gallery pick (206) opens a page for result 207 with the 'uri' and
 * 'upload_to' keys that ClipPictureFragment reads. Request 220 passes a password-reset flag back
 * to the presenter.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.ui.pulltorefresh.PullToRefreshScrollView;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.nickname.ZoneProfilePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneScrollView;

import java.io.File;

import javax.inject.Inject;

public class ZoneEditMyInfoFragment extends BaseFragment<ZoneScrollView, Object> implements ZoneScrollView{

	@Inject
	ZoneProfilePresenter presenter;
	@Inject
	UserSessionManager accountManager;

	private PullToRefreshScrollView scrollView;
	private View settingsView;
	private LoadingStatusView viewHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ActivityComponent)getActivityComponent()).inject(this);
	}

	@Override
	protected String getActionBarTitle() {
		return "编辑资料";
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_zone_edit_my_info;
	}

	@Override
	public Presenter<ZoneScrollView, Object> getPresenter() {
		return presenter;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		scrollView = (PullToRefreshScrollView) getView().findViewById(R.id.ptr_recycler_view);
		// Inflated without a parent; the presenter receives it whole through getActionView and its
		// rows through the other getters.
		settingsView = View.inflate(getContext(), R.layout.view_zone_edit_my_info, null);
		// Created once, so every getStatusView call returns the same wrapper.
		viewHelper = new LoadingStatusView(getView());
		// setView comes last so the getters already return views when the presenter uses them.
		getPresenter().setView(this);
	}

	@Override
	protected void present() {
		getPresenter().present();
	}

	@Override
	public View getHeaderView() {
		return settingsView.findViewById(R.id.rel_set_my_icon);
	}

	@Override
	public View getAvatarView() {
		return settingsView.findViewById(R.id.rel_set_name);
	}

	@Override
	public View getBackgroundView() {
		return settingsView.findViewById(R.id.rel_set_pwd);
	}

	@Override
	public View getActionView() {
		return settingsView;
	}

	@Override
	public LoadingView getStatusView() {
		return viewHelper;
	}

	@Override
	public PullToRefreshScrollView getScrollView() {
		return scrollView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 205) {
			// photo taken with the camera, stored at the presenter's uri
			if (presenter.getAvatarUri() != null) {
				// The clip page opens only when a file exists at the uri's path.
				if (new File(presenter.getAvatarUri().getPath()).isFile()) {
					Bundle arg = new Bundle();
					arg.putParcelable("uri", presenter.getAvatarUri());
					// 1 makes ClipPictureFragment upload the clipped picture as the avatar.
					arg.putInt("upload_to", 1);
					AppInjector.getComponent().getActivityNavigator().startActivityWithBundleForResult(context, arg, 207);
				}
			}

		} else if (requestCode == 206) {
			// picture picked from the gallery
			if (data != null) {
				Bundle arg = new Bundle();
				// The picked content uri is passed as is, without the file check used for the
				// camera path.
				arg.putParcelable("uri", data.getData());
				arg.putInt("upload_to", 1);
				AppInjector.getComponent().getActivityNavigator().startActivityWithBundleForResult(context, arg, 207);
			}

		} else if (requestCode == 207) {
			// result of the clip picture page
			if (data != null) {
				Bundle bundle = data.getExtras();
				// -1 stands for a missing extra; ClipPictureFragment puts 0 after a successful
				// upload.
				int resultCode1 = bundle.getInt("code", -1);
				if (resultCode1 == 0) {
				}
			}

		} else if (requestCode == 220) {
            if (data != null) {
                // A missing extra counts as false.
                boolean isResetSuccess = data.getBooleanExtra("isResetPassword", false);
                presenter.setResetPassword(isResetSuccess);
            }
        }
	}
}
