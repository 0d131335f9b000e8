package com.privetix.base.tools.download.util;

import com.privetix.aipaiupdate.update.util.StringUtils;

import java.util.UUID;

/**
 * Derives local file names and extensions from a download url.
 */
public class FileNameUtils {

    /**
     * Get file name by taking into account of query part, erasing the query
     * part. So, assuming url is: http://example.com/file_for_download.txt,
     * then the fileName is file_for_download.txt.
     * <p>
     * In case the last '/' comes after the '?', just generate a random file name
     *
     * @param url the url
     * @return the file name, or null if url is empty
     */
    public static String getFileName(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        String name;
        int indexOfQuestionMark = url.lastIndexOf('?');
        int indexOfSlash = url.lastIndexOf("/");
        // A slash after the last '?' belongs to the query, so no usable name can be cut from the
        // path and a random UUID is used instead.
        if (indexOfQuestionMark > 0 && indexOfSlash >= indexOfQuestionMark) {
            name = UUID.randomUUID().toString();
            return name;
        }

        name = url.substring(indexOfSlash + 1,
                indexOfQuestionMark < 0 ? url.length() : indexOfQuestionMark);

        return name;
    }

    /**
     * @param url the url
     * @return file extension, or "unknown" if url has no '.'
     */
    public static String getFileExtension(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        int indexOfDot = url.lastIndexOf('.');
        if (indexOfDot < 0) {
            return "unknown";
        }
        return url.substring(indexOfDot + 1);
    }
}
