/*
 * Stand-in server endpoints for the points wall ("jifen" service): per-device points, the wall's
 * tasks and rule text, the daily limit of each offer-wall task, the first-install gift, explore
 * tasks, prizes with their stock, exchanges and exchange records, and the wall entry switch; and the
 * files its answers name: prize images, the explore apps' packages, the activity and redeem pages.
 * Record and exchange requests are signed the way the app builds them:
 * md5(appId + udid + bid + time + deviceKey), hex, with the parameters as the app sends them
 * (WallRepository puts the user token under "bid"). A device without a registered device key
 * signs with the text "null", which is what the app appends while it has no key.
 */
package com.privetix.stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class WallEndpoints {
    static final String HOST = "jifen-service.example";
    static final String API = HOST + "/api/jifen/";

    /** One wall task (the "third" list of getConfig). */
    public static class Task {
        public final int id;
        public final String name;
        public final String description;
        public final String count;
        public final int sort;
        public final String realyId;
        public final String realyName;
        public final String proUrl;
        public final String image = "";
        public final int status = 1;

        Task(int id, String name, String description, int reward, int sort, String realyId, String realyName, String proUrl) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.count = String.valueOf(reward);
            this.sort = sort;
            this.realyId = realyId;
            this.realyName = realyName;
            this.proUrl = proUrl;
        }
    }

    /** A prize; stock counts down with each exchange. */
    public static class Prize {
        public final String id;
        public final String name;
        public final int price;
        public final String image;
        public final AtomicInteger stock;

        Prize(String id, String name, int price, int stock) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.image = "http://" + HOST + "/img/prize_" + id + ".png";
            this.stock = new AtomicInteger(stock);
        }
    }

    /** An app of the explore-task list. */
    public static class ExploreApp {
        public final String title;
        public final String des;
        public final String img;
        public final String downUrl;
        public final String packageName;

        ExploreApp(String title, String des, String packageName) {
            this.title = title;
            this.des = des;
            this.img = "";
            this.downUrl = "http://" + HOST + "/apk/" + packageName + ".apk";
            this.packageName = packageName;
        }
    }

    /** One exchange, as the record list and the "who exchanged what" hints show it. */
    public static class Exchange {
        public final String udid;
        public final String name;
        public final String code;
        public final String password;
        public final long time;

        public Exchange(String udid, String name, String code, String password, long time) {
            this.udid = udid;
            this.name = name;
            this.code = code;
            this.password = password;
            this.time = time;
        }
    }

    /** The app id whose wall entry is served (appId of the app's assets/config.json). */
    public final String appId;
    public final String rule = "完成任务即可获得豆豆 豆豆可以兑换奖品 每个任务每天最多可做" + 3 + "次";
    public final int dailyLimit = 3;
    public final int firstInstallGift = 50;
    public volatile boolean wallOpen = true;
    public final List<Task> tasks = new CopyOnWriteArrayList<>();
    public final List<Prize> prizes = new CopyOnWriteArrayList<>();
    public final List<ExploreApp> exploreApps = new CopyOnWriteArrayList<>();
    public final List<Exchange> exchanges = new CopyOnWriteArrayList<>();
    /** Points by device udid. */
    public final Map<String, Integer> points = new ConcurrentHashMap<>();
    /** Device keys by udid; a device missing here signs with "null". */
    public final Map<String, String> deviceKeys = new ConcurrentHashMap<>();
    /** Devices that got the first-install gift. */
    public final Map<String, Boolean> gifted = new ConcurrentHashMap<>();
    /** Verified task starts today, by udid + "/" + task name. */
    public final Map<String, Integer> taskUses = new ConcurrentHashMap<>();
    private final AtomicInteger cardSerial = new AtomicInteger(1000);

    public WallEndpoints() {
        this("xifen");
    }

    public WallEndpoints(String appId) {
        this.appId = appId;
        tasks.add(new Task(1, "万普任务", "下载应用即可获得豆豆", 100, 1, "wp", "万普", ""));
        tasks.add(new Task(2, "有米任务", "安装并试玩应用", 80, 2, "ym", "有米", ""));
        tasks.add(new Task(3, "点乐任务", "注册体验应用", 60, 3, "dl", "点乐", ""));
        tasks.add(new Task(4, "探索任务", "下载推荐的应用", 30, 4, "", "探索任务", ""));
        tasks.add(new Task(5, "活动任务", "参加网页活动", 20, 5, "", "无", "http://" + HOST + "/h5/activity.html"));
        prizes.add(new Prize("1", "10元话费卡", 100, 5));
        prizes.add(new Prize("2", "30元话费卡", 300, 5));
        prizes.add(new Prize("3", "Q币10个", 120, 0));
        prizes.add(new Prize("4", "视频会员月卡", 500, 2));
        exploreApps.add(new ExploreApp("戏粉助手", "录制精彩视频", "com.privetix.helper.example"));
        exploreApps.add(new ExploreApp("游戏盒子", "热门游戏合集", "com.privetix.gamebox.example"));
    }

    public int pointsOf(String udid) {
        Integer p = points.get(udid == null ? "" : udid);
        return p == null ? 0 : p;
    }

    public void setPoints(String udid, int value) {
        points.put(udid == null ? "" : udid, value);
    }

    public void register(StubServer server) {
        server.route(API + "getConfig", this::config);
        server.route(API + "getTasks", this::exploreTasks);
        server.route(API + "getAwards", this::awards);
        server.route(API + "getExchangeRecord", this::records);
        server.route(API + "jifenExchange", this::exchange);
        server.route(API + "getDevicePoint", request -> StubServer.Reply.envelope(0, "ok",
                String.valueOf(pointsOf(udid(request)))));
        server.route(API + "firstInstallInit", this::firstInstall);
        server.route(API + "islimit", this::limit);
        server.routePrefix(HOST + "/img/", request -> {
            for (Prize prize : prizes) {
                if (prize.image.endsWith(request.host + request.path)) {
                    return Catalogue.image(request.path);
                }
            }
            return null;
        });
        server.routePrefix(HOST + "/apk/", request -> {
            for (ExploreApp app : exploreApps) {
                if (app.downUrl.endsWith(request.host + request.path)) {
                    return new StubServer.Reply(200, "application/vnd.android.package-archive",
                            Catalogue.bytesOf(app.packageName, 4096));
                }
            }
            return null;
        });
        for (Task task : tasks) {
            if (task.proUrl.startsWith("http://" + HOST + "/")) {
                server.route(task.proUrl.substring("http://".length()), request -> page(task.name, task.description));
            }
        }
        server.route(HOST + "/redeem", request -> {
            for (Exchange e : exchanges) {
                if (e.code.equals(request.param("code"))) {
                    return page("兑换" + e.name, "卡号 " + e.code + " 密码 " + e.password);
                }
            }
            return page("兑换", request.param("code") == null ? "输入卡号兑换" : "卡号不存在");
        });
        server.route(HOST + "/api/framework/jifen/enter/" + appId, request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("enterStatus", wallOpen ? 1 : 0);
            info.put("enterImage", "");
            return StubServer.Reply.envelope(0, "ok", info);
        });
    }

    private static StubServer.Reply page(String title, String text) {
        return StubServer.Reply.text("text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>");
    }

    private static String udid(StubServer.Request request) {
        String udid = request.param("udid");
        return udid == null ? "" : udid;
    }

    private StubServer.Reply config(StubServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "豆豆墙");
        data.put("content", rule);
        data.put("third", tasks);
        List<Map<String, Object>> record = new ArrayList<>();
        for (int i = exchanges.size() - 1; i >= 0 && record.size() < 10; i--) {
            Exchange e = exchanges.get(i);
            Map<String, Object> hint = new LinkedHashMap<>();
            hint.put("description", "用户" + tail(e.udid) + "兑换了" + e.name);
            hint.put("time", e.time);
            record.add(hint);
        }
        data.put("record", record);
        return StubServer.Reply.envelope(0, "ok", data);
    }

    private static String tail(String udid) {
        return udid.length() > 4 ? udid.substring(udid.length() - 4) : udid;
    }

    private StubServer.Reply exploreTasks(StubServer.Request request) {
        int page = intParam(request, "page", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", "下载并打开下面的应用，试玩3分钟即可获得豆豆");
        data.put("apkList", page(exploreApps, page, 10));
        return StubServer.Reply.envelope(0, "ok", data);
    }

    private StubServer.Reply awards(StubServer.Request request) {
        int page = intParam(request, "page", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Prize prize : page(prizes, page, 20)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", prize.id);
            item.put("name", prize.name);
            item.put("price", prize.price);
            item.put("image", prize.image);
            item.put("stock", prize.stock.get());
            list.add(item);
        }
        return StubServer.Reply.envelope(0, "ok", list);
    }

    private StubServer.Reply records(StubServer.Request request) {
        StubServer.Reply refusal = checkSign(request);
        if (refusal != null) {
            return refusal;
        }
        String udid = udid(request);
        List<Exchange> mine = new ArrayList<>();
        for (int i = exchanges.size() - 1; i >= 0; i--) {
            if (exchanges.get(i).udid.equals(udid)) {
                mine.add(exchanges.get(i));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Exchange e : page(mine, intParam(request, "page", 1), 10)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", e.name);
            item.put("code", e.code);
            item.put("password", e.password);
            item.put("time", e.time);
            list.add(item);
        }
        return StubServer.Reply.envelope(0, "ok", list);
    }

    private StubServer.Reply exchange(StubServer.Request request) {
        StubServer.Reply refusal = checkSign(request);
        if (refusal != null) {
            return refusal;
        }
        String udid = udid(request);
        Prize prize = null;
        for (Prize p : prizes) {
            if (p.id.equals(request.param("itemId"))) {
                prize = p;
            }
        }
        if (prize == null) {
            return StubServer.Reply.envelope(-3, "奖品不存在", null);
        }
        synchronized (this) {
            int have = pointsOf(udid);
            if (have < prize.price) {
                return StubServer.Reply.envelope(-3, "豆豆不足，还差" + (prize.price - have) + "豆豆", null);
            }
            if (prize.stock.get() <= 0) {
                return StubServer.Reply.envelope(-2, "奖品已兑完", null);
            }
            prize.stock.decrementAndGet();
            setPoints(udid, have - prize.price);
            int serial = cardSerial.incrementAndGet();
            String code = "CARD" + serial;
            String password = md5(udid + serial).substring(0, 8);
            exchanges.add(new Exchange(udid, prize.name, code, password, System.currentTimeMillis() / 1000));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("name", prize.name);
            result.put("key", code);
            result.put("password", password);
            result.put("tip", "剩余豆豆" + (have - prize.price));
            result.put("url", "http://" + HOST + "/redeem");
            result.put("realUrl", "http://" + HOST + "/redeem?code=" + code);
            return StubServer.Reply.envelope(0, "ok", result);
        }
    }

    private StubServer.Reply firstInstall(StubServer.Request request) {
        String udid = udid(request);
        if (gifted.putIfAbsent(udid, Boolean.TRUE) != null) {
            return StubServer.Reply.envelope(0, "ok", "0");
        }
        synchronized (this) {
            setPoints(udid, pointsOf(udid) + firstInstallGift);
        }
        return StubServer.Reply.envelope(0, "ok", String.valueOf(firstInstallGift));
    }

    private StubServer.Reply limit(StubServer.Request request) throws Exception {
        // The app URL-encodes thirdName itself before its client encodes the query, so the name
        // arrives encoded once more and is decoded here.
        String name = request.param("thirdName") == null ? "" : URLDecoder.decode(request.param("thirdName"), "UTF-8");
        Task task = null;
        for (Task t : tasks) {
            if (t.realyName.equals(name)) {
                task = t;
            }
        }
        if (task == null) {
            return StubServer.Reply.envelope(-4, "任务不存在", null);
        }
        String key = udid(request) + "/" + name;
        int used = taskUses.merge(key, 1, Integer::sum);
        if (used > dailyLimit) {
            taskUses.put(key, dailyLimit);
            return StubServer.Reply.envelope(-1, "此任务当天的次数已用完", null);
        }
        return StubServer.Reply.envelope(0, "ok", request.param("appId"));
    }

    /** The app's signature: md5 of appId, udid, bid, time and the device key, in that order. */
    private StubServer.Reply checkSign(StubServer.Request request) {
        String udid = udid(request);
        String key = deviceKeys.containsKey(udid) ? deviceKeys.get(udid) : "null";
        String expected = md5(request.param("appId") + udid + request.param("bid") + request.param("time") + key);
        if (!expected.equals(request.param("sign"))) {
            return StubServer.Reply.envelope(-5, "签名错误", null);
        }
        return null;
    }

    private static int intParam(StubServer.Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (Exception e) {
            return fallback;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
