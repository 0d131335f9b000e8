/*
 * Shows a picked picture in a ClipImageView and, when the upload button is pressed with the upload
 * target at 1, clips it and sends it as Base64 to the account service. Progress is reported in a
 * single reused LoadingDialog. initData reads the 'upload_to' and 'uri' arguments and decodes the
 * picture. initView binds both buttons and picks the upload label from the target field. On a
 * successful upload the new avatar path is stored on the session user, an event is posted on the
 * Bus, result 103 is set on the host activity and a delayed Handler message closes it.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.privetix.aipaibase.model.ValueHolder;
import com.privetix.aipaibase.util.BitmapUtils;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.log.Logger;
import com.privetix.bus.Bus;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.dialog.LoadingDialog;
import com.privetix.xifenapp.widget.ClipImageView;
import com.welretra.suit.request.impl.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipPictureFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Defaults to 1 and is replaced in initData by the 'upload_to' argument, which also falls back
     * to 1; only the value 1 leads to an upload on click.
     */
    private int uploadTarget = 1;
    private ClipImageView clipImageView;
    private TextView cancelView;
    private TextView uploadView;

    private void loadPicture() {
        Bundle args = getArguments();
        if (args != null) {
            Uri uri = args.getParcelable("uri");
            if (uri != null) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Both target sizes are the screen width, so the decode is sampled against a
                // square of the screen's width; a null result leaves the view without an image.
                Bitmap bm = BitmapUtils.decodeSampledBitmap(getContext(), uri, dm.widthPixels + 0, dm.widthPixels + 0);
                if (bm != null) {
                    clipImageView.setImageBitmap(bm);
                }
            }
        }
    }

    @Override
    protected boolean shouldShowActionBar() {
        return false;
    }

    @Override
    public void initView() {
        clipImageView = (ClipImageView) getView().findViewById(R.id.src_pic);
        cancelView = (TextView) getView().findViewById(R.id.tv_cancel);
        uploadView = (TextView) getView().findViewById(R.id.tv_upload);

        cancelView.setOnClickListener(this);
        uploadView.setOnClickListener(this);

        if (uploadTarget == 2) {
            uploadView.setText("使用");

        } else {
            uploadView.setText("设为头像");
        }
    }

    @Override
    protected void present() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_clip_picture;
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Unlike loadPicture, this reads getArguments() without a null check, so the fragment
        // expects arguments to be set before initData runs.
        uploadTarget = getArguments().getInt("upload_to", 1);
        loadPicture();
    }

    private void setResultCode() {
        Intent intent = new Intent();
        intent.putExtra("code", 0);
        // The 'code' extra of 0 is what ZoneEditMyInfoFragment checks in its 207 branch; the
        // result reaches the caller when the activity finishes.
        getActivity().setResult(103, intent);
    }

    private LoadingDialog loadingDialog;

    /**
     * Lazily creates one LoadingDialog and reuses it, so the uploading, success and failure states
     * replace each other in the same dialog; a false first argument does nothing.
     */
    private void showDialog(boolean b, int type, String msg) {
        if (b) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.showStatus(type, msg);
            loadingDialog.show();
        }
    }

    private void uploadAvatar(Bitmap bitmap) {
        showDialog(true, 163, "上传中...");
        // An empty Base64 string stops before any network call and shows the failure status in the
        // already open dialog.
        final String base64 = BitmapUtils.bitmapToBase64(bitmap, 80);
        if (TextUtils.isEmpty(base64)) {
            showDialog(true, 162, "上传失败！");

        } else {
            AppInjector.getComponent().getAccountService().uploadPortrait(base64, new ResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    // The callback result is cast to ApiResult without a check, and its data is
                    // then parsed as a JSON string.
                    handleUploadResult((ApiResult) result);
                }

                public void handleUploadResult(ApiResult<String> result) {
                    if (result.code == 0) {
                        showDialog(true, 161, "上传成功！");
                        try {
                            // The data holds a JSON object whose 'normal' field becomes the user's
                            // avatar path; if parsing fails the trace is printed and the session
                            // is not updated, but the result code and delayed close still follow.
                            JSONObject jsonObject = new JSONObject(result.data);
                            String path = jsonObject.optString("normal");
                            AppInjector.getComponent().getUserSessionManager().getUserInfo().setNormal(path);
                            Bus.post(new ValueHolder("updata_avatar"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setResultCode();
                        // close the page once the success status has been shown
                        handler.sendEmptyMessageDelayed(292, 2000L);

                    } else {
                        // A non-zero code shows the server's message and leaves the page open.
                        showDialog(true, 162, result.message);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    showDialog(true, 162, "上传失败！");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        Logger.log("onDestroy");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
        // Dropping pending messages keeps the delayed 292 message from calling finish after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message 292 is handled, and it is sent only from the successful upload
                // path.
                case 292:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.tv_upload:
                // The clip is taken before the target is checked, so it runs for every target
                // value.
                Bitmap bitmap = clipImageView.clip();
                if (uploadTarget == 1) {
                    uploadAvatar(bitmap);
                }
                break;
        }
    }
}
