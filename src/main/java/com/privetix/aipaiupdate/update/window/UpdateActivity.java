/*
 * Dialog-style activity opened by UpdateManager.startUpdateActivity with the new version's info as
 * an intent extra. On creation it sizes itself to most of the screen width and labels the OK
 * button for install when the APK on disk already passes the MD5 check. It then shows the title
 * and HTML notes. Confirm hands off to UpdateManager.downloadAndInstall and closes. For a forced
 * update (force == 1), cancel and the back key only notify the state listener and keep the dialog
 * open.
 */
package com.privetix.aipaiupdate.update.window;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.aipaiupdate.R;
import com.privetix.aipaiupdate.update.UpdateManager;
import com.privetix.aipaiupdate.update.listener.UpdateListener;
import com.privetix.aipaiupdate.update.util.ScreenUtils;
import com.privetix.aipaiupdate.update.entity.UpdateResponseInfo;

import java.io.File;

public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView, contentView;
    private Button cancelButton, okButton;

    private UpdateResponseInfo updateInfo;
    private UpdateListener updateListener;

    private final String forceUpdateTip = "请先升级App!";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_dialog_privetix_update);
        setFinishOnTouchOutside(false);

        // initViews has to run first because loadUpdateInfo changes okButton, and loadUpdateInfo
        // has to run before showUpdateContent, which needs updateInfo.
        initViews();
        initWindow();
        loadUpdateInfo();
        showUpdateContent();

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        cancelButton = (Button) findViewById(R.id.btn_update_cancel);
        okButton = (Button) findViewById(R.id.btn_update_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Read once at creation, so a listener set later does not reach this dialog.
        updateListener = UpdateManager.getInstance().getStateListener();
    }

    private void initWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Point size = ScreenUtils.getScreenSize(this);
        // Seven eighths of the screen width; for example, 1080 pixels gives 945.
        lp.width = (int) (size.x * 7 / 8.0F);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 载入更新数据
     */
    private void loadUpdateInfo() {
        updateInfo = getIntent().getParcelableExtra("update_response_entity");
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + UpdateManager.getInstance().getApkSavePath();
        File targetFile = new File(path);
        // A null info skips the MD5 check, and showUpdateContent then closes the dialog.
        boolean verified = updateInfo != null && UpdateManager.getInstance().verifyFileMd5(updateInfo.getMd5(), targetFile);
        if (verified) {
            okButton.setText("立即安装");
        }
    }


    private void showUpdateContent() {
        if (updateInfo != null) {
            String title = TextUtils.isEmpty(updateInfo.getTitle()) ? "发现新版本" : updateInfo.getTitle();
            titleView.setText(title);
            contentView.setText(Html.fromHtml(updateInfo.getHtml()));
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // When the update is forced, cancel only notifies the listener and leaves the dialog open;
        // otherwise it closes without notifying.
        if (viewId == R.id.btn_update_cancel) {
            if (isForceUpdate()) {
                if (updateListener != null) {
                    updateListener.onCancel(isForceUpdate());
                }
            } else {
                finish();
            }
        } else if (viewId == R.id.btn_update_ok) {

            // Confirm always closes the dialog, even for a forced update, after download or
            // install has been started.
            UpdateManager.getInstance().downloadAndInstall(this, updateInfo, UpdateManager.getInstance().isUseDownloadManager());
            if (updateListener != null) {
                updateListener.onConfirm(isForceUpdate());
            }
            finish();
        }
    }

    private boolean isForceUpdate() {
        // Only a force value of exactly 1 counts as forced.
        return updateInfo != null && updateInfo.getForce() == 1;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade animations to every close, including the ones started from onClick and
        // showUpdateContent.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the update is forced, so the dialog stays open; all other keys
        // keep their normal handling.
        if (isForceUpdate() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (updateListener != null) {
                updateListener.onBackPressed(isForceUpdate());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0x99 is the request code UpdateManager.hasStoragePermission uses, and startDownload
        // checks the permission again before downloading.
        if (requestCode == 0x99) {
            UpdateManager.getInstance().startDownload(this, updateInfo.getUrl(), UpdateManager.getInstance().getApkSavePath());
        }
    }
}
