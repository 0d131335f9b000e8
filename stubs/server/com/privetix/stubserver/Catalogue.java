/*
 * Stand-in server's one catalogue, read by the zone, account, template, search and video groups: the
 * users (profiles, the follows between them, phones and passwords of the shipped ones), the videos
 * (author, game, counts, share/audit, play addresses) and their comments. Counts are computed from it:
 * fans from the follows, works from the videos by the author. Shipped users have bids below
 * FIRST_SIGN_UP_BID; accounts made later (sign-up, third-party login) get bids from it.
 * It also serves the images its answers name (img.example) and the video files of the play addresses.
 */
package com.privetix.stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class Catalogue {
    public static final int FIRST_SIGN_UP_BID = 100001;
    static final String IMAGE_HOST = "img.example";
    static final String VIDEO_HOST = "cdn.videoportal.example";

    /** One user: profile, follows, and (shipped users) the phone and password to log in with. */
    public static class User {
        public final String bid;
        public volatile String nickname;
        /** MD5 hex of the password, null while none was set (third-party account). */
        public volatile String passwordMd5;
        public volatile String gender = "0";
        public volatile int userType = 0;
        public volatile String userPic = "";
        /** What search shows under the name. */
        public volatile String detail = "";
        /** The talent score; users with one are the star and talent rows. */
        public volatile int score;
        /** The phone a shipped user logs in with (accounts keep the current one). */
        public volatile String phone;
        /** bids this user follows, and bids following this user. */
        public final Set<String> idols = ConcurrentHashMap.newKeySet();
        public final Set<String> fans = ConcurrentHashMap.newKeySet();

        User(String bid, String nickname, String passwordMd5) {
            this.bid = bid;
            this.nickname = nickname;
            this.passwordMd5 = passwordMd5;
        }
    }

    /** One video. */
    public static class Video {
        public final int id;
        public final String title;
        public final User author;
        public final String game;
        public final int gameid;
        public final int gameType;
        public final int click;
        /** 1 marks an elite ("精华") video. */
        public final int classX;
        /** 0: not public; audit 0: not passed. */
        public final int share;
        public final int audit;
        /** Shown on the author's "app" zone page too, not only on "all". */
        public final boolean app;
        public final String[] definitions;

        Video(int id, String title, User author, String game, int gameid, int gameType, int click, int classX,
              int share, int audit, boolean app, String... definitions) {
            this.id = id;
            this.title = title;
            this.author = author;
            this.game = game;
            this.gameid = gameid;
            this.gameType = gameType;
            this.click = click;
            this.classX = classX;
            this.share = share;
            this.audit = audit;
            this.app = app;
            this.definitions = definitions;
        }

        public boolean isPublic() {
            return share == 1 && audit == 1;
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

    /** By bid, in the order of their numbers. */
    public final Map<String, User> users = new ConcurrentSkipListMap<>(Comparator.comparing(Long::valueOf));
    /** In the order the lists show them. */
    public final List<Video> videos = new CopyOnWriteArrayList<>();
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextCommentId = new AtomicInteger(5000);
    private final AtomicInteger nextBid = new AtomicInteger(FIRST_SIGN_UP_BID);

    /**
     * The shipped catalogue. Users: stars 1000-1005, search users 9001-9005, fans 9200-9211 (each
     * follows 9001 and some stars), video authors 20001-20004; each logs in with the phone
     * phoneOf(bid) and the password passwordOf(bid). Videos: 5000-5024 by the stars, 1001-1004 by the
     * authors (1003 not public, 1004 not passed), 30001-30017 by the search users; 1001 has 12 comments.
     */
    public Catalogue() {
        String[] stars = {"小鱼", "阿豪", "飞飞", "大熊", "木木", "安琪"};
        for (int i = 0; i < stars.length; i++) {
            User star = ship(1000 + i, stars[i]);
            star.score = 900 - i * 100;
            star.gender = String.valueOf(i % 2 + 1);
            star.userType = i < 2 ? 1 : 0;
        }
        ship(9001, "王者小明").detail = "王者荣耀国服打野";
        ship(9002, "方块建筑师").userType = 2;
        ship(9003, "吃鸡达人").detail = "绝地求生职业选手";
        ship(9004, "小明解说");
        ship(9005, "舞蹈小仙").detail = "爱跳舞的女孩";
        users.get("9001").userType = 1;
        users.get("9003").userType = 3;
        for (int i = 0; i < 12; i++) {
            User fan = ship(9200 + i, "小明粉丝" + i);
            follow(fan, users.get("9001"));
            for (int star = 0; star <= i % stars.length; star++) {
                follow(fan, users.get(String.valueOf(1000 + star)));
            }
        }
        String[] authors = {"小星", "阿云", "小月", "小风"};
        for (int i = 0; i < authors.length; i++) {
            ship(20001 + i, authors[i]);
        }

        String[] games = {"王者荣耀", "我的世界", "绝地求生", "英雄联盟", "炉石传说"};
        int[] gameIds = {1001, 1002, 1003, 1005, 1006};
        int[] gameTypes = {1, 2, 1, 1, 1};
        for (int i = 0; i < 25; i++) {
            int g = i % games.length;
            add(new Video(5000 + i, games[g] + "精彩集锦 " + (i + 1), users.get(String.valueOf(1000 + i % stars.length)),
                    games[g], gameIds[g], gameTypes[g], 10000 - i * 300, i % 4 == 0 ? 1 : 0, 1, 1, i / 6 % 2 == 0,
                    "sd", "hd720"));
        }
        add(new Video(1001, "王者荣耀五杀集锦", users.get("20001"), "王者荣耀", 1001, 1, 12345, 1, 1, 1, true,
                "sd", "hd720", "hd1080"));
        add(new Video(1002, "英雄联盟新手教学", users.get("20002"), "英雄联盟", 1005, 1, 678, 0, 1, 1, true, "sd", "hd720"));
        add(new Video(1003, "私密视频", users.get("20003"), "我的世界", 1002, 2, 3, 0, 0, 1, true, "sd"));
        add(new Video(1004, "审核中的视频", users.get("20004"), "我的世界", 1002, 2, 0, 0, 1, 0, true, "sd"));
        // the app's own game (config.json gameId 1001, gameType 1) and three others its filter leaves out
        String[] heroes = {"李白", "貂蝉", "韩信", "露娜", "孙悟空", "赵云", "诸葛亮", "花木兰", "鲁班", "妲己", "后羿", "安琪拉"};
        int id = 30001;
        for (int i = 0; i < heroes.length; i++) {
            add(new Video(id++, "王者荣耀 " + heroes[i] + "五杀集锦", users.get(i % 2 == 0 ? "9001" : "9004"), "王者荣耀",
                    1001, 1, 1000 + i * 37, i % 3 == 0 ? 1 : 0, 1, 1, true, "sd"));
        }
        add(new Video(id++, "我的世界 城堡建造教程", users.get("9002"), "我的世界", 1002, 2, 5400, 1, 1, 1, true, "sd"));
        add(new Video(id++, "我的世界 红石电路入门", users.get("9002"), "我的世界", 1002, 2, 3100, 0, 1, 1, false, "sd"));
        add(new Video(id++, "绝地求生 十五杀吃鸡", users.get("9003"), "绝地求生", 1003, 1, 8800, 1, 1, 1, true, "sd"));
        add(new Video(id++, "绝地求生 决赛圈技巧", users.get("9003"), "绝地求生", 1003, 1, 2600, 0, 1, 1, false, "sd"));
        add(new Video(id, "宅舞 极乐净土", users.get("9005"), "舞蹈", 1004, 3, 4200, 0, 1, 1, true, "sd"));

        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 12; i++) {
            User fan = users.get(String.valueOf(9199 + i));
            addComment("1001", fan.bid, fan.nickname, "第" + i + "条评论[o_exp01]", null, now - i * 3600);
        }
    }

    /** The phone a shipped user logs in with: 139 and the bid in eight digits. */
    public static String phoneOf(String bid) {
        return "139" + String.format("%08d", Integer.parseInt(bid));
    }

    /** The password a shipped user logs in with. */
    public static String passwordOf(String bid) {
        return "pass" + bid;
    }

    private User ship(int bid, String nickname) {
        User user = new User(String.valueOf(bid), nickname, AccountEndpoints.md5(passwordOf(String.valueOf(bid))));
        user.phone = phoneOf(user.bid);
        users.put(user.bid, user);
        return user;
    }

    private void add(Video video) {
        videos.add(video);
    }

    /** A new user with the next bid from FIRST_SIGN_UP_BID. */
    public User newUser(String nickname, String passwordMd5) {
        User user = new User(String.valueOf(nextBid.getAndIncrement()), nickname, passwordMd5);
        users.put(user.bid, user);
        return user;
    }

    public User user(String bid) {
        return bid == null ? null : users.get(bid);
    }

    public Video video(String id) {
        for (Video video : videos) {
            if (String.valueOf(video.id).equals(id)) {
                return video;
            }
        }
        return null;
    }

    /** Users with a talent score, best first. */
    public List<User> stars() {
        List<User> stars = new ArrayList<>();
        for (User user : users.values()) {
            if (user.score > 0) {
                stars.add(user);
            }
        }
        stars.sort((a, b) -> b.score - a.score);
        return stars;
    }

    public List<Video> publicVideos() {
        List<Video> shown = new ArrayList<>();
        for (Video video : videos) {
            if (video.isPublic()) {
                shown.add(video);
            }
        }
        return shown;
    }

    /** The user's public videos, the works their rows count. */
    public List<Video> videosBy(String bid) {
        List<Video> own = new ArrayList<>();
        for (Video video : publicVideos()) {
            if (video.author.bid.equals(bid)) {
                own.add(video);
            }
        }
        return own;
    }

    public void follow(User fan, User idol) {
        fan.idols.add(idol.bid);
        idol.fans.add(fan.bid);
    }

    public void unfollow(User fan, User idol) {
        fan.idols.remove(idol.bid);
        idol.fans.remove(fan.bid);
    }

    /** True when the user of fanBid follows idolBid. */
    public boolean follows(String fanBid, String idolBid) {
        User fan = user(fanBid);
        return fan != null && fan.idols.contains(idolBid);
    }

    public Comment addComment(String cid, String bid, String nick, String text, String replyId, long time) {
        Comment comment = new Comment(String.valueOf(nextCommentId.incrementAndGet()), cid, bid, nick, text, replyId, time);
        comments.add(comment);
        return comment;
    }

    /** A video's comments, newest first. */
    public List<Comment> commentsOf(String cid) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.cid.equals(cid)) {
                list.add(comment);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** The address a video plays from in one definition. */
    public static String playUrl(Video video, String definition) {
        return "http://" + VIDEO_HOST + "/video/" + video.id + "_" + definition + ".mp4";
    }

    public static String videoThumb(Video video) {
        return "http://" + IMAGE_HOST + "/video/" + video.id + ".jpg";
    }

    public static String videoBig(Video video) {
        return "http://" + IMAGE_HOST + "/video/" + video.id + "_big.jpg";
    }

    /** The uploaded avatar, else the catalogue's image of the user. */
    public static String avatar(User user) {
        return user.userPic.isEmpty() ? "http://" + IMAGE_HOST + "/user/" + user.bid + ".jpg" : user.userPic;
    }

    public static String avatarThumb(User user) {
        return user.userPic.isEmpty() ? "http://" + IMAGE_HOST + "/user/" + user.bid + "_s.jpg" : user.userPic;
    }

    public void register(StubServer server) {
        server.routePrefix(IMAGE_HOST + "/", request -> image(request.path));
        server.routePrefix(VIDEO_HOST + "/video/", request -> {
            for (Video video : videos) {
                for (String definition : video.definitions) {
                    if (playUrl(video, definition).endsWith(request.host + request.path)) {
                        return new StubServer.Reply(200, "video/mp4", bytesOf(request.path, 2048));
                    }
                }
            }
            return null;
        });
    }

    /** A small picture whose colour comes from its path: JPEG for .jpg, else PNG. */
    static StubServer.Reply image(String path) throws IOException {
        boolean jpeg = path.endsWith(".jpg") || path.endsWith(".jpeg");
        BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xffffff).getRGB();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, jpeg ? "jpg" : "png", out);
        return new StubServer.Reply(200, jpeg ? "image/jpeg" : "image/png", out.toByteArray());
    }

    /** Bytes computed from a name, as the body of a file that has no content of its own. */
    static byte[] bytesOf(String name, int length) {
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[length];
        for (int i = 0; i < length; i++) {
            body[i] = (byte) (seed[i % seed.length] + i / seed.length);
        }
        return body;
    }
}
