/*
 * Stand-in server endpoints for the template pages: the framework config of an app (the template
 * config the app saves and uses at its next start) and the item lists that url items of the
 * template config load page by page (videos, talents, stars, dynamics, a user's zone videos).
 * Lists are computed from the catalogue's public videos and its star users; the page size is 10.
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
    /** Users, videos and follows are the catalogue's; the zone names the caller. */
    public final Catalogue catalogue;
    private final ZoneEndpoints zone;

    public TemplateEndpoints(ZoneEndpoints zone) {
        this.zone = zone;
        this.catalogue = zone.catalogue;
    }

    public void register(StubServer server) {
        server.route("portal.example/api/framework/conf/xifen", request -> frameworkConf("xifen"));
        server.route("portal.example/api/template/videos", request -> {
            String type = request.param("type");
            String viewId = "prominent".equals(type) ? "item_prominent_video"
                    : "production".equals(type) ? "item_production" : "item_hot_video";
            List<Catalogue.Video> videos = catalogue.publicVideos();
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(videos.size(), start + PAGE_SIZE); i++) {
                Map<String, Object> item = videoItem(request, viewId, videos.get(i));
                if ("prominent".equals(type)) {
                    item.put("spanSize", "half");
                    item.put("click", "openPage::playVideo::" + videos.get(i).id);
                }
                items.add(item);
            }
            return StubServer.Reply.envelope(0, "ok", items);
        });
        server.route("portal.example/api/template/talents", request -> {
            List<Catalogue.User> ranked = catalogue.stars();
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
            List<Catalogue.User> users = catalogue.stars();
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(users.size(), start + PAGE_SIZE); i++) {
                Catalogue.User user = users.get(i);
                Map<String, Object> item = userParts(user);
                item.put("templateViewId", "item_attention_star");
                item.put("userStats", stats(request, user));
                Map<String, Object> authentic = new LinkedHashMap<>();
                authentic.put("tag", user.score > 500 ? new String[]{"达人", "主播"} : new String[]{"新人"});
                item.put("userAuthentic", authentic);
                items.add(item);
            }
            return StubServer.Reply.envelope(0, "ok", items);
        });
        server.route("portal.example/api/template/dynamics", request -> {
            List<Catalogue.Video> videos = catalogue.publicVideos();
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(videos.size(), start + PAGE_SIZE); i++) {
                Catalogue.Video video = videos.get(i);
                Map<String, Object> item = videoItem(request, "item_idol_dynamic", video);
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
            List<Catalogue.Video> own = new ArrayList<>();
            for (Catalogue.Video video : catalogue.videosBy(bid)) {
                if (!appOnly || video.app) {
                    own.add(video);
                }
            }
            List<Object> items = new ArrayList<>();
            int start = (page(request) - 1) * PAGE_SIZE;
            for (int i = start; i < Math.min(own.size(), start + PAGE_SIZE); i++) {
                Map<String, Object> item = videoItem(request, "item_zone_video", own.get(i));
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

    private Map<String, Object> videoItem(StubServer.Request request, String viewId, Catalogue.Video video) {
        Map<String, Object> item = userParts(video.author);
        item.put("templateViewId", viewId);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", video.id);
        card.put("title", video.title);
        card.put("click", String.valueOf(video.click));
        card.put("bid", Integer.parseInt(video.author.bid));
        card.put("nickname", video.author.nickname);
        card.put("game", video.game);
        card.put("gameid", String.valueOf(video.gameid));
        card.put("isClass", video.classX == 1);
        card.put("isShare", video.share == 1);
        card.put("isAudit", video.audit == 1);
        item.put("card", card);
        Map<String, Object> thumb = new LinkedHashMap<>();
        thumb.put("thumb", Catalogue.videoThumb(video));
        thumb.put("big", Catalogue.videoBig(video));
        item.put("cardThumb", thumb);
        Map<String, Object> playInfo = new LinkedHashMap<>();
        String[] keys = {"flv", "flv720", "flv1080"};
        for (int i = 0; i < Math.min(keys.length, video.definitions.length); i++) {
            playInfo.put(keys[i], Catalogue.playUrl(video, video.definitions[i]));
        }
        playInfo.put("url", Catalogue.playUrl(video, video.definitions[0]));
        playInfo.put("hyId", video.id % 3 == 0 ? "" : String.valueOf(video.id));
        item.put("cardPlayInfo", playInfo);
        item.put("userStats", stats(request, video.author));
        return item;
    }

    private Map<String, Object> userParts(Catalogue.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("bid", Integer.parseInt(user.bid));
        u.put("nickname", user.nickname);
        u.put("gender", Integer.parseInt(user.gender));
        u.put("type", user.userType);
        u.put("status", user.score > 500 ? 1 : 0);
        item.put("user", u);
        Map<String, Object> thumb = new LinkedHashMap<>();
        thumb.put("thumb", Catalogue.avatarThumb(user));
        thumb.put("normal", Catalogue.avatar(user));
        item.put("userThumb", thumb);
        Map<String, Object> score = new LinkedHashMap<>();
        score.put("score", String.valueOf(user.score));
        item.put("userScore", score);
        return item;
    }

    /** Fans from the follows, works from the catalogue's videos, and whether the caller follows. */
    private Map<String, Object> stats(StubServer.Request request, Catalogue.User user) {
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("fansCount", user.fans.size());
        stats.put("cardCount", catalogue.videosBy(user.bid).size());
        stats.put("fans", catalogue.follows(zone.callerBid.apply(request), user.bid));
        return stats;
    }
}
