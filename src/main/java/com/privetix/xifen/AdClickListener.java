/*
 * Click listener that opens the offer wall through the AppConnect singleton for the stored
 * context.
 */
package com.privetix.xifen;

import android.content.Context;
import android.view.View;

/**
 * Click on a text banner: opens the SDK's offer wall.
 */
class AdClickListener implements View.OnClickListener {
    final AdBannerView owner;
    final Context context;
    final int index;

    AdClickListener(AdBannerView owner, Context context, int index) {
        this.owner = owner;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // getInstance creates the singleton if none exists yet, preferring the application
        // context.
        AppConnect.getInstance(context).showOffers(context);
    }
}
