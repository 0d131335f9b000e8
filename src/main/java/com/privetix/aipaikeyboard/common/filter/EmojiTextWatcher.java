/*
 * Does for emoji what BracketEmoticonWatcher does for bracket tokens. On each edit it drops spans
 * of class d from the edit start to the end, then rescans that tail and passes each match's key
 * and shifted offsets to the emoji library.
 */
package com.privetix.aipaikeyboard.common.filter;

import android.text.Spannable;
import android.widget.EditText;

import com.sj.emoji.d;

import java.util.regex.Matcher;

import sj.keyboard.b.c_2;

public class EmojiTextWatcher extends c_2 {

    private int viewSize = -1;

    @Override
    public void a(EditText view, CharSequence s, int start,
                  int before, int count) {

        viewSize = this.viewSize == -1 ? sj.keyboard.utils.a_2.a(view) : viewSize;
        clearSpans(view.getText(), start, s.toString().length());
        Matcher matcher = com.sj.emoji.b_2.a(
                s.toString().substring(start, s.toString().length()));
        // A null matcher leaves the tail with no emoji spans, since they were already removed
        // above.
        if (matcher == null) return;
        while (matcher.find()) {

            // emoji are looked up by their code point in hex
            String key = Integer.toHexString(Character.codePointAt(matcher.group(), 0));
            com.sj.emoji.b_2.a(
                    view.getContext(), view.getText(), key,
                    viewSize, matcher.start() + start, matcher.end() + start);
        }
    }

    private void clearSpans(Spannable spannable, int start, int end) {
        if (start != end) {
            d[] spans = spannable.getSpans(start, end, d.class);
            for (int i = 0; i < spans.length; i++) {
                spannable.removeSpan(spans[i]);
            }
        }
    }
}
