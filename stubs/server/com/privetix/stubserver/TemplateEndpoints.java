/*
 * Stand-in server endpoints for the template pages: the framework config of an app (the template
 * config the app saves and uses at its next start) and the item lists that url items of the
 * template config load page by page (videos, talents, stars, dynamics, a user's zone videos).
 * Lists are computed from a small catalogue of users and videos kept here; the page size is 10.
 */
package com.privetix.stubserver;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TemplateEndpoints {
    public static final int PAGE_SIZE = 10;

    /** Framework config (JSON text) per app id; an app id without one gets an error code. */
    public final Map<String, String> frameworkConfigs = new ConcurrentHashMap<>();
    /** The catalogue: users (bid, nickname, score, fans) and videos (id, title, author, clicks). */
    public final List<User> users = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();

    public static class User {
        public final int bid;
        public final String nickname;
        public final int score;
        public final int fansCount;
        public final int gender;

        public User(int bid, String nickname, int score, int fansCount, int gender) {
            this.bid = bid;
            this.nickname = nickname;
            this.score = score;
            this.fansCount = fansCount;
            this.gender = gender;
        }
    }

    public static class Video {
        public final int id;
        public final String title;
        public final User author;
        public final int click;
        /** Shown on the author's "app" zone page too, not only on "all". */
        public final boolean app;

        public Video(int id, String title, User author, int click, boolean app) {
            this.id = id;
            this.title = title;
            this.author = author;
            this.click = click;
            this.app = app;
        }
    }

    public TemplateEndpoints() {
        String[] names = {"小鱼", "阿豪", "飞飞", "大熊", "木木", "安琪"};
        for (int i = 0; i < names.length; i++) {
            users.add(new User(1000 + i, names[i], 900 - i * 100, 5000 - i * 600, i % 2 + 1));
        }
        String[] topics = {"王者荣耀", "我的世界", "绝地求生", "英雄联盟", "炉石传说"};
        for (int i = 0; i < 25; i++) {
            User author = users.get(i % users.size());
            videos.add(new Video(5000 + i, topics[i % topics.length] + "精彩集锦 " + (i + 1), author,
                    10000 - i * 300, i % 2 == 0));
        }
    }

    public void register(StubServer server) {
        server.route("portal.example/api/framework/conf/xifen", request -> frameworkConf("xifen"));
        server.route("portal.example/api/template/videos", request -> {
            String type = request.param("type");
            String viewId = "prominent".equals(type) ? "item_prominent_video"
                    : "production".equals(type) ? "item_production" : "item_hot_video";
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(videos.size(), start + PAGE_SIZE); i++) {
                Map<String, Object> item = videoItem(viewId, videos.get(i));
                if ("prominent".equals(type)) {
                    item.put("spanSize", "half");
                }
                items.add(item);
            }
            return StubServer.Reply.envelope(0, "ok", items);
        });
        server.route("portal.example/api/template/talents", request -> {
            List<User> ranked = new ArrayList<>(users);
            ranked.sort((a, b) -> b.score - a.score);
            List<Object> items = new ArrayList<>();
            int page = page(request);
            if (page == 1) {
                Map<String, Object> head = new LinkedHashMap<>();
                head.put("templateViewId", "item_star_talent_head");
                List<Object> top = new ArrayList<>();
                for (int i = 0; i < Math.min(3, ranked.size()); i++) {
                    top.add(userParts(ranked.get(i)));
                }
                head.put("userInfos", top);
                items.add(head);
            }
            // Rows after the three at the head, PAGE_SIZE per page.
            int start = 3 + (page - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(ranked.size(), start + PAGE_SIZE); i++) {
                Map<String, Object> item = userParts(ranked.get(i));
                item.put("templateViewId", "item_star_talent_content");
                items.add(item);
            }
            return StubServer.Reply.envelope(0, "ok", items);
        });
        server.route("portal.example/api/template/stars", request -> {
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(users.size(), start + PAGE_SIZE); i++) {
                User user = users.get(i);
                Map<String, Object> item = userParts(user);
                item.put("templateViewId", "item_attention_star");
                item.put("userStats", stats(user));
                Map<String, Object> authentic = new LinkedHashMap<>();
                authentic.put("tag", user.score > 500 ? new String[]{"达人", "主播"} : new String[]{"新人"});
                item.put("userAuthentic", authentic);
                items.add(item);
            }
            return StubServer.Reply.envelope(0, "ok", items);
        });
        server.route("portal.example/api/template/dynamics", request -> {
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(videos.size(), start + PAGE_SIZE); i++) {
                Video video = videos.get(i);
                Map<String, Object> item = videoItem("item_idol_dynamic", video);
                item.put("dynamicTime", (i + 1) + "小时前");
                item.put("dynamicContent", video.author.nickname + " 发布了新视频《" + video.title + "》");
                item.put("dynamicType", 1);
                items.add(item);
            }
            return StubServer.Reply.envelope(0, "ok", items);
        });
        server.route("portal.example/api/template/zone/videos", request -> {
            String bid = request.param("bid");
            boolean appOnly = "app".equals(request.param("type"));
            List<Video> own = new ArrayList<>();
            for (Video video : videos) {
                if (String.valueOf(video.author.bid).equals(bid) && (!appOnly || video.app)) {
                    own.add(video);
                }
            }
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(own.size(), start + PAGE_SIZE); i++) {
                Map<String, Object> item = videoItem("item_zone_video", own.get(i));
                item.put("spanSize", "half");
                items.add(item);
            }
            return StubServer.Reply.envelope(0, "ok", items);
        });
    }

    private StubServer.Reply frameworkConf(String appId) {
        String config = frameworkConfigs.get(appId);
        if (config == null) {
            return StubServer.Reply.envelope(404, "no framework config for " + appId, null);
        }
        return StubServer.Reply.envelope(0, "ok", new JsonParser().parse(config));
    }

    private static int page(StubServer.Request request) {
        String page = request.param("page");
        try {
            return page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private Map<String, Object> videoItem(String viewId, Video video) {
        Map<String, Object> item = userParts(video.author);
        item.put("templateViewId", viewId);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", video.id);
        card.put("title", video.title);
        card.put("click", String.valueOf(video.click));
        card.put("bid", video.author.bid);
        card.put("nickname", video.author.nickname);
        item.put("card", card);
        Map<String, Object> thumb = new LinkedHashMap<>();
        thumb.put("thumb", "http://img.example/video/" + video.id + ".jpg");
        thumb.put("big", "http://img.example/video/" + video.id + "_big.jpg");
        item.put("cardThumb", thumb);
        Map<String, Object> playInfo = new LinkedHashMap<>();
        playInfo.put("url", "http://media.example/video/" + video.id + ".mp4");
        playInfo.put("hyId", video.id % 3 == 0 ? "" : String.valueOf(video.id));
        item.put("cardPlayInfo", playInfo);
        item.put("userStats", stats(video.author));
        return item;
    }

    private Map<String, Object> userParts(User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("bid", user.bid);
        u.put("nickname", user.nickname);
        u.put("gender", user.gender);
        u.put("status", user.score > 500 ? 1 : 0);
        item.put("user", u);
        Map<String, Object> thumb = new LinkedHashMap<>();
        thumb.put("thumb", "http://img.example/user/" + user.bid + "_s.jpg");
        thumb.put("normal", "http://img.example/user/" + user.bid + ".jpg");
        item.put("userThumb", thumb);
        Map<String, Object> score = new LinkedHashMap<>();
        score.put("score", String.valueOf(user.score));
        item.put("userScore", score);
        return item;
    }

    private Map<String, Object> stats(User user) {
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("fansCount", user.fansCount);
        int count = 0;
        for (Video video : videos) {
            if (video.author == user) {
                count++;
            }
        }
        stats.put("cardCount", count);
        stats.put("fans", false);
        return stats;
    }
}
