/*
 * Splash screen. It decodes the splash drawable into the image view, then after 3000 ms opens
 * MainActivity and finishes itself, so going back from the main screen does not return here. The
 * back button is ignored while the splash shows.
 */
package com.privetix.xifenapp.show.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.privetix.xifenapp.R;
import com.privetix.xifenapp.show.activity.base.XifenBaseActivity;

import java.io.InputStream;

public class XifenSplashActivity extends XifenBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splas);
        ImageView imageView = (ImageView) findViewById(R.id.iv_splas);
        final Bitmap bitmap = loadBitmap(this, R.drawable.splash);
        imageView.setImageBitmap(bitmap);
        // A Handler created in onCreate runs the Runnable on the main thread, where starting an
        // activity is allowed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                navigateToMain();
            }
        }, 3000);

    }

    final void navigateToMain() {
        Intent intent = new Intent(XifenSplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Decodes the raw resource stream directly, so no density scaling is applied the way resource
     * decoding would. BitmapFactory returns null when the data cannot be decoded, and that null is
     * passed on to the caller.
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        bmp = BitmapFactory.decodeStream(is, null, options);
        return bmp;
    }

    /**
     * 拦截返回按钮
     */
    @Override public void onBackPressed() {

    }
}
