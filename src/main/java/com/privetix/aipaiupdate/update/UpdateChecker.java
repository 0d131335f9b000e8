/*
 * Asks the server at the update URL held by the UpdateManager singleton for version info and turns
 * the JSON reply into callback results. A reply with code 0 and a parsable "data" object goes to
 * onSuccess. If code 0 comes back but "data" cannot be parsed, a fallback info carrying the
 * current version goes to onSuccess instead. Transport errors, empty bodies, non-zero codes and
 * exceptions thrown before the code is read go to onFailure. UpdateManager.requestUpdateInfo is
 * the caller, and it feeds the result into its version comparison.
 */
package com.privetix.aipaiupdate.update;

import com.privetix.aipaiupdate.update.net.UpdateRequest;
import com.privetix.aipaiupdate.update.util.StringUtils;
import com.privetix.aipaiupdate.update.entity.UpdateResponseInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 获取更新信息
 */
public class UpdateChecker {

    /**
     * 获取更新信息
     */
    public static void fetchUpdateInfo(final UpdateInfoCallback callback) {
        // A null or whitespace-only URL throws here, before any request is made, so setUpdateUrl
        // has to be called first; requestUpdateInfo catches this and reports "error occur".
        if (StringUtils.isEmpty(UpdateManager.getInstance().getUpdateUrl())) {
            throw new IllegalArgumentException("PrivetixUpdateManager must setUpdateInfoUrl");
        }
        new UpdateRequest().request(UpdateManager.getInstance().getUpdateUrl(), null, new UpdateRequest.RequestCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    if (e != null) {
                        callback.onFailure(e.toString());
                    } else {
                        callback.onFailure("未知原因");
                    }
                }
            }

            @Override
            public void onSuccess(String content) {
                String errMsg;
                // sendted records that a parsed result was delivered, and codeOk records that code
                // 0 was read; the failure check at the end relies on both.
                boolean sendted = false;
                boolean codeOk = false;
                try {
                    if (!StringUtils.isEmpty(content)) {
                        JSONObject object = new JSONObject(content);
                        // optInt gives 0 when "code" is absent, so a reply without that field is
                        // treated as a success.
                        int code = object.optInt("code");
                        if (code == 0) {
                            codeOk = true;
                            JSONObject data = object.optJSONObject("data");
                            // If "data" is missing, optJSONObject returns null and toString
                            // throws, which lands in the catch with codeOk already true, so the
                            // fallback below is used.
                            UpdateResponseInfo mData = new Gson().fromJson(data.toString(), UpdateResponseInfo.class);
                            if (mData != null) {
                                errMsg = "";
                                sendted = true;
                                if (callback != null)
                                    callback.onSuccess(mData);// 真正的有数据返回的地方，成功了之后回到UpdateManager
                            } else {
                                errMsg = "info is null";
                            }
                        } else {
                            errMsg = "code = " + object.optInt("code");
                        }
                    } else {
                        errMsg = "string return back is null or empty";
                    }
                } catch (Exception e1) {
                    // 返回码正常但数据解析失败时，以当前版本号作为结果返回
                    if (codeOk && callback != null) {
                        // The fallback version name is "." plus the current version code, so 12
                        // becomes ".12". handleUpdateResponse reads 12 from it, which is not
                        // greater than 12, so the result is reported as the latest version.
                        String curVName = UpdateManager.getInstance().getVersionCode() + "";
                        UpdateResponseInfo fresh = new UpdateResponseInfo();
                        fresh.setVersionName("." + curVName);
                        callback.onSuccess(fresh);
                        return;
                    }
                    e1.printStackTrace();
                    errMsg = "gson error";
                }

                // Reached for an empty body, a non-zero code, or a JSON error before the code was
                // read; for example, code 5 reports "code = 5".
                if (codeOk == false && sendted == false && callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    /**
     * 该回调用于异步获取更新信息时回调给添加了App更新功能的"APP"
     */
    public interface UpdateInfoCallback {
        void onSuccess(UpdateResponseInfo data);

        void onFailure(String errorMsg);
    }
}
