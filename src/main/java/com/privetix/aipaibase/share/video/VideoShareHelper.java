/*
 * Fills a BaseShareEntity from a VideoInfo with formatted string resources and a rewritten share
 * URL, then opens the share dialog through ShareLauncher.showShareDialog. The entity is marked
 * VIDEO, so UmengShare builds a video object from the URL with the big picture as its thumbnail. A
 * wrapper ShareCallback forwards each event, so the caller's callback may be null.
 */
package com.privetix.aipaibase.share.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.share.callback.ShareCallback;
import com.privetix.aipaibase.share.constants.ShareContentType;
import com.privetix.aipaibase.share.constants.SharePlatform;
import com.privetix.aipaibase.share.constants.ShareWindowType;
import com.privetix.aipaibase.share.dispatch.ShareLauncher;
import com.privetix.aipaibase.share.entity.BaseShareEntity;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;

public class VideoShareHelper extends ShareBase {

	private static final String buildTitle(Context context, VideoInfo item) {

		// Fills the video_share_title pattern with the title; the content pattern below takes
		// nickname and then adwords, in that order.
		String shareTitle = String.format(context.getResources().getString(R.string.video_share_title),
				item.title);
		return shareTitle;
	}

	private static final String buildContent(Context context, VideoInfo item) {
		String shareTitle = String.format(context.getResources().getString(R.string.video_share_content),
				item.nickname, item.adwords);
		return shareTitle;
	}

	private static String buildWeiboContent(Context context, VideoInfo item) {
		String shareTitle = String.format(context.getString(R.string.video_share_content_weibo), item.title);
		return shareTitle;
	}

	/**
	 * 显示视频分享对话框
	 * @return 返回构建好的dialog
	 */
	public static final Dialog show(Activity activity, VideoInfo item, int height,
			ShareWindowType type, ShareCallback callback) {
		return buildDialog(activity, item, height, type, callback);
	}

	public static String toShareUrl(String c_url) {

		// Rewrites the listed /c and /hd address forms to their /s forms. String.replace swaps
		// every match, not only a leading one, and a null c_url throws NullPointerException.
		return c_url.replace("http://www.video-share.example/c", "http://www.video-share.example/s")
				.replace("http://www.video-share.example/hd", "http://www.video-share.example/s")
				.replace("http://games.video-share.example/c", "http://games.video-share.example/s")
				.replace("http://m.video-share.example/c", "http://m.video-share.example/s");
	}

	/**
	 * 构建视频分享内容并显示分享对话框
	 * @return 返回构建好的dialog
	 */
	private static final Dialog buildDialog(final Activity activity, VideoInfo item, int height, ShareWindowType type,
			final ShareCallback callback) {
		// A null item throws NullPointerException here, before any dialog exists.
		BaseShareEntity shareEntity = new BaseShareEntity();
		shareEntity.setPicUrl(item.big);
		String content = buildContent(activity, item);

		shareEntity.setShareContent(content);
		String shareTitle = buildTitle(activity, item);

		shareEntity.setTitle(shareTitle);
		shareEntity.setWeiboShareContent(buildWeiboContent(activity, item));
		// The rewritten URL becomes the video source that UmengShare uses.
		shareEntity.setTargetUrl(toShareUrl(item.url));
		shareEntity.setShareContentType(ShareContentType.VIDEO);
		// Passes false for video, so the non-video dialog layout is used even for this video
		// share.
		return ShareLauncher.showShareDialog(activity, false, height, type, shareEntity, new ShareCallback() {
			// Each method forwards only when callback is non-null.
			@Override
			public void onShareSuccess() {
				if(callback != null){
					callback.onShareSuccess();
				}
			}
			
			@Override
			public void onShareError() {
				if(callback != null){
					callback.onShareError();
				}
			}
			
			@Override
			public void onPlatformSelected(SharePlatform platform) {
				if(callback != null){
					callback.onPlatformSelected(platform);
				}
			}

			@Override
			public void onShareCancel() {
				if(callback != null){
					callback.onShareCancel();
				}
			}
		});
	}

}
