/*
 * Stand-in server endpoints for the in-app web pages: the domain blacklist the web module fetches,
 * and the pages under m.videoportal.example/web/ (each page's HTML is made from its path and the
 * request): the ones the app's config opens (the home banner's event, the discover topic).
 */
package com.privetix.stubserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class WebEndpoints {
    /** Blocked addresses the blacklist answer holds: an ad tracker that pages would load. */
    public final Set<String> blockedUrls = new CopyOnWriteArraySet<>(
            java.util.Collections.singleton("http://ads.videoportal.example/track.js"));
    /** Page titles by path under m.videoportal.example/web/. */
    public final Map<String, String> pageTitles = new ConcurrentHashMap<>();

    public WebEndpoints() {
        // the names the items that open them carry in assets/config.json
        pageTitles.put("event", "活动");
        pageTitles.put("topic", "搞笑集锦");
    }

    public void register(StubServer server) {
        server.route("www.videoportal.example/mobile/apps/apps_module-badDomain.html",
                request -> StubServer.Reply.envelope(0, "ok", blockedUrls.toArray(new String[0])));
        pageTitles.forEach((path, title) -> routePage(server, path));
    }

    private void routePage(StubServer server, String path) {
        server.route("m.videoportal.example/web/" + path, request -> {
            String title = pageTitles.get(path);
            StringBuilder cookies = new StringBuilder();
            request.cookies.forEach((name, value) -> cookies.append(name).append('=').append(value).append(';'));
            String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                    + "<p id=\"cookies\">" + cookies + "</p>"
                    + "<a href=\"privetix-vw://openin/" + java.net.URLEncoder.encode(
                    "http://m.videoportal.example/web/" + path, "UTF-8") + "\">open</a></body></html>";
            return StubServer.Reply.text("text/html; charset=utf-8", html);
        });
    }
}
