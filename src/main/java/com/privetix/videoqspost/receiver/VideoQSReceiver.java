/*
 * Broadcast receiver that turns playback events into timing reports. A start-load event records
 * the time, ready-complete reports the load time, and really-play reports the buffering time since
 * the last buffer start. A zero in the time fields means no measurement is running. The state
 * lives in the receiver instance, so timings hold only while one instance receives the whole
 * sequence.
 */
package com.privetix.videoqspost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.privetix.videoqspost.entity.VideoQSInfo;
import com.privetix.videoqspost.network.QSConfig;
import com.privetix.videoqspost.network.QSReporter;

/**
 * 接收播放流程广播，计算加载、缓冲用时并上报
 */
public class VideoQSReceiver extends BroadcastReceiver {

    private long loadStartTime;
    private long bufferStartTime;
    private boolean seeking;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without this extra are ignored for every action.
        VideoQSInfo info = (VideoQSInfo) intent.getSerializableExtra("qs_video_info_by_user");
        if (info == null) {
            return;
        }
        String action = intent.getAction();
        // elapsedRealtime is monotonic, so the differences are unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if ("action_qs_video_start_load".equals(action)) {
            QSConfig.getInstance().setInfo(info);
            loadStartTime = now;
            bufferStartTime = now;
            seeking = false;
        } else if ("action_qs_video_ready_complete".equals(action)) {
            // Zero means no start-load was seen since the last finish, and nothing is reported
            // then.
            if (loadStartTime > 0) {
                QSReporter.reportLoadTime(info.getmVideoURL(), info.getmVideoId(), info.getmDefinition(), now - loadStartTime);
            }
        } else if ("action_qs_video_seek_to_by_user".equals(action)) {
            // 用户拖动引起的缓冲不计入卡顿
            seeking = true;
        } else if ("action_qs_video_being_buffered".equals(action)) {
            // During a user seek the buffer start keeps its earlier value.
            if (!seeking) {
                bufferStartTime = now;
            }
        } else if ("action_qs_video_really_play".equals(action)) {
            if (bufferStartTime > 0 && loadStartTime > 0) {
                // Example: a load at 4000 ms, a buffer start at 5000 ms and play at 5600 ms report
                // a 600 ms buffer and a 1600 ms total.
                long buffer = now - bufferStartTime;
                QSReporter.reportPlayback(info.getmVideoURL(), info.getmVideoId(), info.getmDefinition(), buffer,
                        String.valueOf(now - loadStartTime), String.valueOf(buffer), "");
            }
            // With the buffer start cleared, a later really-play reports nothing unless a new
            // start-load sets it again.
            bufferStartTime = 0;
            seeking = false;
        } else if ("action_qs_video_play_finish".equals(action)) {
            // Finish resets all state, so the next session needs a fresh start-load.
            loadStartTime = 0;
            bufferStartTime = 0;
            seeking = false;
        }
    }
}
