/*
 * Formats timestamps in two ways: by a date pattern, or as a relative age label in Chinese.
 * timeAgo turns a seconds-based timestamp into an age in milliseconds. describeAge then maps that
 * age onto fixed thresholds, from years down to "just now".
 */
package com.welretra.kit.net;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String format(long time, String pattern) {
        // A new formatter each call uses the default locale and time zone; an invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);// 格式化时间
        return sdf.format(new Date(time));
    }

    public static String timeAgo(long time) {
        long now, millis = 0;
        // With 0, both timestamps are taken at almost the same instant, so the age is near zero
        // and normally comes out as "just now".
        if (time == 0) {
            now = Calendar.getInstance().getTime().getTime();
            millis = now - new Date().getTime();
        } else {
            now = System.currentTimeMillis();
            // The argument is treated as seconds since the epoch, hence the multiplication by
            // 1000.
            millis = now - (time * 1000);
        }

        return describeAge(millis);
    }

    // months are counted as 30 days
    private static String describeAge(long ageInMillis) {
        // Years are counted as 390 days (13 thirty-day months): 400 days gives 1 year ago and 800
        // days gives 2.
        if (ageInMillis > 33696000000L) {
            return (int) Math.floor(ageInMillis / 33696000000L) + "年前";
        } else if (ageInMillis > 31104000000L) {
            return "12个月前";
        } else if (ageInMillis > 28512000000L) {
            return "11个月前";
        } else if (ageInMillis > 25920000000L) {
            return "10个月前";
        } else if (ageInMillis > 23328000000L) {
            return "9个月前";
        } else if (ageInMillis > 20736000000L) {
            return "8个月前";
        } else if (ageInMillis > 18144000000L) {
            return "7个月前";
        } else if (ageInMillis > 15552000000L) {
            return "6个月前";
        } else if (ageInMillis > 12960000000L) {
            return "5个月前";
        } else if (ageInMillis > 10368000000L) {
            return "4个月前";
        } else if (ageInMillis > 7776000000L) {
            return "3个月前";
        } else if (ageInMillis > 5184000000L) {
            // Each month label covers a 30-day band; 35 days is above 30 days, so it reads "1
            // month ago".
            return "2个月前";
        } else if (ageInMillis > 2592000000L) {
            return "1个月前";
        } else if (ageInMillis > 1814400000L) {
            return "3周前";
        } else if (ageInMillis > 1209600000L) {
            return "2周前";
        } else if (ageInMillis > 604800000L) {
            // Ages of 8 to 21 days report whole weeks: 10 days is above 7 days, so "1 week ago".
            return "1周前";
        } else if (ageInMillis > 86400000L) {
            // Exactly one day is not greater than 86400000, so it falls through to the hour branch
            // and reads "24 hours ago"; 5 days gives floor(5) = 5 "days ago".
            return (int) Math.floor(ageInMillis / 8.64E07F) + "天前";
        } else if (ageInMillis > 3.6E06F) {
            // 2.5 hours = 9,000,000 ms gives floor(9e6 / 3.6e6) = 2 "hours ago".
            return (int) Math.floor(ageInMillis / 3.6E06F) + "小时前";
        } else if (ageInMillis > 60000L) {
            return (int) Math.floor(ageInMillis / 60000L) + "分钟前";
        } else {
            // Math.abs makes a negative age, from a timestamp in the future, report its seconds
            // the same way as a past one; under one second in either direction gives "just now".
            int s = (int) Math.abs(Math.floor(ageInMillis / 1000L));
            if (s != 0) {
                return s + "秒前";
            } else {
                return "刚刚";
            }
        }
    }

}
