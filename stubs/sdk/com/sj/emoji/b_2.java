/*
 * Stand-in for AndroidEmoji (com.sj.emoji, jitpack only, in the obfuscated form the app names): EmojiDisplay: a(Context, Spannable,
 * CharSequence, int) = spannableFilter, a(String) = getMatcher, a(Context, Spannable, hex, size, start, end)
 * = emojiDisplay (puts an EmojiSpan over the emoji).
 */
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b_2 {

    /** Pictographs and symbols outside the BMP, plus the misc-symbol and dingbat blocks. */
    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\u2600-\\u27BF]");

    public static Matcher a(String text) {
        return text == null ? null : EMOJI.matcher(text);
    }

    public static Spannable a(Context context, Spannable spannable, CharSequence text, int fontSize) {
        Matcher matcher = a(text == null ? null : text.toString());
        if (matcher == null) {
            return spannable;
        }
        while (matcher.find()) {
            String hex = Integer.toHexString(Character.codePointAt(matcher.group(), 0));
            a(context, spannable, hex, fontSize, matcher.start(), matcher.end());
        }
        return spannable;
    }

    public static void a(Context context, Spannable spannable, String hex, int fontSize, int start, int end) {
        spannable.setSpan(new d(hex, fontSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
