/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): one page of emoticons (e()/a(View) = root
 * view, c() = row, the count of cells a line).
 */
package sj.keyboard.data;

import android.view.View;

import java.util.List;

public class EmoticonPageEntity<T> {

    public enum DelBtnStatus {
        GONE, FOLLOW, LAST
    }

    private final List<T> emoticonList;
    private final int line;
    private final int row;
    private final DelBtnStatus delBtnStatus;
    private View rootView;

    public EmoticonPageEntity(List<T> emoticonList, int line, int row, DelBtnStatus delBtnStatus) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.delBtnStatus = delBtnStatus;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public int b() {
        return line;
    }

    public int c() {
        return row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public View e() {
        return rootView;
    }

    public void a(View rootView) {
        this.rootView = rootView;
    }
}
