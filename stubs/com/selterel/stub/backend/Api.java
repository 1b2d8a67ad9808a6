// Stand-in for the app's REST servers (api and pay gateway, which can't be had): the /v1/... endpoints
// the Kotlin app's Retrofit interfaces call, answered from State in the {code, msg, data} envelope
// that HttpResult reads (code 200 = success). The caller is the user whose token comes in the
// "Set-Cookie" header (HeaderInterceptor).
package com.selterel.stub.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selterel.stub.backend.State.Pk;
import com.selterel.stub.backend.State.Quiz;
import com.selterel.stub.backend.State.Room;
import com.selterel.stub.backend.State.Spend;
import com.selterel.stub.backend.State.User;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

final class Api {

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    final class Call {
        final Map<String, String> p;
        final String token;
        Call(Map<String, String> p, String token) { this.p = p; this.token = token; }
        User user() { String uid = token == null ? null : st.tokens.get(token); return uid == null ? null : st.users.get(uid); }
        User me() { User u = user(); if (u == null) throw new Fail(401, "not logged in"); return u; }
        String s(String k) { String v = p.get(k); if (v == null || v.isEmpty()) throw new Fail(400, "missing " + k); return v; }
        String opt(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }
        User other(String k) { User u = st.users.get(s(k)); if (u == null) throw new Fail(404, "no such user"); return u; }
        Room room(String k) { String id = s(k); if (!st.users.containsKey(id)) throw new Fail(404, "no such room"); return st.room(id); }
    }

    interface Handler { Object run(Call c) throws Exception; }

    /** An answer sent as it is, for the J world's APIs, whose envelopes differ from {code, msg, data}. */
    static final class Raw {
        final Object body;
        Raw(Object body) { this.body = body; }
    }

    private final State st;
    private final Sockets ws;
    private final String base;
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private final java.util.Timer timer = new java.util.Timer("pk", true);

