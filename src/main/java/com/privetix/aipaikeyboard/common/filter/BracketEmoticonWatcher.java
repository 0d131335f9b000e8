/*
 * Turns bracketed tokens such as [o_exp01] into image spans, using EmoticonMap to find each
 * token's drawable. The watcher method rescans from the edit start to the end of the text: it
 * first removes the old image spans there, then adds new spans with the match offsets shifted by
 * start. applyEmoticons scans a whole text the same way and either adds the spans itself or hands
 * each id, as a decimal string, to a listener. addEmoticonSpan does the drawable sizing for both
 * paths.
 */
package com.privetix.aipaikeyboard.common.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.EditText;

import com.privetix.aipaikeyboard.emoticon.EmoticonMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.b.c_2;

/**
 * 用于类似[aa_01]格式的表情(不排除emoji等特殊文本进入)
 */
public class BracketEmoticonWatcher extends c_2 {

    /**
     * Letters, digits and underscores between square brackets: [o_exp01] and [abc] match, but
     * [a-b] and [] do not.
     */
    public static final Pattern emoticonPattern = Pattern.compile("\\[[a-zA-Z_0-9]+\\]");

    /**
     * Stays -1 until the first edit, which stores the size taken from that view and reuses it
     * afterwards.
     */
    private int viewSize = -1;

    public static Matcher findEmoticons(CharSequence text) {
        return emoticonPattern.matcher(text);
    }

    @Override
    public void a(EditText view, CharSequence s, int start, int before, int count) {
        viewSize = this.viewSize == -1 ? sj.keyboard.utils.a_2.a(view) : viewSize;
        clearSpans(view.getText(), start, s.toString().length());
        // Example: s = "hi [o_kiss]" with start = 3 scans "[o_kiss]", which matches at 0..8, so
        // the span covers 3..11 of the full text.
        Matcher matcher = findEmoticons(s.toString().substring(start, s.toString().length()));
        while (matcher.find()) {
            String group = matcher.group();
            Integer resId = EmoticonMap.emoticonResources.get(group);
            // Tokens that match the pattern but are not in the map, such as [abc], stay plain
            // text, and so do ids that are not above zero.
            if (resId != null) {
                final int resourceId = resId;
                if (resourceId > 0) {
                    addEmoticonSpan(view.getContext(), view.getText(),
                            resourceId, viewSize, matcher.start() + start, matcher.end() + start);
                }
            }
        }


    }

    public static Spannable applyEmoticons(final Context context, final Spannable spannable,
                                           final CharSequence text, final int viewSize,
                                           final com.sj.emoji.c_2 listener) {
        Matcher matcher = findEmoticons(text);
        while (matcher.find()) {
            String group = matcher.group();
            Integer resId = EmoticonMap.emoticonResources.get(group);
            if (resId != null) {
                final int resourceId = resId;
                // With a listener, ids reach it without the positive check that the direct path
                // applies.
                if (listener == null) {
                    if (resourceId > 0) {
                        addEmoticonSpan(context, spannable,
                                resourceId, viewSize, matcher.start(), matcher.end());
                    }
                } else {
                    listener.a(context, spannable, "" + resourceId,
                            viewSize, matcher.start(), matcher.end());
                }
            }
        }

        return spannable;
    }

    private void clearSpans(Spannable spannable, int start, int end) {
        // An empty range, for example start equal to the text length after the tail is deleted,
        // has no spans to remove.
        if (start != end) {
            sj.keyboard.widget.a_2[] spans = spannable.getSpans(start, end, sj.keyboard.widget.a_2.class);
            for (sj.keyboard.widget.a_2 span : spans) {
                spannable.removeSpan(span);
            }

        }
    }

    public static void addEmoticonSpan(Context context, Spannable spannable, int resourceId,
                                       int viewSize, int start, int end) {
        Drawable drawable = a(context, resourceId);
        if (drawable != null) {
            int ch = 0, cw = 0;
            // -1 keeps the drawable's own size; any other value makes a square with that side.
            if (viewSize == -1) {
                ch = drawable.getIntrinsicHeight();
                cw = drawable.getIntrinsicWidth();
            } else {
                ch = cw = viewSize;
            }
            drawable.setBounds(0, 0, ch, cw);//这里设置图片的大小

            sj.keyboard.widget.a_2 imageSpan = new sj.keyboard.widget.a_2(drawable);
            // SPAN_MARK_MARK is the same flag as inclusive-exclusive; the watcher rebuilds the
            // spans from the edit point on each change.
            spannable.setSpan(imageSpan, start, end, Spanned.SPAN_MARK_MARK);
        }

    }
}
