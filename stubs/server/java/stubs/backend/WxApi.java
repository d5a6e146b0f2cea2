// Part of the backend stand-in: stands in for the maker's app server behind the wxmap ApiService's
// relative paths (v1/..., v2/..., V1/..., user/...) on https://api.example/: visitor login, version
// check, popups, credits, events and attribution, search/explore/VR content, notices, feedback,
// map tokens, phone/WeChat login, pay config, orders and contracts.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WxApi {
    private WxApi() {}

    static final String S = "https://api.example/static/";

    static Res handle(State s, Req r) {
        String path = r.path.startsWith("V1/") ? "v1/" + r.path.substring(3) : r.path;
        switch (path) {
            case "v1/user/visitor": return visitor(s, r);
            case "v1/user/checkversion": return checkVersion(s, r);
            case "v1/index/getHomePopupConfig": return popups(s, r);
            case "v1/system/getCreditList": return Res.ok(Data.list("creditPrices"));
            case "v1/system/attributionReport": return attribution(s, r);
            case "v1/system/eventReport": return events(s, r);
            case "v2/index/getSearchConfig":
                return Res.ok(Res.map("banner", s.searchBannerWithdrawn ? List.of() : Data.list("searchBanner"), "more", Data.list("searchMore")));
            case "v1/video/getList": return exploreList();
            case "v1/video/detail": return exploreDetail(r);
            case "v1/system/getmaterial": return vrList(r);
            case "v1/feedback/addfeedback": return feedback(s, r);
            case "v1/notice/getNoticeList": return notices(s, r, true);
            case "v1/notice/getMsgStatus": return notices(s, r, false);
            case "v1/user/getMapToen": return mapToken(s, r);
            case "v1/Credit/getConfig": {
                Map<String, Object> m = new LinkedHashMap<>(Data.obj("creditConfig"));
                m.put("list", Data.list("creditPrices"));
                return Res.ok(m);
            }
            case "v1/Credit/myCredit": return withUser(s, r, "mid", u -> Res.ok(s.myCredit(u)));
            case "v1/Credit/creditDetail": return withUser(s, r, "mid", u -> creditDetail(u, r));
            case "v1/user/getSmsCode": return smsCode(s, r);
            case "v1/user/userPhoneLogin": return phoneLogin(s, r);
            case "v1/user/wxlogin": return wxLogin(s, r);
            case "v1/user/cancelWxlogin": return withUser(s, r, "user_id", u -> {
                s.wxUsers.remove(u.wxOpenId);
                u.wxOpenId = "";
                return Res.ok("已退出微信登录", loginInfo(s, u, null));
            });
            case "v1/user/updateUserInfo": return withUser(s, r, "user_id", u -> {
                int sex = r.i("sex", -1);
                if (sex < 0 || sex > 2) return Res.err(400, "性别参数错误");
                u.sex = sex;
                return Res.ok(Res.map("sex", sex));
            });
            case "v1/pay/getconfig": return payConfig(s, r);
            case "v1/alipay/createorder": return createOrder(s, r, "alipay");
            case "v1/wxpay/createorder": return createOrder(s, r, "wxpay");
            case "v1/Wxpay/createCreditOrder": return createOrder(s, r, "credit");
            case "v1/alipay/paysucess": return payState(s, r, true);
            case "v1/wxpay/paysucess": return payState(s, r, false);
            case "v2/alipay/getSignInfo": return withUser(s, r, "user_id", u -> Res.ok(u.contract != null ? u.contract
                    : Res.map("sign_date", "", "status", 0, "is_cancel", false, "sign_id", 0, "last_day", "")));
            case "v2/alipay/cancelSign": return withUser(s, r, "user_id", u -> {
                if (u.contract == null || !String.valueOf(u.contract.get("sign_id")).equals(r.p("sign_id"))
                        || Boolean.TRUE.equals(u.contract.get("is_cancel")))
                    return Res.err(400, "签约不存在或已解约");
                u.contract.put("status", 0);
                u.contract.put("is_cancel", true);
                return Res.ok("解约成功", null);
            });
            default: return Res.notFound();
        }
    }

    interface UserOp {
        Res run(State.User u);
    }

    /** Runs op on the user named by the given parameter; the app's "login invalid" code when there is none. */
    static Res withUser(State s, Req r, String param, UserOp op) {
        State.User u = s.user(r.p(param));
        return u == null ? Res.err(200001, "登录已失效!") : op.run(u);
    }

    static Map<String, Object> userInfo(State s, State.User u) {
        return Res.map("id", u.id, "nickname", u.nickname, "is_vip", u.isVip(s.now()), "vip_date", s.vipDate(u),
                "is_attribute", u.attributed ? 1 : 0, "avatar", AppApi.avatar(u), "phone", u.phone,
                "vip_type", u.isVip(s.now()) ? u.vipType : u.offerType, "is_refund_unsign", u.refundUnsign);
    }

    static Res visitor(State s, Req r) {
        String dev = r.p("androdid");
        if (dev.isBlank()) return Res.err(400, "缺少设备号");
        State.User u = s.userOfDevice(dev);
        s.record("visitor", r.all());
        return Res.ok(Res.map("is_attribution", u.attributed, "user_flag", u.isNew ? 1 : 0, "user_info", userInfo(s, u)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d);
    }

    /** status 1 = a newer version than the one sent exists (model: 0 optional, 1 forced, 2 silent), 0 = up to date. */
    static Res checkVersion(State s, Req r) {
        String sent = !r.p("Version").isBlank() ? r.p("Version") : r.header("Version");
        if (sent.isBlank()) return Res.err(400, "缺少版本号");
        boolean update = compareVersions(sent, s.latestVersion) < 0;
        String size = String.format(Locale.ROOT, "%.2fM", BackendServer.APK_BYTES / 1048576.0);
        return Res.ok(Res.map("status", update ? 1 : 0, "version", s.latestVersion, "version_num", s.latestVersionNum,
                "model", update ? s.updateModel : 2, "remark", update ? "新版本" + s.latestVersion + "（" + size + "）：优化地图加载速度" : "当前已是最新版本",
                "size", size, "download_url", S + "app/wxmap-" + s.latestVersion + ".apk"));
    }

    /** Popups for this user: those meant for non-VIP users are left out for VIP users. */
    static Res popups(State s, Req r) {
        State.User u = s.user(r.p("user_id"));
        boolean vip = u != null && u.isVip(s.now());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Data.list("popups")) {
            if (vip && "nonvip".equals(p.get("audience"))) continue;
            out.add(p);
        }
        return Res.ok(out);
    }

    static Res attribution(State s, Req r) {
        State.User u = s.user(r.p("uid"));
        if (u == null) return Res.err(200001, "登录已失效!");
        s.record("attribution", r.all());
        return Res.ok(Res.map("uid", u.id, "guide_page_load_time", r.p("guide_page_load_time"), "in_home_time", r.p("in_home_time")));
    }

    static Res events(State s, Req r) {
        if (!(r.raw("events") instanceof List<?> list) || list.isEmpty()) return Res.err(400, "events不能为空");
        for (Object e : list) {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("user_id", r.p("user_id"));
            rec.put("identity", r.p("identity"));
            rec.put("event", e);
            s.record("event", rec);
        }
        return Res.ok(Res.map("count", list.size()));
    }

    // ---- explore / VR ----

    static Map<String, Object> videoItem(Map<String, Object> v) {
        return Res.map("id", ((Number) v.get("id")).intValue(), "thumbnail", S + "img/video_" + Req.text(v.get("id")) + ".png",
                "remark", v.get("title"), "author", v.get("author"));
    }

    static Res exploreList() {
        List<Object> albums = new ArrayList<>(), hot = new ArrayList<>(), fresh = new ArrayList<>();
        for (Map<String, Object> a : Data.list("albums"))
            albums.add(Res.map("id", ((Number) a.get("id")).intValue(), "type_name", a.get("type_name"),
                    "thumbnail", S + "img/album_" + Req.text(a.get("id")) + ".png", "science_type_id", ((Number) a.get("science_type_id")).intValue()));
        for (Map<String, Object> v : Data.list("videos"))
            (((Number) v.get("series")).intValue() <= 1 ? hot : fresh).add(videoItem(v));
        return Res.ok(Res.map("album", Res.map("title", "专题精选", "list", albums), "tuijian",
                List.of(Res.map("title", "热门推荐", "show_type", 1, "list", hot), Res.map("title", "更多精彩", "show_type", 2, "list", fresh))));
    }

    /** id = a video (that video first, then the rest of its album) or, with science_type_id, an album (its episodes in order). */
    static Res exploreDetail(Req r) {
        int id = r.i("id", 0), type = r.i("science_type_id", 0);
        List<Map<String, Object>> videos = Data.list("videos");
        Map<String, Object> first = null;
        for (Map<String, Object> v : videos) if (((Number) v.get("id")).intValue() == id) first = v;
        int album = first != null ? ((Number) first.get("album")).intValue() : type;
        if (first == null && album == 0) return Res.err(404, "视频不存在");
        List<Map<String, Object>> eps = new ArrayList<>();
        for (Map<String, Object> v : videos) if (album != 0 && ((Number) v.get("album")).intValue() == album) eps.add(v);
        eps.sort((a, b) -> Integer.compare(((Number) a.get("series")).intValue(), ((Number) b.get("series")).intValue()));
        if (first == null && eps.isEmpty()) return Res.err(404, "专辑不存在");
        String albumName = "";
        for (Map<String, Object> a : Data.list("albums")) if (((Number) a.get("id")).intValue() == album) albumName = (String) a.get("type_name");
        List<Object> out = new ArrayList<>();
        if (first != null) { eps.remove(first); eps.add(0, first); }
        for (Map<String, Object> v : eps) {
            Map<String, Object> m = videoItem(v);
            m.put("show_type", r.i("show_type", 1));
            m.put("video_url", S + "video/" + Req.text(v.get("id")) + ".mp4");
            m.put("video_content", v.get("text"));
            m.put("series", ((Number) v.get("series")).intValue());
            m.put("sec", v.get("sec"));
            m.put("zhuanji", album == 0 ? null : Res.map("name", albumName, "total", eps.size()));
            out.add(m);
        }
        return Res.ok(Res.map("list", out));
    }

    /** VR spots (places marked vr), 10 per page. */
    static Res vrList(Req r) {
        int page = Math.max(1, r.i("page", 1)), size = 10;
        List<Data.Place> vr = new ArrayList<>();
        for (Data.Place p : Data.GEO.places) if (p.vr) vr.add(p);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(vr.size(), page * size); i++) {
            Data.Place p = vr.get(i);
            int id = Data.GEO.places.indexOf(p) + 1;
            list.add(Res.map("id", id, "name", p.n, "vr_url", S + "img/vr_" + id + ".png", "detail_url", S + "page/vr_" + id + ".html",
                    "thumbnail", S + "img/vr_" + id + ".png"));
        }
        return Res.ok(Res.map("list", list, "page", page, "total", vr.size()));
    }

    static Res feedback(State s, Req r) {
        if (r.p("content").isBlank()) return Res.err(400, "请填写反馈内容");
        Map<String, Object> rec = r.all();
        s.record("feedback", rec);
        return Res.ok("提交成功", Res.map("id", s.records.size(), "images", r.files.size()));
    }

    /** list=true: notices for the user (marks them read); false: unread state. */
    static Res notices(State s, Req r, boolean list) {
        State.User u = s.user(r.p("user_id"));
        boolean vip = u != null && u.isVip(s.now());
        List<Object> out = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> n : s.noticesWithdrawn ? List.<Map<String, Object>>of() : Data.list("notices")) {
            if (vip && Boolean.TRUE.equals(n.get("nonvip"))) continue;
            int id = ((Number) n.get("id")).intValue();
            if (u == null || !u.readNotices.contains(id)) unread++;
            if (list && u != null) u.readNotices.add(id);
            out.add(Res.map("id", id, "title", n.get("title"), "msg", n.get("msg"), "created_at", n.get("created_at")));
        }
        return list ? Res.ok(out) : Res.ok(Res.map("status", unread > 0 ? 1 : 0, "count", unread));
    }

    /** Map service keys of a user and client: stable per (user, client), recorded as issued. */
    static Res mapToken(State s, Req r) {
        State.User u = s.user(r.p("user_id"));
        if (u == null) return Res.err(200001, "登录已失效!");
        String base = u.id + ":" + r.p("clientId");
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"amap_api_token", "amap_sdk_token", "baidu_token", "tencent_token", "td_token", "zk_quiet_token"}) {
            String v = Sign.md5Upper(k + base).toLowerCase();
            s.mapKeys.put(v, u.id);
            m.put(k, v);
        }
        m.put("free_time", u.isVip(s.now()) ? s.vipDate(u) : "");
        m.put("sign", Sign.md5Upper(base + s.now() / 1000));
        m.put("secret_id", "sid_" + u.id);
        m.put("low_ad_style", u.isVip(s.now()) ? 1 : 0);
        m.put("hidden_installer_guide", 0);
        m.put("request_time", String.valueOf(s.now() / 1000));
        return Res.ok(m);
    }

    static Res creditDetail(State.User u, Req r) {
        int type = r.i("type", 0), page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("size", 20));
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = u.creditLog.size() - 1; i >= 0; i--) {
            Map<String, Object> e = u.creditLog.get(i);
            if (type == 0 || type == (Integer) e.get("type")) all.add(e);
        }
        return Res.ok(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    // ---- login ----

    static Map<String, Object> loginInfo(State s, State.User u, String device) {
        Map<String, Object> m = userInfo(s, u);
        m.put("user_id", u.id);
        if (device != null && !device.isBlank()) m.put("token", s.login(s.device(device), u).token);
        m.put("is_new_user", u.isNew ? 1 : 0);
        return m;
    }

    static Res smsCode(State s, Req r) {
        String phone = r.p("phone_num");
        if (!phone.matches("1\\d{10}")) return Res.err(400, "手机号格式错误");
        String code = String.format("%06d", (int) (Data.noise(phone + s.hex(4)) * 1_000_000));
        s.smsCodes.put(phone, code);
        s.record("sms", Res.map("phone", phone, "code", code));
        return Res.ok("发送成功", Res.map("phone", phone, "expire", 300));
    }

    /** The user who owns `phone`, else the device's visitor user (if it has no phone yet), else a new user. */
    static State.User userForPhone(State s, String phone, String device) {
        for (State.User u : s.users.values()) if (u.phone.equals(phone)) { u.isNew = false; return u; }
        State.User u = device.isBlank() ? null : s.userOfDevice(device);
        if (u == null || !u.phone.isEmpty()) u = s.newUser();
        u.phone = phone;
        return u;
    }

    static Res phoneLogin(State s, Req r) {
        String phone = r.p("phone_num"), code = r.p("sms_code");
        if (code.isBlank() || !code.equals(s.smsCodes.get(phone))) return Res.err(400, "验证码错误");
        s.smsCodes.remove(phone);
        return Res.ok("登录成功", loginInfo(s, userForPhone(s, phone, r.p("androdid")), r.p("androdid")));
    }

    static Res wxLogin(State s, Req r) {
        String openId = s.openIdOfCode(r.p("wx_code"));
        if (openId == null) return Res.err(400, "code无效或已使用");
        Integer uid = s.wxUsers.get(openId);
        State.User u = uid != null ? s.users.get(uid) : s.user(r.p("user_id"));
        if (u == null && !r.p("androdid").isBlank()) u = s.userOfDevice(r.p("androdid"));
        if (u == null || (uid == null && !u.wxOpenId.isEmpty())) u = s.newUser();
        u.wxOpenId = openId;
        s.wxUsers.put(openId, u.id);
        return Res.ok("登录成功", loginInfo(s, u, r.p("androdid")));
    }

    // ---- pay ----

    static Map<String, Object> planBean(Map<String, Object> p, State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"product_id", "money", "desc", "payway", "del_price", "name", "marktitle", "code"}) m.put(k, p.get(k));
        m.put("num", ((Number) p.get("num")).intValue());
        m.put("datatype", ((Number) p.get("datatype")).intValue());
        m.put("is_free", p.get("is_free"));
        m.put("type", p.get("payway"));
        m.put("is_use_free", u != null && u.trialUsed);
        m.put("is_attr", u != null && u.attributed ? 1 : 0);
        m.put("fdiscount", 0);
        m.put("fen", (int) Math.round(Double.parseDouble((String) p.get("money")) * 100));
        m.put("note", p.get("desc"));
        m.put("down_desc", "");
        m.put("signpay", Res.map("money", p.get("signpay")));
        m.put("wanliu_price", p.get("del_price"));
        m.put("note_c", "");
        m.put("notice_ext", "");
        return m;
    }

    static Res payConfig(State s, Req r) {
        State.User u = s.user(r.p("user_id"));
        List<Object> ali = new ArrayList<>(), wx = new ArrayList<>(), credit = new ArrayList<>();
        for (Map<String, Object> p : Data.list("payPlans")) {
            String way = (String) p.get("payway");
            (way.equals("alipay") ? ali : way.equals("wxpay") ? wx : credit).add(planBean(p, u));
        }
        return Res.ok(Res.map("alipay_conf", ali, "wxpay_conf", wx, "credit_conf", credit));
    }

    /** Finds the plan by code or product_id (money must match when sent); the order starts unpaid. */
    static Res createOrder(State s, Req r, String way) {
        State.User u = s.user(r.p("user_id"));
        if (u == null) return Res.err(200001, "登录已失效!");
        Map<String, Object> plan = null;
        for (Map<String, Object> p : Data.list("payPlans")) {
            if (!way.equals(p.get("payway"))) continue;
            if (r.p("code").equals(p.get("code")) || r.p("product_id").equals(p.get("product_id"))) plan = p;
        }
        if (plan == null) return Res.err(400, "商品不存在");
        if (!r.p("money").isBlank() && Math.abs(Double.parseDouble(r.p("money")) - Double.parseDouble((String) plan.get("money"))) > 0.001)
            return Res.err(400, "金额错误");
        if (Boolean.TRUE.equals(plan.get("is_free")) && u.trialUsed) return Res.err(400, "已使用过体验");
        State.Order o = s.newOrder(u, plan);
        o.payway = way;
        if (Boolean.TRUE.equals(plan.get("is_free"))) o.planCode += "_trial";
        s.record("order", Res.map("order_num", o.num, "user_id", u.id, "plan", o.planCode, "money", o.money));
        if (way.equals("alipay")) {
            // Alipay's alipay.trade.app.pay order string is signed with the merchant's RSA or RSA2
            // private key and names its sign_type. This stub instead signs with an MD5 of the
            // order number plus the amount, and leaves out sign_type, timestamp and version.
            String body = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + o.num + "\",\"total_amount\":\"" + o.money + "\",\"subject\":\"" + plan.get("name") + "\"}"
                    + "&sign=" + Sign.md5Upper(o.num + o.money);
            return Res.ok(Res.map("body", body, "buy_app_id", "2021000000000000", "order_num", o.num, "sign_num", o.signPay ? "S" + o.num : ""));
        }
        // WeChat Pay's app-pay sign covers appid, noncestr, package, partnerid, prepayid and
        // timestamp, sorted as key=value pairs with the merchant API key appended. This stub's
        // sign is only an MD5 of the prepay id, the nonce and the timestamp run together, with no
        // key.
        String nonce = s.hex(8), ts = String.valueOf(s.now() / 1000), prepay = "wx" + s.hex(12);
        return Res.ok(Res.map("appId", "wx0000000000000000", "mchid", "1600000000", "nonceStr", nonce, "order_num", o.num,
                "packageValue", "Sign=WXPay", "partnerId", "1600000000", "prepayId", prepay,
                "sign", Sign.md5Upper(prepay + nonce + ts), "timeStamp", ts));
    }

    static Res payState(State s, Req r, boolean ali) {
        String num = !r.p("order_num").isBlank() ? r.p("order_num") : r.p("out_trade_no");
        State.Order o = s.orders.get(num);
        if (o == null) return Res.err(404, "订单不存在");
        if (ali) return o.paid ? Res.ok("支付成功", Res.map("body", "", "buy_app_id", "2021000000000000", "order_num", o.num, "sign_num", o.signPay ? "S" + o.num : ""))
                : Res.err(1, "订单未支付");
        return Res.ok(Res.map("trade_state", o.paid ? "SUCCESS" : "NOTPAY", "order_num", o.num));
    }
}