    Api(State st, Sockets ws, String base) {
        this.st = st;
        this.ws = ws;
        this.base = base;
        ws.jLineAuth = (token, uid) -> { synchronized (st) { return token.isEmpty() || uid.equals(st.tokens.get(token)); } };
        routes();
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isEmpty()) {
                Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
                if (json != null) json.forEach((k, v) -> p.put(k, v == null ? null : String.valueOf(v)));
            } else form(body, p);
            Handler h = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            if (h == null) throw new Fail(404, "not served by the stand-in: " + ex.getRequestURI().getPath());
            Object data;
            synchronized (st) { data = h.run(new Call(p, ex.getRequestHeaders().getFirst("Set-Cookie"))); }
            out.put("code", 200);
            out.put("msg", "ok");
            if (data != null) out.put("data", data);
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
        } catch (Exception e) {
            out.put("code", 500);
            out.put("msg", String.valueOf(e));
        }
        Object data = out.get("data");
        byte[] bytes = gson.toJson(data instanceof Raw ? ((Raw) data).body : out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e), v = e < 0 ? "" : pair.substring(e + 1);
            // a key sent twice keeps both values, one per line
            into.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "\n" + b);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static long now() { return System.currentTimeMillis(); }

    // ---- JSON views of the state (the field names the app's DTOs read) ----

    Map<String, Object> userDto(User u) { return m("avatar", u.avatar, "level", State.level(u), "nickname", u.nickname, "uid", u.uid); }

    Map<String, Object> userInfo(User u, User viewer) {
        Map<String, Object> j = userDto(u);
        j.putAll(m("account", u.account, "background", u.background, "identity", u.identity, "desc", u.desc,
                "birthday", u.birthday, "region", u.region, "gender", u.gender, "relation", relation(viewer, u),
                "thirdAccount", m("qq", u.third.contains("qq") ? 1 : 0, "wechat", u.third.contains("wechat") ? 1 : 0)));
        if (u == viewer) j.put("mobile", u.mobile);
        return j;
    }

    /** "0" neither follows, "1" viewer follows u, "2" both, "3" only u follows the viewer. */
    static String followStatus(User viewer, User u) {
        boolean mine = viewer != null && viewer.follows.contains(u.uid), theirs = viewer != null && u.follows.contains(viewer.uid);
        return mine ? (theirs ? "2" : "1") : (theirs ? "3" : "0");
    }

    Map<String, Object> relation(User viewer, User u) {
        return m("fans", String.valueOf(fans(u).size()), "folowStatus", followStatus(viewer, u), "follows", String.valueOf(u.follows.size()));
    }

    List<User> fans(User u) { return st.users.values().stream().filter(f -> f.follows.contains(u.uid)).collect(Collectors.toList()); }

    String isLive(User u) { Room r = st.rooms.get(u.uid); return r != null && r.live ? "1" : "0"; }

    Map<String, Object> stream(Room r) {
        return m("direction", "horizontal", "flv", base + "/live/" + r.host + ".flv", "m3u8", base + "/live/" + r.host + ".m3u8",
                "rtmp", base.replaceFirst("^http", "rtmp") + "/live/" + r.host);
    }

    Map<String, Object> roomDto(Room r) {
        return m("id", r.host, "cover", r.cover, "title", r.title, "heatValue", String.valueOf(r.heat), "isLive", r.live ? "1" : "0", "liveId", r.liveId);
    }

    Map<String, Object> categoryDto(String id) { String[] c = State.category(id); return m("categoryId", c[0], "categoryName", c[1]); }

    Map<String, Object> online(Room r, User viewer) {
        return m("count", String.valueOf(r.online.size()),
                "users", r.online.stream().map(id -> userInfo(st.users.get(id), viewer)).collect(Collectors.toList()));
    }

    Map<String, Object> heatMsg(Room r) { return m("heatValue", r.heat, "online", r.online.size()); }

    static Map<String, Object> page(List<?> all, int pageNo, int size) {
        int from = Math.min(all.size(), pageNo * size);
        return m("pageNo", pageNo, "totalPage", (all.size() + size - 1) / size, "list", all.subList(from, Math.min(all.size(), from + size)));
    }

    void ledger(User u, long amount, String desc, String status) {
        u.ledger.add(0, m("amount", String.valueOf(amount), "createTime", now() / 1000, "desc", desc, "status", status));
    }

    /** Start (ms) of the rank period: daily, week, month; anything else (total) counts from the start. */
    static long since(String type) {
        ZonedDateTime day = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        switch (type) {
            case "daily": return day.toInstant().toEpochMilli();
            case "week": return day.with(DayOfWeek.MONDAY).toInstant().toEpochMilli();
            case "month": return day.withDayOfMonth(1).toInstant().toEpochMilli();
            default: return 0;
        }
    }

    /** Sums of spends (grouped by key) since a time, largest first, as ContributionItemDto. */
    List<Object> ranking(List<Spend> spends, java.util.function.Function<Spend, String> key, User viewer) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (Spend s : spends) sums.merge(key.apply(s), s.amount, Long::sum);
        return sums.entrySet().stream().filter(e -> st.users.containsKey(e.getKey())).sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> {
            User u = st.users.get(e.getKey());
            return (Object) m("contribution", String.valueOf(e.getValue()), "relation", relation(viewer, u),
                    "userInfo", userInfo(u, viewer), "roomInfo", m("isLive", isLive(u)));
        }).collect(Collectors.toList());
    }

    boolean canManage(User u, Room r) { return u.uid.equals(r.host) || r.admins.contains(u.uid); }

    void spend(User u, long cost) {
        if (cost <= 0) throw new Fail(400, "bad amount");
        if (u.balance < cost) throw new Fail(1001, "insufficient balance");
        u.balance -= cost;
        u.exp += cost;
    }

    Object login(String key, String mobile, String third) {
        User u = st.users.values().stream().filter(x -> key.equals(x.account) || key.equals(x.mobile)).findFirst()
                .orElseGet(() -> st.newUser(third == null && mobile == null ? key : null, mobile));
        if (third != null) u.third.add(third);
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.uid);
        return m("lzid", token, "userInfo", userInfo(u, u));
    }

    private void on(String route, Handler h) { routes.put(route, h); }

    private void routes() {
        jHomeRoutes();
        jAccountRoutes();
        jRoomRoutes();
        jLiveRoutes();
        jShowRoutes();
        jShellRoutes();
        // ---- sign-in: a plain stand-in, any mobile + code (or account + password) signs in ----
        on("POST /v1/login/mobileSmsCode", c -> { c.s("mobile"); return null; });
        on("POST /v1/third/bindThirdSmsCode", c -> { c.s("mobile"); return null; });
        on("POST /v1/login/mobile", c -> { c.s("token"); return login(c.s("mobile"), c.s("mobile"), null); });
        on("POST /v1/login/account", c -> {
            User u = st.users.values().stream().filter(x -> c.s("account").equals(x.account) || c.s("account").equals(x.mobile)).findFirst().orElse(null);
            if (u != null && u.password != null && !u.password.equals(c.s("password"))) throw new Fail(1002, "wrong password");
            return login(c.s("account"), null, null);
        });
        on("POST /v1/login/onepass", c -> login("onepass:" + c.s("token"), null, null));
        on("POST /v1/third/login", c -> login(c.s("thirdName") + ":" + c.s("code"), null, c.s("thirdName")));
        on("POST /v1/third/bindUser", c -> { c.s("code"); c.s("token"); return login(c.s("mobile"), c.s("mobile"), c.s("thirdName")); });

        // ---- misc ----
        on("GET /v1/ntp", c -> m("time", now() / 1000));
        on("GET /v1/device/versioncontrol", c -> m("currentVersion", "7.1.5", "minimumVersion", "7.1.5", "device", "android",
                "forceUpdate", 0, "popUp", 0, "createTime", (int) (now() / 1000)));
        on("POST /v1/report/informe", c -> { st.reports.add(new LinkedHashMap<>(c.p)); return null; });
        on("POST /v1/device/upload", c -> { st.reports.add(new LinkedHashMap<>(c.p)); return m(); });

        // ---- lists ----
        on("GET /v1/list/categories", c -> {
            List<Object> l = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) l.add(categoryDto(p[0][0]));
            return l;
        });
        on("GET /v1/list/streams", c -> {
            String pcat = c.opt("pcatId", "0");
            User me = c.user();
            List<Object> items = st.rooms.values().stream()
                    .filter(r -> r.live && (pcat.equals("0") || pcat.equals(State.parentOf(r.categoryId))))
                    .sorted(Comparator.comparingLong((Room r) -> -r.heat).thenComparing(r -> r.host))
                    .map(r -> (Object) m("type", "live", "category", categoryDto(r.categoryId),
                            "item", m("cover", r.cover, "heatValue", String.valueOf(r.heat), "title", r.title),
                            "live", m("id", r.liveId, "stream", stream(r)), "user", userInfo(st.users.get(r.host), me)))
                    .collect(Collectors.toList());
            return page(items, Integer.parseInt(c.opt("pageIndex", "0")), 20);
        });
        on("GET /v1/list/follow", c -> c.me().follows.stream().map(st.users::get)
                .map(u -> m("avatar", u.avatar, "isLive", isLive(u), "nickname", u.nickname, "uid", u.uid)).collect(Collectors.toList()));
        on("GET /v1/list/banners", c -> st.rooms.values().stream()
                .filter(r -> r.live && State.parentOf(r.categoryId).equals(c.opt("pcatId", State.parentOf(r.categoryId))))
                .map(r -> m("href", "selterel://openLiveRoom?roomId=" + r.host, "image", r.cover)).collect(Collectors.toList()));
        on("GET /v1/list/search/user", c -> {
            User me = c.user();
            return st.users.values().stream().filter(u -> u.nickname.contains(c.s("nickname"))).map(u -> m("avatar", u.avatar,
                    "fans", String.valueOf(fans(u).size()), "followStatus", followStatus(me, u), "follows", String.valueOf(u.follows.size()),
                    "isLive", isLive(u), "nickname", u.nickname, "uid", u.uid)).collect(Collectors.toList());
        });

        // ---- room ----
        on("GET /v1/room/info", c -> {
            Room r = c.room("uid");
            User me = c.user(), host = st.users.get(r.host);
            return m("category", categoryDto(r.categoryId), "online", online(r, me), "playStreamInfo", stream(r),
                    "room", roomDto(r), "relation", relation(me, host), "user", userInfo(host, me), "pkId", pkOf(r.host) == null ? "0" : pkOf(r.host).id);
        });
        on("POST /v1/room/join", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            if (st.users.get(r.host).blocked.contains(me.uid)) throw new Fail(403, "blocked in this room");
            if (r.online.add(me.uid)) {
                r.peak = Math.max(r.peak, r.online.size());
                ws.toRoom(r.host, 10001, me.uid, m("currentUser", userDto(me)));
                ws.toRoom(r.host, 10014, me.uid, heatMsg(r));
            }
            return null;
        });
        on("POST /v1/room/leave", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            if (r.online.remove(me.uid)) ws.toRoom(r.host, 10014, me.uid, heatMsg(r));
            return null;
        });
        on("GET /v1/room/online", c -> online(c.room("roomId"), c.user()));
        on("GET /v1/room/heatValue", c -> m("heatValue", String.valueOf(c.room("roomId").heat)));
        on("GET /v1/room/historyMsg", c -> c.room("roomId").chat);
        on("POST /v1/room/sendMsg", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            long[] mute = r.muted.get(me.uid);
            if (mute != null && mute[1] > now()) throw new Fail(403, "muted in this room");
            if (st.users.get(r.host).blocked.contains(me.uid)) throw new Fail(403, "blocked in this room");
            Map<String, Object> danmu = m("currentUser", userDto(me), "message", m("color", "#FFFFFF", "content", c.s("message")));
            r.chat.add(danmu);
            if (r.chat.size() > 100) r.chat.remove(0);
            me.exp += 1;
            ws.toRoom(r.host, 10003, me.uid, danmu);
            return null;
        });
        on("POST /v1/room/share", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            r.shares++;
            ws.toRoom(r.host, 10012, me.uid, m("currentUser", userDto(me)));
            return null;
        });

        // ---- gifts, wallet ----
        on("GET /v1/gift/list", c -> List.of(m("categoryName", "Gifts", "gifts", java.util.Arrays.stream(State.GIFTS)
                .map(g -> m("amount", g[2], "id", g[0], "name", g[1], "unit", "coin")).collect(Collectors.toList()))));
        on("POST /v1/gift/send", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            String[] gift = java.util.Arrays.stream(State.GIFTS).filter(g -> g[0].equals(c.s("giftId"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "no such gift"));
            int num = Integer.parseInt(c.s("num"));
            long cost = Long.parseLong(gift[2]) * num;
            spend(me, cost);
            User host = st.users.get(r.host);
            long share = cost * State.HOST_PERCENT / 100;
            host.income += share;
            r.heat += cost;
            r.gift += cost;
            r.income += share;
            st.spends.add(new Spend("gift", me.uid, r.host, cost, now()));
            ledger(me, -cost, "gift " + gift[1] + " x" + num + " to " + host.nickname, "2");
            ledger(host, share, "gift " + gift[1] + " x" + num + " from " + me.nickname, "2");
            Map<String, Object> detail = m("currentUser", userDto(me), "targetUser", userDto(host), "type", "gift",
                    "gift", m("giftId", gift[0], "giftName", gift[1], "num", String.valueOf(num), "combo", "1"));
            ws.toRoom(r.host, 10004, me.uid, detail);
            ws.toRoom(r.host, 10014, me.uid, heatMsg(r));
            if (cost >= State.BIG_GIFT) ws.toAll(10011, me.uid, detail);
            Pk pk = pkOf(r.host);
            if (pk != null && now() < pk.end) for (String side : new String[]{pk.from, pk.to}) ws.toRoom(side, 10304, me.uid, score(pk));
            return null;
        });
        on("GET /v1/wallet/info", c -> {
            User me = c.me();
            return m("balance", String.valueOf(me.balance), "income", String.valueOf(me.income), "percent", String.valueOf(State.HOST_PERCENT));
        });
        on("GET /v1/wallet/detail", c -> {
            String month = c.opt("month", "");
            List<Map<String, Object>> l = c.me().ledger.stream().filter(e -> month.isEmpty() || java.time.Instant
                    .ofEpochSecond((Long) e.get("createTime")).atZone(ZoneId.systemDefault()).toString().startsWith(month))
                    .collect(Collectors.toList());
            return page(l, Integer.parseInt(c.opt("offset", "0")), 20);
        });
        on("GET /v1/wallet/withdraw", c -> {
            User me = c.me();
            Map<String, Object> j = new LinkedHashMap<>(me.payee);
            j.put("income", String.valueOf(me.income));
            j.put("lastPayType", me.lastPayType);
            return j;
        });
        on("POST /v1/wallet/withdraw", c -> {
            User me = c.me();
            long amount = Long.parseLong(c.s("amount"));
            if (amount <= 0 || amount > me.income) throw new Fail(1003, "amount exceeds income");
            me.income -= amount;
            me.lastPayType = Integer.parseInt(c.opt("withDrawType", "1"));
            me.payee = me.lastPayType == 2
                    ? m("bankCardInfo", m("bankName", c.opt("bankName", ""), "bankSubName", c.opt("bankSubName", ""), "cardNum", c.opt("bankCardNum", ""), "realName", c.opt("realName", "")))
                    : m("alipayInfo", m("account", c.opt("alipayAccount", ""), "mobile", c.opt("mobile", ""), "realName", c.opt("realName", "")));
            ledger(me, -amount, "withdraw", "-1");
            return null;
        });
        on("GET /v1/profile/bind", c -> {
            User me = c.me();
            Map<?, ?> bank = (Map<?, ?>) me.payee.get("bankCardInfo");
            return m("idCard", me.idCard, "bankCard", bank == null ? null : bank.get("cardNum"));
        });
        // payment answers unpaid: an order is made, the balance is not topped up
        on("POST /v1/payment/trade", c -> { c.me(); return m("orderId", st.seq(), "payType", c.opt("payType", ""), "payInfo", ""); });

        // ---- mall and guards ----
        on("GET /v1/mall/list", c -> List.of(m("categoryName", "Guards", "gifts", java.util.Arrays.stream(State.GUARDS)
                .map(g -> m("amount", g[2], "id", g[0], "name", g[1], "unit", "coin", "desc", g[4] + " days")).collect(Collectors.toList()))));
        on("POST /v1/mall/item", c -> {
            User me = c.me();
            String[] g = java.util.Arrays.stream(State.GUARDS).filter(x -> x[0].equals(c.s("giftId"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "no such item"));
            spend(me, Long.parseLong(g[2]));
            me.guards.add(new long[]{Long.parseLong(g[3]), now() + Long.parseLong(g[4]) * 86_400_000L});
            st.spends.add(new Spend("guard", me.uid, null, Long.parseLong(g[2]), now()));
            ledger(me, -Long.parseLong(g[2]), g[1], "2");
            ws.toAll(10015, me.uid, m("currentUser", userDto(me), "gift", m("giftId", g[0], "giftName", g[1], "num", "1")));
            return null;
        });
        on("GET /v1/propety/list", c -> {
            List<Object> owned = new ArrayList<>();
            for (long[] g : c.me().guards) {
                String[] item = State.GUARDS[(int) g[0] - 1];
                owned.add(m("amount", item[2], "id", item[0], "name", item[1], "unit", "coin", "expireTime", g[1] / 1000));
            }
            return List.of(m("categoryName", "Guards", "gifts", owned));
        });
        on("GET /v1/guard/user/count", c -> {
            long[] n = new long[4]; // gold in effect, gold expired, silver in effect, silver expired
            for (long[] g : c.me().guards) n[(int) (g[0] - 1) * 2 + (g[1] > now() ? 0 : 1)]++;
            return m("goldEffectCount", "" + n[0], "goldUnEffectCount", "" + n[1], "sliveEffectCount", "" + n[2], "sliveUnEffectCount", "" + n[3]);
        });

        // ---- ranks ----
        on("GET /v1/guard/room/ranks", c -> {
            Room r = c.room("roomId");
            return ranking(st.spends.stream().filter(s -> s.kind.equals("gift") && r.host.equals(s.room)).collect(Collectors.toList()), s -> s.from, c.user());
        });
        on("GET /v1/rank/room/contribution", c -> {
            Room r = c.room("uid");
            long since = since(c.s("rankType"));
            return ranking(st.spends.stream().filter(s -> s.kind.equals("gift") && r.host.equals(s.room) && s.time >= since).collect(Collectors.toList()), s -> s.from, c.user());
        });
        on("GET /v1/rank", c -> {
            long since = since(c.s("rankType"));
            User me = c.user();
            switch (c.s("rankEnum")) {
                case "liveheatvalue":
                    return ranking(st.spends.stream().filter(s -> s.kind.equals("gift") && s.time >= since).collect(Collectors.toList()), s -> s.room, me);
                case "liveonlines":
                    return ranking(st.rooms.values().stream().map(r -> new Spend("peak", null, r.host, r.peak, now())).collect(Collectors.toList()), s -> s.room, me);
                case "quiz":
                    return ranking(st.spends.stream().filter(s -> s.kind.equals("quiz") && s.time >= since).collect(Collectors.toList()), s -> s.from, me);
                default:
                    throw new Fail(404, "no such rank: " + c.s("rankEnum"));
            }
        });

        // ---- room management ----
        on("POST /v1/manage/user/mute", c -> {
            User me = c.me(), target = c.other("uid");
            Room r = c.room("roomId");
            if (!canManage(me, r) || target.uid.equals(r.host)) throw new Fail(403, "not allowed");
            r.muted.put(target.uid, new long[]{now(), now() + 86_400_000L, Long.parseLong(me.uid)});
            ws.toRoom(r.host, 10007, me.uid, m("currentUser", userDto(me), "targetUser", userDto(target)));
            return null;
        });
        on("POST /v1/manage/user/unmute", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            if (!canManage(me, r)) throw new Fail(403, "not allowed");
            r.muted.remove(c.s("uid"));
            return null;
        });
        on("GET /v1/manage/user/mutelist", c -> {
            Room r = c.opt("uid", "").isEmpty() ? st.room(c.me().uid) : c.room("uid");
            List<Object> l = new ArrayList<>();
            r.muted.forEach((uid, t) -> { if (t[1] > now()) l.add(m("muteCreateTime", t[0] / 1000, "muteExpireTime", t[1] / 1000,
                    "muteNickname", st.users.get(uid).nickname, "muteUid", uid, "operatorUid", String.valueOf(t[2]))); });
            return l;
        });
        on("GET /v1/manage/user/operation", c -> {
            User me = c.me(), target = c.other("uid");
            Room r = c.room("roomId");
            if (!canManage(me, r) || target.uid.equals(r.host)) return m("block", "3", "manage", "3", "mute", "3");
            long[] mute = r.muted.get(target.uid);
            return m("block", me.blocked.contains(target.uid) ? "1" : "2", "mute", mute != null && mute[1] > now() ? "1" : "2",
                    "manage", me.uid.equals(r.host) ? (r.admins.contains(target.uid) ? "1" : "2") : "3");
        });
        on("POST /v1/manage/user/block", c -> {
            User me = c.me(), target = c.other("uid");
            me.blocked.add(target.uid);
            Room r = st.room(me.uid);
            r.online.remove(target.uid);
            ws.toRoom(r.host, 10010, me.uid, m("currentUser", userDto(target)));
            ws.toJRoom(r.host, "kickout", me.uid, m("uerId", target.uid, "expire", 0));
            ws.kickJ(r.host, target.uid);
            return null;
        });
        on("POST /v1/manage/room/add", c -> {
            Room r = c.room("roomId");
            if (!c.me().uid.equals(r.host)) throw new Fail(403, "not allowed");
            r.admins.add(c.other("uid").uid);
            return null;
        });
        on("POST /v1/manage/room/remove", c -> {
            Room r = c.room("roomId");
            if (!c.me().uid.equals(r.host)) throw new Fail(403, "not allowed");
            r.admins.remove(c.s("uid"));
            return null;
        });

        // ---- going live ----
        on("GET /v1/live/pushinfo", c -> {
            User me = c.me();
            Room r = st.room(me.uid);
            List<Object> cats = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) {
                List<Object> kids = new ArrayList<>();
                for (int i = 1; i < p.length; i++) kids.add(categoryDto(p[i][0]));
                cats.add(m("categoryId", p[0][0], "categoryName", p[0][1], "children", kids));
            }
            String parent = State.parentOf(r.categoryId);
            return m("categories", cats, "room", roomDto(r), "user", userInfo(me, me), "isLive", r.live ? "1" : "0",
                    "currentLiveDevice", r.live ? "android" : "", "allowPkCategories", List.of(),
                    "pushStreamInfo", m("path", base.replaceFirst("^http", "rtmp") + "/live", "stream", me.uid, "streamName", me.uid,
                            "url", base.replaceFirst("^http", "rtmp") + "/live/" + me.uid),
                    "lastLiveCategoryId", r.categoryId, "lastLiveCategoryName", State.category(r.categoryId)[1],
                    "lastLiveParentCategoryId", parent, "lastLiveParentCategoryName", State.category(parent)[1]);
        });
        on("POST /v1/live/start", c -> {
            User me = c.me();
            if (!"2".equals(me.identity)) throw new Fail(403, "real-name verification needed");
            if (State.category(c.s("categoryId")) == null) throw new Fail(404, "no such category");
            Room r = st.room(me.uid);
            r.title = c.opt("title", r.title);
            r.cover = c.opt("cover", r.cover);
            r.categoryId = c.s("categoryId");
            r.live = true;
            r.liveId = me.lastLiveId = st.seq();
            r.startTime = now();
            r.heat = r.peak = r.follows = r.shares = r.gift = r.income = 0;
            return null;
        });
        on("POST /v1/live/end", c -> {
            User me = c.me();
            Room r = st.room(me.uid);
            if (!r.live) throw new Fail(400, "not live");
            Pk pk = pkOf(me.uid);
            if (pk != null) end(pk, 10305);
            r.live = false;
            st.endedLives.put(r.liveId, m("categoryName", State.category(r.categoryId)[1], "createTime", r.startTime / 1000,
                    "startTime", r.startTime / 1000, "endTime", now() / 1000, "title", r.title, "follow", "" + r.follows, "gift", "" + r.gift,
                    "heatValue", "" + r.heat, "income", "" + r.income, "onlineNum", "" + r.peak, "share", "" + r.shares));
            ws.toRoom(r.host, 10008, me.uid, m("currentUser", userDto(me)));
            return null;
        });
        on("GET /v1/live/data", c -> {
            String id = c.opt("liveId", "0");
            Object d = st.endedLives.get(id.equals("0") ? c.me().lastLiveId : id);
            if (d == null) throw new Fail(404, "no such live");
            return d;
        });

        // ---- profile ----
        on("GET /v1/profile/user", c -> {
            User me = c.user();
            User u = c.p.get("uid") == null || c.p.get("uid").isEmpty() ? c.me() : c.other("uid");
            return m("userInfo", userInfo(u, me));
        });
        on("GET /v1/profile/user/levelAndExp", c -> {
            User me = c.me();
            return m("exp", me.exp, "level", State.level(me), "nextLevelExp", State.level(me) * 100);
        });
        on("POST /v1/profile/modifyNickname", c -> { c.me().nickname = c.s("nickname"); return null; });
        on("POST /v1/profile/modifyAccount", c -> {
            String account = c.s("account");
            if (st.users.values().stream().anyMatch(u -> account.equals(u.account) && u != c.me())) throw new Fail(1004, "account taken");
            c.me().account = account;
            return null;
        });
        on("POST /v1/profile/modifyEx", c -> {
            User me = c.me();
            String v = c.opt("value", "");
            switch (c.s("action")) {
                case "region": me.region = v; break;
                case "birthday": me.birthday = v; break;
                case "gender": me.gender = v; break;
                case "desc": me.desc = v; break;
                default: throw new Fail(400, "unknown action");
            }
            return null;
        });
        on("POST /v1/profile/modifyAvatar", c -> { c.me().avatar = c.opt("avatar", c.opt("image", "")); return m("avatar", c.me().avatar); });
        on("POST /v1/profile/modifyBackgroundImage", c -> {
            c.me().background = c.opt("backgroundImage", c.opt("image", ""));
            return m("backgroundImage", c.me().background);
        });
        on("POST /v1/profile/bind/idcard", c -> { User me = c.me(); me.idCard = c.s("idCard"); me.identity = "2"; return null; });
        on("POST /v1/verify/face", c -> {
            User me = c.me();
            c.s("realName");
            me.idCard = c.s("idCard");
            me.certifyId = st.seq();
            return m("certifyId", me.certifyId);
        });
        on("POST /v1/verify/result", c -> {
            User me = c.me();
            if (me.certifyId == null) throw new Fail(400, "no verification pending");
            me.identity = "2";
            return null;
        });
        Handler smsToMobile = c -> { c.s("mobile"); c.me(); return null; };
        on("POST /v1/profile/sendOriginMobileSmsCode", smsToMobile);
        on("POST /v1/profile/sendNewMobileSmsCode", smsToMobile);
        on("POST /v1/profile/sendDestorySmsCode", smsToMobile);
        on("POST /v1/profile/passwordSmsCode", c -> { c.s("mobile"); return null; });
        on("POST /v1/profile/checkOriginMobileSmsCode", c -> {
            if (!c.s("mobile").equals(c.me().mobile)) throw new Fail(1005, "not your mobile");
            c.s("token");
            return null;
        });
        on("POST /v1/profile/modifyMobile", c -> {
            User me = c.me();
            if (!c.s("originalMobile").equals(me.mobile)) throw new Fail(1005, "not your mobile");
            c.s("originalToken");
            c.s("newToken");
            me.mobile = c.s("newMobile");
            return null;
        });
        on("POST /v1/profile/password", c -> { c.s("token"); c.me().password = c.s("password"); return null; });
        on("POST /v1/profile/destory", c -> {
            User me = c.me();
            c.s("token");
            st.users.remove(me.uid);
            st.rooms.remove(me.uid);
            st.rooms.values().forEach(r -> { r.online.remove(me.uid); r.muted.remove(me.uid); r.admins.remove(me.uid); });
            st.tokens.values().removeIf(me.uid::equals);
            st.users.values().forEach(u -> u.follows.remove(me.uid));
            return null;
        });
        on("POST /v1/third/bindThird", c -> { c.s("code"); c.me().third.add(c.s("thirdName")); return null; });
        on("POST /v1/third/unbindThird", c -> { c.me().third.remove(c.s("thirdName")); return null; });

        // ---- quizzes (paid tips): PkApi.publishQuiz sends the amount as a second "stage" field ----
        on("POST /v1/quiz/publish", c -> {
            User me = c.me();
            if (!st.room(me.uid).live) throw new Fail(400, "not live");
            String[] stage = c.s("stage").split("\n");
            Quiz q = new Quiz();
            q.id = st.seq();
            q.host = me.uid;
            q.title = c.s("title");
            q.content = c.s("content");
            q.stage = stage[0];
            q.amount = Long.parseLong(stage[stage.length - 1]);
            q.time = now();
            st.quizzes.add(0, q);
            ws.toRoom(me.uid, 10006, me.uid, m("currentUser", userDto(me),
                    "quizPublish", m("amount", "" + q.amount, "id", q.id, "stage", q.stage, "title", q.title, "createTime", q.time / 1000)));
            return null;
        });
        on("POST /v1/quiz/purchase", c -> {
            User me = c.me();
            Quiz q = st.quizzes.stream().filter(x -> x.id.equals(c.s("quizId"))).findFirst().orElseThrow(() -> new Fail(404, "no such quiz"));
            if (!q.host.equals(me.uid) && !q.buyers.contains(me.uid)) {
                spend(me, q.amount);
                User host = st.users.get(q.host);
                host.income += q.amount * State.HOST_PERCENT / 100;
                q.buyers.add(me.uid);
                st.spends.add(new Spend("quiz", me.uid, q.host, q.amount, now()));
                ledger(me, -q.amount, "quiz " + q.title, "2");
                ledger(host, q.amount * State.HOST_PERCENT / 100, "quiz " + q.title + " bought by " + me.nickname, "2");
            }
            return quiz(q, me);
        });
        on("GET /v1/quiz/history", c -> {
            User me = c.user(), host = c.other("uid");
            return st.quizzes.stream().filter(q -> q.host.equals(host.uid)).map(q -> quiz(q, me)).collect(Collectors.toList());
        });

        // ---- host PK (interflow) ----
        on("GET /v1/interflow/matchList", c -> {
            User me = c.me();
            return st.rooms.values().stream().filter(r -> r.live && !r.host.equals(me.uid) && pkOf(r.host) == null)
                    .map(r -> m("online", "" + r.online.size(), "userInfo", userInfo(st.users.get(r.host), me))).collect(Collectors.toList());
        });
        on("POST /v1/interflow/invite", c -> invite(c.me(), c.other("host_id")));
        on("POST /v1/interflow/match", c -> {
            User me = c.me();
            Room mine = st.room(me.uid);
            Room rival = st.rooms.values().stream().filter(r -> r.live && !r.host.equals(me.uid) && pkOf(r.host) == null)
                    .min(Comparator.comparingLong(r -> Math.abs(r.heat - mine.heat))).orElseThrow(() -> new Fail(1006, "no host to match"));
            return invite(me, st.users.get(rival.host));
        });
        on("POST /v1/interflow/reply", c -> {
            User me = c.me();
            Pk pk = st.pks.get(c.s("log_id"));
            if (pk == null || !pk.to.equals(me.uid) || pk.accepted || pk.over) throw new Fail(404, "no such invitation");
            if (!"1".equals(c.s("status"))) {
                pk.over = true;
                ws.toRoom(pk.from, 10301, me.uid, m("invite_uid", pk.from, "user", userDto(me)));
                return null;
            }
            pk.accepted = true;
            pk.start = now();
            pk.end = pk.start + State.PK_SECONDS * 1000;
            pk.stop = pk.end + State.PUNISH_SECONDS * 1000;
            for (String side : new String[]{pk.from, pk.to}) {
                String rival = side.equals(pk.from) ? pk.to : pk.from;
                ws.toRoom(side, 10302, me.uid, m("id", pk.id, "start_time", pk.start / 1000, "end_time", pk.end / 1000,
                        "duration", State.PK_SECONDS, "new_play_stream_info", stream(st.room(side)), "rival_play_stream_info", stream(st.room(rival))));
            }
            timer.schedule(task(() -> { if (!pk.over) { settle(pk); for (String side : new String[]{pk.from, pk.to}) ws.toRoom(side, 10306, null, m("pkId", pk.id)); } }), State.PK_SECONDS * 1000);
            timer.schedule(task(() -> { if (!pk.over) end(pk, 10305); }), (State.PK_SECONDS + State.PUNISH_SECONDS) * 1000);
            return null;
        });
        on("POST /v1/interflow/surrender", c -> {
            User me = c.me();
            Pk pk = pkOf(me.uid);
            if (pk == null) throw new Fail(400, "not in a PK");
            if (now() < pk.end) pk.winner = me.uid.equals(pk.from) ? pk.to : pk.from;
            end(pk, 10303);
            return null;
        });
        on("GET /v1/interflow/progress", c -> score(pk(c)));
        on("GET /v1/interflow/info", c -> {
            Pk pk = pk(c);
            String side = c.s("roomId"), rival = side.equals(pk.from) ? pk.to : pk.from;
            return m("id", pk.id, "duration", State.PK_SECONDS, "startTime", pk.start / 1000, "endTime", pk.end / 1000,
                    "stopTime", pk.stop / 1000, "status", now() < pk.end ? "0" : "1", "streamInfo", stream(st.room(side)), "rivalStreamInfo", stream(st.room(rival)));
        });
        on("GET /v1/interflow/settlement", c -> {
            Pk pk = pk(c);
            if (now() < pk.end && !pk.over) throw new Fail(400, "PK still running");
            String side = c.s("roomId"), rival = side.equals(pk.from) ? pk.to : pk.from;
            if (pk.winner == null) settle(pk);
            return m("id", Integer.parseInt(pk.id), "currentScore", (int) pkScore(pk, side), "rivalScore", (int) pkScore(pk, rival),
                    "status", pk.over ? 2 : 1, "stopTime", (int) (pk.stop / 1000), "winnerId", Integer.parseInt(pk.winner));
        });

        // ---- follows ----
        on("POST /v1/relation/follow", c -> {
            User me = c.me(), u = c.other("actionUid");
            if (u == me) throw new Fail(400, "cannot follow yourself");
            if (me.follows.add(u.uid)) {
                Room r = st.room(u.uid);
                if (r.live) r.follows++;
                ws.toRoom(u.uid, 10013, me.uid, m("currentUser", userDto(me)));
            }
            return null;
        });
        on("POST /v1/relation/unfollow", c -> { c.me().follows.remove(c.s("actionUid")); return null; });
        on("GET /v1/relation/otfollow", c -> relations(c, c.p.get("uid") == null ? c.me() : c.other("uid"), true));
        on("GET /v1/relation/otfans", c -> relations(c, c.p.get("uid") == null ? c.me() : c.other("uid"), false));
    }

    /** The accepted PK a host is in (scoring or punishment), if any. */
    Pk pkOf(String host) {
        return st.pks.values().stream().filter(p -> p.accepted && !p.over && now() < p.stop && (p.from.equals(host) || p.to.equals(host)))
                .findFirst().orElse(null);
    }

    Pk pk(Call c) { Pk pk = st.pks.get(c.s("pkId")); if (pk == null || !pk.accepted) throw new Fail(404, "no such PK"); return pk; }

    Object invite(User me, User rival) {
        if (me == rival || !st.room(me.uid).live || !st.room(rival.uid).live) throw new Fail(400, "both hosts must be live");
        if (pkOf(me.uid) != null || pkOf(rival.uid) != null) throw new Fail(1007, "already in a PK");
        Pk pk = new Pk();
        pk.id = st.seq();
        pk.from = me.uid;
        pk.to = rival.uid;
        st.pks.put(pk.id, pk);
        ws.toRoom(rival.uid, 10300, me.uid, m("id", pk.id, "user", userDto(me)));
        return null;
    }

    /** Gifts to the side's room while the PK scored. */
    long pkScore(Pk pk, String side) {
        return st.spends.stream().filter(s -> s.kind.equals("gift") && side.equals(s.room) && s.time >= pk.start && s.time < Math.min(pk.end, pk.stop))
                .mapToLong(s -> s.amount).sum();
    }

    Map<String, Object> score(Pk pk) {
        List<Object> sides = new ArrayList<>();
        for (String side : new String[]{pk.from, pk.to}) {
            List<Spend> during = st.spends.stream().filter(s -> s.kind.equals("gift") && side.equals(s.room) && s.time >= pk.start && s.time < Math.min(pk.end, pk.stop))
                    .collect(Collectors.toList());
            List<Object> top = ranking(during, s -> s.from, null).stream().limit(3).map(i -> ((Map<?, ?>) i).get("userInfo")).collect(Collectors.toList());
            sides.add(m("roomId", side, "score", (int) pkScore(pk, side), "rankUserInfo", top));
        }
        return m("pkInfo", sides);
    }

    void settle(Pk pk) {
        if (pk.winner != null) return;
        long a = pkScore(pk, pk.from), b = pkScore(pk, pk.to);
        pk.winner = a == b ? "0" : a > b ? pk.from : pk.to;
    }

    void end(Pk pk, int type) {
        settle(pk);
        pk.over = true;
        pk.stop = Math.min(pk.stop, now());
        for (String side : new String[]{pk.from, pk.to}) ws.toRoom(side, type, null, m("pkId", pk.id));
    }

    java.util.TimerTask task(Runnable r) {
        return new java.util.TimerTask() { @Override public void run() { synchronized (st) { r.run(); } } };
    }

    /** The content shows only to the host and to buyers ("2" = paid). */
    private Map<String, Object> quiz(Quiz q, User viewer) {
        boolean paid = viewer != null && (viewer.uid.equals(q.host) || q.buyers.contains(viewer.uid));
        return m("amount", "" + q.amount, "content", paid ? q.content : null, "id", q.id, "orderStatus", paid ? "2" : "1",
                "publishTime", q.time / 1000, "stage", q.stage, "title", q.title);
    }

    private Object relations(Call c, User of, boolean follows) {
        User me = c.user();
        List<User> l = follows ? of.follows.stream().map(st.users::get).collect(Collectors.toList()) : fans(of);
        List<Object> items = l.stream().map(u -> (Object) m("avatar", u.avatar, "desc", u.desc, "isLive", isLive(u),
                "level", State.level(u), "nickname", u.nickname, "status", followStatus(me, u), "uid", u.uid)).collect(Collectors.toList());
        return page(items, Integer.parseInt(c.opt("pageIndex", "0")), 20);
    }

    // ---- the J world's APIs (P2's Retrofit interfaces and the parts' own), one method an area ----

    /** Home tabs, discovery, the stream lists and the personal centre. */
    private void jHomeRoutes() {
        // ---- P5c: personal centre, ranks ----
        // the items in the caller's package: the guards bought in the mall, one entry a kind, with how many are in effect
        on("GET /a4/package/list", c -> {
            User me = c.me();
            List<Object> items = new ArrayList<>();
            for (int kind = 1; kind <= State.GUARDS.length; kind++) {
                String[] g = State.GUARDS[kind - 1];
                final long k = kind;
                long held = me.guards.stream().filter(x -> x[0] == k && x[1] > now()).count();
                if (held > 0) items.add(m("itemId", kind, "itemName", g[0], "itemTitle", g[1], "inventory", held,
                        "costType", 1, "costValue", Long.parseLong(g[2]), "newBannerIcon", ""));
            }
            return new Raw(items);
        });
        // what the caller gained, newest first: each guard bought in the mall, at the time it was bought
        on("GET /a4/package/detail", c -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (long[] g : c.me().guards) {
                String[] item = State.GUARDS[(int) g[0] - 1];
                items.add(m("time", g[1] - Long.parseLong(item[4]) * 86_400_000L, "gainType", "mall", "itemTitle", item[1]));
            }
            items.sort(Comparator.comparingLong((Map<String, Object> x) -> -(Long) x.get("time")));
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = Integer.parseInt(c.opt("pageIndex", "0")) * size;
            return new Raw(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
        });
        // private chat: partners the caller muted, each for 24 hours
        on("GET /a4/im/blockstate", c -> new Raw(c.me().imMuted.getOrDefault(c.s("uid"), 0L) > now()));
        on("POST /a4/im/block", c -> {
            c.other("uid");
            c.me().imMuted.put(c.s("uid"), now() + 86_400_000L);
            return new Raw(m("msg", "已禁言24小时"));
        });
        on("POST /a4/im/unblock", c -> new Raw(m("statusMessage", c.me().imMuted.remove(c.s("uid")) != null ? "已取消禁言" : "未禁言")));
        // profile: the caller's sex, 1 female or 2 male (the gender the K profile shows)
        on("POST /a4/user/sex", c -> {
            String sex = c.s("sex");
            if (!sex.equals("1") && !sex.equals("2")) throw new Fail(400, "bad sex");
            c.me().gender = sex;
            return new Raw("ok");
        });
        // the hosts ranked by room heat (best first, ties by uid), and the room host's own entry with its rank
        on("GET /a4/rank/collegestar", c -> {
            Room room = c.room("roomId");
            List<Room> byHeat = st.rooms.values().stream()
                    .sorted(Comparator.comparingLong((Room r) -> -r.heat).thenComparing(r -> r.host)).collect(Collectors.toList());
            List<Object> ranks = new ArrayList<>();
            Map<String, Object> favorite = null;
            for (int i = 0; i < byHeat.size(); i++) {
                User host = st.users.get(byHeat.get(i).host);
                Map<String, Object> entry = m("uid", host.uid, "avatar", host.avatar, "nickname", host.nickname,
                        "grade", State.level(host), "score", byHeat.get(i).heat);
                ranks.add(entry);
                if (host.uid.equals(room.host)) { favorite = new LinkedHashMap<>(entry); favorite.put("rank", i + 1); }
            }
            return new Raw(m("ranks", ranks, "favorite", favorite));
        });
    }

    /** Account, login, binding and payment. */
    private void jAccountRoutes() {
    }

    /** In a room: chat address, room status, gifts, moderation, lotteries. */
    private void jRoomRoutes() {
        // the room chat line (livecore ConnectUseCase / WsMsgService)
        on("GET /api/chat/address", c -> {
            c.room("roomId");
            return new Raw(m("chattype", 1, "redirect_to", "ws://" + java.net.URI.create(base).getHost() + ":" + ws.getPort() + "/chat"));
        });
        on("GET /room/status", c -> j(c, x -> {
            Room r = x.room("roomId");
            User host = st.users.get(r.host);
            return m("isBroadcasting", r.live, "onlineCount", r.online.size(), "roomGrade", State.level(host),
                    "baseRoomInfo", m("id", Integer.parseInt(r.host), "name", host.nickname, "userId", Integer.parseInt(r.host),
                            "avatar", host.avatar, "boardCastTitle", r.title, "status", r.live ? 1 : 0, "subscribeCount", fans(host).size()),
                    "broadcast", m("roomId", Integer.parseInt(r.host), "title", r.title, "userId", Integer.parseInt(r.host)));
        }));
        // gifts (livecore GiftCache, GetRoomItemConfigs, SendGiftUseCase): items are sent by name
        on("GET /item/all", c -> new Raw(java.util.Arrays.stream(State.GIFTS).map(this::jGift).collect(Collectors.toList())));
        on("GET /item/roomconfigs", c -> j(c, x -> {
            x.room("roomId");
            return List.of(m("id", 0, "name", "default", "tabItems",
                    List.of(m("name", "Gifts", "gifts", java.util.Arrays.stream(State.GIFTS).map(this::jGift).collect(Collectors.toList())))));
        }));
        on("POST /item/send", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            String[] gift = java.util.Arrays.stream(State.GIFTS).filter(g -> g[1].equals(x.s("itemType"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "no such gift"));
            int num = Integer.parseInt(x.s("number"));
            long cost = Long.parseLong(gift[2]) * num;
            spend(me, cost);
            User host = st.users.get(r.host);
            long share = cost * State.HOST_PERCENT / 100;
            host.income += share;
            r.heat += cost;
            r.gift += cost;
            r.income += share;
            st.spends.add(new Spend("gift", me.uid, r.host, cost, now()));
            ledger(me, -cost, "gift " + gift[1] + " x" + num + " to " + host.nickname, "2");
            ledger(host, share, "gift " + gift[1] + " x" + num + " from " + me.nickname, "2");
            ws.toJRoom(r.host, "gift", me.uid, m("user", jUser(me, r), "itemType", gift[1], "number", num));
            ws.toRoom(r.host, 10004, me.uid, m("currentUser", userDto(me), "targetUser", userDto(host), "type", "gift",
                    "gift", m("giftId", gift[0], "giftName", gift[1], "num", String.valueOf(num), "combo", "1")));
            ws.toRoom(r.host, 10014, me.uid, heatMsg(r));
            return m("result", 0, "balance", me.balance, "costType", 1, "profiles", m("itemName", gift[1], "number", num));
        }));
        // chat (livecore SendDanmuUseCase): heard back on the room's chat lines, J and K
        on("POST /chat/send", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            long[] mute = r.muted.get(me.uid);
            if (mute != null && mute[1] > now()) throw new Fail(403, "muted in this room");
            if (st.users.get(r.host).blocked.contains(me.uid)) throw new Fail(403, "blocked in this room");
            String content = x.s("content");
            Map<String, Object> danmu = m("currentUser", userDto(me), "message", m("color", "#FFFFFF", "content", content));
            r.chat.add(danmu);
            if (r.chat.size() > 100) r.chat.remove(0);
            me.exp += 1;
            ws.toJRoom(r.host, "chat", me.uid, m("user", jUser(me, r), "data", content));
            ws.toRoom(r.host, 10003, me.uid, danmu);
            return null;
        }));
    }

    /** A J answer: {code: 0, message, data}, or the failure's code and message. */
    Object j(Call c, Handler h) throws Exception {
        try {
            return new Raw(m("code", 0, "message", "ok", "data", h.run(c)));
        } catch (Fail f) {
            return new Raw(m("code", f.code, "message", f.getMessage()));
        }
    }

    /** The J caller: the user whose token comes as the "token" parameter. */
    User jMe(Call c) {
        String uid = st.tokens.get(c.opt("token", ""));
        if (uid == null || !st.users.containsKey(uid)) throw new Fail(401, "not logged in");
        return st.users.get(uid);
    }

    Map<String, Object> jGift(String[] g) {
        return m("id", Integer.parseInt(g[0]), "name", g[1], "title", g[1], "costType", 1, "costValue", Double.parseDouble(g[2]));
    }

    Map<String, Object> jUser(User u, Room r) {
        return m("uid", u.uid, "userName", u.nickname, "avatar", u.avatar, "grade", State.level(u),
                "isHost", u.uid.equals(r.host), "isRoomManager", r.admins.contains(u.uid));
    }

    /** Live rooms, pushing, PK, link-mic. */
    private void jLiveRoutes() {
    }

    /** The show-room module (com.selviren serverapi). */
    private void jShowRoutes() {
    }

    /** The J shell: version check, notices, reports, the older tga network layer. */
    private void jShellRoutes() {
        // the older tga network layer (tga.net.api.ApiClient), form posts under the a4 host.
        // A report answers {result}: 1 taken, -1 no user, -10 missing room or type, -13 no such room,
        // -12 the same user already reported this room.
        on("POST /a4/report/room", c -> {
            String uid = c.opt("uid", ""), room = c.opt("roomid", "");
            int result;
            if (uid.isEmpty()) result = -1;
            else if (room.isEmpty() || c.opt("type", "").isEmpty()) result = -10;
            else if (!st.rooms.containsKey(room)) result = -13;
            else if (st.reports.stream().anyMatch(r -> uid.equals(r.get("uid")) && room.equals(r.get("roomid")))) result = -12;
            else { st.reports.add(new LinkedHashMap<>(c.p)); result = 1; }
            return new Raw(m("result", result));
        });
    }
}
