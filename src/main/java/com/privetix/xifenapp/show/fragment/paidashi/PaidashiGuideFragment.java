/*
 * Shows a full-screen guide with no action bar and no presenter, offering two buttons. Once the
 * view exists, present() points both buttons at this fragment's onClick, which tells them apart by
 * view id: one asks ApkDownloadHelper to fetch and install a separate app package and reports the
 * click, and the other closes the host activity.
 */
package com.privetix.xifenapp.show.fragment.paidashi;

import android.view.View;

import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;

public class PaidashiGuideFragment extends BaseFragment<MvpView, Object> implements View.OnClickListener {

    @Override
    protected boolean shouldShowActionBar() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_paidashi_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void present() {
        // getView() is used without a null check, so this relies on the layout being inflated
        // before present() runs.
        getView().findViewById(R.id.tv_use_paidashi).setOnClickListener(this);
        getView().findViewById(R.id.ibtn_cancel).setOnClickListener(this);
    }

    @Override
    public Presenter<MvpView, Object> getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_use_paidashi:
                // The download is requested before the click event is reported, and the same fixed
                // event id is sent on every tap.
                ApkDownloadHelper.downloadApk(context, "com.privetix.paidashi", "拍大师.apk", "https://update.example/apps/paidashi/android/version/paidashi.apk", true);
                SdkInitializer.reportClickEvent("10020000011");
                break;

            case R.id.ibtn_cancel:
                // Finishes the entire host activity rather than just removing this fragment.
                getActivity().finish();
                break;

            default:
                break;
        }
    }
}
