// Backend stand-in: ONE small HTTP server on 127.0.0.1 that stands in for all the app's servers:
// the maker's servers (api.example, api.service.example) and the data services
// (weather.service.example, tiles.geovisearth.com, restapi.amap.com, api.map.baidu.com,
// mapsv0.bdimg.com, api.open-elevation.com). The app rewrites https://HOST/PATH?Q to
// http://127.0.0.1:PORT/HOST/PATH?Q; this server routes on HOST + PATH and answers from the request,
// its in-memory state (State) and its data files (Data). Unknown routes get 404.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final State state = new State();

    private BackendServer(int port) throws IOException {
        // One loopback socket answers for every real host named in the routes below, so while the
        // app uses this server it reaches none of the real services.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try (InputStream in = ex.getRequestBody()) {
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath() == null ? "/" : Req.dec(ex.getRequestURI().getRawPath().replace("+", "%2B")),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), in.readAllBytes());
            synchronized (state) {
                res = route(r);
            }
        } catch (RuntimeException e) {
            res = new Res(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.bytes);
        }
    }

    private Res route(Req r) {
        Integer forced = state.forcedCodes.containsKey(r.host + "/" + r.path)
                ? state.forcedCodes.get(r.host + "/" + r.path) : state.forcedCodes.get(r.path);
        if (forced != null) return Res.err(forced, "test forced code " + forced);
        switch (r.host) {
            case "api.example":
                if (r.path.startsWith("api/")) return AppApi.handle(state, r, false);
                if (r.path.startsWith("static/app/")) return apk(r.path.substring(11));
                if (r.path.startsWith("static/")) return staticContent(r.path.substring(7));
                return WxApi.handle(state, r);
            case "api.service.example":
                return r.path.startsWith("api/") ? AppApi.handle(state, r, true) : Res.notFound();
            case "weather.service.example": return GeoApi.weather(r);
            case "tiles.geovisearth.com": return GeoApi.geovis(r);
            case "restapi.amap.com": return GeoApi.amap(r);
            case "api.map.baidu.com": return GeoApi.baidu(r);
            case "mapsv0.bdimg.com": return GeoApi.bdimg(r);
            case "api.open-elevation.com": return GeoApi.elevation(r);
            default: return Res.notFound();
        }
    }

    /** The size of the installer served below (checkversion's size). */
    static final int APK_BYTES = 256 * 1024;

    /** The installer of the newest version (checkversion's download_url), APK_BYTES long; other versions 404. */
    private Res apk(String name) {
        synchronized (state) {
            if (!name.equals("wxmap-" + state.latestVersion + ".apk")) return Res.notFound();
        }
        // Unlike a real installer, only the first two bytes match a ZIP signature; the rest is
        // random data seeded by the file name, so the same name always gives the same bytes and
        // nothing here can be unpacked or installed.
        byte[] b = new byte[APK_BYTES];
        new java.util.Random(name.hashCode()).nextBytes(b);
        b[0] = 'P';
        b[1] = 'K';
        return new Res(200, "application/vnd.android.package-archive", b);
    }

    /** Images (generated) that the data names, simple pages and VR pages under https://api.example/static/. */
    private Res staticContent(String p) {
        if (p.startsWith("img/") && p.endsWith(".png")) return named(p) ? GeoApi.png(p, 240, 160, 255) : Res.notFound();
        if (p.equals("luopan.json")) return Res.json(luopan());
        String title = null;
        if (p.matches("page/vr_\\d+\\.html")) {
            int id = Integer.parseInt(p.replaceAll("\\D", ""));
            if (id < 1 || id > Data.GEO.places.size()) return Res.notFound();
            Data.Place pl = Data.GEO.places.get(id - 1);
            title = pl.n + "</h1><p>" + pl.c + pl.d + " " + Data.coord(pl.lng) + "," + Data.coord(pl.lat) + "</p>";
        } else if (p.matches("page/[\\w-]+\\.html")) {
            title = p.substring(5, p.length() - 5) + "</h1>";
        }
        if (title == null) return Res.notFound();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title.replaceAll("<.*", "")
                + "</title></head><body><h1>" + title + "</body></html>";
        return new Res(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Whether the data names this picture: one in content.json, a user's avatar, an explore or VR thumbnail, a VR spot's background. */
    private boolean named(String p) {
        if (Data.CONTENT.toString().contains(WxApi.S + p)) return true;
        String[] k = p.substring(4, p.length() - 4).split("_(?=\\d)");
        if (k.length != 2 || !k[1].matches("\\d{1,9}")) return false;
        int id = Integer.parseInt(k[1]);
        switch (k[0]) {
            case "avatar": return state.users.containsKey(id);
            case "video": case "album": return Data.list(k[0] + "s").stream().anyMatch(m -> m.get("id").equals(id));
            case "vr": case "vr_bg": return id >= 1 && id <= Data.GEO.places.size() && Data.GEO.places.get(id - 1).vr;
            default: return false;
        }
    }

    /** Compass readings keyed by whole degrees "0".."359": four sections from the 24 mountains and 8 trigrams. */
    private static Map<String, Object> luopan() {
        String mountains = "子癸丑艮寅甲卯乙辰巽巳丙午丁未坤申庚酉辛戌乾亥壬";
        String[] gua = {"坎", "艮", "震", "巽", "离", "坤", "兑", "乾"}, wx = {"水", "土", "木", "木", "火", "土", "金", "金"};
        Map<String, Object> all = new LinkedHashMap<>();
        for (int d = 0; d < 360; d++) {
            char xiang = mountains.charAt((int) ((d + 7.5) / 15) % 24), zuo = mountains.charAt((int) ((d + 187.5) / 15) % 24);
            int g = (int) ((d + 22.5) / 45) % 8, gz = (g + 4) % 8;
            all.put(String.valueOf(d), Res.map("坐向", "坐" + zuo + "向" + xiang + "（" + d + "°）",
                    "卦位", "向" + gua[g] + "卦，坐" + gua[gz] + "卦",
                    "五行", "向属" + wx[g] + "，坐属" + wx[gz],
                    "解读", "此宅坐" + gua[gz] + "向" + gua[g] + "，宜以" + wx[g] + "气调和门向。"));
        }
        return all;
    }

    // ======================= test hooks (for tests only) =======================

    /** Test hook: whether api/app/bootstrap reports ads open (default false). */
    public void setAdsOpen(boolean open) {
        synchronized (state) { state.adsOpen = open; }
    }

    /** Test hook: the newest app version v1/user/checkversion compares against (default "1.0.0", 1, model 0). */
    public void setLatestVersion(String name, int versionNum, int model) {
        synchronized (state) {
            state.latestVersion = name;
            state.latestVersionNum = versionNum;
            state.updateModel = model;
        }
    }

    /**
     * Test hook: make an endpoint answer {code, msg, data:null} with this code (999 makes the app's
     * PublicInterceptor kill the process). path is "api/app/bootstrap" (any host) or
     * "api.example/api/app/bootstrap"; code null removes it.
     */
    public void setForceCode(String path, Integer code) {
        synchronized (state) {
            if (code == null) state.forcedCodes.remove(path);
            else state.forcedCodes.put(path, code);
        }
    }

    /** Test hook: make a user VIP for 30 days (or end it). False when there is no such user. */
    public boolean setVip(int userId, boolean vip) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            if (u != null) state.setVip(u, vip, 30);
            return u != null;
        }
    }

    /** Test hook: mark a user as attributed to an ad campaign (visitor is_attribution, bootstrap is_ad). */
    public boolean setAttributed(int userId, boolean attributed) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            if (u != null) u.attributed = attributed;
            return u != null;
        }
    }

    /**
     * Test hook: mark the visitor user of a device (Android ID) attributed, creating that user first
     * when the device never logged in (its first visitor login then finds it, still new); its user id.
     */
    public int setDeviceAttributed(String androidId, boolean attributed) {
        synchronized (state) {
            State.User u = state.users.get(state.device(androidId).userId);
            if (u == null) u = state.userOfDevice(androidId);
            u.attributed = attributed;
            return u.id;
        }
    }

    /** Test hook: the vip_type the visitor login reports for a user while not VIP (4: the paid trial is offered). */
    public boolean setOfferType(int userId, int vipType) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            if (u != null) u.offerType = vipType;
            return u != null;
        }
    }

    /** Test hook: pay an order (orders are created unpaid); grants its VIP days/credits. False if unknown. */
    public boolean markOrderPaid(String orderNum) {
        synchronized (state) { return state.pay(orderNum); }
    }

    /** Test hook: the number of the most recent order, or null. */
    public String lastOrderNum() {
        synchronized (state) {
            String last = null;
            for (String n : state.orders.keySet()) last = n;
            return last;
        }
    }

    /** Test hook: rename a user (as done elsewhere, e.g. on another device). False when there is no such user. */
    public boolean setNickname(int userId, String nickname) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            if (u != null) u.nickname = nickname;
            return u != null;
        }
    }

    /** Test hook: withdraw every notice (the notice list then answers none), or publish them again. */
    public void setNoticesWithdrawn(boolean withdrawn) {
        synchronized (state) { state.noticesWithdrawn = withdrawn; }
    }

    /** Test hook: the search config answers with no banner (its list of hot items stays). */
    public void setSearchBannerWithdrawn(boolean withdrawn) {
        synchronized (state) { state.searchBannerWithdrawn = withdrawn; }
    }

    /**
     * Test hook: a user bought a plan (payPlans code) earlier: a paid order that grants its VIP
     * days, credits and, for sign-pay plans, the auto-renew contract. Its number, or null when the
     * user or the plan is unknown.
     */
    public String payPlan(int userId, String code) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            for (Map<String, Object> p : Data.list("payPlans")) {
                if (u == null || !code.equals(p.get("code"))) continue;
                State.Order o = state.newOrder(u, p);
                state.pay(o.num);
                return o.num;
            }
            return null;
        }
    }

    /** Test hook: a user spent credits (as a paid feature does); false when the user has too few or is unknown. */
    public boolean spendCredits(int userId, int n, String why) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            return u != null && state.spendCredits(u, n, why);
        }
    }

    /** Test hook: the user id of a device (Android ID), or null when the device never logged in. */
    public Integer userIdOfDevice(String androidId) {
        synchronized (state) {
            State.Device d = state.devices.get(androidId);
            return d == null || d.userId == 0 ? null : d.userId;
        }
    }

    /** Test hook: the sign key issued to a device, or null. */
    public String signKeyOfDevice(String androidId) {
        synchronized (state) {
            State.Device d = state.devices.get(androidId);
            return d == null ? null : d.signKey;
        }
    }

    /** Test hook: a snapshot of a user (id, nickname, phone, wx, vip, vip_date, credits...), or null. */
    public Map<String, Object> user(int userId) {
        synchronized (state) {
            State.User u = state.users.get(userId);
            if (u == null) return null;
            Map<String, Object> m = new LinkedHashMap<>(WxApi.userInfo(state, u));
            m.put("wx_openid", u.wxOpenId);
            m.put("sex", u.sex);
            m.put("credits", state.myCredit(u));
            m.put("contract", u.contract == null ? null : new LinkedHashMap<>(u.contract));
            return m;
        }
    }

    /**
     * Test hook: records of what the app reported, oldest first, each {kind, time, params}. Kinds:
     * ad_load, ad_showed, ad_clicked, ad_completed, ad_err, visitor, attribution, event, feedback,
     * sms, order, wechat_login. kind null = all.
     */
    public List<Map<String, Object>> records(String kind) {
        synchronized (state) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : state.records) if (kind == null || kind.equals(m.get("kind"))) out.add(new LinkedHashMap<>(m));
            return out;
        }
    }
}
