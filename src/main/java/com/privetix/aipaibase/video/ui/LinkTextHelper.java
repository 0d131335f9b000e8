/*
 * Makes a TextView's text selectable while still letting ClickableSpan links in it respond to
 * taps. The constructor installs an ArrowKeyMovementMethod and a selection action-mode callback
 * that sets the highlight color and notifies an optional SelectionListener when a selection starts
 * and ends. The owner must forward touch events to onTouchEvent. For spannable text, it maps the
 * touch point to a character offset. A DOWN on a link selects the link's range and records the
 * time. An UP on a link clicks it unless the press lasted long enough to count as a long press.
 */
package com.privetix.aipaibase.video.ui;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.privetix.base.log.Logger;

public class LinkTextHelper {
    private TextView            textView;
    private MovementMethod      movementMethod;
    private SelectionListener   listener;
    /**
     * Set only on a DOWN over a link. While it is still -1, the elapsed time on UP is huge, so an
     * UP with no earlier link DOWN is treated as a long press and does not click.
     */
    private long                lastDownTime = -1; //最后一次down的时间

    /**
     * ARGB value with 0x66 alpha, applied only while a selection action mode is active.
     */
    int                         highlightColor = 0x6633B5E5; //选中文字的背景色


    public LinkTextHelper(TextView textView) {
        this.textView = textView;
        setupTextSelection();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private void setupTextSelection() {
        textView.setTextIsSelectable(true);
        movementMethod = new ArrowKeyMovementMethod();
        textView.setMovementMethod(movementMethod);
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                if(listener != null){
                    listener.onSelectionStart();
                }
                //选择字符时设置选择文字背景色
                textView.setHighlightColor(highlightColor);

                // Returning true lets the selection action mode start; false would cancel it.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // False leaves the default items, such as copy, to the TextView's own handling.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                //选择完成后设置选择文字背景被清
                textView.setHighlightColor(Color.TRANSPARENT);

                if(listener != null){
                    listener.onSelectionEnd();
                }
            }
        });
    }

    public void onTouchEvent(MotionEvent event) {
        // Re-applied on every touch so that selection keeps using this movement method even if
        // another one was set since.
        textView.setMovementMethod(movementMethod);
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            handleLinkTouch(textView, spannable, event);
        }
    }

    /**
     * Always returns false, and onTouchEvent ignores the result.
     */
    private boolean handleLinkTouch(TextView widget, Spannable buffer, MotionEvent event) {
        Logger.trace();
        if (widget == null || buffer == null || event == null) {
            return false;
        }

        String text = widget.getText().toString();
        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates to layout coordinates: with a touch at x=50, left
                // padding 10 and scrollX 0, x becomes 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        Logger.log(" if (link.length != 0)");
                        if (action == MotionEvent.ACTION_UP) {
                            Logger.log("action == MotionEvent.ACTION_UP");
                            //长按响应
                            if(System.currentTimeMillis() - lastDownTime > ViewConfiguration.getLongPressTimeout() + 100){
                                Logger.log("长按事件，取消LinkMovementMethod处理，即不处理ClickableSpan点击事件");
                                return false;
                            }
                            // When spans overlap at this offset, only the first one is clicked.
                            link[0].onClick(widget);
                            Logger.log(" link[0].onClick(widget);");
                            widget.clearAnimation();
                            // Hides the link range that the DOWN branch selected.
                            widget.setHighlightColor(Color.TRANSPARENT);
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            Logger.log("action == MotionEvent.ACTION_DOWN");
                            int start = buffer.getSpanStart(link[0]);
                            int end = buffer.getSpanEnd(link[0]);
                            // Clamps the span bounds so the selection stays within the text.
                            Selection.setSelection(buffer, start > 0 ? start : 0, end > text.length() ? text.length() : end);

                            lastDownTime = System.currentTimeMillis();
                        }
                    }
                    Logger.log("(link.length == 0)");
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so a failed lookup only skips link handling.
            e.printStackTrace();
        }

        return false;
    }


    public interface SelectionListener{
        void onSelectionStart();
        void onSelectionEnd();
    }

}
