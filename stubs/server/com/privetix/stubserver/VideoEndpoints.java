/*
 * Stand-in for the app's video servers: video info and detail (m.videoportal.example and the ApiConfig base
 * m.sampleapp.example), recommendations, the comment pages (www.videoportal.example), posting and praising
 * comments, the report card, and the play addresses the VOD SDK stand-in asks for (vod.vodsdk.example).
 * A small catalogue is shipped; comments and praises are kept in memory and every answer is computed from it.
 */
package com.privetix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoEndpoints {

    /** One video of the catalogue. */
    public static class Video {
        public final String id, bid, title, nickname, game, gameid;
        public final int share, audit, click;
        public final String[] definitions;

        Video(String id, String bid, String title, String nickname, String game, String gameid, int share, int audit,
              int click, String... definitions) {
            this.id = id;
            this.bid = bid;
            this.title = title;
            this.nickname = nickname;
            this.game = game;
            this.gameid = gameid;
            this.share = share;
            this.audit = audit;
            this.click = click;
            this.definitions = definitions;
        }
    }

    /** One comment as the server keeps it. */
    public static class Comment {
        public final String id, cid, bid, nick, text, replyId;
        public final long time;
        public final AtomicInteger likes = new AtomicInteger();

        Comment(String id, String cid, String bid, String nick, String text, String replyId, long time) {
            this.id = id;
            this.cid = cid;
            this.bid = bid;
            this.nick = nick;
            this.text = text;
            this.replyId = replyId;
            this.time = time;
        }
    }

    public static final int PAGE_SIZE = 10;
    public final Map<String, Video> catalogue = new LinkedHashMap<>();
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextCommentId = new AtomicInteger(5000);

    public VideoEndpoints() {
        add(new Video("1001", "20001", "王者荣耀五杀集锦", "小星", "王者荣耀", "52350", 1, 1, 12345, "sd", "hd720", "hd1080"));
        add(new Video("1002", "20002", "英雄联盟新手教学", "阿云", "英雄联盟", "1001", 1, 1, 678, "sd", "hd720"));
        add(new Video("1003", "20003", "私密视频", "小月", "我的世界", "1002", 0, 1, 3, "sd"));
        add(new Video("1004", "20004", "审核中的视频", "小风", "我的世界", "1002", 1, 0, 0, "sd"));
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 12; i++) {
            comments.add(new Comment(String.valueOf(nextCommentId.incrementAndGet()), "1001", "3000" + i, "网友" + i,
                    "第" + i + "条评论[o_exp01]", null, now - i * 3600));
        }
    }

    private void add(Video video) {
        catalogue.put(video.id, video);
    }

    public void register(StubServer server) {
        server.route("m.videoportal.example/mobile/apps/apps.php", this::portalApps);
        server.route("m.sampleapp.example/mobile/apps/apps.php", this::portalApps);
        server.route("m.videoportal.example/bus/comment/insert.php", this::insertComment);
        server.route("m.videoportal.example/apps/apps.php", this::reportCard);
        server.route("vod.vodsdk.example/api/playurls", this::playUrls);
        for (Video video : catalogue.values()) {
            server.route("cdn.videoportal.example/video/" + video.id + "_caption.xml", request -> captions(video));
        }
        for (String cid : catalogue.keySet()) {
            for (int page = 1; page <= 20; page++) {
                final int p = page;
                server.route("www.videoportal.example/api/mobileApp_action-getCommentNew_mobile-1_type-2_spread-0_cid-"
                        + cid + "_page-" + page + "_appver-a1.0.html", request -> commentPage(cid, p));
            }
        }
    }

    private StubServer.Reply portalApps(StubServer.Request request) throws Exception {
        String module = request.param("module");
        String func = request.param("func");
        if ("commentLike".equals(module) && "addLike".equals(func)) {
            return addLike(request);
        }
        if (!"auxplayer".equals(module)) {
            return null;
        }
        Video video = catalogue.get(request.param("assetId"));
        if (video == null) {
            return StubServer.Reply.envelope(-1, "视频不存在", null);
        }
        if ("indexData".equals(func)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("assetInfo", assetInfo(video));
            data.put("userInfo", userInfo(video));
            return StubServer.Reply.envelope(0, "ok", data);
        }
        if ("appendData".equals(func)) {
            return StubServer.Reply.envelope(0, "ok", appendData(video));
        }
        if ("assetCount".equals(func)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("click", video.click);
            data.put("fansCount", 10 + video.bid.length());
            data.put("isFans", false);
            data.put("flower", String.valueOf(video.click / 100));
            data.put("rewardNew", "0");
            data.put("giftNew", String.valueOf(video.click / 1000));
            data.put("totalShareNum", "0");
            return StubServer.Reply.envelope(0, "ok", data);
        }
        return null;
    }

    private Map<String, Object> assetInfo(Video video) {
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("id", video.id);
        asset.put("bid", video.bid);
        asset.put("title", video.title);
        asset.put("nickname", video.nickname);
        asset.put("game", video.game);
        asset.put("gameid", video.gameid);
        asset.put("appName", "星云");
        asset.put("adwords", video.title + "，欢迎观看");
        asset.put("click", video.click);
        asset.put("share", video.share);
        asset.put("audit", video.audit);
        asset.put("saveTime", 1500000000L);
        asset.put("baseURL", "http://cdn.videoportal.example/video/");
        asset.put("flvFileName", video.id + "_sd.mp4");
        asset.put("infoFileName", video.id + "_caption.xml");
        asset.put("url", "http://www.videoportal.example/v/" + video.id + ".html");
        asset.put("class", 0);
        return asset;
    }

    private Map<String, Object> userInfo(Video video) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("bid", video.bid);
        user.put("nickname", video.nickname);
        user.put("normal", "http://img.service-assets.example/avatar/" + video.bid + ".jpg");
        user.put("level", "1");
        user.put("type", 0);
        user.put("fansCount", 10 + video.bid.length());
        user.put("isFans", false);
        return user;
    }

    private Map<String, Object> appendData(Video video) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<String> head = new ArrayList<>();
        head.add(video.nickname + "的作品");
        data.put("videoHeadText", head);
        List<Map<String, Object>> buttons = new ArrayList<>();
        String[][] tools = {{"1", "鲜花"}, {"3", "礼物"}, {"4", "分享"}, {"9", "评论"}};
        for (String[] tool : tools) {
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("type", Integer.parseInt(tool[0]));
            button.put("name", tool[1]);
            button.put("total", 0);
            buttons.add(button);
        }
        data.put("buttonIcon", buttons);
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (Video other : catalogue.values()) {
            if (!other.id.equals(video.id) && other.share == 1 && other.audit == 1) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", other.id);
                item.put("title", other.title);
                item.put("pic", "http://img.service-assets.example/video/" + other.id + ".jpg");
                recommend.add(item);
            }
        }
        Map<String, Object> videoData = new LinkedHashMap<>();
        videoData.put("recommendData", recommend);
        Map<String, Object> recommendData = new LinkedHashMap<>();
        recommendData.put("videoData", videoData);
        data.put("recommendData", recommendData);
        return data;
    }

    private List<Comment> commentsOf(String cid) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.cid.equals(cid)) {
                list.add(comment);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private StubServer.Reply commentPage(String cid, int page) {
        List<Comment> all = commentsOf(cid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Comment comment = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", comment.id);
            item.put("cid", comment.cid);
            item.put("bid", comment.bid);
            item.put("nick", comment.nick);
            item.put("comment", comment.text);
            item.put("time", String.valueOf(comment.time));
            item.put("likeNum", comment.likes.get());
            item.put("type", 1);
            if (comment.replyId != null) {
                for (Comment parent : all) {
                    if (parent.id.equals(comment.replyId)) {
                        Map<String, Object> reply = new LinkedHashMap<>();
                        reply.put("pid", parent.id);
                        reply.put("bid", parent.bid);
                        reply.put("nickname", parent.nick);
                        reply.put("comment", parent.text);
                        reply.put("time", String.valueOf(parent.time));
                        item.put("replyComment", reply);
                    }
                }
            }
            list.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", page);
        answer.put("total", all.size());
        answer.put("list", list);
        answer.put("topComment", new ArrayList<>());
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply insertComment(StubServer.Request request) throws Exception {
        String metadata = request.param("metadata");
        if (metadata == null) {
            return StubServer.Reply.envelope(-1, "参数错误", null);
        }
        JsonObject data = JsonParser.parseString(metadata).getAsJsonObject();
        String cid = str(data, "cid");
        String text = str(data, "comment").trim();
        if (!catalogue.containsKey(cid)) {
            return StubServer.Reply.envelope(-1, "视频不存在", null);
        }
        if (text.isEmpty()) {
            return StubServer.Reply.envelope(-2, "评论内容不能为空", null);
        }
        String replyId = str(data, "replyID");
        Comment comment = new Comment(String.valueOf(nextCommentId.incrementAndGet()), cid, str(data, "bid"),
                str(data, "nick"), text, replyId == null || replyId.isEmpty() ? null : replyId,
                System.currentTimeMillis() / 1000);
        comments.add(comment);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", comment.id);
        answer.put("cid", comment.cid);
        answer.put("bid", comment.bid);
        answer.put("nick", comment.nick);
        answer.put("comment", comment.text);
        answer.put("time", String.valueOf(comment.time));
        return StubServer.Reply.envelope(0, "ok", answer);
    }

    private static String str(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private StubServer.Reply addLike(StubServer.Request request) {
        String commentId = request.param("commentId");
        for (Comment comment : comments) {
            if (comment.id.equals(commentId) && comment.cid.equals(request.param("cid"))) {
                return StubServer.Reply.envelope(0, "ok", String.valueOf(comment.likes.incrementAndGet()));
            }
        }
        return StubServer.Reply.envelope(-1, "评论不存在", null);
    }

    private StubServer.Reply reportCard(StubServer.Request request) {
        if (!"report".equals(request.param("module")) || !"card".equals(request.param("func"))) {
            return StubServer.Reply.notFound();
        }
        String info = request.param("info");
        if (info == null || info.trim().isEmpty()) {
            return StubServer.Reply.envelope(-1, "请填写举报原因", null);
        }
        reports.add(request.param("url") + ":" + info);
        return StubServer.Reply.envelope(0, "ok", null);
    }

    /** The address the play-address service gives for a video in one definition. */
    public String playUrl(Video video, String definition) {
        return "http://cdn.videoportal.example/video/" + video.id + "_" + definition + ".mp4";
    }

    /** The caption list of a video: its title from the start for a minute, then its author. */
    private StubServer.Reply captions(Video video) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
                + "<sub cardTime=\"0\" stay=\"60\" color=\"0xffffff\" filter=\"\" text=\""
                + escape(video.title) + "\"/>"
                + "<sub cardTime=\"60\" stay=\"60\" color=\"0xffffff\" filter=\"\" text=\""
                + escape(video.nickname) + "\"/></root>";
        return StubServer.Reply.text("text/xml; charset=utf-8", xml);
    }

    /** Caption text as the caption files carry it: JavaScript escape(), %uXXXX for non-ASCII. */
    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c < 128 && Character.isLetterOrDigit(c)) {
                out.append(c);
            } else if (c < 256) {
                out.append(String.format("%%%02X", (int) c));
            } else {
                out.append(String.format("%%u%04X", (int) c));
            }
        }
        return out.toString();
    }

    private StubServer.Reply playUrls(StubServer.Request request) {
        Video video = catalogue.get(request.param("vid"));
        if (video == null) {
            return StubServer.Reply.envelope(-1, "视频不存在", null);
        }
        List<Map<String, Object>> urls = new ArrayList<>();
        for (String definition : video.definitions) {
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("definition", definition);
            url.put("url", playUrl(video, definition));
            urls.add(url);
        }
        return StubServer.Reply.envelope(0, "ok", urls);
    }
}
