package com.privetix.netmonitorsdk.upload2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上报用的时间格式：yyyy-MM-dd HH:mm:ss
 */
public class DateFormatUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each call makes its own formatter because SimpleDateFormat is not thread-safe. The time is
     * formatted in the device's default zone.
     */
    public static String now() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * 把http头里的日期（如Expires）转成上报格式；空值返回""，无法解析的原样返回（如"0"、"-1"）
     */
    public static String formatDate(String httpDate) {
        if (httpDate == null || httpDate.length() == 0) {
            return "";
        }
        try {
            // Locale.US is needed so English day and month names parse whatever the device locale
            // is.
            Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(httpDate);
            return new SimpleDateFormat(PATTERN, Locale.US).format(date);
        } catch (ParseException e) {
            return httpDate;
        }
    }
}
