package com.privetix.aipaibase.video.history;

/**
 * Caption text as shown on screen: markup tags removed, line breaks written as "\n" or "<br>"
 * turned into real ones, surrounding blanks trimmed.
 */
public class CaptionTextFormatter {

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // <br> is replaced before the general tag removal, which would otherwise delete it. The
        // second step turns a literal backslash-n into a line break. For example,
        // "<b>Hi</b><br/>there" becomes "Hi\nthere".
        return text.replaceAll("(?i)<br\\s*/?>", "\n")
                .replace("\\n", "\n")
                .replaceAll("<[^>]+>", "")
                .trim();
    }
}
