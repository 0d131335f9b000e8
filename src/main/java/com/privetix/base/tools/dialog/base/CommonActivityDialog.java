/*
 * A loading screen built as an activity, which reads its hint text and back-key policy from the
 * launching intent. While it exists it is published in a static field for getCurrent. It is
 * registered on Bus so that a posted DismissEvent finishes it. The showing flag follows resume and
 * pause. Stopping the activity also finishes it, and onDestroy notifies the listener and clears
 * the static reference.
 */
package com.privetix.base.tools.dialog.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privetix.base.R;
import com.privetix.base.log.Logger;
import com.privetix.base.tools.dialog.api.DialogHandle;
import com.privetix.base.tools.dialog.callback.DialogLifecycleListener;
import com.privetix.bus.Bus;

public class CommonActivityDialog extends AppCompatActivity implements DialogHandle {
    private boolean showing = false;
    private TextView hintView;
    /**
     * Overwritten in onCreate by the loading_hint extra.
     */
    private String loadingHint = "加载中...";
    private boolean blockKeyBack = false;
    private DialogLifecycleListener lifecycleListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.trace();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_loading);
        setFinishOnTouchOutside(true);
        // Only the most recently created instance is kept; an earlier one is replaced.
        current = this;
        Bus.register(this);
        Logger.log("TAG","onCreate");
        // The order matters: hintView must be bound and the extras read before applyHintText uses
        // both.
        bindViews();
        readIntentExtras();
        applyHintText();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because && binds tighter than ||, Back is consumed only while blockKeyBack is true; for
        // example, with the flag false, Back falls through to the default handling.
        return blockKeyBack && keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void setLifecycleListener(DialogLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public static DialogHandle getCurrent() {
        return current;
    }

    private static CommonActivityDialog current;

    private void bindViews() {
        hintView = (TextView) findViewById(R.id.tv_hint);
    }

    private void readIntentExtras() {
        loadingHint = getIntent().getStringExtra("loading_hint");
        blockKeyBack = getIntent().getBooleanExtra("should_block_key_back", false);
    }

    private void applyHintText() {
        hintView.setText(loadingHint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        showing = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        showing = false;
        // Finishing on stop means the screen never comes back from the background.
        cancel();
    }

    /**
     * Clears back blocking, then closes the screen regardless of the intent extras.
     */
    public void onEvent(DismissEvent event) {
        blockKeyBack = false;
        setFinishOnTouchOutside(true);
        finish();
    }


    @Override
    public void cancel() {
        finish();
        // Called after finish so the closing uses a fade animation.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public TextView getHintView() {
        return hintView;
    }

    @Override
    protected void onDestroy() {
        // The listener is notified before teardown.
        if (lifecycleListener != null) {
            lifecycleListener.onDismiss();
        }
        super.onDestroy();
        showing = false;
        // getCurrent returns null from here on.
        current = null;
        Bus.unregister(this);
    }
}
