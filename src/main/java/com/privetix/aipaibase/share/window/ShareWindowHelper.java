/*
 * Chooses a share window layout type from fullscreen state and orientation, and reads the default
 * dialog height from a dimension resource.
 */
package com.privetix.aipaibase.share.window;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.share.constants.ShareWindowType;

public class ShareWindowHelper {

    public static ShareWindowType getWindowType(Activity act, boolean isFullscreen) {
        if (isFullscreen) {
            // Only the exact SCREEN_ORIENTATION_LANDSCAPE value gives FULLSCREEN_RIGHT. Other
            // orientations, such as sensor landscape, fall to FULLSCREEN_BOTTOM.
            return act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? ShareWindowType.FULLSCREEN_RIGHT : ShareWindowType.FULLSCREEN_BOTTOM;
        }

        return ShareWindowType.NORMAL;
    }


    public static int getDefaultDialogHeight(Activity act) {
        ShareWindowHelper.getWindowType(act, false);
        int maxHeightDimension = R.dimen.video_detail_dialog_default_height;

        // Converts the dimension resource to whole pixels for the current display density.
        return act.getResources().getDimensionPixelSize(maxHeightDimension);
    }
}
