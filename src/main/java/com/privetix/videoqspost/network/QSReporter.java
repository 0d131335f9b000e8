/*
 * Sends playback-quality and load-time reports as HTTP POSTs of key-value maps. Each report first
 * gathers fields from QSConfig, the manager's Context and version info, then in a Runnable or
 * Thread resolves the final media URL and its IP address before posting. The final URL after
 * redirects is cached in QSConfig and reused by later reports, and cacheRedirectUrl can fill it
 * ahead of time. VideoQSManager.start must have run so that getContext returns a Context.
 */
package com.privetix.videoqspost.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import com.privetix.videoqspost.VideoQSManager;
import com.privetix.videoqspost.http.HttpClient;

public class QSReporter {

    private static String appVersion;

    /**
     * 默认体验上报接口
     *
     * @param url        播放地址
     * @param play       播放用时
     * @param buffer     缓冲用时
     * @param definition 清晰度
     * @param ext        额外参数
     */
    public static void reportPlayback(final String url, final String assetId, final String definition, final long buffer,
                                      final String play, final String waitTime, final String ext) {
        appVersion = AppInfo.getVersionCode(VideoQSManager.getInstance().getContext()) + "";
        try {
            String siteAddress = resolveCdnHost(url);//获取域名
            final HashMap<String, String> params = new HashMap<>();
            params.put("saddr", siteAddress);
            params.put("play", play);
            // The buffer key carries waitTime, while the numeric buffer argument goes under the
            // time key.
            params.put("buffer", waitTime);
            params.put("time", String.valueOf(buffer));//缓冲时长
            params.put("ext", ext);
            params.put("plt", QSConfig.getInstance().getPlatform()); //应用标识
            params.put("appver", AppInfo.getVersionName(VideoQSManager.getInstance().getContext()));
            params.put("package", VideoQSManager.getInstance().getContext().getPackageName());
            params.put("definition", definition);//清晰度
            params.put("assetId", assetId);
            params.put("clientIp", QSConfig.getInstance().getClientIp());
            // ISP and city are URL-encoded as UTF-8, and missing values become empty strings
            // rather than null.
            params.put("isp", QSConfig.getInstance().getIsp() == null ? "" : URLEncoder.encode(QSConfig.getInstance().getIsp(), "utf-8"));
            params.put("city", QSConfig.getInstance().getCity() == null ? "" : URLEncoder.encode(QSConfig.getInstance().getCity(), "utf-8"));
            //执行上报操作
            HttpClient.execute(new Runnable() {
                @Override
                public void run() {
                    // The cached redirect is used only when the manager reports ready. A null
                    // cache triggers one network resolve whose result is stored for later reports;
                    // otherwise the URL passed in is reported as is.
                    String resultUrl = url;
                    if (VideoQSManager.getInstance().isReady()) {
                        resultUrl = QSConfig.getInstance().getRedirectUrl();
                        if (resultUrl == null) {
                            resultUrl = followRedirect(url);
                            QSConfig.getInstance().setRedirectUrl(resultUrl);
                        }
                    }
                    // fip is the IP address of the final URL's host, or null when the URL does not
                    // parse or the host does not resolve.
                    params.put("fip", resolveUrlAddress(resultUrl));
                    params.put("url", resultUrl);
                    HttpClient.post("http://qs.report.example:8982/notify.shtml", params);
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取视频域名
     *
     * @param url 地址
     * @return 域名
     */
    private static String resolveCdnHost(String url) {
        String siteAddress = QSConfig.getInstance().getDefaultHost();//域名
        if (QSConfig.getInstance().getInfo() != null) {
            List<String> cdnNames = QSConfig.getInstance().getInfo().getCdnName();
            if (cdnNames != null && cdnNames.size() > 0) {
                for (String cdnName : cdnNames) {
                    // Only plain http URLs can match, so an https URL keeps the default host.
                    if (url.contains("http://" + cdnName)) {
                        siteAddress = cdnName + QSConfig.getInstance().getCdnSuffix();
                        break;
                    }
                }
            }
        }
        if (QSConfig.getInstance().getInfo() != null && QSConfig.getInstance().getInfo().isHuyaSource()) {//虎牙
            siteAddress = QSConfig.getInstance().getHuyaUrl();
        }
        return siteAddress;
    }

    /**
     * 加载时间上报接口
     *
     * @param url        播放地址
     * @param loadTime   加载时长
     * @param assetId    视频ID
     * @param definition 清晰度
     */
    public static void reportLoadTime(final String url, final String assetId, final String definition, long loadTime) {
        // Unlike reportPlayback, this starts its own Thread instead of calling HttpClient.execute,
        // and it sends no platform or version fields.
        final HashMap<String, String> params = new HashMap<>();
        params.put("lt", String.valueOf(loadTime));
        params.put("st", "android");
        params.put("assetId", assetId);
        params.put("definition", definition);
        params.put("clientIp", QSConfig.getInstance().getClientIp());
        new Thread() {
            @Override
            public void run() {
                String resultUrl = url;
                if (VideoQSManager.getInstance().isReady()) {
                    resultUrl = QSConfig.getInstance().getRedirectUrl();
                    if (resultUrl == null) {
                        resultUrl = followRedirect(url);
                        QSConfig.getInstance().setRedirectUrl(resultUrl);
                    }
                }
                params.put("fip", resolveUrlAddress(resultUrl));
                params.put("url", resultUrl);
                HttpClient.post("http://qs.report.example:8982/loadtime.shtml", params);
            }
        }.start();
    }

    /**
     * 缓存重定向Url
     */
    public static void cacheRedirectUrl(final String url) {
        // A one-element array lets the anonymous Runnable assign a value. The result is also
        // stored in QSConfig, which is what later reports read.
        final String[] redirectUrl = new String[1];
        HttpClient.execute(new Runnable() {
            @Override
            public void run() {
                redirectUrl[0] = followRedirect(url);
                QSConfig.getInstance().setRedirectUrl(redirectUrl[0]);
            }
        });
    }

    /**
     * 获取最后跳转地址
     */
    private static String followRedirect(String url) {
        // Returns an empty string on failure. Callers cache it, and because their check is for
        // null, the resolve is not retried while that value is held.
        String redirectUrl = "";
        HttpURLConnection conn = null;
        try {
            conn = HttpClient.openConnection(new URL(url), "GET");
            conn.setInstanceFollowRedirects(true);
            // getResponseCode forces the request. With redirects followed, getURL then gives the
            // last URL in the chain.
            conn.getResponseCode();//发起连接
            redirectUrl = conn.getURL().toString();//只能取到最后跳转的地址
            DebugSwitch.log("VideoQS", "QS-->SDK-->" + "获取重定向地址-->" + redirectUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return redirectUrl;
    }

    /**
     * 根据域名获取IP地址
     */
    private static String resolveHostAddress(String hostName) {
        // Returns null for an empty name or an unknown host; otherwise returns the textual address
        // from a DNS lookup, which blocks the calling thread.
        String hostAddress = null;
        if (hostName == null || hostName.length() == 0) {
            return hostAddress;
        }
        try {
            InetAddress inetAddress = InetAddress.getByName(hostName);
            if (inetAddress == null) {
                return hostAddress;
            }
            hostAddress = inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            return hostAddress;
        }
        return hostAddress;
    }

    /**
     * 获取FIP地址
     */
    private static String resolveUrlAddress(String url) {
        // An empty or malformed URL yields null after the error is printed.
        String fip = null;
        try {
            URL realUrl = new URL(url);
            String site = realUrl.getHost();
            fip = resolveHostAddress(site);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return fip;
    }

}
