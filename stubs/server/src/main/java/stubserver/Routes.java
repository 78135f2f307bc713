/*
 * The stand-in server's state and its routes, one per req_path__ that some caller in the app uses.
 * Everything is kept in memory and every answer is made from the state and the request: accounts
 * (by device, SNS token or mobile and password), each login giving a new session and secret, which
 * logging out or closing the account ends (a closed account is never logged in to again);
 * profiles, follows, blocks and visitors; gifts received; wallet and bills; orders, which stay
 * unpaid until StubServer.payOrder; coupons, daily sign-in, system notices and the user's replies,
 * the lottery and first-charge activities, upload tokens and uploaded files, and the call records
 * the socket side hands over (recordCall). Seeded from the JSON seed file: discover users (with
 * their media and the gifts they received), password accounts, regions, banners, pay options,
 * gifts, sign-in rewards, coupons, notices, the activities and the login ways on offer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import core.AppConfig;

class Routes {
    static final int FAILED = 1, BAD_REQUEST = 400, SESSION_REFUSED = 401, BAD_SIGN = 403, NOT_FOUND = 404;
    static final long TOKEN_LIFE_MS = 3600_000L;

    static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Account {
        long uid;
        String deviceId, snsKey, mobile, password, session, secret;
        final Map<String, Object> profile = new LinkedHashMap<>();
        double coins;
        long vipExpireTime;
        boolean hasPaid;
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> blocks = new LinkedHashSet<>();
        final List<Map<String, Object>> visits = new ArrayList<>();
        final Map<Long, Integer> giftsReceived = new LinkedHashMap<>();
        final List<Map<String, Object>> bills = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> notices = new ArrayList<>();
        int signedDays;
        LocalDate lastSignIn;
        boolean inLottery;
        long lotteryShownSince;
        final List<Map<String, Object>> won = new ArrayList<>();
        /** Closed by its user (/profile/close): no login reaches it again. */
        boolean closed;
        boolean signInPaid;
    }

    private final JsonObject seed;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<Long, Map<String, Object>> orders = new HashMap<>();
    private final Map<String, long[]> uploadTokens = new HashMap<>();
    private final Map<String, Long> fileIds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextUid = 100001, nextId = 1;

    Routes(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = new Account();
            a.uid = u.get("uid").getAsLong();
            for (Map.Entry<String, JsonElement> f : u.entrySet()) {
                a.profile.put(f.getKey(), StubServer.GSON.fromJson(f.getValue(), Object.class));
            }
            a.profile.put("uid", a.uid);
            a.profile.putIfAbsent("ucode", String.valueOf(a.uid));
            seedGiftsReceived(a);
            accounts.put(a.uid, a);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject m = e.getAsJsonObject();
            Account a = newAccount(m.get("nick_name").getAsString());
            a.mobile = m.get("mobile").getAsString();
            a.password = m.get("password").getAsString();
            for (String field : new String[] {"gender", "birthday", "region_code"}) {
                if (m.has(field)) {
                    a.profile.put(field, StubServer.GSON.fromJson(m.get(field), Object.class));
                }
            }
        }
    }

    synchronized Long uidForSession(String session) {
        Account a = session == null ? null : sessions.get(session);
        return a == null ? null : a.uid;
    }

    synchronized Map<String, Object> profileOf(long uid) {
        Account a = accounts.get(uid);
        return a == null ? Map.of() : new LinkedHashMap<>(a.profile);
    }

    synchronized long coinsOf(long uid) {
        Account a = accounts.get(uid);
        return a == null ? 0 : (long) a.coins;
    }

    synchronized Account accountForSession(String session) {
        return sessions.get(session);
    }

    synchronized void markPaid(long orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order != null) {
            order.put("paid", true);
        }
    }

    synchronized Object call(String path, Map<String, String> p, Account me) throws Refused {
        String route = path.startsWith("/") ? path : "/" + path;
        switch (route) {
            case "/config": return config();
            case "/login/device": return login(byDevice(json(p, "client_info").get("device_id")));
            case "/login/sns": return login(bySns(p.get("account_type") + ":" + required(p, "access_token")));
            case "/login": return login(byPassword(required(p, "mobile"), required(p, "password")));
            case "/profile/random_avatars": return randomAvatars();
            case "/common/ticket": return ticket();
            case "/webcasters/list_regions": return Map.of("regions", seed.get("regions"));
            case "/configs/detail": return banners(required(p, "name"));
            case "/live/gifts": return Map.of("gift_types", List.of(Map.of("gifts", seed.get("gifts"))));
            default: return userCall(route, p, user(me));
        }
    }

    /** The routes that need a logged-in user. */
    private Object userCall(String route, Map<String, String> p, Account me) throws Refused {
        switch (route) {
            case "/user_info": return Map.of("user", userJson(visit(me, p.containsKey("uid") ? num(p, "uid") : me.uid), me));
            case "/user_skill/discover_detail": {
                Account target = visit(me, num(p, "uid"));
                return Map.of("discover_detail", Map.of("user", userJson(target, me),
                        "pic_video_list", target.profile.getOrDefault("pic_video_list", List.of())));
            }
            case "/user_info/fill": return fill(me, p);
            case "/profile/update_no_disturb": me.profile.put("no_disturb", (int) num(p, "no_disturb"));
                return Map.of("no_disturb", me.profile.get("no_disturb"));
            case "/profile/update_ad_info": me.profile.put("ad_info", p.get("ad_info")); return Map.of();
            case "/profile/rate_app": me.profile.put("app_score", p.get("score")); return Map.of();
            case "/follow/yes": me.follows.add(other(me, p, "target_uid").uid); return Map.of("follow", 1);
            case "/follow/no": me.follows.remove(other(me, p, "target_uid").uid); return Map.of("follow", 0);
            case "/user_info/follows": return page(p, ids(account(num(p, "uid")).follows), u -> userJson(u, me));
            case "/user_info/followers": {
                long uid = account(num(p, "uid")).uid;
                return page(p, accountsWhere(a -> a.follows.contains(uid)), u -> userJson(u, me));
            }
            case "/profile/to_black": me.blocks.add(other(me, p, "target_uid").uid); return Map.of();
            case "/profile/remove_black": me.blocks.remove(num(p, "target_uid")); return Map.of();
            case "/profile/black_list": return page(p, ids(me.blocks), u -> userJson(u, me));
            case "/profile/list_guest": return page(p, reversed(me.visits), v -> visitorJson(v, me));
            case "/profile/gifts": return receivedGifts(account(num(p, "uid")));
            case "/webcasters/explore": return page(p, discover(me, p.get("regions")), u -> Map.of("type", 1, "user", userJson(u, me)));
            case "/webcasters/like": return page(p, accountsWhere(a -> me.follows.contains(a.uid) && isWebcaster(a)), u -> userJson(u, me));
            case "/wallet/account": return Map.of("account", walletJson(me, (int) num(p, "type")));
            case "/wallet/accounts": return Map.of("accounts", List.of(walletJson(me, 1), walletJson(me, 3)));
            case "/wallet/bill": return bills(me, p);
            case "/pay/all_options": return payOptions(me);
            case "/pay/option_detail": return Map.of("option", withPayModes(option(num(p, "option_id"))));
            case "/pay/order": return order(me, p);
            case "/pay/check": {
                Map<String, Object> order = order(me, num(p, "order_id"));
                return Map.of("result", check(me, order, p.get("receipt_info")) ? "1" : "0",
                        "order", StubServer.GSON.toJson(orderInfo(order)));
            }
            case "/pay/update_receipt": order(me, num(p, "order_id")).put("receipt_info", p.get("receipt_info")); return Map.of();
            case "/pay/batch_check": return batchCheck(me, required(p, "orders"));
            case "/profile/coupons": return couponsJson(me, (int) num(p, "coupon_id"));
            case "/profile/receive_coupon": return receiveCoupon(me, num(p, "user_coupon_id"));
            case "/sign_in/stats": return signInStats(me);
            case "/sign_in/get_reward": return signIn(me, required(p, "time_zone"));
            case "/sign_in/list": return signInList(me, today(required(p, "time_zone")));
            case "/sys_notify/list": return notices(me, p);
            case "/sys_notify/latest_info": return latestNotice(me);
            case "/sys_notify/save_user_reply": return reply(me, p);
            case "/sys_notify/delete_user_reply": return deleteReply(me, num(p, "id"));
            case "/operational_activity/list": return activities(me);
            case "/lottery/confirmUserWonItem": return confirmWon(me, num(p, "activity_id"), num(p, "won_result_id"));
            case "/qiniu_token": return qiniuToken(me);
            case "/logout": return logout(me);
            case "/profile/close": return close(me);
            case "/call/list_calls_for_user": return callRecords(me, p);
            default: throw new Refused(NOT_FOUND, "unknown request " + route);
        }
    }

    // ---- accounts and login

    private Account newAccount(String nick) {
        Account a = new Account();
        a.uid = nextUid++;
        a.profile.put("uid", a.uid);
        a.profile.put("nick_name", nick == null ? "User" + a.uid : nick);
        a.profile.put("gender", 0);
        a.profile.put("ucode", String.valueOf(a.uid));
        // a new account has one of the seed's avatars until its profile is filled
        JsonArray avatars = seed.getAsJsonArray("random_avatars");
        a.profile.put("avatar_url", avatars.get((int) (a.uid % avatars.size())).getAsString());
        // a new account lives in the first region the seed lists
        a.profile.put("region_code", seed.getAsJsonArray("regions").get(0).getAsJsonObject().get("region_code").getAsString());
        for (JsonElement c : seed.getAsJsonArray("coupons")) {
            Map<String, Object> coupon = new LinkedHashMap<>(StubServer.GSON.fromJson(c, Map.class));
            coupon.put("id", nextId++);
            coupon.put("status", 0);
            a.coupons.add(coupon);
        }
        for (JsonElement n : seed.getAsJsonArray("sys_notices")) {
            addNotice(a, n.getAsJsonObject().get("content").getAsString(), 1, false, 0);
        }
        accounts.put(a.uid, a);
        return a;
    }

    private Account byDevice(String deviceId) throws Refused {
        if (deviceId == null || deviceId.isEmpty()) {
            throw new Refused(BAD_REQUEST, "no device id");
        }
        for (Account a : accounts.values()) {
            if (!a.closed && deviceId.equals(a.deviceId)) {
                return a;
            }
        }
        Account a = newAccount(null);
        a.deviceId = deviceId;
        return a;
    }

    private Account bySns(String key) {
        for (Account a : accounts.values()) {
            if (!a.closed && key.equals(a.snsKey)) {
                return a;
            }
        }
        Account a = newAccount(null);
        a.snsKey = key;
        return a;
    }

    private Account byPassword(String mobile, String password) throws Refused {
        for (Account a : accounts.values()) {
            if (!a.closed && mobile.equals(a.mobile) && password.equals(a.password)) {
                return a;
            }
        }
        throw new Refused(FAILED, "wrong mobile or password");
    }

    /** Each login ends the account's previous session. */
    private Object login(Account a) {
        if (a.session != null) {
            sessions.remove(a.session);
        }
        a.session = UUID.randomUUID().toString().replace("-", "");
        a.secret = UUID.randomUUID().toString().replace("-", "");
        sessions.put(a.session, a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", userJson(a, a));
        data.put("session", a.session);
        data.put("secret", a.secret);
        return data;
    }

    private Object fill(Account me, Map<String, String> p) {
        me.profile.put("nick_name", p.get("nick_name"));
        me.profile.put("gender", (int) numOr(p, "gender", 0));
        me.profile.put("birthday", p.get("birthday"));
        me.profile.put("avatar_id", numOr(p, "avatar_id", 0));
        JsonArray avatars = seed.getAsJsonArray("random_avatars");
        long avatar = numOr(p, "avatar_id", 0);
        if (avatar > 0 && avatar <= avatars.size()) {
            me.profile.put("avatar_url", avatars.get((int) avatar - 1).getAsString());
        }
        return Map.of("user", userJson(me, me));
    }

    /** The seed's avatars to choose from: their addresses, and as images whose id is the place in the list from 1. */
    private Object randomAvatars() {
        JsonArray avatars = seed.getAsJsonArray("random_avatars");
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < avatars.size(); i++) {
            images.add(Map.of("id", i + 1, "url", avatars.get(i).getAsString()));
        }
        return Map.of("avatars", avatars, "images", images);
    }

    /** Which ways of logging in the server offers: the seed's three flags. */
    private Object ticket() {
        JsonObject t = seed.getAsJsonObject("ticket");
        Map<String, Object> flags = new LinkedHashMap<>();
        for (String flag : new String[] {"login_google", "login_quick", "login_user"}) {
            flags.put(flag, t.get(flag).getAsBoolean());
        }
        return flags;
    }

    /** Logging out ends the session it was asked with. */
    private Object logout(Account me) {
        sessions.remove(me.session);
        me.session = null;
        return Map.of();
    }

    /** A closed account loses its session, and its device, Google token or mobile log in to a new account from now on. */
    private Object close(Account me) {
        me.closed = true;
        return logout(me);
    }

    private Object config() {
        Map<String, Object> socket = new LinkedHashMap<>();
        socket.put("host", InetAddress.getLoopbackAddress().getHostAddress());
        socket.put("port", Integer.parseInt(AppConfig.setting("pisoo.socket_port", "8481")));
        return Map.of("socket_addresses", List.of(socket), "extensions", seed.get("config_extensions"));
    }

    // ---- users

    private Map<String, Object> userJson(Account a, Account viewer) {
        Map<String, Object> u = new LinkedHashMap<>(a.profile);
        u.put("status", 1);
        u.put("follow", viewer.follows.contains(a.uid) ? 1 : 0);
        u.put("follow_count", a.follows.size());
        u.put("follower_count", accountsWhere(o -> o.follows.contains(a.uid)).size());
        u.put("vipExpireTime", a.vipExpireTime);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("age", age(a.profile.get("birthday")));
        profile.put("country_region", countryRegion(a));
        u.put("extend", Map.of("profile", profile));
        if (a == viewer) {
            u.put("balance", a.coins);
        }
        return u;
    }

    /** The seeded region named by the user's region_code, as the app's ProfileRegion reads it; null when none. */
    private Object countryRegion(Account a) {
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("region_code").getAsString().equals(a.profile.get("region_code"))) {
                return Map.of("name", r.get("name").getAsString());
            }
        }
        return null;
    }

    /** A seeded user's gifts_received (gift id to count) becomes the gifts the user keeps. */
    private void seedGiftsReceived(Account a) {
        Object seeded = a.profile.remove("gifts_received");
        if (seeded instanceof Map) {
            for (Map.Entry<?, ?> g : ((Map<?, ?>) seeded).entrySet()) {
                a.giftsReceived.put(Long.parseLong(String.valueOf(g.getKey())), ((Number) g.getValue()).intValue());
            }
        }
    }

    /** Whole years since a yyyy-MM-dd birthday; 0 when there is none. */
    private static int age(Object birthday) {
        try {
            return java.time.Period.between(LocalDate.parse(String.valueOf(birthday)), LocalDate.now()).getYears();
        } catch (java.time.DateTimeException e) {
            return 0;
        }
    }

    /** Looking at another user's profile leaves a visit with them. */
    private Account visit(Account me, long uid) throws Refused {
        Account target = account(uid);
        if (target != me) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("uid", me.uid);
            v.put("visit_time", System.currentTimeMillis());
            target.visits.add(v);
        }
        return target;
    }

    /** A visit as the app's UserVisitor reads it: the visitor's user fields, flat, with the visit time. */
    private Object visitorJson(Map<String, Object> visit, Account me) {
        Map<String, Object> v = userJson(accounts.get((Long) visit.get("uid")), me);
        v.put("visit_time", visit.get("visit_time"));
        return v;
    }

    private boolean isWebcaster(Account a) {
        return a.session == null && a.deviceId == null && a.snsKey == null && a.mobile == null;
    }

    private List<Account> discover(Account me, String regions) {
        Set<String> wanted = new LinkedHashSet<>();
        if (regions != null && !regions.isEmpty()) {
            for (String r : regions.split(",")) {
                wanted.add(r.trim());
            }
        }
        return accountsWhere(a -> isWebcaster(a) && !me.blocks.contains(a.uid)
                && (wanted.isEmpty() || wanted.contains(String.valueOf(a.profile.get("region_code")))));
    }

    private Object receivedGifts(Account a) {
        List<Object> gifts = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            Integer count = a.giftsReceived.get(g.get("id").getAsLong());
            if (count != null) {
                Map<String, Object> item = new LinkedHashMap<>(StubServer.GSON.fromJson(g, Map.class));
                item.put("total_count", count);
                gifts.add(item);
            }
        }
        return Map.of("gifts", gifts);
    }

    /** A gift sent from one user to another: the sender pays its price, the receiver keeps it. */
    synchronized void sendGift(long fromUid, long toUid, long giftId) throws Refused {
        Account from = account(fromUid), to = account(toUid);
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsLong() == giftId) {
                double price = g.get("price").getAsDouble();
                if (from.coins < price) {
                    throw new Refused(FAILED, "not enough coins");
                }
                bill(from, 2, "Gift " + g.get("name").getAsString(), -price);
                to.giftsReceived.merge(giftId, 1, Integer::sum);
                return;
            }
        }
        throw new Refused(NOT_FOUND, "no such gift");
    }

    // ---- wallet and pay

    private Map<String, Object> walletJson(Account me, int type) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("type", type);
        w.put("amount", type == 1 ? me.coins : 0);
        return w;
    }

    private void bill(Account a, int type, String info, double amount) {
        a.coins += amount;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", nextId++);
        b.put("type", type);
        b.put("info", info);
        b.put("amount", amount);
        b.put("formatAmount", new java.text.DecimalFormat("#.##").format(amount));
        b.put("create_time", System.currentTimeMillis());
        a.bills.add(b);
    }

    private Object bills(Account me, Map<String, String> p) {
        long maxId = numOr(p, "max_id", 0), transType = numOr(p, "trans_type", 0);
        int count = (int) numOr(p, "count", 20);
        String month = p.get("month");
        List<Map<String, Object>> records = new ArrayList<>();
        boolean more = false;
        for (Map<String, Object> b : reversed(me.bills)) {
            if ((maxId > 0 && (Long) b.get("id") >= maxId) || (transType != 0 && (Integer) b.get("type") != transType)) {
                continue;
            }
            if (month != null && !month.isEmpty() && !month.equals(monthOf((Long) b.get("create_time")))) {
                continue; // only the month asked for (yyyy-MM)
            }
            if (records.size() == count) {
                more = true;
                break;
            }
            records.add(b);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("has_more", more);
        data.put("trans_types", List.of(Map.of("type", 1, "name", "Recharge"), Map.of("type", 2, "name", "Spend"),
                Map.of("type", 3, "name", "Reward")));
        return data;
    }

    private static String monthOf(long time) {
        return java.time.YearMonth.from(java.time.Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())).toString();
    }

    private Object payOptions(Account me) {
        JsonObject options = seed.getAsJsonObject("pay_options");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("common", options.get("common"));
        data.put("vip", options.get("vip"));
        data.put("popup", me.hasPaid ? new JsonArray() : options.get("popup"));
        return data;
    }

    private JsonObject option(long id) throws Refused {
        for (Map.Entry<String, JsonElement> group : seed.getAsJsonObject("pay_options").entrySet()) {
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Refused(NOT_FOUND, "no such pay option");
    }

    /** The option with the pay modes it can be bought with, each at the option's price. */
    private JsonObject withPayModes(JsonObject option) {
        JsonObject copy = option.deepCopy();
        JsonArray prices = new JsonArray();
        for (JsonElement m : seed.getAsJsonArray("pay_modes")) {
            JsonObject price = m.getAsJsonObject().deepCopy();
            price.add("convertPrice", option.get("convertPrice"));
            prices.add(price);
        }
        copy.add("pay_mode_prices", prices);
        return copy;
    }

    private Object order(Account me, Map<String, String> p) throws Refused {
        JsonObject option = option(num(p, "option_id"));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", nextId++);
        order.put("uid", me.uid);
        order.put("option_id", option.get("id").getAsLong());
        order.put("pay_mode", (int) numOr(p, "pay_mode", 0));
        order.put("paid", false);
        order.put("credited", false);
        orders.put((Long) order.get("order_id"), order);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_id", order.get("order_id"));
        info.put("google_prod_id", option.get("google_prod_id").getAsString());
        info.put("jump_type", jumpType((Integer) order.get("pay_mode")));
        if ((Integer) order.get("pay_mode") != 4) {
            // Other pay modes are paid on the provider's page, which the app opens.
            info.put("check_page_url", AppConfig.getBaseUrl() + "pay/page?order_id=" + order.get("order_id"));
        }
        return Map.of("order", info);
    }

    /** How the app opens the pay mode's page: 0 the browser, 1 its own H5 page, 2 its URL opener. */
    private int jumpType(int payMode) {
        for (JsonElement m : seed.getAsJsonArray("pay_modes")) {
            JsonObject mode = m.getAsJsonObject();
            if (mode.get("pay_mode").getAsInt() == payMode) {
                return intOf(mode, "jump_type");
            }
        }
        return 0;
    }

    private Map<String, Object> order(Account me, long orderId) throws Refused {
        Map<String, Object> order = orders.get(orderId);
        if (order == null || (Long) order.get("uid") != me.uid) {
            throw new Refused(NOT_FOUND, "no such order");
        }
        return order;
    }

    /** Whether the order is paid; a paid order is credited once: coins, or VIP days for a VIP option. */
    private boolean check(Account me, Map<String, Object> order, String receipt) throws Refused {
        if (receipt != null && !receipt.isEmpty()) {
            order.put("receipt_info", receipt);
        }
        if (!(Boolean) order.get("paid")) {
            return false;
        }
        if (!(Boolean) order.get("credited")) {
            JsonObject option = option((Long) order.get("option_id"));
            if (option.has("vip") && option.get("vip").getAsBoolean()) {
                long from = Math.max(System.currentTimeMillis(), me.vipExpireTime);
                me.vipExpireTime = from + option.get("value").getAsLong() * 86400_000L;
            } else if (intOf(option, "type") == 3) {
                me.signInPaid = true; // the sign-in card's premium package
            } else {
                bill(me, 1, option.get("name").getAsString(),
                        option.get("value").getAsDouble() + option.get("extra_value").getAsDouble());
            }
            if (option.get("id").getAsLong() == seed.getAsJsonObject("lottery").get("option_id").getAsLong()) {
                joinLottery(me);
            }
            me.hasPaid = true;
            order.put("credited", true);
        }
        return true;
    }

    /** The order as the app's PayOrderInfo reads it. */
    private Map<String, Object> orderInfo(Map<String, Object> order) throws Refused {
        JsonObject option = option((Long) order.get("option_id"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", order.get("order_id"));
        info.put("account_type", option.has("vip") && option.get("vip").getAsBoolean() ? 9 : 1);
        info.put("base_total_price", option.get("price").getAsDouble());
        info.put("base_currency", "USD");
        return info;
    }

    /** The orders the app still waits on, as PayCheckOrder JSON: each answered with its result and order. */
    private Object batchCheck(Account me, String ordersJson) throws Refused {
        List<Object> results = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(ordersJson).getAsJsonArray()) {
                Map<String, Object> order = order(me, e.getAsJsonObject().get("order_id").getAsLong());
                results.add(Map.of("result", check(me, order, null) ? 1 : 0, "order", orderInfo(order)));
            }
        } catch (RuntimeException e) {
            throw new Refused(BAD_REQUEST, "bad orders");
        }
        return Map.of("orders", results);
    }

    // ---- coupons and sign-in

    private Object couponsJson(Account me, int couponId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : me.coupons) {
            if (couponId == 0 || ((Number) c.get("coupon_id")).intValue() == couponId) {
                list.add(c);
            }
        }
        return Map.of("coupons", list);
    }

    private Object receiveCoupon(Account me, long id) throws Refused {
        for (Map<String, Object> c : me.coupons) {
            if ((Long) c.get("id") == id) {
                if ((Integer) c.get("status") != 0) {
                    throw new Refused(FAILED, "coupon already received");
                }
                c.put("status", 1);
                return couponsJson(me, ((Number) c.get("coupon_id")).intValue());
            }
        }
        throw new Refused(NOT_FOUND, "no such coupon");
    }

    private Object signInStats(Account me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signed_days", me.signedDays);
        data.put("today_signed", me.lastSignIn != null && me.lastSignIn.equals(LocalDate.now()));
        data.put("rewards", seed.get("sign_in_rewards"));
        return data;
    }

    /** One reward a day in the user's time zone; a missed day starts the week again. */
    private Object signIn(Account me, String timeZone) throws Refused {
        LocalDate today = today(timeZone);
        if (today.equals(me.lastSignIn)) {
            throw new Refused(FAILED, "already signed in today");
        }
        JsonArray rewards = seed.getAsJsonArray("sign_in_rewards");
        me.signedDays = today.minusDays(1).equals(me.lastSignIn) ? me.signedDays % rewards.size() + 1 : 1;
        me.lastSignIn = today;
        JsonObject reward = rewards.get(me.signedDays - 1).getAsJsonObject();
        // The premium package adds the day's paid part to the free one.
        double coin = reward.get("coin").getAsDouble() + (me.signInPaid ? intOf(reward, "coin_pay") : 0);
        int vip = intOf(reward, "vip") + (me.signInPaid ? intOf(reward, "vip_pay") : 0);
        if (coin > 0) {
            bill(me, 3, "Daily sign-in", coin);
        }
        if (vip > 0) {
            me.vipExpireTime = Math.max(System.currentTimeMillis(), me.vipExpireTime) + vip * 86400_000L;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("day", me.signedDays);
        r.put("coin", coin);
        r.put("vip", vip);
        r.put("paid", me.signInPaid);
        return Map.of("reward", r);
    }

    /**
     * The sign-in card as SignInListData reads it: the week's days (free and premium part, signed
     * or not), whether today's reward waits, whether the premium package is bought, and its option.
     */
    private Object signInList(Account me, LocalDate today) throws Refused {
        JsonArray rewards = seed.getAsJsonArray("sign_in_rewards");
        // A streak counts while its last day is today or yesterday; after a whole week a new one starts.
        boolean live = today.equals(me.lastSignIn) || today.minusDays(1).equals(me.lastSignIn) && me.signedDays < rewards.size();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject day = rewards.get(i).getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("coin_free", intOf(day, "coin"));
            item.put("coin_pay", intOf(day, "coin_pay"));
            item.put("vip_pay", intOf(day, "vip_pay"));
            item.put("signed", live && i < me.signedDays);
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("item_list", items);
        data.put("rewardful", !today.equals(me.lastSignIn));
        data.put("paid", me.signInPaid);
        data.put("option", option(seed.get("sign_in_option_id").getAsLong()));
        return data;
    }

    private static LocalDate today(String timeZone) throws Refused {
        try {
            return LocalDate.now(ZoneId.of(timeZone));
        } catch (Exception e) {
            throw new Refused(BAD_REQUEST, "bad time zone");
        }
    }

    private static int intOf(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }

    // ---- system notices and replies

    private Map<String, Object> addNotice(Account a, String content, int snapType, boolean reply, long localId) {
        Map<String, Object> n = new LinkedHashMap<>();
        long id = nextId++;
        n.put("id", id);
        n.put("notify_id", id);
        n.put("local_id", localId);
        n.put("snap_type", snapType);
        n.put("content", content);
        n.put("is_reply", reply);
        n.put("read", reply);
        n.put("create_time", System.currentTimeMillis());
        a.notices.add(n);
        return n;
    }

    private Object notices(Account me, Map<String, String> p) throws Refused {
        List<Map<String, Object>> newestFirst = reversed(me.notices);
        // each record is a notice under "sys_notify", as a saved reply is answered
        java.util.function.Function<Map<String, Object>, Object> record = n -> Map.of("sys_notify", n);
        Object result;
        if (p.containsKey("max_id")) {
            long maxId = num(p, "max_id");
            List<Map<String, Object>> newer = new ArrayList<>();
            for (Map<String, Object> n : newestFirst) {
                if ((Long) n.get("id") > maxId) {
                    newer.add(n);
                }
            }
            result = records(newer.stream().map(record).toList(), false, 1);
        } else if (p.containsKey("min_id")) {
            long minId = num(p, "min_id");
            int size = (int) numOr(p, "page_size", 20);
            List<Map<String, Object>> older = new ArrayList<>();
            for (Map<String, Object> n : newestFirst) {
                if ((Long) n.get("id") < minId) {
                    older.add(n);
                }
            }
            result = records(older.subList(0, Math.min(size, older.size())).stream().map(record).toList(),
                    older.size() > size, 1);
        } else {
            result = page(p, newestFirst, record);
        }
        for (Map<String, Object> n : me.notices) {
            n.put("read", true);
        }
        return result;
    }

    private Object latestNotice(Account me) {
        Map<String, Object> data = new LinkedHashMap<>();
        int unread = 0;
        for (Map<String, Object> n : me.notices) {
            unread += (Boolean) n.get("read") ? 0 : 1;
        }
        Map<String, Object> last = me.notices.isEmpty() ? null : me.notices.get(me.notices.size() - 1);
        data.put("title", last == null ? "" : last.get("content"));
        data.put("update_time", last == null ? 0 : last.get("create_time"));
        data.put("unread_count", unread);
        return data;
    }

    private Object reply(Account me, Map<String, String> p) {
        int type = (int) numOr(p, "snap_type", 1);
        String content = p.containsKey("content") ? p.get("content")
                : p.containsKey("location_name") ? p.get("location_name")
                : firstOf(p, "img_id", "video_id", "voice_id");
        Map<String, Object> n = addNotice(me, content, type, true, numOr(p, "local_id", 0));
        return Map.of("sys_notify", n);
    }

    private Object deleteReply(Account me, long id) throws Refused {
        for (Map<String, Object> n : me.notices) {
            if ((Long) n.get("id") == id && (Boolean) n.get("is_reply")) {
                me.notices.remove(n);
                return Map.of();
            }
        }
        throw new Refused(NOT_FOUND, "no such reply");
    }

    // ---- activities

    /**
     * The running activities, the one to show first: the first-charge offer while the user has never
     * paid, then the lottery while it lasts (not joined: its display time; joined: draws left).
     */
    private Object activities(Account me) throws Refused {
        JsonObject lottery = seed.getAsJsonObject("lottery");
        if (me.lotteryShownSince == 0) {
            me.lotteryShownSince = System.currentTimeMillis();
        }
        long remain = lottery.get("display_seconds").getAsLong() * 1000 - (System.currentTimeMillis() - me.lotteryShownSince);
        List<Object> list = new ArrayList<>();
        if (!me.hasPaid) {
            list.add(Map.of("isLottery", false, "isFirstCharge", true, "first_charge", seed.get("first_charge")));
        }
        if (me.inLottery ? !me.won.isEmpty() : remain > 0) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", lottery.get("id").getAsLong());
            l.put("participated", me.inLottery);
            l.put("draw_number", lottery.get("draw_number").getAsInt());
            l.put("draw_number_remain", me.won.size());
            l.put("remainDisplayTime", Math.max(0, remain));
            l.put("items", lottery.get("prizes"));
            l.put("won_items", me.won);
            l.put("payment_option_vo", option(lottery.get("option_id").getAsLong()));
            list.add(Map.of("isLottery", true, "isFirstCharge", false, "lottery", l));
        }
        return Map.of("activities", list);
    }

    /** A paid lottery order: the buyer takes part, each of the lottery's draws drawn now and pending until confirmed. */
    private void joinLottery(Account me) {
        JsonObject lottery = seed.getAsJsonObject("lottery");
        JsonArray prizes = lottery.getAsJsonArray("prizes");
        me.inLottery = true;
        for (int i = 0; i < lottery.get("draw_number").getAsInt(); i++) {
            JsonObject prize = prizes.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(prizes.size())).getAsJsonObject();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", nextId++);
            result.put("won_lottery_item_id", prize.get("id").getAsLong());
            me.won.add(result);
        }
    }

    /** Confirms a pending result: gives its prize (coins, or a coupon) and removes it. */
    private Object confirmWon(Account me, long activityId, long resultId) throws Refused {
        JsonObject lottery = seed.getAsJsonObject("lottery");
        if (lottery.get("id").getAsLong() != activityId) {
            throw new Refused(NOT_FOUND, "no such activity");
        }
        for (Map<String, Object> result : me.won) {
            if ((Long) result.get("id") != resultId) {
                continue;
            }
            for (JsonElement e : lottery.getAsJsonArray("prizes")) {
                JsonObject prize = e.getAsJsonObject();
                if (prize.get("id").getAsLong() == (Long) result.get("won_lottery_item_id")) {
                    if (prize.has("coin")) {
                        bill(me, 3, "Lottery prize", prize.get("coin").getAsDouble());
                    } else {
                        for (JsonElement c : seed.getAsJsonArray("coupons")) {
                            if (c.getAsJsonObject().get("coupon_id").getAsLong() == prize.get("coupon_id").getAsLong()) {
                                Map<String, Object> coupon = new LinkedHashMap<>(StubServer.GSON.fromJson(c, Map.class));
                                coupon.put("id", nextId++);
                                coupon.put("status", 1);
                                me.coupons.add(coupon);
                            }
                        }
                    }
                }
            }
            me.won.remove(result);
            return Map.of();
        }
        throw new Refused(NOT_FOUND, "no such result");
    }

    // ---- call records

    /** uid -> the user's calls that are over, oldest first */
    private final Map<Long, List<Map<String, Object>>> callRecords = new HashMap<>();

    /** Keeps a call for both parties: direction 2 for the caller, 1 for the callee. */
    synchronized void recordCall(long callerUid, long calleeUid, long createTime, int status, long durationSeconds) {
        addCallRecord(callerUid, calleeUid, 2, createTime, status, durationSeconds);
        addCallRecord(calleeUid, callerUid, 1, createTime, status, durationSeconds);
    }

    private void addCallRecord(long uid, long otherUid, int direction, long createTime, int status, long duration) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId++);
        r.put("other_uid", otherUid);
        r.put("direction", direction);
        r.put("create_time", createTime);
        r.put("status", status);
        r.put("duration", duration);
        callRecords.computeIfAbsent(uid, k -> new ArrayList<>()).add(r);
    }

    /** The user's call records, newest first, each as the app's CallRecord reads it: with the other user. */
    private Object callRecords(Account me, Map<String, String> p) {
        return page(p, reversed(callRecords.getOrDefault(me.uid, List.of())), r -> {
            Map<String, Object> json = new LinkedHashMap<>(r);
            Account other = accounts.get((Long) json.remove("other_uid"));
            if (other != null) {
                json.put("user", userJson(other, me));
            }
            return json;
        });
    }

    // ---- uploads

    private Object qiniuToken(Account me) {
        long expire = System.currentTimeMillis() + TOKEN_LIFE_MS;
        Map<String, Object> data = new LinkedHashMap<>();
        for (String kind : new String[]{"image_token", "video_token", "voice_token"}) {
            String token = UUID.randomUUID().toString();
            uploadTokens.put(token, new long[]{me.uid, expire});
            data.put(kind, token);
        }
        data.put("expire_time", expire);
        return data;
    }

    /** Stores an upload made with a live token; gives its key, or null when the token is refused. */
    synchronized String upload(String token, String key, byte[] body) {
        long[] t = token == null ? null : uploadTokens.get(token);
        if (t == null || t[1] < System.currentTimeMillis()) {
            return null;
        }
        String k = key == null || key.isEmpty() ? "u" + t[0] + "/" + (nextId++) : key;
        files.put(k, body);
        fileIds.put(k, nextId++);
        return k;
    }

    /** The id the stored file at key was given; 0 when none is stored there. */
    synchronized long fileId(String key) {
        return fileIds.getOrDefault(key, 0L);
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---- helpers

    private Account user(Account me) throws Refused {
        if (me == null) {
            throw new Refused(SESSION_REFUSED, "please log in");
        }
        return me;
    }

    private Account account(long uid) throws Refused {
        Account a = accounts.get(uid);
        if (a == null) {
            throw new Refused(NOT_FOUND, "no such user");
        }
        return a;
    }

    private Account other(Account me, Map<String, String> p, String field) throws Refused {
        Account a = account(num(p, field));
        if (a == me) {
            throw new Refused(BAD_REQUEST, "not with yourself");
        }
        return a;
    }

    private List<Account> ids(Set<Long> uids) {
        return accountsWhere(a -> uids.contains(a.uid));
    }

    private List<Account> accountsWhere(Predicate<Account> test) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (test.test(a)) {
                list.add(a);
            }
        }
        return list;
    }

    private Object banners(String name) throws Refused {
        JsonElement list = seed.getAsJsonObject("banners").get(name);
        if (list == null) {
            throw new Refused(NOT_FOUND, "no such config");
        }
        return Map.of("bannerList", list);
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        java.util.Collections.reverse(r);
        return r;
    }

    /** One page (page counts from 1) of the list, as RspRecordsParams: records, has_more, page, total. */
    private static <T> Object page(Map<String, String> p, List<T> all, java.util.function.Function<T, Object> json) {
        int page = (int) Math.max(1, numOr(p, "page", 1));
        int size = (int) Math.max(1, numOr(p, "page_size", 20));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        List<Object> records = new ArrayList<>();
        for (T item : all.subList(from, to)) {
            records.add(json.apply(item));
        }
        Map<String, Object> data = (Map<String, Object>) records(records, to < all.size(), page);
        data.put("total", all.size());
        return data;
    }

    private static Object records(List<?> records, boolean more, int page) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("has_more", more);
        data.put("page", page);
        return data;
    }

    private static String required(Map<String, String> p, String name) throws Refused {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            throw new Refused(BAD_REQUEST, "missing " + name);
        }
        return v;
    }

    private static long num(Map<String, String> p, String name) throws Refused {
        try {
            return (long) Double.parseDouble(required(p, name));
        } catch (NumberFormatException e) {
            throw new Refused(BAD_REQUEST, "bad " + name);
        }
    }

    private static long numOr(Map<String, String> p, String name, long fallback) {
        try {
            return (long) Double.parseDouble(p.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String firstOf(Map<String, String> p, String... names) {
        for (String n : names) {
            if (p.containsKey(n)) {
                return p.get(n);
            }
        }
        return "";
    }

    private static Map<String, String> json(Map<String, String> p, String name) throws Refused {
        try {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(required(p, name)).getAsJsonObject().entrySet()) {
                map.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            return map;
        } catch (RuntimeException e) {
            throw new Refused(BAD_REQUEST, "bad " + name);
        }
    }
}
