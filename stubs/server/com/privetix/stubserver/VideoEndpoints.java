/*
 * Stand-in for the app's video servers: video info and detail (m.videoportal.example and the ApiConfig base
 * m.sampleapp.example), recommendations, the comment pages (www.videoportal.example), posting and praising
 * comments, the report card, and the play addresses the VOD SDK stand-in asks for (vod.vodsdk.example).
 * Every answer is computed from the catalogue (videos, authors, follows, comments and their praises).
 */
package com.privetix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoEndpoints {

    public static final int PAGE_SIZE = 10;
    /** Videos, their authors, comments and follows are the catalogue's; the zone names the caller. */
    public final Catalogue catalogue;
    private final ZoneEndpoints zone;
    /** The catalogue's comments, in the order they were added (the shipped ones newest first). */
    public final List<Catalogue.Comment> comments;
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public VideoEndpoints(ZoneEndpoints zone) {
        this.zone = zone;
        this.catalogue = zone.catalogue;
        this.comments = catalogue.comments;
    }

    public void register(StubServer server) {
        server.route("m.videoportal.example/mobile/apps/apps.php", this::portalApps);
        server.route("m.sampleapp.example/mobile/apps/apps.php", this::portalApps);
        server.route("m.videoportal.example/bus/comment/insert.php", this::insertComment);
        server.route("m.videoportal.example/apps/apps.php", this::reportCard);
        server.route("vod.vodsdk.example/api/playurls", this::playUrls);
        for (Catalogue.Video video : catalogue.videos) {
            server.route("cdn.videoportal.example/video/" + video.id + "_caption.xml", request -> captions(video));
        }
        for (Catalogue.Video video : catalogue.videos) {
            String cid = String.valueOf(video.id);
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
        Catalogue.Video video = catalogue.video(request.param("assetId"));
        if (video == null) {
            return StubServer.Reply.envelope(-1, "视频不存在", null);
        }
        if ("indexData".equals(func)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("assetInfo", assetInfo(video));
            data.put("userInfo", userInfo(request, video));
            return StubServer.Reply.envelope(0, "ok", data);
        }
        if ("appendData".equals(func)) {
            return StubServer.Reply.envelope(0, "ok", appendData(video));
        }
        if ("assetCount".equals(func)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("click", video.click);
            data.put("fansCount", video.author.fans.size());
            data.put("isFans", catalogue.follows(zone.callerBid.apply(request), video.author.bid));
            data.put("flower", String.valueOf(video.click / 100));
            data.put("rewardNew", "0");
            data.put("giftNew", String.valueOf(video.click / 1000));
            data.put("totalShareNum", "0");
            return StubServer.Reply.envelope(0, "ok", data);
        }
        return null;
    }

    private Map<String, Object> assetInfo(Catalogue.Video video) {
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("id", String.valueOf(video.id));
        asset.put("bid", video.author.bid);
        asset.put("title", video.title);
        asset.put("nickname", video.author.nickname);
        asset.put("game", video.game);
        asset.put("gameid", String.valueOf(video.gameid));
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
        asset.put("big", Catalogue.videoBig(video));
        asset.put("hyId", video.id % 3 == 0 ? 0 : video.id);
        asset.put("class", video.classX);
        return asset;
    }

    /** The author: fans from the follows, works from the catalogue's videos by them. */
    private Map<String, Object> userInfo(StubServer.Request request, Catalogue.Video video) {
        Catalogue.User author = video.author;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("bid", author.bid);
        user.put("nickname", author.nickname);
        user.put("normal", Catalogue.avatar(author));
        user.put("level", "1");
        user.put("type", author.userType);
        user.put("fansCount", author.fans.size());
        user.put("workCount", catalogue.videosBy(author.bid).size());
        user.put("isFans", catalogue.follows(zone.callerBid.apply(request), author.bid));
        return user;
    }

    private Map<String, Object> appendData(Catalogue.Video video) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<String> head = new ArrayList<>();
        head.add(video.author.nickname + "的作品");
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
        for (Catalogue.Video other : catalogue.publicVideos()) {
            if (other.id != video.id && other.gameid == video.gameid && recommend.size() < 6) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(other.id));
                item.put("title", other.title);
                item.put("pic", Catalogue.videoThumb(other));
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

    private StubServer.Reply commentPage(String cid, int page) {
        List<Catalogue.Comment> all = catalogue.commentsOf(cid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Catalogue.Comment comment = all.get(i);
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
                for (Catalogue.Comment parent : all) {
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
        if (catalogue.video(cid) == null) {
            return StubServer.Reply.envelope(-1, "视频不存在", null);
        }
        if (text.isEmpty()) {
            return StubServer.Reply.envelope(-2, "评论内容不能为空", null);
        }
        String replyId = str(data, "replyID");
        Catalogue.Comment comment = catalogue.addComment(cid, str(data, "bid"), str(data, "nick"), text,
                replyId == null || replyId.isEmpty() ? null : replyId, System.currentTimeMillis() / 1000);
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
        for (Catalogue.Comment comment : comments) {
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

    /** The caption list of a video: its title from the start for a minute, then its author. */
    private StubServer.Reply captions(Catalogue.Video video) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
                + "<sub cardTime=\"0\" stay=\"60\" color=\"0xffffff\" filter=\"\" text=\""
                + escape(video.title) + "\"/>"
                + "<sub cardTime=\"60\" stay=\"60\" color=\"0xffffff\" filter=\"\" text=\""
                + escape(video.author.nickname) + "\"/></root>";
        return StubServer.Reply.text("text/xml; charset=utf-8", xml);
    }

    /** Caption text as the caption files carry it: JavaScript escape(), %uXXXX for non-ASCII. */
    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Unlike JavaScript escape(), which leaves @ * _ + - . / as they are, this keeps only
            // ASCII letters and digits and writes those six as %XX too.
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
        Catalogue.Video video = catalogue.video(request.param("vid"));
        if (video == null) {
            return StubServer.Reply.envelope(-1, "视频不存在", null);
        }
        List<Map<String, Object>> urls = new ArrayList<>();
        for (String definition : video.definitions) {
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("definition", definition);
            url.put("url", Catalogue.playUrl(video, definition));
            urls.add(url);
        }
        return StubServer.Reply.envelope(0, "ok", urls);
    }
}
