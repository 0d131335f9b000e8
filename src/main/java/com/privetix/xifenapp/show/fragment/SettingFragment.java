/*
 * The settings screen fragment. It gets its presenter from the activity's injection component in
 * onCreate, binds itself as that presenter's view in initView, and hands control to the presenter
 * in present. The fragment holds no settings logic itself: it only exposes the layout's setting
 * rows and logout button, so the presenter can fill them and react to them. The action bar title
 * is fixed here rather than read from resources.
 */
package com.privetix.xifenapp.show.fragment;

import android.os.Bundle;
import android.widget.Button;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.universaltemplate.show.view.ISettingFragmentView;
import com.privetix.universaltemplate.widget.SettingSwitchItem;
import com.privetix.universaltemplate.widget.SettingTextItem;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.SettingPresenter;

public class SettingFragment extends BaseFragment<ISettingFragmentView,Object> implements ISettingFragmentView {

    private SettingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the hosting activity supplies this app's ActivityComponent; any other
        // component type throws ClassCastException.
        ActivityComponent activityComponent = (ActivityComponent) getActivityComponent();
        presenter = activityComponent.getPresentation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ut_fragment_setting;
    }

    @Override
    public Presenter<ISettingFragmentView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected String getActionBarTitle() {
        return "设置";
    }

    @Override
    protected void initView() {
        // This binding gives the presenter access to the item getters below, which it uses to
        // populate the screen.
        getPresenter().setView(this);
    }

    /**
     * Empty because the presenter loads all data when present runs.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void present() {
        getPresenter().present();
    }

    @Override
    public SettingSwitchItem getPushSettingItem() {
        // Each getter searches rootView again on every call instead of caching the view, so it
        // depends on the root view already being inflated.
        return (SettingSwitchItem) rootView.findViewById(R.id.item_push);
    }

    @Override
    public SettingTextItem getCleanImageCacheSettingItem() {
        return (SettingTextItem) rootView.findViewById(R.id.item_cleanCache);
    }


    @Override
    public SettingTextItem getOfflineVideoDownloadPathSettingItem() {
        return (SettingTextItem) rootView.findViewById(R.id.item_offlineVideoDownloadPath);
    }

    @Override
    public SettingTextItem getCheckVersionSettingItem() {
        return (SettingTextItem) rootView.findViewById(R.id.item_checkVersion);
    }

    @Override
    public SettingTextItem getFeedbackSettingItem() {
        return (SettingTextItem) rootView.findViewById(R.id.item_feedback);
    }

    @Override
    public Button getLogoutButton() {
        return (Button) rootView.findViewById(R.id.btn_logout);
    }
}
