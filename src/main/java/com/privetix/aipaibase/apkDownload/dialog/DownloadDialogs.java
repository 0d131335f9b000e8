/*
 * Shows the prompts of the companion-app download through the DialogService and turns its
 * two-button callbacks into DownloadChoiceListener answers. Each public method returns at once for
 * a null context. The countdown dialog races a main-thread timer against its two buttons. A flag
 * shared by the timer and both buttons lets the listener hear at most one answer.
 */
package com.privetix.aipaibase.apkDownload.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.privetix.aipaibase.apkDownload.callback.DownloadChoiceListener;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.tools.dialog.api.DialogHandle;
import com.privetix.base.tools.dialog.api.DialogService;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;

/**
 * The dialogs of the companion-app download, on the app's DialogService. Without a context no
 * dialog can be shown and nothing happens.
 */
public class DownloadDialogs {

    /** Seconds before the countdown dialog starts the download by itself. */
    static final int COUNTDOWN_SECONDS = 3;

    /**
     * Looked up on every call and not cached, so CommonComponents must have its component before
     * any dialog is shown; while it is still null this line throws.
     */
    private static DialogService dialogs() {
        return CommonComponents.getComponent().getDialogService();
    }

    /** A download is running: offers to open the downloads list. */
    public static void showUpdatingDialog(final Context context) {
        if (context == null) {
            return;
        }
        // The left button opens the system downloads list and the right button only closes the
        // dialog.
        dialogs().showConfirmDialog(context, "正在下载中，可在下载列表查看进度", "查看下载", "我知道了", new TwoButtonListener() {
            @Override
            public void onClickLeft() {
                Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // Starting an activity from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in the
                // current task.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // A device with no downloads viewer throws ActivityNotFoundException here; it is
                // caught, so the tap does nothing instead of crashing.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClickRight() {
            }
        });
    }

    /** Two buttons, with the title when one is given. */
    public static void showDialog(Context context, String title, String content, String leftBtn, String rightBtn,
                                  TwoButtonListener listener) {
        if (context == null) {
            return;
        }
        // A null or empty title picks the untitled variant, so callers may pass "" to get no
        // title.
        if (title == null || title.length() == 0) {
            dialogs().showConfirmDialog(context, content, leftBtn, rightBtn, listener);
        } else {
            dialogs().showTitledConfirmDialog(context, title, content, leftBtn, rightBtn, listener);
        }
    }

    public static void showNoNetworkDialog(Context context) {
        if (context == null) {
            return;
        }
        dialogs().showSingleButtonDialog(context, "网络不可用，请检查网络后重试", "我知道了", 0);
    }

    /** Asks before downloading over mobile data. */
    public static void showNoWifiDialog(Context context, final DownloadChoiceListener listener) {
        if (context == null) {
            return;
        }
        // The left button maps to onCancel and the right button to onConfirm; with a null listener
        // both buttons only close the dialog.
        dialogs().showConfirmDialog(context, "当前不是WiFi网络，下载会消耗手机流量，是否继续下载？", "取消", "继续下载",
                new TwoButtonListener() {
                    @Override
                    public void onClickLeft() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onClickRight() {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
    }

    /**
     * Tells that fileName is about to be downloaded; the download starts by itself when the countdown
     * ends, at once on "立即下载", and not at all on "取消".
     */
    public static void showCountdownDialog(Context context, String fileName, final DownloadChoiceListener listener) {
        if (context == null) {
            return;
        }
        // Bound to the main looper, so the auto-confirm runs on the UI thread whatever thread
        // called this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        // One-element arrays let the anonymous classes share values they can change. answered is
        // read by the timer and by both buttons, so whichever comes first decides and the others
        // do nothing.
        final boolean[] answered = {false};
        final DialogHandle[] handle = new DialogHandle[1];
        final Runnable autoConfirm = new Runnable() {
            @Override
            public void run() {
                if (!answered[0]) {
                    answered[0] = true;
                    // Closes the dialog if it is still up; a null handle or a dialog already gone
                    // is skipped.
                    if (handle[0] != null && handle[0].isShowing()) {
                        handle[0].cancel();
                    }
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        };
        handle[0] = dialogs().showConfirmDialog(context,
                "即将开始下载" + (fileName == null ? "" : fileName) + "（" + COUNTDOWN_SECONDS + "秒后自动开始）",
                "取消", "立即下载", new TwoButtonListener() {
                    @Override
                    public void onClickLeft() {
                        // The pending timer is removed first, so it cannot confirm after the user
                        // cancelled.
                        handler.removeCallbacks(autoConfirm);
                        if (!answered[0]) {
                            answered[0] = true;
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    }

                    @Override
                    public void onClickRight() {
                        // Confirming at once reuses the timer's runnable, so the flag and the
                        // closing logic are shared. For example, a tap at 1 s removes the timer,
                        // run() sets answered and onConfirm is called once.
                        handler.removeCallbacks(autoConfirm);
                        autoConfirm.run();
                    }
                });
        // 3 × 1000L = 3000 ms; the long literal keeps the product in long.
        handler.postDelayed(autoConfirm, COUNTDOWN_SECONDS * 1000L);
    }
}
