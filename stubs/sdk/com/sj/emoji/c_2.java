/*
 * Stand-in for AndroidEmoji (com.sj.emoji, jitpack only, in the obfuscated form the app names): EmojiDisplayListener.
 */
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public interface c_2 {
    void a(Context context, Spannable spannable, String emojiHex, int fontSize, int start, int end);
}
