/*
 * Static table from bracket tokens to drawable ids, filled once when the class loads and read by
 * the bracket watcher and, through EmoticonDataParser, by the keyboard adapter.
 */
package com.privetix.aipaikeyboard.emoticon;

import com.privetix.aipaikeyboard.R;

import java.util.LinkedHashMap;

/**
 * 表情文件列表
 */

public class EmoticonMap {

    /**
     * A LinkedHashMap iterates in put order, so any code walking it sees [o_exp10] first and
     * [o_exp30] last, not sorted by number.
     */
    public static final LinkedHashMap<String, Integer> emoticonResources = new LinkedHashMap<>();

    static {
        // Each key must match BracketEmoticonWatcher's pattern to be found in text; putting an
        // existing key again replaces its id but keeps its first place in the order.
        emoticonResources.put("[o_exp10]", R.drawable.o_exp10);
        emoticonResources.put("[o_exp01]", R.drawable.o_exp01);
        emoticonResources.put("[o_exp17]", R.drawable.o_exp17);
        emoticonResources.put("[o_exp11]", R.drawable.o_exp11);
        emoticonResources.put("[o_exp06]", R.drawable.o_exp06);
        emoticonResources.put("[o_exp05]", R.drawable.o_exp05);
        emoticonResources.put("[o_exp24]", R.drawable.o_exp24);
        emoticonResources.put("[o_exp34]", R.drawable.o_exp34);
        emoticonResources.put("[o_exp22]", R.drawable.o_exp22);
        emoticonResources.put("[o_exp28]", R.drawable.o_exp28);
        emoticonResources.put("[o_exp16]", R.drawable.o_exp16);
        emoticonResources.put("[o_exp07]", R.drawable.o_exp07);
        emoticonResources.put("[o_exp08]", R.drawable.o_exp08);
        emoticonResources.put("[o_exp20]", R.drawable.o_exp20);
        // Names outside the exp series, such as this one, still match the pattern because they use
        // only letters and underscores.
        emoticonResources.put("[o_dalove]", R.drawable.o_dalove);
        emoticonResources.put("[o_fight]", R.drawable.o_fight);
        emoticonResources.put("[o_exp33]", R.drawable.o_exp33);
        emoticonResources.put("[o_exp09]", R.drawable.o_exp09);
        emoticonResources.put("[o_exp03]", R.drawable.o_exp03);
        emoticonResources.put("[o_exp02]", R.drawable.o_exp02);
        emoticonResources.put("[o_shy]", R.drawable.o_shy);
        emoticonResources.put("[o_kiss]", R.drawable.o_kiss);
        emoticonResources.put("[o_exp12]", R.drawable.o_exp12);
        emoticonResources.put("[o_exp21]", R.drawable.o_exp21);
        emoticonResources.put("[o_exp19]", R.drawable.o_exp19);
        emoticonResources.put("[o_exp18]", R.drawable.o_exp18);
        emoticonResources.put("[o_jiong]", R.drawable.o_jiong);
        emoticonResources.put("[o_exp32]", R.drawable.o_exp32);
        emoticonResources.put("[o_lei]", R.drawable.o_lei);
        emoticonResources.put("[o_exp29]", R.drawable.o_exp29);
        emoticonResources.put("[o_exp30]", R.drawable.o_exp30);
    }

}
