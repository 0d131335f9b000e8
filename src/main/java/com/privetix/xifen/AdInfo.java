package com.privetix.xifen;

import android.graphics.Bitmap;

/**
 * One text banner ad: its text and icon.
 */
public class AdInfo {
    private String adText;
    private Bitmap adIcon;

    /**
     * No setters follow; either value may be null, nothing here checks.
     */
    public AdInfo(String adText, Bitmap adIcon) {
        this.adText = adText;
        this.adIcon = adIcon;
    }

    public String getAdText() {
        return adText;
    }

    public Bitmap getAdIcon() {
        return adIcon;
    }
}
