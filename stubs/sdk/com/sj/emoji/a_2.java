/*
 * Stand-in for AndroidEmoji (com.sj.emoji, jitpack only, in the obfuscated form the app names): EmojiBean (a = the emoji text).
 */
package com.sj.emoji;

public class a_2 {
    public int icon;
    public String a;

    public a_2(int icon, String emoji) {
        this.icon = icon;
        this.a = emoji;
    }
}
