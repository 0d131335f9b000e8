package com.privetix.aipaikeyboard.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import sj.keyboard.utils.imageloader.ImageBase;

/**
 * Turns the emoticon map ("[o_exp01]" -> drawable id) into keyboard entities, in the map's order: the icon is
 * the drawable by name, the content the bracket text that the keyboard inserts.
 */
public class EmoticonDataParser {

    /**
     * A null map gives an empty list. Entities come out in the map's iteration order, so the
     * keyboard shows them in insertion order.
     */
    public static ArrayList<sj.keyboard.data.a_2> parseData(LinkedHashMap<String, Integer> emoticons) {
        ArrayList<sj.keyboard.data.a_2> entities = new ArrayList<>();
        if (emoticons == null) {
            return entities;
        }
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            String key = entry.getKey();
            // Drops the first and last character, so "[o_exp01]" becomes "o_exp01". A key shorter
            // than two characters makes substring throw.
            String name = key.substring(1, key.length() - 1);
            entities.add(new sj.keyboard.data.a_2(ImageBase.Scheme.DRAWABLE.toUri(name), key));
        }
        return entities;
    }
}
