// Part of the backend stand-in: stands in for the maker's account/ad server, the `api/...`
// endpoints on api.example (com.selvoto.base.net.ApiService, signed by PublicInterceptor) and on
// api.service.example (absolute URLs in the wxmap ApiService, signed by the wxmap SignUtils form):
// preferences, bootstrap, device login, profile, ad slot ids and ad reports, WeChat login/bind.
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppApi {
    private AppApi() {}

    static final String BAD_SIGN = "签名错误";

    /** service = request came to api.service.example (sorted signing) rather than api.example. */
    static Res handle(State s, Req r, boolean service) {
        String token = r.bearer();
        String key = token.isEmpty() ? null : s.signKeyOf(token);
        boolean deviceLogin = r.path.equals("api/auth/device");
        if (!token.isEmpty() && key == null && !deviceLogin) return Res.err(401, "登录已失效，请重新登录");
        // The client appends its key whenever it holds a token; an unknown token's key cannot be
        // known, so device login then checks the sign with no key.
        if (!signOk(r, service, key)) return Res.err(401, BAD_SIGN);
        State.User me = key == null ? null : s.userOfToken(token);
        switch (r.path) {
            case "api/app/preferences": return preferences(s);
            case "api/app/bootstrap": return bootstrap(s, r, me);
            case "api/auth/device": return deviceLogin(s, r);
            case "api/user/profile": return me == null ? Res.err(401, "请先登录") : Res.ok(profile(s, me));
            case "api/ads/action/load": return adLoad(s, r);
            case "api/ads/action/showed": case "api/ads/action/clicked": case "api/ads/action/completed":
            case "api/ads/action/err": return adReport(s, r, me);
            case "api/auth/wechat": return wechatLogin(s, r, me, token);
            case "api/account/bindWx": return bindWx(s, r, me);
            default: return Res.notFound();
        }
    }

    static boolean signOk(Req r, boolean service, String key) {
        if (service) return Sign.checkSorted(r.method.equals("GET") || r.json == null ? r.query : r.json, key);
        if (r.method.equals("GET")) return Sign.checkQuery(r.query, key);
        return r.json == null || Sign.checkJsonBody(r.json, key); // non-JSON bodies go out unsigned
    }

    static Res preferences(State s) {
        boolean wx = false, ali = false;
        for (Map<String, Object> p : Data.list("payPlans")) {
            wx |= "wxpay".equals(p.get("payway"));
            ali |= "alipay".equals(p.get("payway"));
        }
        return Res.ok(Res.map("showAccess", true, "wechat", wx, "alipay", ali, "is_debug", false,
                "rain", Res.map("show", 1, "time", 10), "interval", Res.map("show", 1, "time", 60)));
    }

    /** Ads open only when the switch is on and the device is neither on a VPN nor on USB. */
    static Res bootstrap(State s, Req r, State.User me) {
        boolean vpn = Boolean.parseBoolean(r.p("is_vpn")), usb = Boolean.parseBoolean(r.p("is_usb"));
        if (me == null && !r.header("device").isBlank() && s.devices.containsKey(r.header("device")))
            me = s.users.get(s.devices.get(r.header("device")).userId);
        return Res.ok(Res.map("is_ad", me != null && me.attributed, "store", r.header("store"), "temp_id", 1,
                "is_lead", me == null || me.isNew, "is_ad_open", s.adsOpen && !vpn && !usb,
                "is_prevent_screen_capture", s.preventCapture));
    }

    static Res deviceLogin(State s, Req r) {
        String account = r.p("account").isBlank() ? r.header("device") : r.p("account");
        if (account.isBlank()) return Res.err(400, "缺少设备标识");
        State.User u = s.userOfDevice(account);
        State.Device d = s.device(account);
        State.Session ss = s.login(d, u);
        return Res.ok(Res.map("token", ss.token, "sign_key", d.signKey, "is_new_user", u.isNew ? 1 : 0,
                "is_bind_wx", !u.wxOpenId.isEmpty(), "is_bind_apple", false));
    }

    static Map<String, Object> profile(State s, State.User u) {
        boolean vip = u.isVip(s.now());
        return Res.map("id", u.id, "username", u.nickname, "headimg", avatar(u), "weixin", u.wxOpenId, "qq", "",
                "sex", u.sex, "star", "", "birthday", "", "character", List.of(), "mobile", u.phone,
                "gold_day", 0, "gold_yesterday", 0, "gold", u.give + u.buy + u.vip, "balance", "0.00", "income", "0.00",
                "ratio", 1, "card_type", vip ? u.vipType : 0, "card_name", vip ? "会员" : "", "card_end_time", s.vipDate(u),
                "is_watermark", vip ? 0 : 1, "starshine", 0, "person", Res.map("id", u.id, "nickname", u.nickname, "heat", 0),
                "is_bind_wx", u.wxOpenId.isEmpty() ? 0 : 1, "is_bind_apple", 0);
    }

    static String avatar(State.User u) {
        return "https://api.example/static/img/avatar_" + u.id + ".png";
    }

    /** Slot ids for a platform (`type`); one class → that slot, rid=2 or no class → all of them. */
    static Res adLoad(State s, Req r) {
        String platform = r.p("type").isBlank() ? "1" : r.p("type");
        Map<String, Object> conf = null;
        for (Map<String, Object> c : Data.list("adSlots")) if (platform.equals(c.get("platform"))) conf = c;
        if (conf == null) return Res.err(400, "未知广告平台: " + platform);
        @SuppressWarnings("unchecked") Map<String, String> aids = (Map<String, String>) conf.get("aids");
        String cls = r.p("class");
        if (!cls.isBlank() && !aids.containsKey(cls)) return Res.err(400, "未知广告位类型: " + cls);
        String tid = conf.get("tid_prefix") + "_" + s.hex(8);
        s.adTids.put(tid, cls);
        s.record("ad_load", r.all());
        Map<String, Object> m = Res.map("platform_text", "1".equals(platform) ? "穿山甲" : "优量汇", "type_text", platform,
                "channel_text", r.p("channel"), "class_text", cls, "id", s.adTids.size(), "gid", "g" + platform,
                "aid", cls.isBlank() ? "" : aids.get(cls), "channel", r.i("channel", 1), "tid", tid,
                "rulesIds", conf.get("rulesIds"), "aids", cls.isBlank() ? aids : Map.of(cls, aids.get(cls)));
        return Res.ok(m);
    }

    static Res adReport(State s, Req r, State.User me) {
        String action = r.path.substring("api/ads/action/".length());
        Map<String, Object> rec = new LinkedHashMap<>(r.all());
        rec.put("user_id", me == null ? null : me.id);
        s.record("ad_" + action, rec);
        if (r.p("class").isBlank()) return Res.err(400, "缺少class");
        if (!action.equals("err") && !s.adTids.containsKey(r.p("tid"))) return Res.err(400, "tid无效");
        return Res.ok(Res.map("id", s.records.size()));
    }

    /** Code → WeChat identity; a known identity logs into its user, else the caller's user gets it, else a new user. */
    static Res wechatLogin(State s, Req r, State.User me, String token) {
        String openId = s.openIdOfCode(r.p("code"));
        if (openId == null) return Res.err(400, "code无效或已使用");
        Integer uid = s.wxUsers.get(openId);
        State.User u;
        boolean isNew = false;
        if (uid != null) u = s.users.get(uid);
        else if (me != null && me.wxOpenId.isEmpty()) u = me;
        else { u = s.newUser(); isNew = true; }
        u.wxOpenId = openId;
        s.wxUsers.put(openId, u.id);
        String devId = me != null ? s.sessions.get(token).deviceId : r.header("device").isBlank() ? "wx:" + openId : r.header("device");
        State.Device d = s.device(devId);
        State.Session ss = s.login(d, u);
        s.record("wechat_login", Res.map("user_id", u.id, "openid", openId));
        return Res.ok("登录成功", Res.map("token", ss.token, "sign_key", d.signKey, "is_union", 1, "is_lead", false, "is_new_user", isNew ? 1 : 0));
    }

    static Res bindWx(State s, Req r, State.User me) {
        if (me == null) return Res.err(401, "请先登录");
        String openId = s.openIdOfCode(r.p("code"));
        if (openId == null) return Res.err(400, "code无效或已使用");
        Integer other = s.wxUsers.get(openId);
        if (other != null && other != me.id) return Res.err(409, "该微信已绑定其他账号");
        if (!me.wxOpenId.isEmpty() && !me.wxOpenId.equals(openId)) return Res.err(409, "已绑定其他微信");
        me.wxOpenId = openId;
        s.wxUsers.put(openId, me.id);
        return Res.ok("绑定成功", null);
    }
}
