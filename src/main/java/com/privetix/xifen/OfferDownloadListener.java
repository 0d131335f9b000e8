package com.privetix.xifen;

import android.app.Dialog;
import android.content.Context;
import android.webkit.DownloadListener;
import android.widget.Toast;

class OfferDownloadListener implements DownloadListener {
    final OffersWall owner;

    final Context context;

    final Dialog dialog;

    OfferDownloadListener(final OffersWall offersWall,
            final Context contextArg, final Dialog dialogArg) {
        owner = offersWall;
        context = contextArg;
        dialog = dialogArg;
    }

    @Override
    public void onDownloadStart(String url, String srcDesc, String fileName,
            String contentType, long materialSize) {
        if (StringUtils.isEmpty(owner.downloadUrl)) {
            Toast.makeText(context, (CharSequence) OffersWall.messages
                    .get(SettingsKeys.EMPTY_DOWNLOAD_TIP), 1).show();
            return;
        }
        if (!StringUtils.isEmpty(owner.downloadExtra)) {
            owner.downloadTask = new DownloadTask(context, owner.downloadUrl,
                    owner.downloadName, owner.downloadExtra);
        } else {
            owner.downloadTask = new DownloadTask(context, owner.downloadUrl,
                    owner.downloadName);
        }
        if (dialog != null) {
            try {
                AppConnect.getInstance(context).registerCallback(
                        new DownloadReloadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.startDownload(context, owner.downloadTask, owner.downloadUrl, owner.downloadName, owner.downloadExtra);
        owner.downloadExtra = "";
    }
}
