/*
 * Opens the FeedbackAPI SDK's feedback screen after handing its static setters the user's nickname
 * as contact, an avatar, colour settings and a JSON of account, device, IP and network details.
 * openFeedback derives these from a UserBasicInfo and passes them to openFeedbackActivity, which
 * returns whatever FeedbackAPI.openFeedbackActivity returns.
 */
package com.privetix.aipaibase.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.util.DeviceUtils;
import com.privetix.base.net.request.NetworkUtil;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackHelper {

	/**
	 * 打开百川反馈模块
	 */
	public static String openFeedback(Context context,UserBasicInfo userBasicInfo) {

		// With a null userBasicInfo, contact and avatar stay null and are skipped below, and the
		// extra info holds no account entry.
		String contact = null;
		String iconUrl = null;
		if (userBasicInfo != null) {
			contact = userBasicInfo.getNickname();
			iconUrl = userBasicInfo.getNormal();
		}

		return openFeedbackActivity(context,contact, iconUrl, buildAppExtInfo(context,userBasicInfo));
	}

	/**
	 * 设置联系人、头像及扩展信息后打开反馈界面
	 */
	public static String openFeedbackActivity(Context context, String contact, String avatar,
			JSONObject extInfo) {
		// A fresh map on each call, so an avatar added for one user does not carry into the next
		// call.
		Map<String, String> uiCustomInfoMap = buildUiCustomInfo();

		if (!TextUtils.isEmpty(contact)) {
			FeedbackAPI.setCustomContact(contact, false);
		}

		if (extInfo != null) {
			FeedbackAPI.setAppExtInfo(extInfo);
		}

		if (!TextUtils.isEmpty(avatar)) {
			uiCustomInfoMap.put("avatar", avatar);
		}

		// All settings go through static FeedbackAPI calls, so they must be made before the
		// activity is opened on the last line.
		FeedbackAPI.setUICustomInfo(uiCustomInfoMap);

		return FeedbackAPI.openFeedbackActivity(context);
	}

	private static Map<String, String> buildUiCustomInfo() {
		Map<String, String> uiCustomInfo = new HashMap<String, String>();
		uiCustomInfo.put("themeColor", "#ffb201");
		uiCustomInfo.put("bgColor", "#fff8dd");
		uiCustomInfo.put("toAvatar", "http://img.service-assets.example/common/img/customService.png");
		uiCustomInfo.put("pageTitle", "标题");
		return uiCustomInfo;
	}

	private static JSONObject buildAppExtInfo(Context context,UserBasicInfo userBasicInfo) {
		Map<String, String> extInfoMap = new HashMap<String,String>();
		if (userBasicInfo != null && !TextUtils.isEmpty(userBasicInfo.getBid())) {
			extInfoMap.put("用户账号",userBasicInfo.getBid());
		}
		if (!TextUtils.isEmpty(DeviceUtils.getDeviceId(context))) {
			extInfoMap.put("手机设备码", DeviceUtils.getDeviceId(context));
		}
		if (!TextUtils.isEmpty(NetworkUtil.getIpAddress(context))) {
			extInfoMap.put("IP", NetworkUtil.getIpAddress(context));
		}
		// Unlike the entries above, network type is added with no emptiness check.
		extInfoMap.put("网络类型", NetworkUtil.getNetworkType(context));
		JSONObject extInfo = new JSONObject(extInfoMap);
		return extInfo;
	}
	
}
