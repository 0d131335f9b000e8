/*
 * Connects the keyboard library to edit and text views. initEditText adds the two span watchers.
 * createKeyboardAdapter builds one page set from EmoticonMap, and its grid cells, bound by
 * createViewHolderFactory, call the given listener when clicked. When that listener comes from
 * createInsertListener, a click either inserts the entity's text at the cursor or sends a delete
 * key, and the watchers then replace the inserted token with an image. setEmoticonText applies the
 * same two span passes once to a TextView.
 */
package com.privetix.aipaikeyboard.emoticon;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.aipaikeyboard.R;
import com.privetix.aipaikeyboard.common.ItemType;
import com.privetix.aipaikeyboard.common.KeyEventUtils;
import com.privetix.aipaikeyboard.common.data.EmoticonDataParser;
import com.privetix.aipaikeyboard.common.filter.BracketEmoticonWatcher;
import com.privetix.aipaikeyboard.common.filter.EmojiTextWatcher;

import java.io.IOException;

import sj.keyboard.b.d;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;

public class TextSpanHelper extends KeyEventUtils {

    /**
     * When this is set, createKeyboardAdapter returns it as it is and ignores its context and
     * listener; nothing in this class assigns it.
     */
    public static sj.keyboard.a.b_2 keyboardAdapter;

    /**
     * Registers the bracket emoticon filter and the emoji filter on the edit text.
     */
    public static void initEditText(EmoticonsEditText etContent) {
        // Both watchers are added, and each one rescans from the edit point on every change.
        etContent.a(new BracketEmoticonWatcher());
        etContent.a(new EmojiTextWatcher());
    }

    public static sj.keyboard.b.a_2 createInsertListener(final EditText etContent) {

        return new sj.keyboard.b.a_2() {

            @Override
            public void a(Object o, int actionType, boolean isDel) {
                // Delete takes precedence over any object, so o may be null here.
                if (isDel) {
                    KeyEventUtils.sendDeleteKey(etContent);
                } else if (o != null && actionType == ItemType.typeEmoticon) {
                    String content = null;
                    if (o instanceof com.sj.emoji.a_2) {
                        com.sj.emoji.a_2 emojiEntity = ((com.sj.emoji.a_2) o);
                        content = emojiEntity.a;

                    } else if (o instanceof sj.keyboard.data.a_2) {
                        sj.keyboard.data.a_2 emoticonEntity = ((sj.keyboard.data.a_2) o);
                        content = emoticonEntity.b();
                    }

                    // Entities of any other class leave content null, so nothing is inserted.
                    if (!TextUtils.isEmpty(content)) {
                        int index = etContent.getSelectionStart();
                        Editable editable = etContent.getText();
                        // Inserts at the selection start without removing a selected range.
                        editable.insert(index, content);
                    }
                }
            }
        };
    }

    /**
     * Returns the shared keyboard adapter if one is set, otherwise creates and fills a new one.
     */
    public static sj.keyboard.a.b_2 createKeyboardAdapter(Context context, sj.keyboard.b.a_2 listener) {
        sj.keyboard.a.b_2 adapter = null;
        if (keyboardAdapter != null) {
            adapter = keyboardAdapter;
        } else {
            adapter = new sj.keyboard.a.b_2();
            // A new adapter is built and filled on every call while keyboardAdapter stays null.
            initKeyboardAdapter(adapter, context, listener);
        }
        return adapter;
    }

    public static void initKeyboardAdapter(sj.keyboard.a.b_2 adapter, Context context, final sj.keyboard.b.a_2 listener) {
        final int XhsPageCount = 3;
        final int XhsColumn = 7;
        adapter.b(
                new sj.keyboard.data.b_2.a_2<>()
                        .a(XhsPageCount).b(XhsColumn)
                        .a(EmoticonDataParser.parseData(EmoticonMap.emoticonResources))
                        .a(new d<EmoticonPageEntity>() {
                            @Override
                            public View a(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                                // the page view is created once and then reused
                                if (pageEntity.e() == null) {
                                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                                    pageView.setNumColumns(pageEntity.c());
                                    pageEntity.a(pageView);
                                    // An exception while building the grid adapter is printed, and
                                    // the page view is left without an adapter.
                                    try {
                                        sj.keyboard.a.a_2 emoticonsAdapter =
                                                new sj.keyboard.a.a_2<>(container.getContext(), pageEntity, listener);
                                        emoticonsAdapter.a(1.8);
                                        emoticonsAdapter.a(createViewHolderFactory(listener));
                                        pageView.getEmoticonsGridView().setAdapter(emoticonsAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return pageEntity.e();
                            }
                        })
                        .a(EmoticonPageEntity.DelBtnStatus.LAST)
                        .a(true)
                        .a(ImageBase.Scheme.DRAWABLE.toUri("o_exp01"))
                        .a());
    }

    public static sj.keyboard.b.b_2<Object> createViewHolderFactory(final sj.keyboard.b.a_2 listener) {
        return new sj.keyboard.b.b_2<Object>() {
            @Override
            public void a(int position, ViewGroup parent, sj.keyboard.a.a_2.a_3 viewHolder,
                          final Object emoticonEntity, final boolean isDel) {
                // Casting null gives null, so a delete cell that has no entity gets past this
                // line.
                final sj.keyboard.data.a_2 bigEmoticonEntity = ((sj.keyboard.data.a_2) emoticonEntity);

                // A cell with no entity that is not the delete cell keeps whatever it showed
                // before.
                if (emoticonEntity != null || isDel) {
                    viewHolder.b.setBackgroundResource(R.drawable.bg_emoticon);
                    if (isDel) {
                        viewHolder.c.setImageResource(R.drawable.icon_del);
                    } else {
                        // A load IOException is printed and leaves the cell's image as it was; the
                        // click listener below is still set.
                        try {
                            sj.keyboard.utils.imageloader.a_2.a(viewHolder.c.getContext())
                                    .a(bigEmoticonEntity.a(), viewHolder.c);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    viewHolder.a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a null listener, clicks do nothing.
                            if (listener != null) {
                                listener.a(emoticonEntity, ItemType.typeEmoticon, isDel);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Sets the text on the text view with emoticon and emoji spans applied.
     *
     * @param textView   textview
     * @param text       文本
     * @param spannable2 如果已经定义spannable，则使用spannable2，如果没有，使用text
     */
    public static void setEmoticonText(final TextView textView, final CharSequence text,
                                       Spannable spannable2) {
        // spannable2 is used as it is, and spans are placed at offsets found in text, so it must
        // hold the same characters as text.
        Spannable spannable = spannable2;
        if (spannable == null) {
            spannable = new SpannableStringBuilder(text);
        }

        // Passing a null listener makes applyEmoticons add the image spans directly.
        spannable = BracketEmoticonWatcher.applyEmoticons(
                textView.getContext(),
                spannable, text, sj.keyboard.utils.a_2.a(textView), null
        );
        // Emoji spans go on the same spannable after the bracket spans, before it is set on the
        // view.
        com.sj.emoji.b_2
                .a(textView.getContext(), spannable, text, sj.keyboard.utils.a_2.a(textView));

        textView.setText(spannable);
    }
}
