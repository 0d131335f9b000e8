/*
 * Reads the distribution channel name from the installed APK by scanning its zip entries for a
 * name containing the META-INF/channel_ marker and keeping what follows it. The result is cached
 * in a static field, so only the first call opens the archive. If no such entry exists, or reading
 * fails, the default guanwang is used.
 */
package com.privetix.xifenapp.domain;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道名字的工具类
 */
public class ChannelReader {
    /**
     * Null until the first call completes; from then on it holds a non-empty name, either the one
     * that was found or the default.
     */
    private static String channel = null;

    public static String getChannel(Context context) {
        if (channel != null)
            return channel;
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();

                // The test is contains rather than a prefix check, and replace removes every
                // occurrence of the marker. For example, an entry named META-INF/channel_abc gives
                // abc.
                if (entryName.contains("META-INF/channel_")) {
                    channel = entryName.replace("META-INF/channel_", "");
                    break;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // An entry named exactly META-INF/channel_ leaves an empty string, so it also falls back
        // to the default.
        if ((channel == null) || channel.length() <= 0) {
            channel = "guanwang";
        }

        return channel;
    }
}
