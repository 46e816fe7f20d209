/*
 * 后端替身（stand-in，不是缺陷）：这些机器上没有 App 的后台、版本服务器、微信 OAuth 接口和心跳 websocket，
 * 这里用 MockWebServer 在本机扮演它们。状态在内存里、随请求变化（用户、token、验证码、报名、订单、
 * 播放数、反馈、版本、微信授权码、心跳）；发出的验证码打印在控制台。测试用 start()，启动器用 main。
 */
package com.business.college.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendStub {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final String P = "business/android/";
    /** 需要登录用户的接口 */
    private static final Set<String> NEED_USER = new HashSet<>(Arrays.asList(P + "user/user_info", P + "user/login_out",
            P + "user/wx/bind", P + "course/small_white_course", P + "regis/sign_up", P + "course/course_detail",
            P + "bill/use_bill", P + "opinion/commit"));
    private static final String[] CATEGORIES = {"开源赚钱", "家庭资产配置", "房地产投资"};
    private static final String COURSE_NAME = "小白理财训练营";
    /** 七段数码管：a b c d e f g 各占一位 */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class User {
        int id;
        String phone, studCode, unionid, wxName, wxImageUrl, createTime = now();
        boolean mustBindWx;
        final Set<String> signed = new HashSet<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random rnd = new Random();
    private final MockWebServer server = new MockWebServer();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> captchas = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String[]> wxCodes = new HashMap<>(), wxTokens = new HashMap<>();
    private final List<Map<String, Object>> classes = new ArrayList<>(), videos = new ArrayList<>();
    private final Map<String, Integer> signCount = new HashMap<>();
    private final Map<String, Integer> banners = new HashMap<>(Map.of("1", 3, "2", 2, "3", 1));
    private final List<String> heartbeats = Collections.synchronizedList(new ArrayList<>());
    private final List<String> feedbacks = new ArrayList<>();
    private String base, lastCaptcha;
    private int versionNum = 100;
    private boolean forced;

    /** 在 backend.port（默认 0 = 随机端口）上启动，返回 "http://127.0.0.1:端口/" */
    public String start() {
        return start(Integer.parseInt(System.getProperty("backend.port", "0")));
    }

    private String start(int port) {
        LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest req) {
                return answer(req);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + server.getPort() + "/";
        seed();
        return base;
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 扮演微信 App：用户同意授权后得到的一次性 code */
    public synchronized String wechatAuthorize(String unionid, String nickname, String headimgurl) {
        String code = "wxcode-" + UUID.randomUUID();
        wxCodes.put(code, new String[]{unionid, nickname, headimgurl});
        return code;
    }

    public synchronized void publishVersion(int versionNum, boolean forced) {
        this.versionNum = versionNum;
        this.forced = forced;
    }

    /** 后台把第 sign 类广告换成 n 张（0 = 全部下架） */
    public synchronized void publishBanners(String sign, int n) {
        banners.put(sign, n);
    }

    /** 给第 status 类再上架 n 个视频（一页放不下时测分页） */
    public synchronized void addVideos(int status, int n) {
        for (int i = 0; i < n; i++) {
            int id = videos.size() + 1;
            videos.add(m("id", id, "status", status, "shelvesStatus", 1, "videoUrl", base + "media/" + id + ".mp4",
                    "videoName", CATEGORIES[status - 1] + " 加讲" + id, "uploadTime", now(),
                    "videoImg", base + "img/video" + id + ".png", "playNum", 0, "topTatus", 0));
        }
    }

    /** 收到的心跳里的 token，按到达顺序 */
    public List<String> heartbeats() {
        synchronized (heartbeats) {
            return new ArrayList<>(heartbeats);
        }
    }

    /** 收到的反馈（"用户id: 内容"） */
    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public static void main(String[] args) throws Exception {
        String url = new BackendStub().start(Integer.parseInt(System.getProperty("backend.port", "8090")));
        System.out.println("backend stand-in: " + url);
        System.out.println("users: 13800000000 (WeChat bound), 13900000000 (must bind WeChat); any other phone is created on login");
        new CountDownLatch(1).await();
    }

    private void seed() {
        User a = user("13800000000");
        a.unionid = "wx-union-10001";
        a.wxName = "小白同学";
        a.wxImageUrl = base + "img/avatar1.png";
        user("13900000000").mustBindWx = true;
        LocalDateTime day = LocalDateTime.now().withHour(19).withMinute(30).withSecond(0).withNano(0).minusDays(14);
        String[] names = {"认识你的钱", "记账与预算", "基金入门", "资产配置实战"};
        int[] status = {4, 3, 2, 1};
        for (int i = 0; i < 4; i++) {
            LocalDateTime t = day.plusDays(7 * i);
            classes.add(m("id", 11 + i, "courseId", 1, "classNum", i + 1, "className", "第" + (i + 1) + "课 " + names[i],
                    "classTimeStart", TIME.format(t), "classTimeEnd", TIME.format(t.plusHours(2)),
                    "courseTimeEnd", TIME.format(day.plusDays(21).plusHours(2)), "roomId", String.valueOf(21000000 + i),
                    "classStatus", status[i], "palyBackToken", status[i] == 3 ? "pbtoken-" + (11 + i) : null));
            signCount.put(String.valueOf(11 + i), 30 + 7 * i);
        }
        for (int i = 0; i < 12; i++) {
            int s = i / 4 + 1, n = i % 4 + 1;
            videos.add(m("id", i + 1, "status", s, "shelvesStatus", 1, "videoUrl", base + "media/" + (i + 1) + ".mp4",
                    "videoName", CATEGORIES[s - 1] + " 第" + n + "讲", "uploadTime", TIME.format(day.plusDays(i)),
                    "videoImg", base + "img/video" + (i + 1) + ".png", "playNum", 50 + rnd.nextInt(900),
                    "topTatus", n == 1 ? 1 : 0));
        }
    }

    private synchronized MockResponse answer(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath().substring(1), body = req.getBody().readUtf8();
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
        String type = req.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
        User u = tokens.get(req.getHeader("token"));
        if (NEED_USER.contains(path) && u == null) return fail("请先登录");
        if (path.startsWith("img/") && path.endsWith(".png")) return png(solid(path));
        if (path.startsWith("media/")) return bytes("video/mp4", 2048);
        String phone = p.get("phone");
        switch (path) {
            case "websocket":
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        heartbeat(text);
                    }
                });
            case P + "user/user/verification-code":
                return png(captcha());
            case P + "user/login/phone/code":
            case P + "user/login/wx/smscode":
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式错误");
                if (!captchas.remove(p.get("verifyCode"))) return fail("图形验证码错误");
                String sms = String.format("%06d", rnd.nextInt(1000000));
                smsCodes.put(phone, sms);
                System.out.println("sms code for " + phone + ": " + sms);
                return ok(null);
            case P + "user/login/phone": {
                if (!smsOk(phone, p.get("smsCode"))) return fail("验证码错误");
                User x = user(phone);
                return ok(m("token", token(x), "status", x.mustBindWx ? 1 : 0));
            }
            case P + "user/login/wx/auth": {
                String union = p.get("unionId");
                if (empty(union)) return fail("微信授权信息缺失");
                for (User x : users) {
                    if (union.equals(x.unionid) && x.phone != null) {
                        x.wxName = p.get("wxName");
                        x.wxImageUrl = p.get("wxImageUrl");
                        return ok(m("token", token(x), "status", 0));
                    }
                }
                return ok(m("token", null, "status", 1));
            }
            case P + "user/login/wx/bind":
                if (!smsOk(phone, p.get("code"))) return fail("验证码错误");
                // fall through: 短信验证码通过后与 phone/bind 相同
            case P + "user/login/phone/bind": {
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式错误");
                if (empty(p.get("unionId"))) return fail("微信授权信息缺失");
                User x = user(phone);
                bindWx(x, p);
                return ok(token(x));
            }
            case P + "user/login/onKey": {
                String t = p.get("loginTokenVerify");
                if (t == null || !t.matches("onekey:1\\d{10}")) return fail("一键登录失败");
                User x = user(t.substring(7));
                return ok(m("token", token(x), "status", x.mustBindWx ? 1 : 0, "wxName", x.wxName, "unionid", x.unionid,
                        "phone", x.phone, "createTime", x.createTime));
            }
            case P + "user/wx/bind":
                if (empty(p.get("unionId"))) return fail("微信授权信息缺失");
                bindWx(u, p);
                return ok("绑定成功");
            case P + "user/user_info":
                return ok(m("id", String.valueOf(u.id), "phone", u.phone, "studCode", u.studCode, "userName", u.phone,
                        "nickName", u.wxName != null ? u.wxName : "学员" + u.id, "headImg", u.wxImageUrl, "status", 0,
                        "mark", 1, "wxName", u.wxName, "wxImageUrl", u.wxImageUrl, "wxUnionId", u.unionid));
            case P + "user/login_out":
                tokens.remove(req.getHeader("token"));
                return ok(null);
            case P + "advertise/advertise": {
                String sign = p.get("sign");
                int n = banners.getOrDefault(sign, 0);
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= n; i++) {
                    list.add(m("advertiseImg", base + "img/banner" + sign + "_" + i + ".png",
                            "advertiseName", sign.equals("3") ? "扫码加入学习群" : "广告" + sign + "-" + i,
                            "advertiseLink", base + "page/banner" + sign + "_" + i + ".html"));
                }
                return ok(list);
            }
            case P + "course/small_white_course": {
                Map<String, Object> c = new LinkedHashMap<>(classes.get(2));
                String id = String.valueOf(c.get("id"));
                c.putAll(m("courseName", COURSE_NAME, "classPeriods", 3, "courseTimeStart", classes.get(0).get("classTimeStart"),
                        "createTime", classes.get(0).get("classTimeStart"), "periodOValidity", "长期有效",
                        "registrationNumber", signCount.get(id), "signUp", u.signed.contains(id), "baiJiaYunLiveVo", live(u, c)));
                return ok(c);
            }
            case P + "regis/sign_up": {
                Map<String, Object> c = classOf(p.get("courseId"), p.get("classId"));
                if (c == null) return fail("课程不存在");
                String id = p.get("classId");
                if (!u.signed.add(id)) return fail("已报名");
                signCount.merge(id, 1, Integer::sum);
                u.orders.add(0, m("billNo", "BN" + System.currentTimeMillis() + u.id + id, "createTime", now(),
                        "productName", COURSE_NAME + " " + c.get("className")));
                return ok("报名成功");
            }
            case P + "course/course_detail": {
                if (!"1".equals(p.get("courseId"))) return fail("课程不存在");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : classes) {
                    Map<String, Object> d = new LinkedHashMap<>(c);
                    d.put("baiJiaYunLiveVo", live(u, c));
                    list.add(d);
                }
                return ok(list);
            }
            case P + "video/get_video": {
                List<Object> all = new ArrayList<>();
                for (Map<String, Object> v : videos) if (String.valueOf(v.get("status")).equals(p.get("status"))) all.add(v);
                return ok(page(all, p.get("page"), p.get("pageSize")));
            }
            case P + "video/top": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> v : videos) if ((int) v.get("topTatus") == 1) list.add(v);
                return ok(list);
            }
            case P + "video/line": {
                for (Map<String, Object> v : videos) {
                    if (String.valueOf(v.get("id")).equals(p.get("id"))) {
                        v.put("playNum", (int) v.get("playNum") + 1);
                        Map<String, Object> d = new LinkedHashMap<>(v);
                        List<Object> more = new ArrayList<>();
                        for (Map<String, Object> o : videos) if (o != v && o.get("status").equals(v.get("status"))) more.add(o);
                        d.put("list", more);
                        return ok(d);
                    }
                }
                return fail("视频不存在");
            }
            case P + "aboutUs/get_data":
                return ok(m("title", "关于我们", "imgUrl", base + "img/about.png",
                        "content", "我们是一所面向普通家庭的线上商学院，用直播课和短视频讲清楚赚钱、理财与资产配置。"));
            case P + "opinion/commit": {
                JsonElement c = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject().get("content") : null;
                if (c == null || c.isJsonNull() || c.getAsString().trim().isEmpty()) return fail("请输入反馈内容");
                feedbacks.add(u.id + ": " + c.getAsString());
                return ok("提交成功");
            }
            case P + "bill/use_bill":
                return ok(page(new ArrayList<>(u.orders), p.get("pageNum"), p.get("pageSize")));
            case P + "operation/version":
                return json(m("status", "success", "msg", "", "data", m("forced", forced, "versionNum", versionNum,
                        "downloadUrl", base + "download/app.apk", "updateContent", "修复已知问题，提升稳定性。",
                        "versionName", versionNum / 100 + "." + versionNum / 10 % 10 + "." + versionNum % 10)));
            case "download/app.apk":
                return bytes("application/vnd.android.package-archive", 64 * 1024);
            // WeChat's own token exchange also checks appid, secret and grant_type; here only code
            // is read, so any app id or secret is accepted.
            case "sns/oauth2/access_token": {
                String[] id = wxCodes.remove(p.get("code"));
                if (id == null) return json(m("errcode", 40029, "errmsg", "invalid code"));
                String at = "wxat-" + UUID.randomUUID();
                wxTokens.put(at, id);
                return json(m("access_token", at, "expires_in", 7200, "refresh_token", "wxrt-" + UUID.randomUUID(),
                        "openid", "openid-" + id[0], "scope", "snsapi_userinfo", "unionid", id[0]));
            }
            // WeChat's own userinfo call also requires openid and returns sex, province, city,
            // country and privilege; here only access_token is read and only openid, nickname,
            // headimgurl and unionid come back.
            case "sns/userinfo": {
                String[] id = wxTokens.get(p.get("access_token"));
                if (id == null) return json(m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid"));
                return json(m("openid", "openid-" + id[0], "nickname", id[1], "headimgurl", id[2], "unionid", id[0]));
            }
            default:
                if (path.startsWith("page/")) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<html><body><h3>" + path.substring(5) + "</h3></body></html>");
                }
                return new MockResponse().setResponseCode(404).setBody("not found: " + path);
        }
    }

    private void heartbeat(String text) {
        try {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            if (o.has("type") && "heartbeat".equals(o.get("type").getAsString())) {
                String t = o.has("token") && !o.get("token").isJsonNull() ? o.get("token").getAsString() : null;
                heartbeats.add(t);
                System.out.println("heartbeat: " + t);
            }
        } catch (RuntimeException e) {
            System.out.println("websocket frame ignored: " + text);
        }
    }

    private User user(String phone) {
        for (User x : users) if (phone.equals(x.phone)) return x;
        User x = new User();
        x.id = 10001 + users.size();
        x.phone = phone;
        x.studCode = "XB" + x.id;
        users.add(x);
        return x;
    }

    private String token(User x) {
        String t = "tk-" + UUID.randomUUID();
        tokens.put(t, x);
        return t;
    }

    private void bindWx(User x, Map<String, String> p) {
        for (User o : users) if (p.get("unionId").equals(o.unionid)) o.unionid = null;
        x.unionid = p.get("unionId");
        x.wxName = p.get("wxName");
        x.wxImageUrl = p.get("wxImageUrl");
        x.mustBindWx = false;
    }

    private boolean smsOk(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private Map<String, Object> classOf(String courseId, String classId) {
        if (!"1".equals(courseId)) return null;
        for (Map<String, Object> c : classes) if (String.valueOf(c.get("id")).equals(classId)) return c;
        return null;
    }

    private Map<String, Object> live(User x, Map<String, Object> c) {
        return m("apiSign", "sign-" + c.get("roomId") + "-" + x.id, "userName", x.wxName != null ? x.wxName : "学员" + x.id,
                "userNumber", x.id, "userAvatar", x.wxImageUrl, "roomId", c.get("roomId"), "groupId", 0);
    }

    private static Map<String, Object> page(List<Object> all, String page, String size) {
        int n = parse(size, 10), from = Math.min(all.size(), (Math.max(parse(page, 1), 1) - 1) * n);
        return m("list", all.subList(from, Math.min(all.size(), from + n)), "total", all.size());
    }

    private BufferedImage captcha() {
        String code = String.format("%04d", rnd.nextInt(10000));
        captchas.add(code);
        lastCaptcha = code;
        System.out.println("captcha: " + code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3F8));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 40; i++) {
            g.setColor(new Color(rnd.nextInt(0xFFFFFF)));
            g.fillRect(rnd.nextInt(100), rnd.nextInt(40), 2, 2);
        }
        for (int i = 0; i < 4; i++) {
            int s = SEGMENTS[code.charAt(i) - '0'], x = 10 + i * 22, y = 4 + rnd.nextInt(4), w = 16, h = 30, t = 3;
            g.setColor(new Color(rnd.nextInt(0x80), rnd.nextInt(0x80), rnd.nextInt(0x80)));
            int[][] r = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2}, {x, y + h - t, w, t},
                    {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + (h - t) / 2, w, t}};
            for (int k = 0; k < 7; k++) if ((s >> k & 1) == 1) g.fillRect(r[k][0], r[k][1], r[k][2], r[k][3]);
        }
        g.dispose();
        return img;
    }

    private static BufferedImage solid(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return img;
    }

    private static MockResponse png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    private static MockResponse bytes(String type, int n) {
        byte[] b = new byte[n];
        new Random(n).nextBytes(b);
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    private MockResponse ok(Object data) {
        return json(m("status", "success", "msg", "", "data", data));
    }

    private MockResponse fail(String msg) {
        return json(m("status", "fail", "msg", msg, "data", null));
    }

    private MockResponse json(Object o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(o));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return TIME.format(LocalDateTime.now());
    }
}
