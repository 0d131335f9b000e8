/*
 * Declares the dialog operations callers rely on: a loading indicator that is shown and dismissed
 * as a pair, and several button dialogs. Each button dialog method returns a DialogHandle for the
 * dialog it opens, while the loading indicator returns nothing and is closed only through
 * dismissLoading.
 */
package com.privetix.base.tools.dialog.api;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.privetix.base.tools.dialog.callback.TwoButtonListener;

public interface DialogService {
    void showLoading(Context context, CharSequence loadingTitle);
    void dismissLoading();

    /**
     * Both background arguments are drawable resource ids, as the annotation requires.
     */
    DialogHandle showSingleButtonDialog(Context context, CharSequence content, CharSequence button,
                                        @DrawableRes int bkgResId);

    /**
     * The listener receives the clicks from the two buttons through onClickLeft and onClickRight.
     */
    DialogHandle showTwoButtonDialog(Context context, CharSequence content,
                                     CharSequence positiveText, CharSequence negativeText,
                                     @DrawableRes int bkgPositive, @DrawableRes int bkgNegative,
                                     TwoButtonListener listener);

    DialogHandle showConfirmDialog(Context context, CharSequence content,
                         CharSequence positiveText, CharSequence negativeText,
                         TwoButtonListener listener);

    DialogHandle showTitledConfirmDialog(Context context, CharSequence title, CharSequence content,
                               CharSequence positiveText, CharSequence negativeText,
                               TwoButtonListener listener);
}
