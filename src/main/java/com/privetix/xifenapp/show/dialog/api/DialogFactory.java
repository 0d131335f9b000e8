/*
 * Contract for showing the wall page's notice and prize dialogs. Each call returns a handle to the
 * shown dialog, or null if showing failed.
 */
package com.privetix.xifenapp.show.dialog.api;

import android.content.Context;

import com.privetix.base.tools.dialog.api.DialogHandle;
import com.privetix.xifenapp.data.wall.entity.PrizeResultInfo;

/**
 * 墙页面对话框的创建接口
 */
public interface DialogFactory {
    DialogHandle showOneButtonDialog(Context context, String hint, String mssage);

    DialogHandle showPrizeResultDialog(Context context, PrizeResultInfo prizeResultInfo);
}
