/*
 * Stand-in server endpoints for search: a small catalogue of videos and users, the video and user
 * searches (apps.php?module=find&func=search&sort=video|user) answered by filtering it by word,
 * game filter and page, and the hot words (portal api/search/searchWord/{appId}) taken from it.
 * Users are also registered with the zone endpoints, so following one (the follow service of the
 * account layer) shows in the isFans and fansCount of later searches.
 */
package com.privetix.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchEndpoints {
    static final String HOST = "mobile.example";
    static final String PORTAL = "portal.example";
    static final String IMAGE_HOST = "img.search.example";
    /** Results per page: the lists ask for the next page while five or fewer rows are left. */
    public static final int PAGE_SIZE = 10;

    /** One video of the catalogue. */
    public static class Video {
        public final int id;
        public final String title;
        public final int bid;
        public final String game;
        public final int gameid;
        public final int gameType;
        public final int click;
        /** 1 marks an elite ("精华") video. */
        public final int classX;

        Video(int id, String title, int bid, String game, int gameid, int gameType, int click, int classX) {
            this.id = id;
            this.title = title;
            this.bid = bid;
            this.game = game;
            this.gameid = gameid;
            this.gameType = gameType;
            this.click = click;
            this.classX = classX;
        }
    }

    /** One user of the catalogue. */
    public static class User {
        public final int bid;
        public final String nickname;
        public final int userType;
        public final String detail;

        User(int bid, String nickname, int userType, String detail) {
            this.bid = bid;
            this.nickname = nickname;
            this.userType = userType;
            this.detail = detail;
        }
    }

    public final String appId;
    public final List<Video> videos = new CopyOnWriteArrayList<>();
    public final List<User> users = new CopyOnWriteArrayList<>();
    /** Follows and fans live in the zone endpoints; null keeps every user unfollowed. */
    private final ZoneEndpoints zone;
    /** While true every search request is answered with 503, as a server that is down. */
    public volatile boolean down;

    /** The app's appId (from its template config) names the hot-word path. */
    public SearchEndpoints(String appId, ZoneEndpoints zone) {
        this.appId = appId;
        this.zone = zone;
        addUser(9001, "王者小明", 1, "王者荣耀国服打野");
        addUser(9002, "方块建筑师", 2, "");
        addUser(9003, "吃鸡达人", 3, "绝地求生职业选手");
        addUser(9004, "小明解说", 0, "");
        addUser(9005, "舞蹈小仙", 0, "爱跳舞的女孩");
        // the app's own game (config.json gameId 1001, gameType 1) and three others its filter leaves out
        String[] heroes = {"李白", "貂蝉", "韩信", "露娜", "孙悟空", "赵云", "诸葛亮", "花木兰", "鲁班", "妲己", "后羿", "安琪拉"};
        int id = 30001;
        for (int i = 0; i < heroes.length; i++) {
            addVideo(id++, "王者荣耀 " + heroes[i] + "五杀集锦", i % 2 == 0 ? 9001 : 9004, "王者荣耀", 1001, 1,
                    1000 + i * 37, i % 3 == 0 ? 1 : 0);
        }
        addVideo(id++, "我的世界 城堡建造教程", 9002, "我的世界", 1002, 2, 5400, 1);
        addVideo(id++, "我的世界 红石电路入门", 9002, "我的世界", 1002, 2, 3100, 0);
        addVideo(id++, "绝地求生 十五杀吃鸡", 9003, "绝地求生", 1003, 1, 8800, 1);
        addVideo(id++, "绝地求生 决赛圈技巧", 9003, "绝地求生", 1003, 1, 2600, 0);
        addVideo(id, "宅舞 极乐净土", 9005, "舞蹈", 1004, 3, 4200, 0);
    }

    public User addUser(int bid, String nickname, int userType, String detail) {
        User user = new User(bid, nickname, userType, detail);
        users.add(user);
        if (zone != null && zone.profile(String.valueOf(bid)) == null) {
            zone.addUser(String.valueOf(bid), nickname, null).userType = userType;
        }
        return user;
    }

    public Video addVideo(int id, String title, int bid, String game, int gameid, int gameType, int click, int classX) {
        Video video = new Video(id, title, bid, game, gameid, gameType, click, classX);
        videos.add(video);
        return video;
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
        for (Video v : videos) {
            games.merge(v.game, v.click, Integer::sum);
        }
        List<String> words = new ArrayList<>(games.keySet());
        words.sort(Comparator.comparing((String g) -> games.get(g)).reversed());
        List<User> byVideos = new ArrayList<>(users);
        byVideos.sort(Comparator.comparing((User u) -> videosOf(u.bid).size()).reversed());
        for (User u : byVideos) {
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
        for (Video v : videos) {
            User author = user(v.bid);
            boolean word = lower(v.title).contains(key) || lower(v.game).contains(key)
                    || (author != null && lower(author.nickname).contains(key));
            boolean game = gameId == null || gameId.isEmpty() || gameId.equals(String.valueOf(v.gameid));
            boolean type = gameType == null || gameType.isEmpty() || "0".equals(gameType)
                    || gameType.equals(String.valueOf(v.gameType));
            if (word && game && type) {
                matches.add(videoJson(v, author));
            }
        }
        return page(request, matches);
    }

    private StubServer.Reply searchUsers(StubServer.Request request) {
        String key = lower(request.param("key"));
        // the caller as the zone (the follow service) knows them
        String caller = zone == null ? null : zone.callerBid.apply(request);
        List<Map<String, Object>> matches = new ArrayList<>();
        for (User u : users) {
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

    private Map<String, Object> videoJson(Video v, User author) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("title", v.title);
        m.put("bid", v.bid);
        m.put("homeUrl", "http://" + HOST + "/u/" + v.bid);
        m.put("nickname", author == null ? "" : author.nickname);
        m.put("thumb", "http://" + IMAGE_HOST + "/thumb/" + v.id + ".jpg");
        m.put("url", "http://" + HOST + "/v/" + v.id);
        m.put("class", v.classX);
        m.put("click", String.valueOf(v.click));
        m.put("fansCount", String.valueOf(fansOf(v.bid)));
        m.put("game", v.game);
        m.put("gameid", v.gameid);
        m.put("gameUrl", "http://" + HOST + "/game/" + v.gameid);
        m.put("userType", author == null ? 0 : author.userType);
        m.put("userPic", author == null ? "" : "http://" + IMAGE_HOST + "/avatar/" + v.bid + ".jpg");
        return m;
    }

    private Map<String, Object> userJson(User u, String caller) {
        List<Video> own = videosOf(u.bid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bid", u.bid);
        m.put("nickname", u.nickname);
        m.put("assetCount", own.size());
        m.put("fansCount", String.valueOf(fansOf(u.bid)));
        m.put("userPic", "http://" + IMAGE_HOST + "/avatar/" + u.bid + ".jpg");
        m.put("homeurl", "http://" + HOST + "/u/" + u.bid);
        m.put("isFans", follows(caller, u.bid));
        m.put("userType", u.userType);
        m.put("detail", u.detail);
        if (!own.isEmpty()) {
            Video newest = own.get(own.size() - 1);
            Map<String, Object> nv = new LinkedHashMap<>();
            nv.put("id", String.valueOf(newest.id));
            nv.put("title", newest.title);
            nv.put("url", "http://" + HOST + "/v/" + newest.id);
            m.put("newVideo", nv);
        }
        return m;
    }

    private boolean follows(String callerBid, int bid) {
        if (zone == null || callerBid == null) {
            return false;
        }
        ZoneEndpoints.Profile me = zone.profile(callerBid);
        return me != null && me.idols.contains(String.valueOf(bid));
    }

    private int fansOf(int bid) {
        ZoneEndpoints.Profile p = zone == null ? null : zone.profile(String.valueOf(bid));
        return p == null ? 0 : p.fans.size();
    }

    private List<Video> videosOf(int bid) {
        List<Video> own = new ArrayList<>();
        for (Video v : videos) {
            if (v.bid == bid) {
                own.add(v);
            }
        }
        return own;
    }

    private User user(int bid) {
        for (User u : users) {
            if (u.bid == bid) {
                return u;
            }
        }
        return null;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
