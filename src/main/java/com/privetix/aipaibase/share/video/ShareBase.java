/*
 * Empty base class that VideoShareHelper extends.
 */
package com.privetix.aipaibase.share.video;

public class ShareBase {
}
