/*
 * A modal loading dialog that shows a spinner, a success mark or a failure mark beside a hint
 * text. showStatus picks the icon and, for any state other than waiting, posts a delayed message
 * whose handling cancels the dialog. cancel clears every pending message. Neither back presses nor
 * outside touches close it, so only the timer or a caller's cancel or dismiss can.
 */
package com.privetix.xifenapp.show.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.privetix.xifenapp.R;

/**
 * 显示加载状态的提示框
 */
public class LoadingDialog extends Dialog {
    //加载框对应的上下文环境
    private Context context;
    //加载框的提示文字
    private TextView hintView;
    //延时消除提示框的消息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs on the thread that created the dialog; message 21 is the only one handled, and in
        // this class only showStatus posts it.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 21) {
                LoadingDialog.this.cancel();
            }
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.zone_dialog_no_dim);
        // The content must be set before initViews, because findViewById searches the inflated
        // layout.
        setContentView(R.layout.dialog_zone_common_loadding);
        this.context = context;
        initViews();
        //点击window以外的地方不能消除提示框
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        try {
            // A BadTokenException, thrown when the owning window's token is no longer valid (as
            // for a finishing activity), is printed and the dialog stays hidden instead of
            // crashing.
            super.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        hintView = (TextView) findViewById(R.id.tv_loading_hint);
    }

    /**
     * 根据不同的状态，设置不同的视图属性，并显示提示文字
     */
    public void showStatus(int loadState,String hint) {
        //显示成功提示
        if (loadState == 161) {
            findViewById(R.id.img_loading_right).setVisibility(View.VISIBLE);
            findViewById(R.id.img_loading_wrong).setVisibility(View.GONE);
            findViewById(R.id.probar_loading).setVisibility(View.GONE);
            //显示失败提示
        } else if (loadState == 162) {
            findViewById(R.id.img_loading_right).setVisibility(View.GONE);
            findViewById(R.id.img_loading_wrong).setVisibility(View.VISIBLE);
            findViewById(R.id.probar_loading).setVisibility(View.GONE);
            //显示等待加载
        } else if(loadState == 163){
            findViewById(R.id.img_loading_right).setVisibility(View.GONE);
            findViewById(R.id.img_loading_wrong).setVisibility(View.GONE);
            findViewById(R.id.probar_loading).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.img_loading_right).setVisibility(View.GONE);
            findViewById(R.id.img_loading_wrong).setVisibility(View.GONE);
            findViewById(R.id.probar_loading).setVisibility(View.GONE);
        }

        //非加载中状态，两秒后消除框
        if (loadState != 163) {
            // For example, showStatus(161, hint) shows the success mark and closes the dialog
            // about 2000 ms later. Two such calls queue two messages, but the first close removes
            // the second.
            handler.sendEmptyMessageDelayed(21, 2000L);
        }
        hintView.setText(hint );
    }


    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        super.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Consuming the first back press keeps the default Dialog back handling from
            // cancelling the dialog.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
