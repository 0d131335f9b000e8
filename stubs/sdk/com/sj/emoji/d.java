/*
 * Stand-in for AndroidEmoji (com.sj.emoji, jitpack only, in the obfuscated form the app names): EmojiSpan, the span over one emoji. The
 * stand-in ships no emoji images, so the span keeps the text as it is drawn by the font.
 */
package com.sj.emoji;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class d extends CharacterStyle {
    public final String hex;
    public final int size;

    public d(String hex, int size) {
        this.hex = hex;
        this.size = size;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
    }
}
