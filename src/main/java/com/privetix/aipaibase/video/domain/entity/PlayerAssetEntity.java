package com.privetix.aipaibase.video.domain.entity;

import com.privetix.base.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Player asset data parsed from a response's "data" object, with an optional download entry.
 */
public class PlayerAssetEntity{

	public String id;
	public String aid;
	public String bid;
	public String nickName;
	public String userAvatr;
	public String gameid;
	public String adwords;
	public int guildid; // 公会
	public String appId;
	public String mobileInfo;
	public PlayerDownApkEntity apkEntry;
	public String title; //标题
	public String game;
	public long saveTime; 
	public boolean isFans = false;
	public int fansNum;
	public int gender;
	public int noteState;
	public boolean club =false;
	public int goldenMobilePlayer;
	public  int status;
	public int type; //用户类型



	/**
	 * True only when gameid is exactly "52350". This decides the game name key and which download
	 * block is parsed.
	 */
	public boolean isShouYou(){
		return "52350".equals(gameid);
	}

	/**
	 * Returns null when code is not 0, or when "data" or "assetInfo" is missing. Throws
	 * JSONException if the string is not valid JSON.
	 */
	public static final PlayerAssetEntity parsePlayerAssetEntry(String json) throws JSONException{
		PlayerAssetEntity playerAppInfo = null;
        JSONObject jsonObject = new JSONObject(json);
		if(jsonObject.optInt("code") == 0){
			JSONObject object = jsonObject.optJSONObject("data");
			Logger.info("appId","object == "+object);
			if(object == null){
				return null;
			}
			
			JSONObject object2 = object.optJSONObject("assetInfo");
			if(object2 == null){
				return playerAppInfo;
			}

			playerAppInfo = new PlayerAssetEntity();
			if(object2 != null){
				playerAppInfo.id = object2.optString("id");
				playerAppInfo.aid = object2.optString("aid");
				playerAppInfo.bid = object2.optString("bid");
				playerAppInfo.gameid = object2.optString("gameid");
				playerAppInfo.adwords = object2.optString("adwords");
				playerAppInfo.guildid = object2.optInt("guildid");
				playerAppInfo.appId = object2.optString("appId");
				playerAppInfo.mobileInfo = object2.optString("mobileInfo");
				playerAppInfo.goldenMobilePlayer = object2.optInt("goldenMobilePlayer");
				Logger.debug("appId","object2 == "+object2);
				playerAppInfo.title = object2.optString("title");
				// In this case the game name is read from "appName" instead of "game".
				if(playerAppInfo.isShouYou()){
					playerAppInfo.game = object2.optString("appName");
				}else {
					playerAppInfo.game = object2.optString("game");
				}
				playerAppInfo.saveTime = object2.optLong("saveTime");
			}
			
			JSONObject object3 = object.optJSONObject("userInfo");
			if(object3 != null){
				playerAppInfo.userAvatr = object3.optString("normal");
				playerAppInfo.nickName = object3.optString("nickname");
				playerAppInfo.status = object3.optInt("status", 0);
				playerAppInfo.type = object3.optInt("type", 0);
				playerAppInfo.gender = object3.optInt("gender", 1);
				playerAppInfo.club = object3.optBoolean("club");
			}
			// This case reads "gameDownload"; otherwise "appDownload" is read, using different
			// keys (logo, sizeAndroid, des, androidPackName). apkEntry stays null when the block
			// is absent.
			if(playerAppInfo.isShouYou()){
				JSONObject object4 = object.optJSONObject("gameDownload");
				if(object4 != null){
					PlayerDownApkEntity appEntry = new PlayerDownApkEntity();
					appEntry.appInfoId = object4.optString("id");
					appEntry.appName = object4.optString("name","");
					appEntry.downurlAndroid = object4.optString("downurlAndroid");
					appEntry.gameid = object4.optString("gameid");
					appEntry.logo = object4.optString("icon");
					appEntry.size = object4.optString("filesize");
					appEntry.category = object4.optString("category");
					appEntry.packageName = object4.optString("packageName");
					appEntry.stat_url = object4.optString("stat_url");
					// download_type defaults to 2 when absent.
					appEntry.download_type = object4.optInt("download_type",2);
					appEntry.is_yyb = object4.optInt("is_yyb");
					appEntry.status = object4.optInt("status");

					// apkUrl, appId and versionCode are read only when is_yyb is 1.
					if (appEntry.is_yyb == 1) {
						appEntry.apkUrl = object4.optString("apkUrl");
						appEntry.appId = object4.optString("appId");
						appEntry.versionCode = object4.optInt("versionCode");
					}

					appEntry.url = object4.optString("url");
					appEntry.cid = object4.optString("cid");
					appEntry.detail = object4.optString("detail");
					appEntry.isZhw = object4.optInt("isZhw");
					appEntry.coin = object4.optInt("coin");
					appEntry.zhwDownloadUrl = object4.optString("zhwDownloadUrl");
					playerAppInfo.apkEntry = appEntry;
				}
			}else {
				JSONObject object4 = object.optJSONObject("appDownload");
				if(object4 != null){
					PlayerDownApkEntity appEntry = new PlayerDownApkEntity();
					appEntry.appInfoId = object4.optString("id");
					appEntry.appName = object4.optString("name","");
					appEntry.downurlAndroid = object4.optString("downurlAndroid");
					appEntry.gameid = object4.optString("gameid");
					appEntry.logo = object4.optString("logo");
					appEntry.size = object4.optString("sizeAndroid");
					appEntry.category = object4.optString("des");
					appEntry.packageName = object4.optString("androidPackName");
					appEntry.download_type = object4.optInt("download_type",2);
					playerAppInfo.apkEntry = appEntry;
				}
			}
		}
		return playerAppInfo;
	}
	
}
