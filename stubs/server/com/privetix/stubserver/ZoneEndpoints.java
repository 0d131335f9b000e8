/*
 * Stand-in server endpoints for the user zone: the catalogue's profiles (nickname, gender, avatar,
 * password) and follow relations, the zone and fans queries answered from them, nickname check and change,
 * avatar upload (Base64 form field, served back as an image) and the change of one's own password.
 * The caller is the user named by the "b" cookie (the bid the login sets), or the one
 * callerBid names (see sessionsFrom: the account server's sessions).
 */
package com.privetix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class ZoneEndpoints {
    static final String HOST = "m.service.example";
    static final String IMAGE_HOST = "img.service.example";

    /** The users (profiles and follows) are the catalogue's. */
    public final Catalogue catalogue;
    public final Map<String, Catalogue.User> users;
    /** Uploaded avatars by path on the image host. */
    public final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();
    private StubServer server;
    /** The bid of the user a request comes from, null when nobody is logged in. */
    public volatile Function<StubServer.Request, String> callerBid = request -> request.cookies.get("b");

    /** Profiles on a catalogue of their own. */
    public ZoneEndpoints(Catalogue catalogue) {
        this.catalogue = catalogue;
        this.users = catalogue.users;
    }

    /** Takes the caller from the account server's sessions (cookies, else the device's last login). */
    public void sessionsFrom(AccountEndpoints accounts) {
        callerBid = request -> {
            AccountEndpoints.Account account = accounts.caller(request);
            return account == null ? null : account.bid;
        };
    }

    public Catalogue.User profile(String bid) {
        return catalogue.user(bid);
    }

    public void register(StubServer server) {
        this.server = server;
        server.route(HOST + "/mobile/apps/apps.php", request -> {
            if ("space".equals(request.param("module"))) {
                return zone(request);
            }
            if ("relation".equals(request.param("module")) && "fans".equals(request.param("func"))) {
                return fans(request);
            }
            return null;
        });
        server.route(HOST + "/apps/subscribe.php", this::subscribe);
        server.route(HOST + "/bus/urs/usercheck.php", request -> {
            String nickname = appDecoded(metadataField(request.param("metadata"), "nickname"));
            if (nickname == null) {
                return null;
            }
            StubServer.Reply refusal = nicknameRefusal(caller(request), nickname);
            return refusal != null ? refusal : StubServer.Reply.envelope(0, "ok", null);
        });
        server.route(HOST + "/mobile/apps/home.php", request -> {
            if ("modityInfo".equals(request.param("action"))) {
                return modifyInfo(request);
            }
            if ("UploadPortrait".equals(request.param("action"))) {
                return uploadPortrait(request);
            }
            return null;
        });
        server.route(HOST + "/mobile/apps/password.php", request ->
                "modifyPasswordSelf".equals(request.param("action")) ? modifyPassword(request) : null);
    }

    private Catalogue.User caller(StubServer.Request request) {
        return profile(callerBid.apply(request));
    }

    private StubServer.Reply notLoggedIn() {
        return StubServer.Reply.envelope(4001, "请先登录", null);
    }

    private StubServer.Reply zone(StubServer.Request request) {
        Catalogue.User target = profile(request.param("bid"));
        if (target == null) {
            return StubServer.Reply.envelope(1, "用户不存在", null);
        }
        Catalogue.User me = caller(request);
        boolean self = "indexSelf".equals(request.param("func"));
        if (self && (me == null || me != target)) {
            return notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bid", Integer.parseInt(target.bid));
        data.put("nickname", target.nickname);
        data.put("userPic", Catalogue.avatar(target));
        data.put("userType", target.userType);
        data.put("gender", target.gender);
        data.put("idolsCount", String.valueOf(target.idols.size()));
        data.put("fansCount", String.valueOf(target.fans.size()));
        data.put("isFans", me != null && target.fans.contains(me.bid));
        data.put("detail", target.detail);
        if (self) {
            data.put("resetPassword", target.passwordMd5 != null);
        }
        return StubServer.Reply.envelope(0, "ok", data);
    }

    private StubServer.Reply fans(StubServer.Request request) {
        Catalogue.User me = caller(request);
        if (me == null) {
            return notLoggedIn();
        }
        // the app sends the list as its toString, e.g. "[12, 34]"
        String list = request.param("data") == null ? "" : request.param("data");
        Map<String, Boolean> data = new LinkedHashMap<>();
        for (String bid : list.replace("[", "").replace("]", "").split(",")) {
            if (!bid.trim().isEmpty()) {
                data.put(bid.trim(), me.idols.contains(bid.trim()));
            }
        }
        return StubServer.Reply.envelope(0, "ok", data);
    }

    private StubServer.Reply subscribe(StubServer.Request request) {
        Catalogue.User me = caller(request);
        if (me == null) {
            return notLoggedIn();
        }
        boolean add = "addSubscribe".equals(request.param("action"));
        if (!add && !"cancelSubRemote".equals(request.param("action"))) {
            return null;
        }
        Catalogue.User target = profile(request.param(add ? "bid" : "rbid"));
        if (target == null) {
            return StubServer.Reply.envelope(2, "用户不存在", null);
        }
        if (target == me) {
            return StubServer.Reply.envelope(3, "不能关注自己", null);
        }
        if (add) {
            if (me.idols.contains(target.bid)) {
                return StubServer.Reply.envelope(8401, "已经关注过了", null);
            }
            catalogue.follow(me, target);
        } else {
            catalogue.unfollow(me, target);
        }
        return StubServer.Reply.envelope(0, "ok", null);
    }

    /** The refusal for a nickname that is empty or taken by someone else, null if it is free. */
    private StubServer.Reply nicknameRefusal(Catalogue.User me, String nickname) {
        if (nickname.trim().isEmpty()) {
            return StubServer.Reply.envelope(2, "昵称不能为空", null);
        }
        for (Catalogue.User p : users.values()) {
            if (p != me && nickname.equals(p.nickname)) {
                return StubServer.Reply.envelope(1, "该昵称已被使用", null);
            }
        }
        return null;
    }

    private StubServer.Reply modifyInfo(StubServer.Request request) {
        Catalogue.User me = caller(request);
        if (me == null) {
            return notLoggedIn();
        }
        String nickname = appDecoded(request.param("nickname"));
        if (nickname != null) {
            StubServer.Reply refusal = nicknameRefusal(me, nickname);
            if (refusal != null) {
                return refusal;
            }
            me.nickname = nickname;
        }
        if (request.param("gender") != null) {
            me.gender = request.param("gender");
        }
        return StubServer.Reply.envelope(0, "修改成功", null);
    }

    private StubServer.Reply uploadPortrait(StubServer.Request request) {
        Catalogue.User me = caller(request);
        if (me == null) {
            return notLoggedIn();
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(request.param("icon") == null ? "" : request.param("icon"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return StubServer.Reply.envelope(1, "图片格式错误", null);
        }
        final String path = "/avatar/" + me.bid + "_" + uploads.incrementAndGet() + ".jpg";
        avatars.put(path, image);
        server.route(IMAGE_HOST + path, r -> new StubServer.Reply(200, "image/jpeg", avatars.get(path)));
        me.userPic = "http://" + IMAGE_HOST + path;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("normal", me.userPic);
        data.put("big", me.userPic);
        return StubServer.Reply.envelope(0, "上传成功", data);
    }

    private StubServer.Reply modifyPassword(StubServer.Request request) {
        Catalogue.User me = caller(request);
        if (me == null) {
            return notLoggedIn();
        }
        String newPassword = request.param("newPassword");
        if (newPassword == null || newPassword.isEmpty()) {
            return StubServer.Reply.envelope(1, "新密码不能为空", null);
        }
        if (!newPassword.equals(request.param("newPassword2"))) {
            return StubServer.Reply.envelope(3, "两次输入的新密码不一致", null);
        }
        if (me.passwordMd5 != null && !me.passwordMd5.equalsIgnoreCase(request.param("oldPassword"))) {
            return StubServer.Reply.envelope(2, "原密码错误", null);
        }
        me.passwordMd5 = newPassword.toLowerCase();
        return StubServer.Reply.envelope(0, "修改成功", "");
    }

    /** The nickname screen URL-encodes the name itself before sending it; the server decodes it once more. */
    static String appDecoded(String value) {
        try {
            return value == null ? null : java.net.URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** A field of the JSON the app puts in "metadata", e.g. {"nickname":"abc"}; null if absent. */
    static String metadataField(String metadata, String field) {
        if (metadata == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(metadata);
            if (element.isJsonObject() && element.getAsJsonObject().has(field)) {
                return element.getAsJsonObject().get(field).getAsString();
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** The bids a user follows, in no order (for tests). */
    public List<String> idolsOf(String bid) {
        Catalogue.User p = profile(bid);
        return p == null ? new ArrayList<>() : new ArrayList<>(p.idols);
    }
}
