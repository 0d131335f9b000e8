/*
 * Stand-in server endpoints for search: the video and user searches
 * (apps.php?module=find&func=search&sort=video|user) answered by filtering the catalogue's public
 * videos and its users by word, game filter and page, and the hot words (portal
 * api/search/searchWord/{appId}) taken from it. Following a user (the follow service of the account
 * layer) shows in the isFans and fansCount of later searches.
 */
package com.privetix.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchEndpoints {
    static final String HOST = "mobile.example";
    static final String PORTAL = "portal.example";
    /** Results per page: the lists ask for the next page while five or fewer rows are left. */
    public static final int PAGE_SIZE = 10;

    public final String appId;
    /** Users, videos and follows are the catalogue's (the zone's). */
    public final Catalogue catalogue;
    private final ZoneEndpoints zone;
    /** While true every search request is answered with 503, as a server that is down. */
    public volatile boolean down;

    /** The app's appId (from its template config) names the hot-word path. */
    public SearchEndpoints(String appId, ZoneEndpoints zone) {
        this.appId = appId;
        this.zone = zone;
        this.catalogue = zone.catalogue;
    }

    public void register(StubServer server) {
        server.route(HOST + "/mobile/apps/apps.php", request -> {
            if (!"find".equals(request.param("module")) || !"search".equals(request.param("func"))) {
                return null;
            }
            if (down) {
                return unavailable();
            }
            if ("video".equals(request.param("sort"))) {
                return searchVideos(request);
            }
            if ("user".equals(request.param("sort"))) {
                return searchUsers(request);
            }
            return StubServer.Reply.envelope(1, "unknown sort", null);
        });
        server.route(PORTAL + "/api/search/searchWord/" + appId, request -> down ? unavailable() : hotWords());
    }

    private static StubServer.Reply unavailable() {
        return new StubServer.Reply(503, "text/plain; charset=utf-8", "down".getBytes());
    }

    /** Game names by their summed clicks, then the nicknames by their video count, each once. */
    public List<String> hotWordList() {
        Map<String, Integer> games = new LinkedHashMap<>();
        for (Catalogue.Video v : catalogue.publicVideos()) {
            games.merge(v.game, v.click, Integer::sum);
        }
        List<String> words = new ArrayList<>(games.keySet());
        words.sort(Comparator.comparing((String g) -> games.get(g)).reversed());
        List<Catalogue.User> byVideos = new ArrayList<>(catalogue.users.values());
        byVideos.sort(Comparator.comparing((Catalogue.User u) -> catalogue.videosBy(u.bid).size()).reversed());
        for (Catalogue.User u : byVideos) {
            if (!words.contains(u.nickname)) {
                words.add(u.nickname);
            }
        }
        return words;
    }

    private StubServer.Reply hotWords() {
        return StubServer.Reply.envelope(0, "ok", hotWordList());
    }

    private StubServer.Reply searchVideos(StubServer.Request request) {
        String key = lower(request.param("key"));
        String gameId = request.param("gameId");
        String gameType = request.param("gameType");
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Catalogue.Video v : catalogue.publicVideos()) {
            boolean word = lower(v.title).contains(key) || lower(v.game).contains(key)
                    || lower(v.author.nickname).contains(key);
            boolean game = gameId == null || gameId.isEmpty() || gameId.equals(String.valueOf(v.gameid));
            boolean type = gameType == null || gameType.isEmpty() || "0".equals(gameType)
                    || gameType.equals(String.valueOf(v.gameType));
            if (word && game && type) {
                matches.add(videoJson(v));
            }
        }
        return page(request, matches);
    }

    private StubServer.Reply searchUsers(StubServer.Request request) {
        String key = lower(request.param("key"));
        // the caller as the zone (the follow service) knows them
        String caller = zone.callerBid.apply(request);
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Catalogue.User u : catalogue.users.values()) {
            if (lower(u.nickname).contains(key) || lower(u.detail).contains(key)) {
                matches.add(userJson(u, caller));
            }
        }
        return page(request, matches);
    }

    /** The page asked for (1 when missing), with the total of all matches. */
    private static StubServer.Reply page(StubServer.Request request, List<Map<String, Object>> matches) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(request.param("page")));
        } catch (Exception e) {
            page = 1;
        }
        int from = Math.min(matches.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(matches.size(), from + PAGE_SIZE);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "ok");
        body.put("total", matches.size());
        body.put("data", new ArrayList<>(matches.subList(from, to)));
        return StubServer.Reply.json(body);
    }

    private Map<String, Object> videoJson(Catalogue.Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("title", v.title);
        m.put("bid", Integer.parseInt(v.author.bid));
        m.put("homeUrl", "http://" + HOST + "/u/" + v.author.bid);
        m.put("nickname", v.author.nickname);
        m.put("thumb", Catalogue.videoThumb(v));
        m.put("url", "http://" + HOST + "/v/" + v.id);
        m.put("class", v.classX);
        m.put("click", String.valueOf(v.click));
        m.put("fansCount", String.valueOf(v.author.fans.size()));
        m.put("game", v.game);
        m.put("gameid", v.gameid);
        m.put("gameUrl", "http://" + HOST + "/game/" + v.gameid);
        m.put("userType", v.author.userType);
        m.put("userPic", Catalogue.avatar(v.author));
        m.put("hyId", v.id % 3 == 0 ? "" : String.valueOf(v.id));
        return m;
    }

    private Map<String, Object> userJson(Catalogue.User u, String caller) {
        List<Catalogue.Video> own = catalogue.videosBy(u.bid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bid", Integer.parseInt(u.bid));
        m.put("nickname", u.nickname);
        m.put("assetCount", own.size());
        m.put("fansCount", String.valueOf(u.fans.size()));
        m.put("userPic", Catalogue.avatar(u));
        m.put("homeurl", "http://" + HOST + "/u/" + u.bid);
        m.put("isFans", catalogue.follows(caller, u.bid));
        m.put("userType", u.userType);
        m.put("detail", u.detail);
        if (!own.isEmpty()) {
            Catalogue.Video newest = own.get(own.size() - 1);
            Map<String, Object> nv = new LinkedHashMap<>();
            nv.put("id", String.valueOf(newest.id));
            nv.put("title", newest.title);
            nv.put("url", "http://" + HOST + "/v/" + newest.id);
            m.put("newVideo", nv);
        }
        return m;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
