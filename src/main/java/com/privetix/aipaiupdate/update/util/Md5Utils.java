/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB chunks, so a large file is
 * never held in memory all at once.
 */
package com.privetix.aipaiupdate.update.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * @return the file's MD5 as lower-case hex, or "" when it cannot be read
     */
    public static String getFileMd5(String absolutePath) {
        try (InputStream in = new FileInputStream(absolutePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0..255 and %02x pads it to two digits, so -1
                // becomes "ff" and 10 becomes "0a"; the 16 digest bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
