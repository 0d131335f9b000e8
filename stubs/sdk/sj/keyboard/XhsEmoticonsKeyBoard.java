/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): the
 * keyboard bar with an input field and a function panel (emoticons). a() = inflateKeyboardBar, e = its
 * LayoutInflater, b(int) = onFuncChange, c(int) = toggleFuncView, d() = reset, e() = OnSoftClose,
 * a(int) = OnSoftPop, n() = isSoftKeyboardPop, getEtChat() = the input field (first EmoticonsEditText inside),
 * setAdapter = the emoticon pages of the panel (the first EmoticonsFuncView inside, shown while a function is).
 */
package sj.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;

public class XhsEmoticonsKeyBoard extends AutoHeightLayout {

    public static final int FUNC_TYPE_EMOTION = -1;
    private static final int FUNC_NONE = Integer.MIN_VALUE;

    protected LayoutInflater e;
    private int currentFunc = FUNC_NONE;
    private boolean softKeyboardPop;
    private EmoticonsEditText etChat;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        e = LayoutInflater.from(context);
        a();
    }

    /** inflateKeyboardBar: subclasses inflate their bar here. */
    protected void a() {
    }

    /** onFuncChange: the function panel now shows key. */
    public void b(int key) {
    }

    /** toggleFuncView: shows the panel of key, or hides it when it already shows. */
    public void c(int key) {
        if (currentFunc == key) {
            d();
        } else {
            hideSoftInput();
            currentFunc = key;
            find(this, EmoticonsFuncView.class).setVisibility(VISIBLE);
            b(key);
        }
    }

    /** reset: hides the soft keyboard and the function panel. */
    public void d() {
        hideSoftInput();
        currentFunc = FUNC_NONE;
        find(this, EmoticonsFuncView.class).setVisibility(GONE);
    }

    /** setAdapter */
    public void setAdapter(sj.keyboard.a.b_2 pageSetAdapter) {
        find(this, EmoticonsFuncView.class).setAdapter(pageSetAdapter);
    }

    /** OnSoftClose */
    public void e() {
        softKeyboardPop = false;
    }

    /** OnSoftPop */
    public void a(int height) {
        softKeyboardPop = true;
        currentFunc = FUNC_NONE;
    }

    /** isSoftKeyboardPop */
    public boolean n() {
        return softKeyboardPop;
    }

    public boolean isFuncShown() {
        return currentFunc != FUNC_NONE;
    }

    public EmoticonsEditText getEtChat() {
        if (etChat == null) {
            etChat = find(this, EmoticonsEditText.class);
        }
        return etChat;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        softKeyboardPop = false;
    }
}
