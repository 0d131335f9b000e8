package com.privetix.xifen;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The list ads that were shown in a container, reported once the container leaves the screen.
 */
class AdListHolder {
    List<String> packageNames;
    List<Bitmap> iconBitmaps;
    String builtInPackage;
    String primaryStatValue;
    String secondaryStatValue;
    String extraQuery;
    /**
     * Each holder makes its own requester; AdRequester keeps no state between requests.
     */
    final AdRequester reporter = new AdRequester();
}
