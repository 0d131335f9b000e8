package com.privetix.aipaibase.video.history;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Status bar measures.
 */
public class BarUtils {

    /**
     * The status bar height of the activity's window: the top of its visible frame, or the
     * platform's status_bar_height when the window is not laid out yet.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A top of 0 means no visible frame yet or a window without a status bar area; both fall
        // back to the platform resource.
        if (frame.top > 0) {
            return frame.top;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
