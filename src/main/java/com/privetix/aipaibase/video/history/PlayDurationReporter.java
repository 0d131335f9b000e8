/*
 * Reports playback progress through ApMobileSDK from one shared instance. startReporting posts a
 * message that carries the player and the video ids. The handler reads the player's duration and
 * position, reports them as not over, and posts the same data again 20 seconds later, so reports
 * repeat until resetState clears the queue. reportPlaying sends one report marked "1" and then
 * resets. canReport is true only for the first report sent after a reset.
 */
package com.privetix.aipaibase.video.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privetix.aprsdk.ApMobileSDK;
import com.privetix.base.log.Logger;
import com.privetix.playerpage.view.component.cleanView.player.PlayerControl;

/**
 * 汇报播放进度
 * 1. 汇报进行中，每隔20秒汇报一次。
 * 2. 播放结束汇报一次。
 */
public class PlayDurationReporter extends PlaybackReporterBase {

	private static volatile PlayDurationReporter instance;

	/**
	 * Stops a second startReporting call from starting a parallel loop while one runs; only
	 * resetState clears it, and cancelPending does not.
	 */
	private boolean reporting = false;//是否汇报
	/**
	 * Passed to the SDK as the first argument; it is set false after each sent report and back to
	 * true by resetState.
	 */
	private boolean canReport = true;


	private PlayDurationReporter() {
	}
	public static PlayDurationReporter getInstance(){
		if (instance == null){
			synchronized (PlayDurationReporter.class){
				instance = new PlayDurationReporter();
			}
		}
		return instance;
	}


	/**
	 * 汇报播放完毕
	 *
	 */
	public void reportPlaying(int currentSource, int duration, int currentPosition, String spreadVideoId, int spreadId) {
		// Sends isOver "1" and then clears the pending tick, so no progress report follows it.
		sendReport(currentSource, duration, currentPosition, spreadVideoId, spreadId, "1");
		resetState();
	}

	/**
	 * 清除待发送的汇报消息
	 */
	public void cancelPending() {
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 开始周期汇报，仅在汇报状态开启时生效
	 */
	public void startReporting(PlayerControl player, int currentSource, String spreadVideoId, int spreadId) {
		if (!reporting) {
			reporting = true;
			handler.sendMessage(buildMessage(player, currentSource, spreadVideoId, spreadId));
		}
	}

	/**
	 * 构造handler消息
	 */
	private Message buildMessage(PlayerControl player, int currentSource, String spreadVideoId, int spreadId) {
		Message msg = Message.obtain();
		msg.obj = player;

		Bundle bundle = new Bundle();
		bundle.putString("videoId", spreadVideoId);
		bundle.putInt("videoHyId", spreadId);
		bundle.putInt("currentSource", currentSource);
		msg.setData(bundle);

		return msg;
	}

	/**
	 * 停止汇报并重置汇报状态
	 */
	public void stopReporting() {
		resetState();
	}

	/**
	 * 播放中，每二十秒汇报一次
	 */
	@SuppressLint("handlerLeak")
	private Handler handler = new Handler() {
		// Each message is self-contained, with the player in obj and the ids in its Bundle, so the
		// repost below rebuilds an identical message from the same values.
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();

			PlayerControl player = (PlayerControl) msg.obj;
			//保留毫秒
			int duration = player.getDuration();
			// Duration and position are read fresh from the player on each tick, in milliseconds.
			int position = player.getCurrentPosition();

			String spreadVideoId = bundle.getString("videoId");
			int spreadId = bundle.getInt("videoHyId");

			int currentSource = bundle.getInt("currentSource");

			reportProgress(currentSource, duration, position, spreadVideoId, spreadId);

			// This repost keeps the 20000 ms cycle going; removing pending messages ends it.
			sendMessageDelayed(buildMessage(player, currentSource, spreadVideoId, spreadId), 20 * 1000);
		}
	};

	/**
	 * 发送进度
	 *
	 */
	private void reportProgress(int currentSource, int duration, int currentPosition, String spreadVideoId, int spreadId) {
		sendReport(currentSource, duration, currentPosition, spreadVideoId, spreadId, "0");
	}

	private void sendReport(int currentSource, int duration, int currentPosition, String spreadVideoId, int spreadId, String isOver) {
		// A skipped report leaves canReport unchanged, so the next report that is sent still
		// carries true.
		if (duration == -1 || currentPosition == -1 || spreadVideoId == null) {
			Logger.debug("(player == null || info == null)");
			return;
		}
		// Milliseconds are cut to whole seconds by integer division; for example, 125900 ms
		// becomes 125.
		int vTime = duration / 1000;
		int pTime = currentPosition / 1000;
		int videoType = 0;
		// videoType is 1 when spreadId is 0; otherwise it is 2 for currentSource 0 and 3 for any
		// other source.
		if (spreadId == 0) {
			videoType = 1;
		} else {
			if (currentSource == 0) {
				videoType = 2;
			} else {
				videoType = 3;
			}
		}
		Logger.debug("call report " + canReport + "," + spreadVideoId + "," + pTime + "," + vTime + "," + currentSource + "," + videoType + "," + isOver);
		ApMobileSDK.getInstance().reportVideoPlayDuration(canReport, spreadVideoId, pTime, vTime, currentSource, videoType, 21, isOver);
		canReport = false;
	}

	/**
	 * 重置所有状态
	 */
	private void resetState() {
		handler.removeCallbacksAndMessages(null);
		reporting = false;
		canReport = true;
	}

	public void release(){
		resetState();
		// With instance null, the next getInstance call builds a new reporter with its own
		// handler.
		handler = null;
		instance = null;
	}



}
