/*
 * Shows the share panel as a screen-wide dialog window that fades in. It reads the content type
 * and a BaseShareEntity from the launching Intent. The entity is converted once into a
 * UmShareEntity, and each platform click sends that entity to ShareLauncher. Cancel closes the
 * screen, and activity results are passed on to UMShareAPI so the sharing SDK can finish its flow.
 */
package com.privetix.aipaibase.share.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.share.callback.ShareCallback;
import com.privetix.aipaibase.share.callback.SharePlatformListener;
import com.privetix.aipaibase.share.constants.ShareContentType;
import com.privetix.aipaibase.share.constants.SharePlatform;
import com.privetix.aipaibase.share.dispatch.ShareLauncher;
import com.privetix.aipaibase.share.dispatch.UmengShare;
import com.privetix.aipaibase.share.entity.BaseShareEntity;
import com.privetix.aipaibase.share.entity.UmShareEntity;
import com.welretra.kit.net.ApkInstaller;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends AppCompatActivity{
	private UmShareEntity umShareEntity;
	private ShareContentType contentType = ShareContentType.IMAGE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before fadeInContent and setupShareCallbacks, because both look
		// up views from this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
        fadeInContent();
		setupWindow();
		parseContentType();
		// Runs before the click listeners are bound, so the entity is normally ready when a
		// platform is tapped. The click handler still checks for null.
		loadShareEntity();
		setupShareCallbacks();
	}
	private void fadeInContent() {
		View contentView = findViewById(R.id.rl_container);
		// Skips the animation if the layout has no rl_container view.
		if (contentView == null) {
			return;
        }
		// Starts fully transparent so the view does not flash visible before the 300 ms fade
		// begins. onAnimationEnd sets alpha to 1 and setFillAfter keeps the end state.
		contentView.setAlpha(0);
		AlphaAnimation animation = new AlphaAnimation(0,1);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				contentView.setAlpha(1);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		animation.setDuration(300);
		animation.setFillAfter(true);
		contentView.setAnimation(animation);
		animation.start();
	}

	private void parseContentType(){
		// Maps extra 1 to IMAGE, 2 to VIDEO and 3 to WEB_PAGE. A missing extra reads as 1. Any
		// other number leaves the IMAGE value from the field's initializer.
		if(getIntent().getIntExtra("share_content_type", 1)==1){
			contentType = ShareContentType.IMAGE;
		}else if(getIntent().getIntExtra("share_content_type", 1)==2){
			contentType = ShareContentType.VIDEO;
		}else if(getIntent().getIntExtra("share_content_type", 1)==3){
			contentType = ShareContentType.WEB_PAGE;
		}
	}

	private void setupWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Makes the dialog window span the full screen width and wrap its height, centered by the
		// gravity set above.
		attributes.width = ApkInstaller.getScreenWidth(this);
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);
	}

	private void loadShareEntity() {
		// Without this extra, umShareEntity stays null and platform taps do nothing.
		BaseShareEntity baseShareEntity = this.getIntent().getParcelableExtra("share_content_entity");
		if(baseShareEntity != null){
			umShareEntity = UmengShare.createUmShareEntity(this, baseShareEntity);
		}
	}

	private void setupShareCallbacks() {
		ShareLauncher.bindShareClicks(getWindow().getDecorView(), new SharePlatformListener() {
			@Override
			public void onPlatformClick(SharePlatform sharePlatform) {
				// Ignores taps when no entity was loaded from the Intent.
				if (umShareEntity != null) {
					ShareLauncher.dispatchSharePlatform(
							ShareActivity.this, sharePlatform, umShareEntity, new ShareCallback() {
								@Override
								public void onShareSuccess() {
								}

								@Override
								public void onShareError() {
								}

								@Override
								public void onPlatformSelected(SharePlatform platform) {
								}

								@Override
								public void onShareCancel() {
								}
							}
					);
				}
			}

			@Override
			public void onCancel() {
				// The fade animations replace the default transition when the panel closes.
				ShareActivity.this.finish();
				ShareActivity.this.overridePendingTransition(
						android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results from the target app back to UMShareAPI. Without this, Umeng share
		// callbacks that depend on the returning Intent would not arrive.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
