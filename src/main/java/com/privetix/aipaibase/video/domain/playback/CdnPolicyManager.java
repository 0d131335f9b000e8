/*
 * Downloads a CDN policy from a fixed address and uses it to rewrite playback URLs onto a randomly
 * chosen CDN host. fetchPolicy fills the shared policy asynchronously. Until that succeeds,
 * pickCdn returns URLs unchanged, getCdnNames returns an empty list and getHyPercent returns -1.
 * Callers reach the one instance through the lazily created getInstance.
 */
package com.privetix.aipaibase.video.domain.playback;

import android.text.TextUtils;

import com.privetix.aipaibase.video.domain.entity.CdnPolicyInfo;
import com.privetix.base.log.Logger;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.kit_impl_3rd.http.StringCallback;
import com.welretra.kit.http.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

/**
 * CDN策略
 */

public class CdnPolicyManager {

    private CdnPolicyInfo policy;
    /**
     * Static count of consecutive failures shared by retries. A fetch chain starting at 0 makes at
     * most three attempts, and the count returns to 0 only after a non-empty response.
     */
    private static int failCount;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean enabled;

    private CdnPolicyManager() {
    }

    private static volatile CdnPolicyManager instance;

    /**
     * 可能被加载了两次
     */
    public static CdnPolicyManager getInstance() {
        if (instance == null) {
            synchronized (CdnPolicyManager.class) {
                instance = new CdnPolicyManager();
            }
        }
        return instance;
    }

    public List<String> getCdnNames() {
        List<String> cdnNames = new ArrayList<>();
        if (policy != null) {
            ArrayList<CdnPolicyInfo.Cdn> cdns = policy.getCdnList();
            if (cdns != null && cdns.size() > 0) {
                for (CdnPolicyInfo.Cdn cdn : cdns) {
                    cdnNames.add(cdn.getCdnName());
                }

            }

        }
        return cdnNames;

    }


    private static final String CDN_POLICY_URL = "http://so.videosite.example/app/www/templates/cdn_policy_telecom" +
            ".txt";

    public void fetchPolicy() {
        String url = CDN_POLICY_URL;
        Logger.log(url);
        KeyValueStore params = RequestHelper.newParams();
        // Adds the current time in milliseconds as parameter a, so successive requests carry
        // different query values.
        params.put("a", Long.valueOf(System.currentTimeMillis()));

        RequestHelper.get(url, params, new StringCallback() {
            @Override
            public void onText(String result) {
                // An empty body leaves both the previous policy and failCount unchanged.
                if (!TextUtils.isEmpty(result)) {
                    failCount = 0;
                    policy = new CdnPolicyInfo(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                failCount++;
                //小于3次，递归请求服务器
                if (failCount < 3) fetchPolicy();
            }
        });
    }

    /**
     * Splits [0,1) into consecutive ranges sized by each entry's percent and picks the entry whose
     * range holds a random draw. With percents 30, 50 and 20 the ranges are [0,0.3), [0.3,0.8) and
     * [0.8,1), so a draw of 0.55 picks the second entry. If the percents sum below 100 and the
     * draw lands past the sum, the URL comes back unchanged.
     */
    public String pickCdn(String url) {
        if (policy == null || policy.getCdnNum() <= 0) {
            return url;
        }

        ArrayList<CdnPolicyInfo.Cdn> cdns = policy.getCdnList();
        double randomValue = Math.random(); // [0,1)
        float begin = 0;
        // Each percent string must parse as a float, because Float.valueOf throws on empty or
        // non-numeric text.
        float end = Float.valueOf(cdns.get(0).getPercent()) / 100;
        for (int i = 0; i < cdns.size(); i++) {
            CdnPolicyInfo.Cdn cdn = cdns.get(i);
            if (i > 0) {
                begin += Float.valueOf(cdns.get(i - 1).getPercent()) / 100;
                end += Float.valueOf(cdns.get(i).getPercent()) / 100;
            }

            if (randomValue >= begin && randomValue < end) {
                String cdnName = cdn.getCdnName();
                if (!isHostNamePart(cdnName)) {
                    return url;
                }
                url = url.replace("http://hc", "http://" + cdnName);
                return url;
            }
        }

        return url;
    }

    /**
     * Accepts only letters, digits, dots and hyphens; any other character makes pickCdn keep the
     * original URL.
     */
    private static boolean isHostNamePart(String name) {
        return name != null && name.matches("[A-Za-z0-9.-]*");
    }

    /**
     * 获取服务器设置一般占比
     */
    public int getHyPercent() {
        if (policy == null) {
            return -1;
        }
        return policy.getHyPercent();
    }
}
