/*
 * Supplies the fixed version string appended to paged list URLs.
 */
package com.privetix.aipaibase.video.version;

public class VideoVersion
{



    public static String getVersion()
    {
        return "a1.0";
    }

}
