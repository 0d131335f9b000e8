/*
 * Stand-in server endpoints for the app update: the app store's version check (it answers with
 * the version it holds, compared by the client) and the package to download.
 */
package com.privetix.stubserver;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateEndpoints {
    /** The newest version code the store holds; the answer's versionName ends with it. */
    public volatile int latestVersionCode = 1;
    /** 1 makes the update forced. */
    public volatile int force = 0;
    /** App ids the store knows; any other id gets an error code. */
    public final java.util.Set<String> knownApps = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The package the download address serves. */
    public volatile byte[] apk = "xifen package".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    public void register(StubServer server) {
        server.route("www.appstore.example/mobile/apps/apps.php", request -> {
            if (!"common".equals(request.param("module")) || !"validateapp".equals(request.param("func"))) {
                return null;
            }
            String app = request.param("app");
            if (!knownApps.isEmpty() && !knownApps.contains(app)) {
                return StubServer.Reply.envelope(404, "unknown app " + app, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("versionName", "1.0." + latestVersionCode);
            data.put("url", "http://www.appstore.example/download/xifen.apk?v=" + latestVersionCode);
            data.put("md5", md5(apk));
            data.put("title", "发现新版本 1.0." + latestVersionCode);
            data.put("html", "<p>版本 1.0." + latestVersionCode + " (当前 " + request.param("ver") + ")</p>");
            data.put("force", force);
            return StubServer.Reply.envelope(0, "ok", data);
        });
        server.route("www.appstore.example/download/xifen.apk", request ->
                String.valueOf(latestVersionCode).equals(request.param("v"))
                        ? new StubServer.Reply(200, "application/vnd.android.package-archive", apk)
                        : StubServer.Reply.notFound());
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
