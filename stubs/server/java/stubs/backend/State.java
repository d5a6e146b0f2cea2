// Part of the backend stand-in (stands in for the maker's servers' database): the in-memory state
// of one server instance: devices and their sign keys, login tokens, users (VIP, credits, WeChat
// and phone bindings, contracts), orders, ad load ids, and records of everything reported.
package stubs.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class State {
    static final long DAY = 86_400_000L;
    private final SecureRandom random = new SecureRandom();

    // ---- switches set by test hooks ----
    boolean adsOpen = false;
    boolean preventCapture = false;
    boolean noticesWithdrawn = false;
    boolean searchBannerWithdrawn = false;
    String latestVersion = "1.0.0";
    int latestVersionNum = 1;
    int updateModel = 0;
    final Map<String, Integer> forcedCodes = new LinkedHashMap<>();

    // ---- entities ----
    static final class Device {
        String id, signKey;
        int userId;
    }

    static final class Session {
        String token, deviceId;
        int userId;
    }

    static final class User {
        int id, sex, vipType, refundUnsign;
        int offerType; // vip_type reported while not VIP
        String deviceId = "", nickname, phone = "", wxOpenId = "";
        boolean attributed, trialUsed, isNew = true;
        long vipUntil;
        int give, buy, vip;
        final List<Map<String, Object>> creditLog = new ArrayList<>();
        final Set<Integer> readNotices = new HashSet<>();
        Map<String, Object> contract; // Alipay auto-renew contract, null when none

        boolean isVip(long now) {
            return vipUntil > now;
        }
    }

    static final class Order {
        String num, kind, planCode, payway;
        int userId, days, credits;
        String money;
        boolean paid, signPay;
        long created;
    }

    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> wxUsers = new LinkedHashMap<>();
    final Set<String> usedWxCodes = new HashSet<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> adTids = new LinkedHashMap<>(); // tid -> ad class
    final Map<String, Integer> mapKeys = new LinkedHashMap<>(); // issued map tokens -> user
    final List<Map<String, Object>> records = new ArrayList<>();
    private int nextUser = 100001, nextSeq = 1;

    long now() {
        return System.currentTimeMillis();
    }

    int seq() {
        return nextSeq++;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String fmt(String pattern, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(t));
    }

    void record(String kind, Map<String, Object> params) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("time", now());
        m.put("params", params);
        records.add(m);
    }

    // ---- devices, users, sessions ----

    /** The device with this id, created with a fresh numeric sign key on first sight. */
    Device device(String id) {
        return devices.computeIfAbsent(id, k -> {
            Device d = new Device();
            d.id = k;
            d.signKey = String.valueOf(100000 + random.nextInt(900000));
            return d;
        });
    }

    /** The visitor user of a device, created on first sight. */
    User userOfDevice(String deviceId) {
        Device d = device(deviceId);
        User u = users.get(d.userId);
        if (u == null) {
            u = newUser();
            u.deviceId = deviceId;
            d.userId = u.id;
        } else {
            u.isNew = false;
        }
        return u;
    }

    User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.nickname = "用户" + u.id;
        users.put(u.id, u);
        addCredits(u, "give", 10, "新用户赠送");
        return u;
    }

    User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Session login(Device d, User u) {
        Session s = new Session();
        s.token = hex(16);
        s.deviceId = d.id;
        s.userId = u.id;
        sessions.put(s.token, s);
        return s;
    }

    /** Sign key that goes with a token: the key of the device the token was issued to. */
    String signKeyOf(String token) {
        Session s = sessions.get(token);
        return s == null ? null : devices.get(s.deviceId).signKey;
    }

    User userOfToken(String token) {
        Session s = sessions.get(token);
        return s == null ? null : users.get(s.userId);
    }

    /** WeChat identity behind an auth code (derived from the code): one-shot. */
    String openIdOfCode(String code) {
        if (code.isBlank() || !usedWxCodes.add(code)) return null;
        // The openid here is computed locally from the auth code, so each new code gives a
        // different openid. WeChat's code exchange instead returns the same openid for a given
        // user and app whatever code was used, so a user who logs in again with a fresh code gets
        // a new account in this stub.
        return "o" + Sign.md5Upper("wx:" + code).substring(0, 20).toLowerCase();
    }

    // ---- VIP and credits ----

    void setVip(User u, boolean on, int days) {
        long now = now();
        u.vipUntil = on ? Math.max(u.vipUntil, now) + days * DAY : 0;
        if (on) u.vipType = 1;
    }

    String vipDate(User u) {
        return u.vipUntil > 0 ? fmt("yyyy-MM-dd", u.vipUntil) : "";
    }

    void addCredits(User u, String pot, int n, String why) {
        switch (pot) {
            case "vip" -> u.vip += n;
            case "buy" -> u.buy += n;
            default -> u.give += n;
        }
        u.creditLog.add(Res.map("content", why, "create_time", fmt("yyyy-MM-dd HH:mm:ss", now()),
                "score", n, "type", 1));
    }

    /** Takes n credits (VIP pot first, then gifts, then bought); false when there are not enough. */
    boolean spendCredits(User u, int n, String why) {
        if (u.vip + u.give + u.buy < n) return false;
        int left = n;
        int a = Math.min(left, u.vip); u.vip -= a; left -= a;
        a = Math.min(left, u.give); u.give -= a; left -= a;
        u.buy -= left;
        u.creditLog.add(Res.map("content", why, "create_time", fmt("yyyy-MM-dd HH:mm:ss", now()),
                "score", n, "type", -1));
        return true;
    }

    Map<String, Object> myCredit(User u) {
        return Res.map("total", u.vip + u.give + u.buy, "vip_num", u.vip, "give_num", u.give, "buy_num", u.buy);
    }

    // ---- orders ----

    Order newOrder(User u, String kind) {
        Order o = new Order();
        o.num = fmt("yyyyMMddHHmmss", now()) + String.format("%05d", seq());
        o.kind = kind;
        o.userId = u.id;
        o.created = now();
        orders.put(o.num, o);
        return o;
    }

    /** A new unpaid order for a pay plan (a payPlans entry): its price and what it sells. */
    Order newOrder(User u, Map<String, Object> plan) {
        Order o = newOrder(u, (String) plan.get("payway"));
        o.planCode = (String) plan.get("code");
        o.money = (String) plan.get("money");
        o.days = ((Number) plan.get("num")).intValue();
        o.credits = ((Number) plan.get("credits")).intValue();
        o.signPay = Boolean.TRUE.equals(plan.get("sign"));
        return o;
    }

    /** Marks an order paid and grants what it sells (VIP days and credits, contract for sign-pay plans). */
    boolean pay(String orderNum) {
        Order o = orders.get(orderNum);
        if (o == null || o.paid) return o != null;
        o.paid = true;
        User u = users.get(o.userId);
        if (o.days > 0) {
            setVip(u, true, o.days);
            if (o.money != null && o.planCode != null && o.planCode.contains("trial")) u.trialUsed = true;
        }
        if (o.credits > 0) addCredits(u, o.days > 0 ? "vip" : "buy", o.credits, o.days > 0 ? "会员赠送" : "购买积分");
        if (o.signPay && u.contract == null) {
            u.contract = Res.map("sign_id", seq(), "sign_date", fmt("yyyy-MM-dd", now()), "status", 1,
                    "is_cancel", false, "last_day", fmt("yyyy-MM-dd", u.vipUntil));
        }
        return true;
    }
}
