/*
 * Plain public data holder for one downloadable game entry: ids, display fields, several download
 * URLs and package details, with download_type defaulting to 2.
 */
package com.privetix.aipaibase.video.domain.entity;

public class GameDownload {
    public String id;
    public String gameid;
    public String cid;
    public String detail;
    public String url;
    public String apkUrl;
    public String category;
    public String stat_url;
    public String icon;
    public String filesize;
    public String name;
    public String downurlAndroid;
    public int coin;
    public String zhwDownloadUrl;
    public String appId;
    public String versionCode;
    public String packageName;
    public int isZhw;
    public int is_yyb;
    public int status;

    public int download_type = 2;
}
