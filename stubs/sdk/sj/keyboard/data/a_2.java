/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonEntity (a() = icon uri, b() = content).
 */
package sj.keyboard.data;

public class a_2 {
    private final String iconUri;
    private final String content;

    public a_2(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String a() {
        return iconUri;
    }

    public String b() {
        return content;
    }
}
