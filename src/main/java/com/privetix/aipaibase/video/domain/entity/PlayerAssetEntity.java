/*
 * Parses a player asset response into one object that combines asset fields, uploader profile
 * fields and optional download details. parsePlayerAssetEntry checks code, then reads
 * data.assetInfo and data.userInfo. It then reads one of two download blocks, chosen by isShouYou,
 * into a PlayerDownApkEntity; the two blocks use different key names for the same entry fields.
 */
package com.privetix.aipaibase.video.domain.entity;

import com.privetix.base.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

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
	 * True only when gameid equals the fixed string "52350"; a null gameid gives false. gameid
	 * must be filled before this is called.
	 */
	public boolean isShouYou(){
		return "52350".equals(gameid);
	}

	/**
	 * Throws JSONException only when the input is not a JSON object. Returns null when code is
	 * non-zero or when data or assetInfo is missing. A missing code reads as 0 through optInt and
	 * counts as success. userInfo and the download block are optional, and their fields keep
	 * defaults when absent.
	 */
	public static final PlayerAssetEntity parsePlayerAssetEntry(String json) throws JSONException{
		PlayerAssetEntity playerAppInfo = null;
        JSONObject jsonObject = new JSONObject(json);
		if(jsonObject.optInt("code") == 0){
			JSONObject data = jsonObject.optJSONObject("data");
			Logger.info("appId","object == "+data);
			if(data == null){
				return null;
			}
			
			JSONObject assetInfo = data.optJSONObject("assetInfo");
			if(assetInfo == null){
				return playerAppInfo;
			}

			playerAppInfo = new PlayerAssetEntity();
			if(assetInfo != null){
				playerAppInfo.id = assetInfo.optString("id");
				playerAppInfo.aid = assetInfo.optString("aid");
				playerAppInfo.bid = assetInfo.optString("bid");
				playerAppInfo.gameid = assetInfo.optString("gameid");
				playerAppInfo.adwords = assetInfo.optString("adwords");
				playerAppInfo.guildid = assetInfo.optInt("guildid");
				playerAppInfo.appId = assetInfo.optString("appId");
				playerAppInfo.mobileInfo = assetInfo.optString("mobileInfo");
				playerAppInfo.goldenMobilePlayer = assetInfo.optInt("goldenMobilePlayer");
				Logger.debug("appId","object2 == "+assetInfo);
				playerAppInfo.title = assetInfo.optString("title");
				// gameid was assigned just above, so the name comes from appName for the fixed id
				// and from game for any other.
				if(playerAppInfo.isShouYou()){
					playerAppInfo.game = assetInfo.optString("appName");
				}else {
					playerAppInfo.game = assetInfo.optString("game");
				}
				playerAppInfo.saveTime = assetInfo.optLong("saveTime");
			}
			
			JSONObject userInfo = data.optJSONObject("userInfo");
			if(userInfo != null){
				playerAppInfo.userAvatr = userInfo.optString("normal");
				playerAppInfo.nickName = userInfo.optString("nickname");
				// Defaults differ: status and type default to 0, gender to 1.
				playerAppInfo.status = userInfo.optInt("status", 0);
				playerAppInfo.type = userInfo.optInt("type", 0);
				playerAppInfo.gender = userInfo.optInt("gender", 1);
				playerAppInfo.club = userInfo.optBoolean("club");
			}
			// The same test picks gameDownload for the fixed id and appDownload otherwise. For
			// example, the logo comes from icon in one block and from logo in the other, and the
			// size from filesize or sizeAndroid.
			if(playerAppInfo.isShouYou()){
				JSONObject gameDownload = data.optJSONObject("gameDownload");
				if(gameDownload != null){
					PlayerDownApkEntity appEntry = new PlayerDownApkEntity();
					appEntry.appInfoId = gameDownload.optString("id");
					appEntry.appName = gameDownload.optString("name","");
					appEntry.downurlAndroid = gameDownload.optString("downurlAndroid");
					appEntry.gameid = gameDownload.optString("gameid");
					appEntry.logo = gameDownload.optString("icon");
					appEntry.size = gameDownload.optString("filesize");
					appEntry.category = gameDownload.optString("category");
					appEntry.packageName = gameDownload.optString("packageName");
					appEntry.stat_url = gameDownload.optString("stat_url");
					// download_type falls back to 2 when absent, in both blocks.
					appEntry.download_type = gameDownload.optInt("download_type",2);
					appEntry.is_yyb = gameDownload.optInt("is_yyb");
					appEntry.status = gameDownload.optInt("status");

					// apkUrl, appId and versionCode are read only when is_yyb is 1 and are left
					// unassigned here otherwise.
					if (appEntry.is_yyb == 1) {
						appEntry.apkUrl = gameDownload.optString("apkUrl");
						appEntry.appId = gameDownload.optString("appId");
						appEntry.versionCode = gameDownload.optInt("versionCode");
					}

					appEntry.url = gameDownload.optString("url");
					appEntry.cid = gameDownload.optString("cid");
					appEntry.detail = gameDownload.optString("detail");
					appEntry.isZhw = gameDownload.optInt("isZhw");
					appEntry.coin = gameDownload.optInt("coin");
					appEntry.zhwDownloadUrl = gameDownload.optString("zhwDownloadUrl");
					playerAppInfo.apkEntry = appEntry;
				}
			}else {
				JSONObject appDownload = data.optJSONObject("appDownload");
				if(appDownload != null){
					PlayerDownApkEntity appEntry = new PlayerDownApkEntity();
					appEntry.appInfoId = appDownload.optString("id");
					appEntry.appName = appDownload.optString("name","");
					appEntry.downurlAndroid = appDownload.optString("downurlAndroid");
					appEntry.gameid = appDownload.optString("gameid");
					appEntry.logo = appDownload.optString("logo");
					appEntry.size = appDownload.optString("sizeAndroid");
					appEntry.category = appDownload.optString("des");
					appEntry.packageName = appDownload.optString("androidPackName");
					appEntry.download_type = appDownload.optInt("download_type",2);
					playerAppInfo.apkEntry = appEntry;
				}
			}
		}
		return playerAppInfo;
	}
	
}
