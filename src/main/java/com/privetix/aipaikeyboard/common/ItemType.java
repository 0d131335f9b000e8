/*
 * Integer tags for the kind of item a keyboard click reports; the listeners in this package act
 * only on typeEmoticon.
 */
package com.privetix.aipaikeyboard.common;

public class ItemType {
    public static int typeEmoticon = 0x1;
    public static int typeSystem = 0x2;
}
