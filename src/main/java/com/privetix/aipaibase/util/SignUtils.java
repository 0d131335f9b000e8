/*
 * Hashes the bytes with MD5 and writes each digest byte as two hex digits.
 */
package com.privetix.aipaibase.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures: the MD5 of the signed bytes as 32 lower-case hex digits.
 */
public class SignUtils {

    public static String sign(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff turns the signed byte into 0..255, so byte -1 prints as "ff". %02x
                // pads a value such as 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5; the checked exception is wrapped so callers
            // need no catch.
            throw new IllegalStateException(e);
        }
    }
}
