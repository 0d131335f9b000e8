/*
 * Stand-in server endpoints for the account jobs: password login and the third-party login callback
 * (m.portal.example, answer {code,msg,user} plus the session cookies b, n, at, t on portal.example),
 * the account check, SMS codes (kept here, readable by the test that asked for one), phone sign-up in
 * two steps, the forgotten password (verify, then new password) and binding a phone.
 * Users are the catalogue's (the zone server's profiles: bid, nickname, MD5 of the password); this class
 * adds what only the account server knows: phone, e-mail, third-party ids, sessions. The shipped users
 * log in with their catalogue phones; new accounts get the catalogue's next bid, apart from the shipped ones.
 * The session cookies only reach *.portal.example; the app's other hosts (m.service.example) stood under
 * the same cookie domain before the hosts were anonymised, so there the caller is the session the same
 * device (User-Agent) last logged in with, when no "b" cookie comes along.
 */
package com.privetix.stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints {
    static final String PORTAL_HOST = "m.portal.example";
    static final String SERVICE_HOST = "m.service.example";
    static final String CHECK_HOST = "www.service.example";
    static final String COOKIE_DOMAIN = "portal.example";

    /** What the account server keeps beside the zone profile. */
    public static class Account {
        public final String bid;
        public volatile String phone;
        public volatile String email;
        /** "qq:openid", "wechat:openid", ... for third-party accounts. */
        public volatile String thirdPartyId;
        /** -2: frozen. */
        public volatile int status;

        Account(String bid) {
            this.bid = bid;
        }
    }

    /** One logged-in session, as its cookies name it. */
    public static class Session {
        public final String bid;
        public final String token;
        public final long time;

        Session(String bid, String token, long time) {
            this.bid = bid;
            this.token = token;
            this.time = time;
        }
    }

    public final ZoneEndpoints zone;
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** SMS codes sent, by template ("signup", "getpasswd", "bind") + ":" + phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Sessions by token (cookie "at"). */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The last session of each device (User-Agent). */
    private final Map<String, Session> deviceSessions = new ConcurrentHashMap<>();
    /** Phones whose code was verified, by template + ":" + phone. */
    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Accounts on the zone server's users, so profile and password changes there count here. */
    public AccountEndpoints(ZoneEndpoints zone) {
        this.zone = zone;
        for (Catalogue.User user : zone.users.values()) {
            Account account = new Account(user.bid);
            account.phone = user.phone;
            accounts.put(user.bid, account);
        }
    }

    /** Adds a user with a phone and a password (stored as its MD5, as the app sends it at login). */
    public Account addUser(String phone, String nickname, String password) {
        Account account = newAccount(nickname, password == null ? null : md5(password));
        account.phone = phone;
        return account;
    }

    /** The last SMS code sent to the phone with the template, null if none. */
    public String smsCode(String phone, String template) {
        return smsCodes.get(template + ":" + phone);
    }

    public Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    public void register(StubServer server) {
        server.route(PORTAL_HOST + "/mobile/apps/apps.php", request -> {
            String module = request.param("module");
            if ("login".equals(module)) {
                return login(request);
            }
            if ("appCallback".equals(request.param("func"))
                    && ("qq".equals(module) || "weibo".equals(module) || "wechat".equals(module))) {
                return thirdPartyLogin(request, module);
            }
            return null;
        });
        server.route(CHECK_HOST + "/bus/urs/usercheck.php", this::checkAccount);
        server.route(SERVICE_HOST + "/app/www/apps/ums.php", this::sendSms);
        server.route(SERVICE_HOST + "/mobile/apps/apps.php", request -> {
            String module = request.param("module");
            String func = request.param("func");
            if ("register".equals(module) && "index".equals(func)) {
                return verifyCode(request, "signup", request.param("account"));
            }
            if ("register".equals(module) && "register".equals(func)) {
                return signUp(request);
            }
            if ("password".equals(module) && "phone".equals(func)) {
                return verifyCode(request, "getpasswd", request.param("phone"));
            }
            if ("password".equals(module) && "modify".equals(func)) {
                return resetPassword(request);
            }
            return null;
        });
        server.route(SERVICE_HOST + "/mobile/apps/home.php", request ->
                "bindPhone".equals(request.param("action")) ? bindPhone(request) : null);
    }

    // ---- login

    private StubServer.Reply login(StubServer.Request request) {
        String name = request.param("account");
        String password = request.param("password");
        if (isEmpty(name) || isEmpty(password)) {
            return loginAnswer(1, "账号或密码不能为空", null);
        }
        Account account = findAccount(name);
        Catalogue.User profile = account == null ? null : zone.profile(account.bid);
        if (profile == null) {
            return loginAnswer(1, "账号不存在", null);
        }
        if (profile.passwordMd5 == null || !profile.passwordMd5.equalsIgnoreCase(password)) {
            return loginAnswer(2, "密码错误", null);
        }
        return startSession(request, account);
    }

    private StubServer.Reply thirdPartyLogin(StubServer.Request request, String platform) {
        String openId = request.param("openid");
        if (isEmpty(openId)) {
            openId = request.param("uid");
        }
        if (isEmpty(openId) || isEmpty(request.param("access_token"))) {
            return loginAnswer(3, "授权无效", null);
        }
        String id = platform + ":" + openId;
        Account account = null;
        for (Account a : accounts.values()) {
            if (id.equals(a.thirdPartyId)) {
                account = a;
            }
        }
        if (account == null) {
            account = newAccount(null, null);
            account.thirdPartyId = id;
            zone.profile(account.bid).nickname = platform + "用户" + account.bid;
        }
        return startSession(request, account);
    }

    private StubServer.Reply startSession(StubServer.Request request, Account account) {
        Catalogue.User profile = zone.profile(account.bid);
        Session session = new Session(account.bid, randomHex(16), System.currentTimeMillis() / 1000);
        sessions.put(session.token, session);
        deviceSessions.put(device(request), session);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("bid", account.bid);
        user.put("nickname", profile.nickname);
        user.put("gender", profile.gender);
        user.put("status", account.status);
        user.put("type", profile.userType);
        user.put("email", account.email == null ? "" : account.email);
        user.put("mobileMdStr", maskPhone(account.phone));
        user.put("normal", Catalogue.avatar(profile));
        return loginAnswer(0, "登录成功", user)
                .cookie("b", account.bid, COOKIE_DOMAIN)
                .cookie("n", encode(profile.nickname), COOKIE_DOMAIN)
                .cookie("at", session.token, COOKIE_DOMAIN)
                .cookie("t", String.valueOf(session.time), COOKIE_DOMAIN);
    }

    /** The login answer {code, msg, user}. */
    private static StubServer.Reply loginAnswer(int code, String msg, Object user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("user", user);
        return StubServer.Reply.json(answer);
    }

    // ---- account check and SMS

    /** {"email": "<phone or e-mail>"}: 6002 when an account has it, else 0. */
    private StubServer.Reply checkAccount(StubServer.Request request) {
        String name = ZoneEndpoints.metadataField(request.param("metadata"), "email");
        if (name == null) {
            return null;
        }
        if (isEmpty(name)) {
            return StubServer.Reply.envelope(1, "账号不能为空", null);
        }
        return findAccount(name) != null
                ? StubServer.Reply.envelope(6002, "该账号已被注册", null)
                : StubServer.Reply.envelope(0, "该账号可以使用", null);
    }

    private StubServer.Reply sendSms(StubServer.Request request) {
        String phone = request.param("mobile");
        String template = request.param("temp");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StubServer.Reply.envelope(1, "手机号码格式错误", null);
        }
        if (!"signup".equals(template) && !"getpasswd".equals(template) && !"bind".equals(template)) {
            return StubServer.Reply.envelope(2, "短信模板错误", null);
        }
        boolean registered = accountByPhone(phone) != null;
        if (("signup".equals(template) || "bind".equals(template)) && registered) {
            return StubServer.Reply.envelope(6002, "手机号已被注册", null);
        }
        if ("getpasswd".equals(template) && !registered) {
            return StubServer.Reply.envelope(6001, "该手机号还没有注册过", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(template + ":" + phone, code);
        verified.remove(template + ":" + phone);
        return StubServer.Reply.envelope(0, "发送成功", null);
    }

    private StubServer.Reply verifyCode(StubServer.Request request, String template, String phone) {
        String sent = phone == null ? null : smsCodes.get(template + ":" + phone);
        if (sent == null || !sent.equals(request.param("authCode"))) {
            return StubServer.Reply.envelope(1, "验证码错误", null);
        }
        verified.put(template + ":" + phone, true);
        return StubServer.Reply.envelope(0, "验证成功", null);
    }

    // ---- sign-up, reset, bind

    private StubServer.Reply signUp(StubServer.Request request) {
        String phone = request.param("account");
        String nickname = request.param("nickname");
        String password = request.param("password");
        if (!verified.containsKey("signup:" + phone)) {
            return StubServer.Reply.envelope(3, "请先验证手机号", null);
        }
        if (accountByPhone(phone) != null) {
            return StubServer.Reply.envelope(6002, "手机号已被注册", null);
        }
        if (isEmpty(nickname) || isEmpty(password)) {
            return StubServer.Reply.envelope(1, "昵称和密码不能为空", null);
        }
        for (Catalogue.User p : zone.users.values()) {
            if (nickname.equals(p.nickname)) {
                return StubServer.Reply.envelope(2, "该昵称已被使用", null);
            }
        }
        Account account = addUser(phone, nickname, password);
        if (request.param("gender") != null) {
            zone.profile(account.bid).gender = request.param("gender");
        }
        verified.remove("signup:" + phone);
        smsCodes.remove("signup:" + phone);
        return StubServer.Reply.envelope(0, "注册成功", null);
    }

    private StubServer.Reply resetPassword(StubServer.Request request) {
        String phone = request.param("phone");
        String password = request.param("password");
        Account account = accountByPhone(phone);
        if (account == null) {
            return StubServer.Reply.envelope(6001, "该手机号还没有注册过", null);
        }
        if (!verified.containsKey("getpasswd:" + phone)) {
            return StubServer.Reply.envelope(3, "请先验证手机号", null);
        }
        if (isEmpty(password)) {
            return StubServer.Reply.envelope(1, "密码不能为空", null);
        }
        zone.profile(account.bid).passwordMd5 = md5(password);
        verified.remove("getpasswd:" + phone);
        smsCodes.remove("getpasswd:" + phone);
        return StubServer.Reply.envelope(0, "修改成功", null);
    }

    private StubServer.Reply bindPhone(StubServer.Request request) {
        Account me = caller(request);
        if (me == null) {
            return StubServer.Reply.envelope(4001, "请先登录", null);
        }
        String phone = request.param("phone");
        String sent = phone == null ? null : smsCodes.get("bind:" + phone);
        if (sent == null || !sent.equals(request.param("authCode"))) {
            return StubServer.Reply.envelope(1, "验证码错误", null);
        }
        Account owner = accountByPhone(phone);
        if (owner != null && owner != me) {
            return StubServer.Reply.envelope(6002, "该手机号已经绑定过了", null);
        }
        me.phone = phone;
        smsCodes.remove("bind:" + phone);
        return StubServer.Reply.envelope(0, "绑定成功", null);
    }

    /** The account of the "b"/"at" cookies, else the last session of the same device. */
    public Account caller(StubServer.Request request) {
        Session session = sessions.get(String.valueOf(request.cookies.get("at")));
        if (session == null && request.cookies.get("b") == null) {
            session = deviceSessions.get(device(request));
        }
        String bid = session != null ? session.bid : request.cookies.get("b");
        return bid == null ? null : accounts.get(bid);
    }

    // ---- helpers

    private Account newAccount(String nickname, String passwordMd5) {
        String bid = zone.catalogue.newUser(nickname, passwordMd5).bid;
        Account account = new Account(bid);
        accounts.put(bid, account);
        return account;
    }

    /** By phone, e-mail, nickname or bid, as the login field takes any of them. */
    private Account findAccount(String name) {
        for (Account account : accounts.values()) {
            Catalogue.User profile = zone.profile(account.bid);
            if (name.equals(account.phone) || name.equalsIgnoreCase(String.valueOf(account.email))
                    || name.equals(account.bid) || (profile != null && name.equals(profile.nickname))) {
                return account;
            }
        }
        return null;
    }

    private static String device(StubServer.Request request) {
        List<String> agent = request.headers.get("User-Agent");
        return agent == null || agent.isEmpty() ? "" : agent.get(0);
    }

    private static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return "";
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
