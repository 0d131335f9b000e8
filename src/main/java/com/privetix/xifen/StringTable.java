package com.privetix.xifen;

/**
 * Character tables from which the SDK puts its hidden names together. The tables are written
 * without content (the original fragments are not part of this tree); each table is reachable under
 * the three names its users give it.
 */
final class StringTable {
    static final String[] primaryChars = blank(27);
    /**
     * These three names are one array; writing through any of them changes all three.
     */
    static final String[] primaryParts = primaryChars;
    static final String[] upperChars = primaryChars;

    static final String[] secondaryChars = blank(27);
    /**
     * Same for this group: one array under three names.
     */
    static final String[] parts = secondaryChars;
    static final String[] lowerChars = secondaryChars;

    static final String[] extraChars = blank(10);
    static final String[] extraParts = extraChars;
    static final String[] symbolChars = extraChars;

    /**
     * Mutable statics shared by the whole SDK; any reassignment is seen by every user at once.
     */
    static String prefsName = "";
    static String webViewStringMethod = "";
    static String webViewStringArg = "";
    static String webViewNoArgMethod = "";
    static String webViewPaintMethod = "";
    static String urlParamName = "";
    static String fileSuffix = "";
    static String primaryStatKey = "";
    static String secondaryStatKey = "";

    private static String[] blank(int size) {
        String[] table = new String[size];
        java.util.Arrays.fill(table, "");
        return table;
    }

    private StringTable() {
    }
}
