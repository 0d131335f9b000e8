/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonClickListener.
 */
package sj.keyboard.b;

public interface a_2<T> {
    void a(T o, int actionType, boolean isDelBtn);
}
