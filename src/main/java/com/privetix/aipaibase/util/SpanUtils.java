package com.privetix.aipaibase.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * Builds coloured text.
 */
public class SpanUtils {

    /**
     * The text with the characters from start (inclusive) to end (exclusive) in the given colour.
     */
    public static Spannable colorSpan(String text, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        // Needs 0 <= start <= end <= text.length(), or setSpan throws. With EXCLUSIVE_EXCLUSIVE,
        // text inserted at either edge stays uncoloured.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
