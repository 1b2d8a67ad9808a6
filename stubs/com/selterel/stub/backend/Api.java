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

    /** A failure the caller reads from the HTTP status (retrofit's HttpException on the a4 host); its body's code is the
     *  status unless the server's own code is given. */
    static final class HttpFail extends RuntimeException {
        final int status, code;
        HttpFail(int status, String msg) { this(status, status, msg); }
        HttpFail(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    final class Call {
        final Map<String, String> p;
        final String token;
        String version; // the app version the client sends (header "version")
        boolean a4; // asked on the J data layer's a4 host, which reads a refusal from the HTTP status
        Call(Map<String, String> p, String token) { this.p = p; this.token = token; }
        User user() { String uid = token == null ? null : st.tokens.get(token); return uid == null ? null : st.users.get(uid); }
        User me() { User u = user(); if (u == null) throw new Fail(401, "not logged in"); return u; }
        String s(String k) { String v = p.get(k); if (v == null || v.isEmpty()) throw new Fail(400, "missing " + k); return v; }
        String opt(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }
        User other(String k) { User u = st.users.get(s(k)); if (u == null) throw new Fail(404, "no such user"); return u; }
        Room room(String k) {
            String id = s(k);
            if (!st.users.containsKey(id)) throw a4 ? new HttpFail(404, "no such room") : new Fail(404, "no such room");
            return st.room(id);
        }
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
        int status = 200;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isEmpty()) {
                Map<String, Object> json = gson.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
                if (json != null) json.forEach((k, v) -> p.put(k, v == null ? null : String.valueOf(v)));
            } else if (type.contains("multipart/form-data")) parts(body, type, p);
            else form(body, p);
            Handler h = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            if (h == null) throw new Fail(404, "not served by the stand-in: " + ex.getRequestURI().getPath());
            Object data;
            Call call = new Call(p, ex.getRequestHeaders().getFirst("Set-Cookie"));
            call.version = ex.getRequestHeaders().getFirst("version");
            call.a4 = ex.getRequestURI().getPath().startsWith("/a4/");
            synchronized (st) { data = h.run(call); }
            out.put("code", 200);
            out.put("msg", "ok");
            if (data != null) out.put("data", data);
        } catch (HttpFail f) {
            status = f.status;
            out.put("code", f.code);
            out.put("msg", f.getMessage());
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
        ex.sendResponseHeaders(status, bytes.length);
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

    /** A multipart body's parts: a text part's value, a file part's file name. */
    private static void parts(String body, String type, Map<String, String> into) {
        java.util.regex.Pattern disposition = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : body.split(java.util.regex.Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = disposition.matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            into.put(name.group(1), name.group(3) != null ? name.group(3) : part.substring(head + 4, part.length() - 2));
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

    /** [me] pays for [num] of [gift] to room [r]'s host: balance, host's share, room heat and both ledgers. Returns the cost. */
    /** A paid line or item of [cost] coins from [me] in room [r]: charged, in the ledger, the room's spends and its gift sends. */
    private void payItem(User me, Room r, long cost, String item, int num) {
        spend(me, cost);
        ledger(me, -cost, item, "2");
        st.spends.add(new Spend("gift", me.uid, r.host, cost, now()));
        keepSend(r, me, item, num);
    }

    /** A send of [num] [item] by [me] in room [r], kept for the gift record, the week stars and the notices. */
    private void keepSend(Room r, User me, String item, int num) {
        st.giftSends.add(m("room", r.host, "uid", me.uid, "item", item, "number", num, "time", now()));
    }

    private long gift(User me, Room r, String[] gift, int num) {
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
        return cost;
    }

    /** A chat line from [me] kept in room [r]'s history (muted or blocked senders refused); the K line's message. */
    private Map<String, Object> chat(User me, Room r, String content) {
        long[] mute = r.muted.get(me.uid);
        if (mute != null && mute[1] > now()) throw new Fail(403, "muted in this room");
        if (st.users.get(r.host).blocked.contains(me.uid)) throw new Fail(403, "blocked in this room");
        Map<String, Object> danmu = m("currentUser", userDto(me), "message", m("color", "#FFFFFF", "content", content));
        r.chat.add(danmu);
        if (r.chat.size() > 100) {
            r.chat.remove(0);
            r.chatDropped++;
        }
        if (r.live) st.replayLine(r.liveId, (now() - r.startTime) / 1000, me, content);
        me.exp += 1;
        return danmu;
    }

    private void routes() {
        jRecordedVideoRoutes();
        jHomeRoutes();
        jSearchRoutes();
        jHomeTabRoutes();
        jAccountRoutes();
        jRoomRoutes();
        jLiveRoutes();
        jLiveRoomRoutes();
        jShowRoutes();
        jShellRoutes();
        jPersonalTabRoutes();
        jUserSpaceRoutes();
        jLzRoomRoutes();
        jRoomWidgetRoutes();
        jPkRoutes();
        jLastWeekStarRoutes();
        jChatRoutes();
        jPersonalRoutes();
        jBottomRoutes();
        jMsgRoutes();
        jSportRoutes();
        jSportsRoomRoutes();
        jLinkMicRequestRoutes();
        jShareRoutes();
        jPlayerControlRoutes();
        jSearchHotWordRoutes();
        jProfileAreaRoutes();
        jWeekStarRoutes();
        jGiftEnvelopeRoutes();
        jCertRoutes();
        jCertRetryRoutes();
        jStreamRoutes();
        jCaptureReplayRoutes();
        jInteractRoutes();
        jCoverRoutes();
        kRedPacketRoutes();
        jYoyoRoutes();
        jPaidLineRoutes();
        jFlowCardRoutes();
        jShowRoomEntryRoutes();
        jImSocketRoutes();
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
        // a third-party account signs in the user it is bound to; an unbound one is asked to bind a phone first (20311)
        on("POST /v1/third/login", c -> {
            User u = st.users.get(st.thirdAccounts.get(c.s("thirdName") + ":" + c.s("code")));
            if (u == null) throw new Fail(20311, "bind a phone to this account");
            return login(u.mobile != null ? u.mobile : u.account, null, c.s("thirdName"));
        });
        on("POST /v1/third/bindUser", c -> {
            c.s("token");
            Map<?, ?> answer = (Map<?, ?>) login(c.s("mobile"), c.s("mobile"), c.s("thirdName"));
            st.thirdAccounts.put(c.s("thirdName") + ":" + c.s("code"), (String) ((Map<?, ?>) answer.get("userInfo")).get("uid"));
            return answer;
        });

        // ---- misc ----
        on("GET /v1/ntp", c -> m("time", now() / 1000));
        on("GET /v1/device/versioncontrol", c -> m("currentVersion", st.kVersion, "minimumVersion", st.kMinVersion, "device", "android",
                "forceUpdate", older(c.version, st.kMinVersion) ? 1 : 0, "popUp", older(c.version, st.kVersion) ? 1 : 0,
                "popupContent", st.kVersionNotes, "createTime", (int) (now() / 1000)));
        on("POST /v1/report/informe", c -> { st.reports.add(new LinkedHashMap<>(c.p)); return null; });
        on("POST /v1/device/upload", c -> { st.reports.add(new LinkedHashMap<>(c.p)); return m("image", c.s("image")); });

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
                            "live", m("id", r.host, "stream", stream(r)), "user", userInfo(st.users.get(r.host), me)))
                    .collect(Collectors.toList());
            return page(items, Integer.parseInt(c.opt("pageIndex", "0")), 20);
        });
        on("GET /v1/list/follow", c -> c.me().follows.stream().map(st.users::get)
                .map(u -> m("avatar", u.avatar, "isLive", isLive(u), "nickname", u.nickname, "uid", u.uid)).collect(Collectors.toList()));
        on("GET /v1/list/banners", c -> st.rooms.values().stream()
                .filter(r -> r.live && State.parentOf(r.categoryId).equals(c.opt("pcatId", State.parentOf(r.categoryId))))
                .map(r -> m("href", "selterel://app/openLiveRoom?roomId=" + r.host, "image", r.cover)).collect(Collectors.toList()));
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
            ws.toRoom(r.host, 10003, me.uid, chat(me, r, c.s("message")));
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
            long cost = gift(me, r, gift, num);
            User host = st.users.get(r.host);
            Map<String, Object> detail = m("currentUser", userDto(me), "targetUser", userDto(host), "type", "gift",
                    "gift", m("giftId", gift[0], "giftName", gift[1], "num", String.valueOf(num), "combo", "1"));
            ws.toRoom(r.host, 10004, me.uid, detail);
            ws.toRoom(r.host, 10014, me.uid, heatMsg(r));
            // told to all rooms with the way to the room it was sent in (the K banner's tap opens its scheme)
            detail.put("scheme", "selterel://app/openLiveRoom?roomId=" + r.host);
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
        on("POST /v1/payment/trade", c -> { c.me(); return m("orderId", st.seq(), "payType", c.opt("payType", c.opt("method", "")), "payInfo", ""); });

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
            // told to all rooms with the guard's kind and, when bought in a room's gift panel, the way to that room (the K banner's look and tap)
            String room = c.opt("roomId", null);
            ws.toAll(10015, me.uid, m("currentUser", userDto(me), "gift", m("giftId", g[0], "giftName", g[1], "num", "1"), "type", g[3].equals("1") ? "goldGuard" : "silverGuard",
                    "targetUser", room == null ? null : userDto(st.users.get(c.room("roomId").host)), "scheme", room == null ? null : "selterel://app/openLiveRoom?roomId=" + room));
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
            // "2" (OperationDto.CLOSE) is a state in force, as the user card reads it: muted, admin, blocked
            return m("block", me.blocked.contains(target.uid) ? "2" : "1", "mute", mute != null && mute[1] > now() ? "2" : "1",
                    "manage", me.uid.equals(r.host) ? (r.admins.contains(target.uid) ? "2" : "1") : "3");
        });
        on("POST /v1/manage/user/block", c -> {
            User me = c.me(), target = c.other("uid");
            me.blocked.add(target.uid);
            Room r = st.room(me.uid);
            r.online.remove(target.uid);
            ws.toRoom(r.host, 10010, me.uid, m("currentUser", userDto(target)));
            ws.toJRoom(r.host, "kickout", me.uid, m("uerId", target.uid, "expire", 3849955200L)); // a block has no end: the J app's "for ever" stamp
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
        jLinkMicRoutes();
        jShowRoomCardRoutes();
        jOlderLedgerRoutes();
        jAnswerRoutes();
        jComVideoRoutes();
        jShowRoomNobleRoutes();
        jSpaceRoutes();
        jImSettingsAndMissionsRoutes();
        jShowRoomEnvelopeRoutes();
        jPrivateRoutes();
        jShowRoomRestRoutes();
        jFanMedalRoutes();
        jHostLevelRoutes();
        jOlderApiClientRoutes();
        jShowRedPacketDrawRoutes();
        jRoomBulletRoutes();
        kPkCategoryRoutes();
        jShowRoomTaskRoutes();
        jMutedChatRoutes();
        jLowerRateStreamRoutes();
        jBroadcastEndRoutes();
        jBirthRoutes();
        kGiftPanelRoutes();
        jPkInviteShowRoutes();
        jOlderCameraListRoutes();
        jEpaOpenSdkRoutes();
        jUserCardSettingRoutes();
        jOlderRealNameAuthRoutes();
        jShareRankRoutes();
        jSportScheduleRoutes();
        jWatchedRoomsRoutes();
        jOlderGameTabRoutes();
        jOlderHostSearchRoutes();
        jOlderStartRoutes();
        jOlderCameraPushRoutes();
        jGameCentreRoutes();
        jFollowMoreRoutes();
        jSportClassifyRoutes();
        jOlderVideoSearchRoutes();
        jOlderCameraStartRoutes();
        jOlderCameraVideoRoutes();
        jCameraLiveRoutes();
        jOlderPollingChatRoutes();
        jShowRoomManagerRoutes(); // last: it wraps the room-manager routes above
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
        Map<String, Object> user = userDto(me);
        user.put("userCnt", String.valueOf(st.room(me.uid).online.size())); // the invited host's dialog shows the audience
        ws.toRoom(rival.uid, 10300, me.uid, m("id", pk.id, "user", user));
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

    // ---- the J world's APIs (the data layer's Retrofit interfaces and the screens' own), one method an area ----

    /** Home tabs, discovery, the stream lists and the personal centre. */
    private void jHomeRoutes() {
        // a page of a tab's live streams as DiscoverTabData: "amuse" = entertainment, a category id =
        // that category (or its children), anything else = every live room; banners = the 3 most watched;
        // labels = the children of a parent category
        on("GET /a4/room/list", c -> {
            String tab = c.opt("tab", "hot");
            Comparator<Room> order = roomOrder(c.opt("sortBy", "views"));
            List<Room> live = st.rooms.values().stream().filter(r -> r.live).sorted(order).collect(Collectors.toList());
            List<Room> rooms = live.stream().filter(r -> inTab(r, tab)).collect(Collectors.toList());
            int offset = Integer.parseInt(c.opt("offset", "0")), size = Integer.parseInt(c.opt("size", "20"));
            List<Object> items = rooms.subList(Math.min(offset, rooms.size()), Math.min(rooms.size(), offset + size)).stream()
                    .map(r -> (Object) m("room", m("id", r.host, "stream_id", r.liveId, "stream_types", "1", "title", r.title),
                            "game", m("id", r.categoryId), "snapshot", r.cover, "viewers", String.valueOf(r.online.size())))
                    .collect(Collectors.toList());
            List<Object> banners = live.stream().sorted(Comparator.comparingLong((Room r) -> r.heat).reversed()).limit(3)
                    .map(r -> (Object) m("id", r.host, "title", r.title, "name", st.users.get(r.host).nickname, "type", "6",
                            "target", r.host, "thumb", r.cover))
                    .collect(Collectors.toList());
            // a parent category's list can switch to its children (labels)
            List<Object> labels = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) {
                if (!p[0][0].equals(tab)) continue;
                for (int i = 1; i < p.length; i++) labels.add(m("name", p[i][1], "type", "category", "hrefTarget", p[i][0]));
            }
            return new Raw(m("streams", m("items", items, "total", rooms.size()), "banners", banners, "labels", labels));
        });
        // the home game tab: the games (children of the "Games" category) as icons, the hot ones (with
        // live rooms, most first) and banners of its most watched rooms
        on("GET /a4/game/tab", c -> {
            List<Room> live = st.rooms.values().stream().filter(r -> r.live && "2".equals(State.parentOf(r.categoryId)))
                    .sorted(Comparator.comparingLong((Room r) -> r.heat).reversed()).collect(Collectors.toList());
            List<Object> icons = new ArrayList<>(), recommend = new ArrayList<>();
            Map<String, Long> liveCount = live.stream().collect(Collectors.groupingBy(r -> r.categoryId, Collectors.counting()));
            for (String[][] p : State.CATEGORIES) {
                if (!"2".equals(p[0][0])) continue;
                for (int i = 1; i < p.length; i++) icons.add(m("id", p[i][0], "name", p[i][1], "type", "category", "target", p[i][0]));
            }
            icons.stream().filter(i -> liveCount.containsKey((String) ((Map<?, ?>) i).get("id")))
                    .sorted(Comparator.comparingLong(i -> -liveCount.get((String) ((Map<?, ?>) i).get("id")))).forEach(recommend::add);
            List<Object> banners = live.stream().limit(3).map(r -> (Object) m("id", r.host, "title", r.title, "name",
                    st.users.get(r.host).nickname, "type", "6", "target", r.host, "thumb", r.cover)).collect(Collectors.toList());
            return new Raw(m("icons", icons, "recommend", recommend, "banners", banners));
        });
        // ---- personal centre, ranks ----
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

    /** Whether a live room belongs to a home/discover tab's list. */
    /** Live rooms' order: "time" = newest first, else most watched, then hottest. */
    static Comparator<Room> roomOrder(String sortBy) {
        return "time".equals(sortBy)
                ? Comparator.comparingLong((Room r) -> r.startTime).reversed()
                : Comparator.comparingInt((Room r) -> r.online.size()).thenComparingLong(r -> r.heat).reversed();
    }

    static boolean inTab(Room r, String tab) {
        if ("amuse".equals(tab)) return "1".equals(State.parentOf(r.categoryId));
        if (State.category(tab) != null) return tab.equals(r.categoryId) || tab.equals(State.parentOf(r.categoryId));
        return true;
    }

    /** Account, login, binding and payment. */
    private void jAccountRoutes() {
        // binding a phone to the signed-in account (the number's SMS code is not checked by the stand-in)
        on("POST /v1/profile/bindMobile", c -> {
            User me = c.me();
            String mobile = c.s("mobile");
            c.s("token");
            if (st.users.values().stream().anyMatch(u -> u != me && mobile.equals(u.mobile))) throw new Fail(1003, "mobile already bound");
            me.mobile = mobile;
            return null;
        });
        // the older account module's upgrade: the reward shown, then a ticket for the page that finishes the upgrade
        on("GET /v1/account/upgradeCheck", c -> {
            c.me();
            return m("prompt", m("status", 1, "interval", 86400), "reward", m("vip", 1, "icon", "", "days", 7));
        });
        on("POST /v1/account/upgrade", c -> {
            User me = c.me();
            String ticket = java.util.UUID.randomUUID().toString();
            return m("ticket", ticket, "userId", Long.parseLong(me.uid), "aliasName", me.mobile != null ? me.mobile : me.account,
                    "targetUrl", base + "/one/account/upgrade/lz/app.do?ticket=" + ticket);
        });
        // the EPA logon-password service (retrieve flow): the user of an account alias, the ways to prove it (a session),
        // then the new password under that session; answers {responseCode "0000" | code, responseMsg, ...}
        on("POST /phonepad/rlp/queryUserInfo.do", c -> {
            User u = rlpUser(c.opt("alias", ""));
            if (u == null) return new Raw(m("responseCode", "1001", "responseMsg", "用户不存在"));
            return new Raw(m("responseCode", "0000", "userNo", u.uid, "userName", u.nickname, "mobileNo", u.mobile == null ? "" : u.mobile, "idNo", ""));
        });
        on("POST /phonepad/rlp/queryMethods.do", c -> {
            User u = rlpUser(c.opt("alias", ""));
            if (u == null) u = st.users.get(c.opt("userNo", ""));
            if (u == null) return new Raw(m("responseCode", "1001", "responseMsg", "用户不存在"));
            if (u.mobile == null) return new Raw(m("responseCode", "3589", "responseMsg", "no verify method"));
            String session = java.util.UUID.randomUUID().toString();
            st.rlpSessions.put(session, u.uid);
            return new Raw(m("responseCode", "0000", "session", session, "methods", List.of(m("code", "1000000", "name", "设置新密码"))));
        });
        on("POST /phonepad/rlp/resetPwd.do", c -> {
            String uid = st.rlpSessions.remove(c.opt("session", ""));
            if (uid == null) return new Raw(m("responseCode", "5015", "responseMsg", "session expired"));
            st.users.get(uid).password = c.s("newPwd");
            return new Raw(m("responseCode", "0000", "responseMsg", ""));
        });
        // the signed-in change: the account's current password proves it (an account without a password signs in again)
        on("POST /phonepad/rlp/modifyPwd.do", c -> {
            User u = rlpUser(c.opt("account", ""));
            if (u == null || u.password == null) return new Raw(m("responseCode", "5015", "responseMsg", "not logged on"));
            if (!u.password.equals(c.s("oldPwd"))) return new Raw(m("responseCode", "1002", "responseMsg", "原密码错误"));
            u.password = c.s("newPwd");
            return new Raw(m("responseCode", "0000", "responseMsg", ""));
        });
        // invitation codes: a host's code is its uid; a user enters one code once and gets the invitation reward
        on("POST /v1/invite/verify", c -> {
            User me = c.me();
            String code = c.opt("inviteCode", "");
            if (code.isEmpty()) {
                User host = st.users.get(st.invitedBy.get(me.uid));
                if (host == null) throw new Fail(1004, "还没有填写邀请码");
                return invite(host);
            }
            User host = st.users.get(code);
            if (host == null || host == me) throw new Fail(1004, "邀请码无效");
            if (st.invitedBy.containsKey(me.uid)) throw new Fail(1005, "已填写过邀请码");
            st.invitedBy.put(me.uid, host.uid);
            return invite(host);
        });
    }

    /** The answer of an invitation: the inviting host and the reward. */
    private Map<String, Object> invite(User host) {
        return m("host", m("roomId", Integer.parseInt(host.uid), "gameId", 0, "avatar", host.avatar, "userName", host.nickname),
                "userRewards", List.of(m("name", "invite_gift", "newBannerIcon", "", "title", "邀请礼包", "count", 1)));
    }

    /** EPA password service: the user an alias (account or mobile) names. */
    private User rlpUser(String alias) {
        return st.users.values().stream().filter(x -> alias.equals(x.account) || alias.equals(x.mobile)).findFirst().orElse(null);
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
            gift(me, r, gift, num);
            dropGiftEnvelope(me, r, Long.parseLong(gift[2]) * num);
            User host = st.users.get(r.host);
            ws.toJRoom(r.host, "gift", me.uid, m("user", jUser(me, r), "itemType", gift[1], "number", num));
            ws.toRoom(r.host, 10004, me.uid, m("currentUser", userDto(me), "targetUser", userDto(host), "type", "gift",
                    "gift", m("giftId", gift[0], "giftName", gift[1], "num", String.valueOf(num), "combo", "1")));
            ws.toRoom(r.host, 10014, me.uid, heatMsg(r));
            return m("result", 0, "balance", me.balance, "costType", 1, "profiles", m("itemName", gift[1], "number", num));
        }));
        jEnvelopeRoutes();
        // chat (livecore SendDanmuUseCase): heard back on the room's chat lines, J and K
        on("POST /chat/send", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            String content = x.s("content");
            Map<String, Object> danmu = chat(me, r, content);
            ws.toJRoom(r.host, "chat", me.uid, m("user", jUser(me, r), "data", content));
            ws.toRoom(r.host, 10003, me.uid, danmu);
            return null;
        }));
    }

    private void jEnvelopeRoutes() {
        // money envelopes: a user drops coins into a room in equal shares (the last share takes the rest);
        // each user opens one share: status 0 won, 1 already opened, 2 none left
        on("POST /envelope/send", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            long total = Long.parseLong(x.s("total"));
            int count = Integer.parseInt(x.s("count"));
            if (count <= 0 || total < count) throw new Fail(400, "bad envelope");
            spend(me, total);
            State.Envelope e = new State.Envelope();
            e.id = st.seq();
            e.room = r.host;
            e.from = me.uid;
            e.total = total;
            e.count = count;
            e.level = total >= 1000 ? 2 : 1;
            e.time = now();
            st.envelopes.put(e.id, e);
            ledger(me, -total, "envelope in the room of " + st.users.get(r.host).nickname, "2");
            ws.toJRoom(r.host, "redenvelope", me.uid, m("redEnvelopeId", Integer.parseInt(e.id), "createTime", e.time,
                    "level", e.level, "status", 1, "type", 6, "money", (double) total));
            return m("redEnvelopeId", Integer.parseInt(e.id));
        }));
        on("POST /envelope/open", c -> j(c, x -> {
            User me = jMe(x);
            State.Envelope e = st.envelopes.get(x.s("envelopeId"));
            if (e == null || !e.room.equals(x.s("roomId"))) throw new Fail(404, "no such envelope");
            Long mine = e.opened.get(me.uid);
            if (mine != null) return m("status", 1, "amount", (double) mine);
            if (e.opened.size() >= e.count) return m("status", 2, "amount", 0.0);
            long share = e.total / e.count;
            if (e.opened.size() == e.count - 1) share = e.total - share * (e.count - 1);
            e.opened.put(me.uid, share);
            me.balance += share;
            ledger(me, share, "envelope from " + st.users.get(e.from).nickname, "2");
            return m("status", 0, "amount", (double) share);
        }));
    }

    /** A send of [cost] coins by [me] in room [r] drops a gift envelope there when it costs enough (heard on the room's J line). */
    private void dropGiftEnvelope(User me, Room r, long cost) {
        State.GiftEnvelope e = newGiftEnvelope(me, r, cost);
        if (e == null) return;
        ws.toJRoom(r.host, "redenvelope", me.uid, m("redEnvelopeId", Integer.parseInt(e.id), "createTime", e.time,
                "openTime", e.openTime, "level", 1, "status", 1, "type", 5, "money", 0.0));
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
        // The room modules' services (livenet StreamApi, RoomApi, PkApi) read {code: 0, message, data}
        // or, for the lists, the bean itself.
        jOn("GET /stream/definitions", c -> {
            Room r = c.room("roomId");
            List<Object> list = new ArrayList<>();
            if (r.live) {
                Map<String, Object> s = stream(r);
                for (String ext : new String[]{"flv", "rtmp", "m3u8"}) {
                    list.add(m("ext", ext, "format", "原画", "name", "原画", "url", s.get(ext), "rateLevel", 4, "playLiveStreamType", 1));
                }
            }
            // not live: no definitions, which the player path reports as unplayable
            return m("definitions", r.live ? List.of(m("list", list, "lineType", 1, "playLiveStreamType", 1)) : List.of(),
                    "definition", list, "curDefinition", list.isEmpty() ? null : list.get(0), "liveSourceType", 0, "defaultLine", 1);
        });
        jOn("GET /room/userlist", c -> {
            Room r = c.room("roomId");
            int start = Integer.parseInt(c.opt("start", "0")), count = Integer.parseInt(c.opt("count", "20"));
            List<Object> users = r.online.stream().skip(start).limit(count).map(st.users::get)
                    .map(u -> (Object) m("uid", Integer.parseInt(u.uid), "UserId", Integer.parseInt(u.uid), "UserName", u.nickname,
                            "username", u.nickname, "Avatar", u.avatar, "NewGrade", State.level(u), "roomId", Integer.parseInt(r.host),
                            "IsHost", u.uid.equals(r.host), "IsAdmin", r.admins.contains(u.uid))).collect(Collectors.toList());
            return m("code", 0, "data", users, "message", "ok", "totalCount", r.online.size());
        });
        // ---- PK between hosts: the same PKs as the interflow routes ----
        jOn("GET /pk/search", c -> {
            String q = c.s("content");
            User me = c.user();
            List<Object> hits = st.rooms.values().stream().filter(r -> r.live && (me == null || !r.host.equals(me.uid)))
                    .map(r -> st.users.get(r.host)).filter(u -> u.uid.equals(q) || u.nickname.contains(q))
                    .map(u -> (Object) m("hostAvatar", u.avatar, "name", u.account, "nickName", u.nickname, "userId", u.uid,
                            "inviteStatus", u.pkInvitable && pkOf(u.uid) == null ? 1 : 0, "liveSourceType", 0)).collect(Collectors.toList());
            return jOk(m("searchResult", hits));
        });
        jOn("POST /pk/invite", c -> {
            User rival = c.other("friendId");
            if (!rival.pkInvitable) throw new Fail(1008, "host takes no invitations");
            invite(c.me(), rival);
            return jOk(Integer.parseInt(lastPk().id));
        });
        jOn("POST /pk/reject", c -> jOk(Integer.parseInt(answer(c, c.s("friendId"), "0").id)));
        jOn("POST /pk/join", c -> jOk(Integer.parseInt(answer(c, null, "1").id)));
        jOn("POST /pk/agreeinvited", c -> {
            c.me().pkInvitable = Boolean.parseBoolean(c.s("isAgree"));
            return jOk(c.me().pkInvitable ? 1 : 0);
        });
        jOn("POST /pk/stop", c -> {
            User me = c.me();
            Pk pk = st.pks.get(c.s("pkId"));
            if (pk == null || !pk.accepted || pk.over || !(me.uid.equals(pk.from) || me.uid.equals(pk.to))) throw new Fail(404, "no such PK");
            end(pk, 10303);
            return jOk(null);
        });
    }

    /** A J route: failures answer {code, message} as the room modules read them. */
    private void jOn(String route, Handler h) {
        on(route, c -> {
            try {
                Object out = h.run(c);
                return out instanceof Raw ? out : new Raw(out);
            } catch (Fail f) {
                return new Raw(m("code", f.code, "message", f.getMessage()));
            }
        });
    }

    private static Raw jOk(Object data) { return new Raw(m("code", 0, "message", "ok", "data", data)); }

    private Pk lastPk() { Pk last = null; for (Pk p : st.pks.values()) last = p; return last; }

    /** The open invitation to the caller (from the given host, or any) answered as interflow/reply does. */
    private Pk answer(Call c, String from, String status) throws Exception {
        User me = c.me();
        Pk pk = st.pks.values().stream().filter(p -> p.to.equals(me.uid) && !p.accepted && !p.over && (from == null || p.from.equals(from)))
                .reduce((a, b) -> b).orElseThrow(() -> new Fail(404, "no invitation"));
        Map<String, String> p = new HashMap<>();
        p.put("log_id", pk.id);
        p.put("status", status);
        routes.get("POST /v1/interflow/reply").run(new Call(p, c.token));
        return pk;
    }

    /** The show-room module (com.selviren serverapi). */
    private void jShowRoutes() {
        // the room as RoomInfoRecord reads it
        on("GET /yoyo/liveapi/liveapp/roomstatus", c -> {
            Room r = c.room("roomId");
            User host = st.users.get(r.host);
            return new Raw(m("roomId", Integer.parseInt(r.host), "domain", r.host, "userId", Integer.parseInt(r.host), "userName", host.nickname,
                    "name", r.title, "title", r.title, "live", r.live, "onlineCount", r.online.size(), "logo", host.avatar, "cover", r.cover));
        });
        // sofas: five seats, each held by the highest bid in tickets (SOFA_TICKET coins each)
        on("GET /yoyo/yoyo-api/api/room/sofas", c -> {
            Room r = c.room("roomId");
            Map<String, Object> seats = new LinkedHashMap<>();
            st.sofas.getOrDefault(r.host, Map.of()).forEach((id, seat) -> {
                User u = st.users.get(seat[0]);
                seats.put(id, m("uid", u.uid, "avatar", u.avatar, "alias", u.nickname, "currGrade", String.valueOf(State.level(u)),
                        "num", Integer.parseInt(seat[1]), "sofaId", id));
            });
            return new Raw(m("data", seats));
        });
        on("GET /yoyo/yoyo-api/api/room/takeSofa", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            String id = c.s("sofaId");
            int num = Integer.parseInt(c.s("num"));
            if (!id.matches("sofa0[1-5]") || num <= 0) throw new Fail(400, "bad sofa or count");
            Map<String, String[]> seats = st.sofas.computeIfAbsent(r.host, k -> new LinkedHashMap<>());
            String[] seat = seats.get(id);
            if (seat != null && num <= Integer.parseInt(seat[1])) return new Raw(m("status", "99999", "message", "出价需高于当前沙发票数"));
            long cost = num * State.SOFA_TICKET;
            if (me.balance < cost) return new Raw(m("status", "102005"));
            spend(me, cost);
            st.spends.add(new Spend("sofa", me.uid, r.host, cost, now()));
            ledger(me, -cost, "sofa", "2");
            seats.put(id, new String[]{me.uid, String.valueOf(num)});
            ws.toYoyoRoom(r.host, null, m("type", "usergift", "msg", m("itemType", id, "number", String.valueOf(num), "user", showUser(me),
                    "hostName", st.users.get(r.host).nickname, "time", String.valueOf(now() / 1000))));
            return new Raw(m("status", "10000", "data", m("balance", me.balance, "user", showUser(me))));
        });
        // the wish pool: gifts under BIG_GIFT are the recommended wishes; a host keeps one wish for a day
        on("GET /yoyo/tasku/wish/GetWishItems", c -> {
            c.room("roomid");
            List<Object> recommend = new ArrayList<>(), more = new ArrayList<>();
            for (String[] g : State.GIFTS) (Long.parseLong(g[2]) < State.BIG_GIFT ? recommend : more).add(wishItem(g));
            return new Raw(m("code", "0", "data", m("recommend", recommend, "more", more)));
        });
        on("GET /yoyo/tasku/wish/SaveWish", c -> {
            User me = c.me();
            if (!"2".equals(me.identity)) return new Raw(m("code", "403", "message", "only hosts make wishes"));
            String item = c.s("itemId");
            if (java.util.Arrays.stream(State.GIFTS).noneMatch(g -> g[0].equals(item))) return new Raw(m("code", "404", "message", "no such gift"));
            int step = Integer.parseInt(c.s("finishStep"));
            if (step <= 0) return new Raw(m("code", "400", "message", "count must be positive"));
            String id = st.seq();
            st.wishes.put(me.uid, m("id", id, "itemId", item, "finishStep", step, "description", c.opt("description", ""), "time", now()));
            return new Raw(m("code", "0", "data", id));
        });
        on("GET /yoyo/tasku/wish/getwish", c -> {
            Map<String, Object> w = st.wishes.get(c.s("userId"));
            if (w == null || (long) w.get("time") + 86_400_000L < now()) return new Raw(m());
            String[] g = java.util.Arrays.stream(State.GIFTS).filter(x -> x[0].equals(w.get("itemId"))).findFirst().get();
            return new Raw(m("title", g[1], "icon", g[1].toLowerCase(), "finishStep", w.get("finishStep"),
                    "description", w.get("description"), "endTime", "/Date(" + ((long) w.get("time") + 86_400_000L) + ")/"));
        });
        // joining a room: a signed-in caller counts as online
        on("GET /yoyo/giftapi/chatroom/joinroom", c -> {
            Room r = c.room("roomId");
            User u = c.user();
            if (u != null) r.online.add(u.uid);
            return new Raw(m("online", r.online.size(), "chattype", "socket", "servertime", now() / 1000));
        });
        // a chat line (public, or private to toUid): kept in the room and pushed over the show-room
        // chat socket as the chat parsers read it; a muted sender gets 102004 with the mute's end
        on("GET /yoyo/yoyo-api/api/chat/sendMessage", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            long[] mute = r.muted.get(me.uid);
            if (mute != null && mute[1] > now()) return new Raw(m("status", "102004", "data", m("blockedExpire", mute[1] / 1000)));
            boolean inPrivate = Boolean.parseBoolean(c.opt("inPrivate", "false"));
            User to = c.p.get("toUid") == null || c.p.get("toUid").isEmpty() ? null : c.other("toUid");
            if (inPrivate && to == null) throw new Fail(400, "missing toUid");
            Map<String, Object> msg = m("user", showUser(me), "content", c.s("message"), "inPrivate", inPrivate, "time", now() / 1000);
            if (to != null) msg.put("to", showUser(to));
            if (!inPrivate) r.chat.add(msg);
            ws.toYoyoRoom(r.host, inPrivate ? to.uid : null, m("type", "chat", "msg", msg));
            return new Raw(m("status", "10000", "data", m("msg", msg)));
        });
    }

    /** The gifts a host can wish for, as WishItemRecord reads them. */
    static Map<String, Object> wishItem(String[] g) {
        return m("id", g[0], "name", g[1].toLowerCase(), "key", "", "title", g[1], "costValue", Double.parseDouble(g[2]) / 100);
    }

    /** A user as the show-room chat parsers read one. */
    Map<String, Object> showUser(User u) {
        return m("userId", u.uid, "nickname", u.nickname, "avatar", u.avatar, "newGrade", String.valueOf(State.level(u)));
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
        // version check: an update when the caller's code is below the latest, forced below the minimum
        on("GET /a4/app/version", c -> {
            long code = Long.parseLong(c.opt("versionCode", "0").replaceAll("[^0-9]", "0"));
            boolean update = code < st.jVersionCode;
            return new Raw(m("update", update, "version", st.jVersionName, "description", update ? st.jVersionNotes : "",
                    "forceupgrade", update && code < st.jMinVersionCode ? "1" : "0",
                    "url", update ? base + "/download/app-" + st.jVersionName + ".apk" : ""));
        });
    }

    /** User space, search, ranking and contribution lists, tasks (the J app's clean screens). */
    private void jUserSpaceRoutes() {
        // the anchors ranked by the gifts their rooms got in the period ("day" or "week"), best first (ties by
        // uid); schoolId other than 0 keeps that school's anchors
        on("GET /a4/rank/anchor", c -> {
            long since = now() - ("day".equals(c.s("period")) ? 1 : 7) * 86_400_000L;
            int school = Integer.parseInt(c.opt("schoolId", "0"));
            List<Object> ranks = new ArrayList<>();
            for (Map.Entry<String, Long> e : anchorScores(since, school)) {
                User host = st.users.get(e.getKey());
                ranks.add(m("rank", ranks.size() + 1, "avatar", host.avatar, "nickname", host.nickname, "score", e.getValue(),
                        "grade", State.level(host), "live", st.room(host.uid).live, "roomId", Integer.parseInt(host.uid)));
            }
            return new Raw(m("ranks", ranks));
        });
        // the schools ranked by the gifts their anchors' rooms got in the period
        on("GET /a4/rank/school", c -> {
            long since = now() - ("day".equals(c.s("period")) ? 1 : 7) * 86_400_000L;
            Map<Integer, Long> bySchool = new LinkedHashMap<>();
            for (Map.Entry<String, Long> e : anchorScores(since, 0)) {
                Integer school = st.hostSchools.get(e.getKey());
                if (school != null) bySchool.merge(school, e.getValue(), Long::sum);
            }
            List<Object> ranks = new ArrayList<>();
            bySchool.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).forEach(e ->
                    ranks.add(m("rank", ranks.size() + 1, "collegeid", e.getKey(), "name", st.schools.get(e.getKey()), "score", e.getValue())));
            return new Raw(m("ranks", ranks));
        });
        // a page of a user's fans (pageType 0) or follows (pageType 1), with the caller's follow status towards each
        on("GET /a4/relation/list", c -> {
            User who = c.other("uid"), me = c.user();
            List<User> users = "1".equals(c.s("pageType"))
                    ? who.follows.stream().map(st.users::get).collect(Collectors.toList()) : fans(who);
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = Integer.parseInt(c.opt("pageIndex", "0")) * size;
            return new Raw(users.subList(Math.min(from, users.size()), Math.min(from + size, users.size())).stream()
                    .map(u -> m("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "isLive", st.room(u.uid).live,
                            "newGrade", State.level(u), "followStatus", jFollowStatus(me, u)))
                    .collect(Collectors.toList()));
        });
        // follow / unfollow as the K routes do; the answer: the user's counts and the caller's new status
        on("POST /a4/relation/follow", c -> jFollow(c, true));
        on("POST /a4/relation/unfollow", c -> jFollow(c, false));
        // who gave the room's host the most: type 0 today (since midnight), 1 this week (since Monday), other types overall
        on("GET /a4/rank/contribute", c -> {
            Room r = c.room("roomId");
            String type = c.opt("type", "2");
            long since = "0".equals(type) ? since("daily") : "1".equals(type) ? since("week") : 0;
            Map<String, Long> given = new LinkedHashMap<>();
            for (Spend sp : st.spends) {
                if ("gift".equals(sp.kind) && r.host.equals(sp.room) && sp.time >= since) given.merge(sp.from, sp.amount, Long::sum);
            }
            return new Raw(given.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> {
                User u = st.users.get(e.getKey());
                return m("userId", u.uid, "userName", u.nickname, "avatar", u.avatar, "newGrade", State.level(u), "count", e.getValue());
            }).collect(Collectors.toList()));
        });
        // the room's loyal fans: who clocked in there, most intimate first
        on("GET /a4/rank/loyalfans", c -> {
            Room r = c.room("roomId");
            User me = c.user();
            Map<String, int[]> fans = st.clockIns.getOrDefault(r.host, new HashMap<>());
            return new Raw(fans.entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -e.getValue()[2]))
                    .map(e -> {
                        User u = st.users.get(e.getKey());
                        return m("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "isLive", st.room(u.uid).live,
                                "newGrade", State.level(u), "followStatus", jFollowStatus(me, u));
                    }).collect(Collectors.toList()));
        });
        // a user's card for their space
        on("GET /a4/user/spacecard", c -> {
            Map<String, Object> card = jSpaceCard(c.other("uid"), c.user());
            if (!"0".equals(c.opt("roomId", "0"))) ((Map<String, Object>) card.get("data")).putAll(jCardInRoom(c.other("uid"), c.user(), c.room("roomId")));
            return new Raw(card);
        });
        // the caller's clock-in record at a host's room: times, days in a row, whether today, intimacy
        on("GET /a4/user/signinfo", c -> {
            Room r = c.room("roomId");
            int[] rec = st.clockIns.getOrDefault(r.host, new HashMap<>()).getOrDefault(c.me().uid, new int[4]);
            return new Raw(m("checkInCount", rec[0], "days", rec[1], "isCheckin", rec[3] == dayNumber(), "today", dayNumber(), "intimacy", rec[2]));
        });
        // clocking in at a host's room once a day: follows the host, INTIMACY_PER_DAY more intimacy;
        // code 2 when already clocked in today
        on("POST /a4/user/clockin", c -> {
            Room r = c.room("roomId");
            User me = c.me(), host = st.users.get(r.host);
            if (me == host) throw new Fail(400, "cannot clock in at your own room");
            int[] rec = st.clockIns.computeIfAbsent(r.host, k -> new HashMap<>()).computeIfAbsent(me.uid, k -> new int[4]);
            int today = dayNumber(), added = 0, code = 2;
            if (rec[3] != today) {
                rec[1] = rec[3] == today - 1 ? rec[1] + 1 : 1;
                rec[0]++;
                rec[2] += State.INTIMACY_PER_DAY;
                rec[3] = today;
                added = State.INTIMACY_PER_DAY;
                code = 0;
                if (!me.follows.contains(host.uid)) relate(c, host.uid, true);
            }
            return new Raw(m("code", code, "followStatus", jFollowStatus(me, host), "uid", Integer.parseInt(host.uid),
                    "checkInCount", rec[0], "days", rec[1], "intimacy", rec[2], "addIntimacy", added));
        });
    }

    /** A user's card as the J user space reads it; hosts (identity 2) have their room (its domain: the host's uid), others room 0. */
    private Map<String, Object> jSpaceCard(User u, User me) {
        boolean host = "2".equals(u.identity);
        Room r = host ? st.room(u.uid) : null;
        Map<String, Object> user = m("uid", u.uid, "username", u.nickname, "avatar", u.avatar,
                "sex", Integer.parseInt(u.gender), "newGrade", State.level(u));
        Map<String, Object> card = m("roomId", host ? Integer.parseInt(u.uid) : 0, "roomDomain", host ? u.uid : "", "user", user,
                "roomGrade", host ? State.level(u) : 0, "isCertified", host, "isSignRoom", host, "isLive", r != null && r.live,
                "liveTitle", r == null ? "" : r.title, "liveGameId", r == null ? 0 : Integer.parseInt(r.categoryId),
                "roomDesc", u.desc, "followStatus", jFollowStatus(me, u),
                "followInfo", m("fansCount", fans(u).size(), "followsCount", u.follows.size(), "followStatus", jFollowStatus(me, u)));
        return m("data", card, "user", user);
    }

    /** Days since the epoch, in this machine's time zone. */
    static int dayNumber() {
        return (int) LocalDate.now().toEpochDay();
    }

    /** The caller follows (or unfollows) uid through the K relation routes. */
    private void relate(Call c, String uid, boolean follow) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("actionUid", uid);
        routes.get(follow ? "POST /v1/relation/follow" : "POST /v1/relation/unfollow").run(new Call(p, c.token));
    }

    private Raw jFollow(Call c, boolean follow) throws Exception {
        User me = c.me(), u = c.other("uid");
        relate(c, u.uid, follow);
        return new Raw(m("fansCount", fans(u).size(), "followsCount", u.follows.size(), "followStatus", jFollowStatus(me, u)));
    }

    /** As the J app reads it: 0 the caller does not follow u, 1 follows, 2 both follow each other. */
    static int jFollowStatus(User me, User u) {
        if (me == null || !me.follows.contains(u.uid)) return 0;
        return u.follows.contains(me.uid) ? 2 : 1;
    }

    /** Every host's gift takings since the time (ms), of one school's hosts when school is not 0, most first. */
    private List<Map.Entry<String, Long>> anchorScores(long since, int school) {
        Map<String, Long> score = new HashMap<>();
        for (Room r : st.rooms.values()) {
            if (school == 0 || Integer.valueOf(school).equals(st.hostSchools.get(r.host))) score.put(r.host, 0L);
        }
        for (Spend sp : st.spends) {
            if ("gift".equals(sp.kind) && sp.time >= since && score.containsKey(sp.room)) score.merge(sp.room, sp.amount, Long::sum);
        }
        return score.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()
                .thenComparing(Map.Entry.comparingByKey())).collect(Collectors.toList());
    }

    /** The clean game room (tga/clean/liveroom): its info, chat and gifts on the a4 host, as basedata's LiveRoomApi reads them. */
    private void jLiveRoomRoutes() {
        // the room's info (LiveRoomInfo: capitalised keys); Broadcast only while the host is live
        on("GET /a4/room/info", c -> {
            Room r = c.room("roomId");
            User host = st.users.get(r.host);
            int id = Integer.parseInt(r.host);
            Map<String, Object> info = m("CityId", 0, "OnlineCount", r.online.size(), "IsBroadcasting", r.live,
                    "RoomGrade", State.level(host), "BaseRoomInfo", m("Id", id, "Domain", r.host, "Name", host.nickname,
                            "Avatar", host.avatar, "UserId", r.host, "BoardCastTitle", r.title, "Game", Integer.parseInt(r.categoryId),
                            "Desc", host.desc, "SubscribeCount", fans(host).size()));
            if (r.live) {
                info.put("Broadcast", m("RoomId", id, "Title", r.title, "GameId", Integer.parseInt(r.categoryId),
                        "LiveType", 1, "LiveStreamType", 1));
            }
            return new Raw(info);
        });
        // a chat line (EntityMapper.convertSendMsg reads the answer): heard back on the room's chat lines;
        // a refused line (muted, blocked) answers its reason as displayMessage
        on("POST /a4/chat/send", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            String content = c.s("content");
            try {
                Map<String, Object> danmu = chat(me, r, content);
                ws.toJRoom(r.host, "chat", me.uid, m("user", jUser(me, r), "data", content));
                ws.toRoom(r.host, 10003, me.uid, danmu);
            } catch (Fail f) {
                return new Raw(m("IsBlock", f.code == 403, "IsValid", 1, "ErrCode", 0, "displayMessage", f.getMessage()));
            }
            return new Raw(m("IsBlock", false, "IsValid", 1, "ErrCode", 0, "displayMessage", "",
                    "Msg", m("content", content, "time", String.valueOf(now() / 1000),
                            "user", m("uid", me.uid, "username", me.nickname, "avatar", me.avatar, "newGrade", State.level(me)))));
        });
        // a gift (basedomain GiftSendUseCase reads SendGiftReqInfo: result 1 sent, -10 balance too low, -1 refused);
        // the gift is named by its id or its name, and heard on the room's chat lines like livecore's item/send
        on("POST /a4/item/send", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            String which = c.s("giftId");
            String[] gift = java.util.Arrays.stream(State.GIFTS).filter(g -> g[0].equals(which) || g[1].equalsIgnoreCase(which))
                    .findFirst().orElse(null);
            int num = Integer.parseInt(c.opt("number", "1"));
            if (gift == null || num <= 0) return new Raw(m("result", -1, "inventory", 0, "balance", me.balance));
            try {
                gift(me, r, gift, num);
            } catch (Fail f) {
                return new Raw(m("result", f.code == 1001 ? -10 : -1, "inventory", 0, "balance", me.balance));
            }
            User host = st.users.get(r.host);
            ws.toJRoom(r.host, "gift", me.uid, m("user", jUser(me, r), "itemType", gift[1], "number", num));
            ws.toRoom(r.host, 10004, me.uid, m("currentUser", userDto(me), "targetUser", userDto(host), "type", "gift",
                    "gift", m("giftId", gift[0], "giftName", gift[1], "num", String.valueOf(num), "combo", "1")));
            ws.toRoom(r.host, 10014, me.uid, heatMsg(r));
            return new Raw(m("result", 1, "inventory", 0, "balance", me.balance,
                    "profiles", m("itemName", gift[1], "number", num, "sendTime", String.valueOf(now() / 1000))));
        });
    }

    /** The J home and sub tabs (hometab): the followed hosts' live rooms and following from the sub tab. */
    private void jHomeTabRoutes() {
        // a page of the live rooms of the hosts the caller follows (most watched first) as TabSubEntity;
        // the first page also brings the live rooms of hosts not followed (the foot). Signed out: no
        // follows, every live room in the foot.
        on("GET /a4/sub/list", c -> {
            User me = c.user();
            java.util.Set<String> follows = me == null ? java.util.Collections.emptySet() : me.follows;
            List<Room> live = st.rooms.values().stream().filter(r -> r.live)
                    .sorted(Comparator.comparingLong((Room r) -> -r.heat).thenComparing(r -> r.host)).collect(Collectors.toList());
            List<Room> followed = live.stream().filter(r -> follows.contains(r.host)).collect(Collectors.toList());
            int offset = Integer.parseInt(c.opt("offset", "0")), size = Integer.parseInt(c.opt("size", "20"));
            List<Object> list = followed.subList(Math.min(offset, followed.size()), Math.min(followed.size(), offset + size))
                    .stream().map(this::subStream).collect(Collectors.toList());
            Map<String, Object> out = m("listStreams", list);
            if (offset == 0) {
                out.put("footStreams", live.stream().filter(r -> !follows.contains(r.host) && (me == null || !r.host.equals(me.uid)))
                        .map(this::subStream).collect(Collectors.toList()));
            }
            return new Raw(out);
        });
        // the home hot tab as HomeTabData: banners and sections by parent category (each its live rooms,
        // most watched first), quick icons = the categories; no ads, no video advert
        on("GET /a4/home/hot", c -> {
            List<Room> live = st.rooms.values().stream().filter(r -> r.live)
                    .sorted(Comparator.comparingLong((Room r) -> -r.heat).thenComparing(r -> r.host)).collect(Collectors.toList());
            List<Object> banners = live.stream().limit(3).map(r -> (Object) m("id", r.host, "title", r.title, "name",
                    st.users.get(r.host).nickname, "type", "6", "target", r.host, "thumb", r.cover)).collect(Collectors.toList());
            List<Object> icons = new ArrayList<>(), sections = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) {
                icons.add(m("id", p[0][0], "name", p[0][1], "type", "category", "target", p[0][0]));
                List<Object> streams = live.stream().filter(r -> p[0][0].equals(State.parentOf(r.categoryId)))
                        .map(this::subStream).collect(Collectors.toList());
                if (!streams.isEmpty()) sections.add(m("id", p[0][0], "name", p[0][1], "section", sections.size() + 1,
                        "type", "category", "target", p[0][0], "streams", streams));
            }
            return new Raw(m("banners", banners, "icons", icons, "adverts", new ArrayList<>(), "streams", sections));
        });
        // a home tab of sections as HomeTabData: "mobilegames" = the Games category, "entertainment" = the
        // Entertainment one; a section and an icon per child category, banners = its 3 most watched rooms
        on("GET /a4/home/tab", c -> {
            String parent = "mobilegames".equals(c.s("tab")) ? "2" : "1";
            List<Room> live = st.rooms.values().stream().filter(r -> r.live && parent.equals(State.parentOf(r.categoryId)))
                    .sorted(Comparator.comparingLong((Room r) -> -r.heat).thenComparing(r -> r.host)).collect(Collectors.toList());
            List<Object> banners = live.stream().limit(3).map(r -> (Object) m("id", r.host, "title", r.title, "name",
                    st.users.get(r.host).nickname, "type", "6", "target", r.host, "thumb", r.cover)).collect(Collectors.toList());
            List<Object> icons = new ArrayList<>(), sections = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) {
                if (!parent.equals(p[0][0])) continue;
                for (int i = 1; i < p.length; i++) {
                    String cat = p[i][0];
                    icons.add(m("id", cat, "name", p[i][1], "type", "category", "target", cat));
                    List<Object> streams = live.stream().filter(r -> cat.equals(r.categoryId)).map(this::subStream).collect(Collectors.toList());
                    if (!streams.isEmpty()) sections.add(m("id", cat, "name", p[i][1], "section", sections.size() + 1,
                            "type", "category", "target", cat, "streams", streams));
                }
            }
            return new Raw(m("banners", banners, "icons", icons, "streams", sections));
        });
        // the caller follows the host uid (the same follow as the relation route)
        on("POST /a4/sub/follow", c -> {
            relate(c, c.s("uid"), true);
            return new Raw(m("uid", c.s("uid")));
        });
    }

    private Map<String, Object> subStream(Room r) {
        User host = st.users.get(r.host);
        return m("name", r.title, "room", m("id", r.host, "stream_id", r.liveId, "stream_types", "1"),
                "game", m("id", r.categoryId), "snapshot", r.cover, "cover", r.cover,
                "viewers", String.valueOf(r.online.size()),
                "user", m("uid", Integer.parseInt(host.uid), "username", host.nickname, "avatar", host.avatar));
    }

    /** The J user-centre tab: the signed-in user's card, live subscriptions and stealth. */
    private void jPersonalTabRoutes() {
        // a user's card (basedomain UserCard): the balance and phone only to the user itself
        on("GET /a4/user/card", c -> {
            User me = c.me(), u = c.other("uid");
            return new Raw(m("userId", Integer.parseInt(u.uid), "userName", u.nickname, "avatar", u.avatar,
                    "grade", State.level(u), "phoneNum", u == me ? u.mobile : "", "roomId", Integer.parseInt(u.uid),
                    "balanceCount", u == me ? String.valueOf(u.balance) : "0", "sign", u.desc,
                    "xcoin", u == me ? u.income : 0, "userbean", u == me ? String.valueOf(st.beans.getOrDefault(u.uid, 0L)) : "0"));
        });
        // the users the caller follows, each with whether its room is live (RelationBean)
        on("GET /a4/user/subscriptions", c -> new Raw(c.me().follows.stream().map(st.users::get).filter(java.util.Objects::nonNull)
                .map(u -> m("isLive", "1".equals(isLive(u)), "avatar", u.avatar, "nickname", u.nickname,
                        "roomID", Integer.parseInt(u.uid), "gameID", st.rooms.containsKey(u.uid) ? Integer.parseInt(st.rooms.get(u.uid).categoryId) : 0))
                .collect(Collectors.toList())));
        // hides the caller in rooms (hide=true) or shows it again; the answer is the new state (UserStealthly)
        on("POST /a4/user/stealthy", c -> {
            User me = c.me();
            if (Boolean.parseBoolean(c.s("hide"))) st.stealthy.add(me.uid); else st.stealthy.remove(me.uid);
            return new Raw(m("isHide", st.stealthy.contains(me.uid), "nickname", me.nickname, "avatar", me.avatar, "msg", ""));
        });
        // the recharge amounts offered (yuan, one coin a yuan); the recharge tab adds a field for any other whole amount
        on("GET /v1/wallet/priceList", c -> java.util.stream.Stream.of(6, 30, 98, 298, 588, 0)
                .map(p -> m("price", p, "priceName", p + "龙币")).collect(Collectors.toList()));
        // exchange: a host's income (xcoin) for coins one to one, behind the exchange password set after an SMS check
        on("GET /a4/exchange/info", c -> new Raw(exchangeInfo(c.me())));
        on("GET /a4/exchange/pwdset", c -> new Raw(st.exchangePwd.containsKey(c.me().uid)));
        on("POST /a4/exchange/xcoin", c -> {
            User me = c.me();
            long num = Long.parseLong(c.s("num"));
            // a refused exchange answers an HTTP status, which the J data layer reads as a failure; a wrong password's
            // body carries the server's code 700003 and the words the exchange tab shows on the password field
            if (!c.s("pwd").equals(st.exchangePwd.get(me.uid))) throw new HttpFail(403, 700003, "兑换密码错误");
            if (num <= 0 || num > me.income) throw new HttpFail(400, "not enough xcoin");
            me.income -= num;
            me.balance += num;
            return new Raw(exchangeInfo(me));
        });
        // the reset screen's refusals answer an HTTP status with the server's code in the body; no SMS leaves, and a code
        // typed before one was asked for is refused (700007, the words the screen shows on the code field)
        java.util.Set<String> codesSent = new java.util.HashSet<>();
        on("POST /a4/exchange/pwdcode", c -> {
            User me = c.me();
            if (me.mobile == null) throw new HttpFail(400, 700001, "no phone bound");
            codesSent.add(me.uid);
            return new Raw("sent");
        });
        on("POST /a4/exchange/verify", c -> {
            if (!codesSent.remove(c.me().uid)) throw new HttpFail(400, 700007, "请先获取验证码");
            String token = "x" + st.seq();
            st.exchangeTokens.put(c.me().uid, token + ":" + c.s("code"));
            return new Raw(m("token", token));
        });
        on("POST /a4/exchange/pwd", c -> {
            User me = c.me();
            String pending = st.exchangeTokens.remove(me.uid);
            if (pending == null || !pending.startsWith(c.s("token") + ":")) throw new HttpFail(400, 700007, "verify the SMS code first");
            st.exchangePwd.put(me.uid, c.s("pwd"));
            return new Raw("ok");
        });
        // coins for beans one to one: code 1 done, -2 too small a balance (LDExchangeBean)
        on("POST /a4/exchange/longdou", c -> {
            User me = c.me();
            long amount = Long.parseLong(c.s("amount"));
            if (amount < 1 || amount > me.balance) return new Raw(m("code", -2, "userBalance", String.valueOf(me.balance)));
            me.balance -= amount;
            st.beans.merge(me.uid, amount, Long::sum);
            return new Raw(m("code", 1, "userBalance", String.valueOf(me.balance), "leftBean", String.valueOf(st.beans.get(me.uid))));
        });
    }

    /** The caller's coins and xcoin (its income) for the exchange tab (ExchangeCoinEntity). */
    private Map<String, Object> exchangeInfo(User me) {
        return m("coin", me.balance, "xcoin", me.income, "leftExchangeCoin", me.income, "aleadyExchangeCoin", 0,
                "orgLimitedCoin", 0, "isOrgAnchor", false);
    }

    /** The room tabs (livecore guard / vehicle / rank use cases, livenet NobleApi) and the purchases behind
     *  the guard, nobility and vehicle pages. */
    private void jLzRoomRoutes() {
        on("POST /guard/open", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            String[] g = java.util.Arrays.stream(State.GUARDS).filter(k -> k[3].equals(x.s("type"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "no such guard"));
            spend(me, Long.parseLong(g[2]));
            Map<String, long[]> guards = st.roomGuards.computeIfAbsent(r.host, k -> new LinkedHashMap<>());
            long[] old = guards.get(me.uid);
            long from = old != null && old[1] > now() ? old[1] : now();
            guards.put(me.uid, new long[]{Long.parseLong(g[3]), from + Long.parseLong(g[4]) * 86_400_000L});
            st.spends.add(new Spend("guard", me.uid, r.host, Long.parseLong(g[2]), now()));
            ledger(me, -Long.parseLong(g[2]), g[1], "2");
            return null;
        }));
        // the room's guards in effect, online ones first
        on("GET /guard/roomlist", c -> j(c, x -> {
            Room r = x.room("roomId");
            int page = Integer.parseInt(x.opt("page", "1")), size = Integer.parseInt(x.opt("pageSize", "20"));
            List<Map<String, Object>> items = st.roomGuards.getOrDefault(r.host, Map.of()).entrySet().stream()
                    .filter(e -> e.getValue()[1] > now())
                    .sorted(Comparator.comparing((Map.Entry<String, long[]> e) -> !r.online.contains(e.getKey())).thenComparing(e -> e.getValue()[0]))
                    .map(e -> {
                        User u = st.users.get(e.getKey());
                        return m("userId", Integer.parseInt(u.uid), "userName", u.nickname, "avatar", u.avatar, "grade", State.level(u),
                                "type", e.getValue()[0], "expire", e.getValue()[1] / 1000, "isOnline", r.online.contains(u.uid),
                                "remainingDays", (int) ((e.getValue()[1] - now()) / 86_400_000L));
                    }).collect(Collectors.toList());
            int from = Math.min(items.size(), (page - 1) * size);
            return m("totalItems", items.size(), "items", items.subList(from, Math.min(items.size(), from + size)));
        }));
        on("POST /noble/open", c -> j(c, x -> {
            User me = jMe(x);
            int level = Integer.parseInt(x.s("level"));
            if (level < 1 || level > 7) throw new Fail(400, "bad level");
            spend(me, level * State.NOBLE_PRICE);
            st.nobles.put(me.uid, level);
            ledger(me, -level * State.NOBLE_PRICE, "noble " + level, "2");
            return null;
        }));
        // the nobles online in the room, as livenet's NobleListBean
        on("GET /noble/roomlist", c -> {
            Room r = c.room("roomId");
            List<Object> nobles = r.online.stream().filter(st.nobles::containsKey).map(uid -> {
                User u = st.users.get(uid);
                return (Object) m("userId", Integer.parseInt(uid), "userName", u.nickname, "avatar", u.avatar, "nobleLevel", st.nobles.get(uid));
            }).collect(Collectors.toList());
            int start = Integer.parseInt(c.opt("start", "0")), count = Integer.parseInt(c.opt("count", "100"));
            List<Object> page = nobles.subList(Math.min(start, nobles.size()), Math.min(nobles.size(), start + count));
            return new Raw(m("code", 0, "totalCount", nobles.size(), "data", page));
        });
        on("POST /vehicle/buy", c -> j(c, x -> {
            User me = jMe(x);
            spend(me, State.VEHICLE_PRICE);
            st.vehicles.put(me.uid, x.s("url"));
            ledger(me, -State.VEHICLE_PRICE, "vehicle", "2");
            return null;
        }));
        on("POST /vehicle/refresh", c -> j(c, x -> {
            Room r = x.room("roomId");
            st.roomVehicles.put(r.host, r.online.stream().filter(st.vehicles::containsKey).collect(Collectors.toList()));
            return null;
        }));
        on("GET /vehicle/roomlist", c -> j(c, x -> {
            Room r = x.room("roomId");
            List<String> uids = st.roomVehicles.computeIfAbsent(r.host,
                    k -> r.online.stream().filter(st.vehicles::containsKey).collect(Collectors.toList()));
            return uids.stream().map(uid -> {
                User u = st.users.get(uid);
                return m("userId", Integer.parseInt(uid), "userName", u.nickname, "userGrade", State.level(u), "vehicleUrl", st.vehicles.get(uid));
            }).collect(Collectors.toList());
        }));
        // fan medals: a user holds the medal of each room whose host got gifts from them (level 1 + coins / 100)
        on("GET /medal/list", c -> j(c, x -> {
            User me = jMe(x);
            String room = x.s("roomId");
            Map<String, Long> sums = new LinkedHashMap<>();
            st.spends.stream().filter(sp -> sp.kind.equals("gift") && me.uid.equals(sp.from)).forEach(sp -> sums.merge(sp.room, sp.amount, Long::sum));
            java.util.function.Function<String, Map<String, Object>> medal = host -> m("id", Integer.parseInt(host), "type", 1,
                    "roomId", Integer.parseInt(host), "name", st.users.get(host).nickname, "level", 1 + sums.get(host) / 100,
                    "status", host.equals(st.medalWorn.get(me.uid)) ? 2 : 1);
            return m("isAutoChange", st.medalAuto.contains(me.uid), "medalCurrentRoom", sums.containsKey(room) ? medal.apply(room) : null,
                    "medalMore", sums.keySet().stream().filter(h -> !h.equals(room)).map(medal).collect(Collectors.toList()));
        }));
        on("POST /medal/wear", c -> j(c, x -> {
            User me = jMe(x);
            String host = x.s("medalId");
            if (st.spends.stream().noneMatch(sp -> sp.kind.equals("gift") && me.uid.equals(sp.from) && host.equals(sp.room))) {
                throw new Fail(404, "no such medal");
            }
            if ("2".equals(x.s("status"))) {
                st.medalWorn.put(me.uid, host);
                st.medalAuto.remove(me.uid);
            } else if (host.equals(st.medalWorn.get(me.uid))) {
                st.medalWorn.remove(me.uid);
            }
            return null;
        }));
        on("POST /medal/autochange", c -> j(c, x -> {
            User me = jMe(x);
            if ("1".equals(x.s("autoChange"))) st.medalAuto.add(me.uid); else st.medalAuto.remove(me.uid);
            return null;
        }));
        // the room's activity and advert icons (livenet RoomAdvertBean), for the Android platform ("2")
        on("GET /advert/room", c -> {
            c.room("roomId");
            Map<String, Object> kinds = new LinkedHashMap<>();
            for (String[] a : State.ADVERTS) {
                kinds.computeIfAbsent(a[0], k -> new ArrayList<>());
                ((List<Object>) kinds.get(a[0])).add(m("id", Integer.parseInt(a[1]), "commonType", a[0], "name", a[2],
                        "materialUrls", List.of(a[3]), "targetUrl", a[4], "platfromVal", "1,2", "enabled", 1, "showCountdown", false,
                        "startTime", String.valueOf(now() / 1000 - 3600), "endTime", String.valueOf(now() / 1000 + 7 * 86400)));
            }
            return new Raw(m("data", kinds));
        });
        // gifts to the room's host by giver, largest first: today's ("day") or all of them
        on("GET /rank/room", c -> j(c, x -> {
            Room r = x.room("roomId");
            long since = "day".equals(x.s("rankType")) ? since("daily") : 0;
            Map<String, Long> sums = new LinkedHashMap<>();
            st.spends.stream().filter(sp -> sp.kind.equals("gift") && r.host.equals(sp.room) && sp.time >= since)
                    .forEach(sp -> sums.merge(sp.from, sp.amount, Long::sum));
            return sums.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> {
                User u = st.users.get(e.getKey());
                return m("userId", Integer.parseInt(u.uid), "userName", u.nickname, "avatar", u.avatar, "count", e.getValue(),
                        "grade", State.level(u));
            }).collect(Collectors.toList());
        }));
    }

    /** The J room widgets: the follow button follows or unfollows the room's host (as the K follow does). */
    private void jRoomWidgetRoutes() {
        // the notices up now (the notice screen's banner), newest first
        on("GET /a4/notice/list", c -> new Raw(m("items", st.notices)));
        on("POST /a4/room/subscribe", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            relate(c, r.host, "1".equals(c.s("subscribe")));
            User host = st.users.get(r.host);
            return new Raw(m("roomId", r.host, "userId", Integer.parseInt(r.host), "hasSub", me.follows.contains(host.uid),
                    "subCount", fans(host).size(), "followStatus", Integer.parseInt(followStatus(me, host))));
        });
    }

    /**
     * The show room's side of a PK (pkroom's overlay): the PK routes above also tell both hosts'
     * show-room sockets — "pkprepare" (the rival) and "pkstart" when a PK is accepted, "pkscore"
     * (each side's points and top givers) after every gift to either side while it scores, then
     * "pkend" (winner, punishment start and length) when scoring ends, or "pkdiscontinue" when a
     * host stops it. A show-room gift is paid as the other gifts are.
     */
    private void jPkRoutes() {
        Handler join = routes.get("POST /pk/join"), stop = routes.get("POST /pk/stop");
        jOn("POST /pk/join", c -> {
            Object out = join.run(c);
            Pk pk = pkOf(c.me().uid);
            if (pk != null) {
                for (String side : new String[]{pk.from, pk.to}) {
                    User rival = st.users.get(side.equals(pk.from) ? pk.to : pk.from);
                    ws.toYoyoRoom(side, null, m("type", "pkprepare", "msg", m("pkId", Integer.parseInt(pk.id), "rivalRoomId",
                            Integer.parseInt(rival.uid), "user", m("uid", Integer.parseInt(rival.uid), "username", rival.nickname, "avatar", rival.avatar))));
                    ws.toYoyoRoom(side, null, m("type", "pkstart", "msg", m("pkId", Integer.parseInt(pk.id),
                            "startTime", pk.start / 1000, "duration", State.PK_SECONDS)));
                }
                timer.schedule(task(() -> { if (!pk.over) { settle(pk); showPkEnd(pk, "pkend"); } }), Math.max(0, pk.end - now()));
            }
            return out;
        });
        jOn("POST /pk/stop", c -> {
            Pk pk = st.pks.get(c.s("pkId"));
            Object out = stop.run(c);
            if (pk != null && pk.over) showPkEnd(pk, "pkdiscontinue");
            return out;
        });
        on("GET /yoyo/giftapi/chatroom/sendgiftv2", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            String type = c.s("type");
            String[] g = java.util.Arrays.stream(State.GIFTS).filter(x -> x[0].equals(type) || x[1].equalsIgnoreCase(type)).findFirst().orElse(null);
            int num = Integer.parseInt(c.opt("number", "1"));
            if (g == null || num <= 0) return new Raw(m("code", 10, "message", "no such gift"));
            if (me.balance < Long.parseLong(g[2]) * num) return new Raw(m("code", 100013, "message", "balance too low"));
            gift(me, r, g, num);
            dropShowEnvelope(me, r, Long.parseLong(g[2]) * num);
            ws.toYoyoRoom(r.host, null, m("type", "usergift", "msg", m("itemType", g[1].toLowerCase(), "number", String.valueOf(num),
                    "user", showUser(me), "hostName", st.users.get(r.host).nickname, "time", String.valueOf(now() / 1000))));
            Pk pk = pkOf(r.host);
            if (pk != null && now() < pk.end) {
                Map<String, Object> score = m("type", "pkscore", "msg", m("pkId", Integer.parseInt(pk.id), "contri", List.of(pkSide(pk, pk.from), pkSide(pk, pk.to))));
                ws.toYoyoRoom(pk.from, null, score);
                ws.toYoyoRoom(pk.to, null, score);
            }
            return new Raw(m("code", 0, "data", m("balance", me.balance / 100.0, "price", Double.parseDouble(g[2]) / 100)));
        });
    }

    /** One side's points in a PK and its givers, best first, as UserContriEntity reads them. */
    private Map<String, Object> pkSide(Pk pk, String side) {
        Map<String, Long> by = new LinkedHashMap<>();
        st.spends.stream().filter(s -> s.kind.equals("gift") && side.equals(s.room) && s.time >= pk.start && s.time < pk.end)
                .forEach(s -> by.merge(s.from, s.amount, Long::sum));
        List<Object> users = by.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).map(e -> {
            User u = st.users.get(e.getKey());
            return (Object) m("point", e.getValue(), "userId", u.uid, "userImage", u.avatar, "userName", u.nickname, "newGrade", State.level(u));
        }).collect(Collectors.toList());
        return m("roomId", side, "pkId", pk.id, "allPoint", pkScore(pk, side), "userList", users);
    }

    private void showPkEnd(Pk pk, String type) {
        Map<String, Object> end = m("type", type, "msg", m("pkId", Integer.parseInt(pk.id), "winner", pk.winner,
                "reviewTime", Math.min(pk.end, now()) / 1000, "reviewDuration", State.PUNISH_SECONDS,
                "hostName", st.users.get(pk.from).nickname, "otherName", st.users.get(pk.to).nickname));
        ws.toYoyoRoom(pk.from, null, end);
        ws.toYoyoRoom(pk.to, null, end);
    }

    private void jLastWeekStarRoutes() {
        // the room's place among the rooms ranked by the gifts they got last week (Monday to Monday): one entry
        // (rank, gifts' worth, gift count, week start) when it got any; the stand-in keeps no per-gift stars
        on("GET /a4/rank/lastweekstar", c -> {
            Room r = c.room("roomId");
            ZonedDateTime monday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).with(DayOfWeek.MONDAY);
            long from = monday.minusWeeks(1).toInstant().toEpochMilli(), to = monday.toInstant().toEpochMilli();
            return new Raw(weekStars(r, from, to));
        });
        // the room's current lucky gift: the stand-in has none
        on("GET /a4/gift/luckygift", c -> {
            c.room("roomId");
            return new Raw(m("currentItem", ""));
        });
    }

    /** The room's chat input and link-mic (livecore chatinput use cases, InviteUseCase2). */
    private void jChatRoutes() {
        // a viewer invites the host to one of the host's interactions: the host hears it on the room's chat line;
        // a room off the air refuses (140005)
        on("POST /interact/invite", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            if (!r.live) throw new Fail(140005, "not live");
            st.interactInvites.add(new HashMap<>(m("inviteId", Integer.parseInt(st.seq()), "host", r.host, "hostInteractiveId",
                    x.s("interactiveId"), "uid", me.uid, "hostHandleType", 0, "seen", false)));
            ws.toJRoom(r.host, "interact_invite", me.uid, m("user", jUser(me, r), "interactiveId", x.s("interactiveId")));
            return null;
        }));
        // the birthday gifts a room got (613 the cake, 614 the card): the stand-in sells no birthday gifts
        on("GET /item/birthday", c -> j(c, x -> {
            x.room("roomId");
            return List.of(m("name", "613", "count", 0), m("name", "614", "count", 0));
        }));
    }
    /** The J personal screens: the nickname editor's price. */
    private void jPersonalRoutes() {
        // the caller's new avatar (a base64 JPEG), named by the caller and a sequence (the stand-in serves no images)
        on("POST /a4/user/avatar", c -> {
            User me = c.me();
            byte[] image = java.util.Base64.getDecoder().decode(c.s("image"));
            if (image.length == 0) throw new Fail(400, "empty image");
            me.avatar = "/avatar/" + me.uid + "/" + st.seq() + ".jpg";
            return new Raw(m("avatar", me.avatar));
        });
        // the caller's subscriptions (the hosts it follows) a page at a time, with its reminder switch (SubscriptionResult)
        on("GET /a4/user/remind/subscriptions", c -> {
            User me = c.me();
            int remind = st.remindOff.contains(me.uid) ? 0 : 1;
            List<Object> rooms = me.follows.stream().map(st.users::get).filter(java.util.Objects::nonNull)
                    .map(u -> (Object) m("RoomId", Integer.parseInt(u.uid), "RoomName", st.rooms.containsKey(u.uid) ? st.rooms.get(u.uid).title : u.nickname,
                            "Avatar", u.avatar, "IsLive", "1".equals(isLive(u)), "IsSubscription", true, "IsRemind", remind))
                    .collect(Collectors.toList());
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = (Integer.parseInt(c.opt("page", "1")) - 1) * size;
            return new Raw(m("Count", rooms.size(), "EnableRemind", remind,
                    "Data", rooms.subList(Math.min(Math.max(from, 0), rooms.size()), Math.min(Math.max(from, 0) + size, rooms.size()))));
        });
        on("POST /a4/user/remind/switch", c -> {
            User me = c.me();
            if ("1".equals(c.s("enable"))) st.remindOff.remove(me.uid); else st.remindOff.add(me.uid);
            return new Raw("ok");
        });
        on("GET /a4/user/nicknameprice", c -> { c.me(); return new Raw(st.nicknamePrice); });
        // the caller's newbie tasks (UserTaskBean): how far each got from what the caller did (hosts followed, gifts
        // sent, a phone bound); a finished one has its reward waiting
        on("GET /a4/user/tasks", c -> {
            User me = c.me();
            long gifts = st.spends.stream().filter(sp -> "gift".equals(sp.kind) && me.uid.equals(sp.from)).count();
            Object[][] newbie = {
                    {101, "关注一位主播", "关注一位你喜欢的主播", (long) me.follows.size(), "去关注"},
                    {102, "送出一个礼物", "在直播间送出任意一个礼物", gifts, "去送礼"},
                    {103, "绑定手机", "为账号绑定手机号", me.mobile == null ? 0L : 1L, "去绑定"}};
            List<Object> missions = new ArrayList<>();
            for (int i = 0; i < newbie.length; i++) {
                if (st.takenTasks.getOrDefault(me.uid, java.util.Collections.emptySet()).contains(newbie[i][0])) continue;
                long step = Math.min((Long) newbie[i][3], 1L);
                missions.add(m("id", newbie[i][0], "tabId", 1, "missionIndex", i, "title", newbie[i][1],
                        "description", newbie[i][2], "currentStep", step, "finishStep", 1, "hasReward", step >= 1,
                        "entryDescription", newbie[i][4], "rewards", List.of(m("name", "龙币", "count", 10))));
            }
            return new Raw(m("missionTabList", List.of(m("id", 1, "tabIndex", 0, "tabName", "新手任务", "type", 1)),
                    "missionViewModelList", missions));
        });
    }
    /** The J message sheet: the user's station messages and private chat (personal/message, personal/im). */
    private void jMsgRoutes() {
        // the operators' console sends a station message to a user (what the message list shows)
        on("POST /a4/message/send", c -> {
            User u = c.other("uid");
            Map<String, Object> msg = m("id", st.nextMessageId++, "title", c.s("title"), "content", c.s("content"),
                    "receiveDate", now() / 1000, "hrefType", c.opt("hrefType", ""), "hrefTarget", c.opt("hrefTarget", ""),
                    "isInstationDataTypeFlag", Boolean.parseBoolean(c.opt("instation", "true")), "look", false);
            st.stationMessages.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(msg);
            return new Raw(msg.get("id"));
        });
        // the caller's station messages, newest first, a page at a time
        on("GET /a4/message/list", c -> {
            List<Map<String, Object>> all = new ArrayList<>(st.stationMessages.getOrDefault(c.me().uid, new ArrayList<>()));
            java.util.Collections.reverse(all);
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = Integer.parseInt(c.opt("pageIndex", "0")) * size;
            return new Raw(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        });
        on("GET /a4/message/unread", c -> new Raw(st.stationMessages.getOrDefault(c.me().uid, new ArrayList<>()).stream()
                .filter(x -> !(Boolean) x.get("look")).count()));
        on("POST /a4/message/read", c -> {
            stationMessage(c).put("look", true);
            return new Raw("ok");
        });
        on("POST /a4/message/delete", c -> {
            st.stationMessages.get(c.me().uid).remove(stationMessage(c));
            return new Raw("ok");
        });
        // private chat: the caller's partners, the latest conversation first (those the caller dropped
        // come back with their next line), each with the lines from them not yet read
        on("GET /a4/im/contacts", c -> {
            User me = c.me();
            java.util.Set<String> removed = st.imRemoved.getOrDefault(me.uid, new java.util.HashSet<>());
            Map<String, Long> last = new LinkedHashMap<>();
            for (Map<String, Object> line : st.imLines) {
                String other = me.uid.equals(line.get("from")) ? (String) line.get("to") : me.uid.equals(line.get("to")) ? (String) line.get("from") : null;
                if (other != null && !removed.contains(other)) last.put(other, (Long) line.get("time"));
            }
            List<Map<String, Object>> partners = new ArrayList<>();
            for (Map.Entry<String, Long> e : last.entrySet()) {
                User u = st.users.get(e.getKey());
                partners.add(m("uid", Long.parseLong(u.uid), "username", u.nickname, "avatar", u.avatar,
                        "newGrade", State.level(u), "timestamp", e.getValue()));
            }
            partners.sort(Comparator.comparingLong((Map<String, Object> x) -> -(Long) x.get("timestamp")));
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = Integer.parseInt(c.opt("pageIndex", "0")) * size;
            return new Raw(partners.subList(Math.min(from, partners.size()), Math.min(from + size, partners.size())));
        });
        // the latest 20 lines with uid before the sequence id "before" (0: the latest), oldest first
        on("GET /a4/im/history", c -> {
            User me = c.me(), u = c.other("uid");
            long before = Long.parseLong(c.opt("before", "0"));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> line : st.imLines) {
                boolean between = me.uid.equals(line.get("from")) && u.uid.equals(line.get("to"))
                        || u.uid.equals(line.get("from")) && me.uid.equals(line.get("to"));
                if (between && (before == 0 || (Long) line.get("seq") < before)) lines.add(imLine(line));
            }
            return new Raw(lines.subList(Math.max(0, lines.size() - 20), lines.size()));
        });
        // a line to uid, refused while uid has muted the caller
        on("POST /a4/im/send", c -> {
            User me = c.me(), u = c.other("uid");
            if (u.imMuted.getOrDefault(me.uid, 0L) > now()) throw new Fail(403, "对方已将你禁言");
            Map<String, Object> line = m("seq", (long) st.imLines.size() + 1, "from", me.uid, "to", u.uid, "content", c.s("content"), "time", now());
            st.imLines.add(line);
            ws.toIm(u.uid, me.uid, imLine(line));
            st.imRemoved.getOrDefault(u.uid, new java.util.HashSet<>()).remove(me.uid);
            st.imRemoved.getOrDefault(me.uid, new java.util.HashSet<>()).remove(u.uid);
            return new Raw(imLine(line));
        });
        on("POST /a4/im/remove", c -> {
            User u = c.other("uid");
            st.imRemoved.computeIfAbsent(c.me().uid, k -> new java.util.HashSet<>()).add(u.uid);
            return new Raw("ok");
        });
        // a room's recorded broadcasts (a user's space, replay tab): the stand-in keeps the room's last ended broadcast
        on("GET /a4/playback/list", c -> {
            Room r = c.room("roomId");
            List<Object> items = new ArrayList<>();
            Object ended = r.live || st.deletedPlaybacks.contains(r.liveId) ? null : st.endedLives.get(r.liveId);
            if (ended != null && "0".equals(c.opt("pageIndex", "0"))) {
                Map<?, ?> e = (Map<?, ?>) ended;
                long start = ((Number) e.get("startTime")).longValue(), end = ((Number) e.get("endTime")).longValue();
                items.add(m("videoId", Integer.parseInt(r.liveId), "roomId", Integer.parseInt(r.host), "title", e.get("title"),
                        "cover", r.cover, "startTime", start, "duration", (int) (end - start), "recommended", r.liveId.equals(st.pinnedPlaybacks.get(r.host))));
            }
            return new Raw(m("items", items, "forbiddenCount", 0));
        });
        // the room's host pins (recommend 1) or unpins its listed record, or deletes it; failures answer an HTTP status,
        // which is what PlaybackPresenter reads
        on("POST /a4/playback/recommend", c -> {
            Room r = playback(c);
            if ("1".equals(c.s("recommend"))) st.pinnedPlaybacks.put(r.host, r.liveId); else st.pinnedPlaybacks.remove(r.host, r.liveId);
            return new Raw("ok");
        });
        on("POST /a4/playback/delete", c -> {
            Room r = playback(c);
            st.deletedPlaybacks.add(r.liveId);
            st.pinnedPlaybacks.remove(r.host, r.liveId);
            return new Raw("ok");
        });
    }

    /** The caller's station message named by "id". */
    private Map<String, Object> stationMessage(Call c) {
        long id = Long.parseLong(c.s("id"));
        for (Map<String, Object> msg : st.stationMessages.getOrDefault(c.me().uid, new ArrayList<>())) {
            if ((Long) msg.get("id") == id) return msg;
        }
        throw new Fail(404, "no such message");
    }

    /** A private-chat line as the J app reads it: its sender and the message. */
    private Map<String, Object> imLine(Map<String, Object> line) {
        User from = st.users.get((String) line.get("from"));
        return m("senderInfo", m("uid", Long.parseLong(from.uid), "username", from.nickname, "avatar", from.avatar,
                        "grade", State.level(from), "newGrade", State.level(from)),
                "msg", m("fromUid", Long.parseLong(from.uid), "toUid", Long.parseLong((String) line.get("to")),
                        "msgId", "im" + line.get("seq"), "seqId", line.get("seq"), "timestamp", line.get("time"),
                        "type", "text", "data", m("content", line.get("content"))));
    }

    /** The J home tab's sport sub-tab: its leagues, recommended matches, columns and hosts; reserving a host's matches. */
    private void jSportRoutes() {
        // SportHomeData: titles/names/leagueId = the leagues; banner = the matches (state 2: enter the host's
        // live room, 1: reserve, 4: over, its replay; followStatus: the caller reserved them); a column per league with the live
        // rooms of its matches' hosts; roomUser = the matches' hosts and their rooms at the same index
        on("GET /a4/home/sport", c -> {
            User me = c.user();
            List<Object> titles = new ArrayList<>(), names = new ArrayList<>(), ids = new ArrayList<>(), banner = new ArrayList<>(),
                    columns = new ArrayList<>(), hosts = new ArrayList<>(), rooms = new ArrayList<>();
            for (String[] l : State.SPORT_LEAGUES) {
                titles.add(m("name", l[1], "leagueId", l[0]));
                names.add(l[1]);
                ids.add(l[0]);
                List<Object> live = new ArrayList<>();
                for (String[] x : State.SPORT_MATCHES) {
                    Room r = st.room(x[4]);
                    if (x[1].equals(l[0]) && r.live) live.add(sportRoom(r));
                }
                columns.add(m("name", l[1], "rid", l[0], "section", String.valueOf(columns.size() + 1), "rooms", live));
            }
            for (String[] x : State.SPORT_MATCHES) {
                Room r = st.room(x[4]);
                User host = st.users.get(x[4]);
                boolean reserved = me != null && st.sportReserves.getOrDefault(x[4], java.util.Collections.emptySet()).contains(me.uid);
                banner.add(m("id", Integer.parseInt(x[0]), "scheduleName", State.SPORT_LEAGUES[Integer.parseInt(x[1]) - 1][1],
                        "teamA", m("teamName", x[2]), "teamB", m("teamName", x[3]), "gameId", Integer.parseInt(r.categoryId),
                        "starTime", "/Date(" + sportStart(x) + "+0800)/",
                        "state", sportState(x, r), "followStatus", reserved ? 1 : 0,
                        "recommendRooms", m("roomId", r.host, "userId", Integer.parseInt(r.host), "gameId", Integer.parseInt(r.categoryId),
                                "isLive", r.live, "replayVideoId", sportReplay(x))));
                hosts.add(m("uid", Integer.parseInt(host.uid), "username", host.nickname, "avatar", host.avatar));
                rooms.add(sportRoom(r));
            }
            return new Raw(m("title", titles, "names", names, "leagueId", ids, "banner", banner, "column", columns,
                    "adverts", new ArrayList<>(), "roomUser", m("hosts", hosts, "rooms", rooms, "adverts", new ArrayList<>(),
                            "hostEmpty", hosts.isEmpty(), "roomEmpty", rooms.isEmpty())));
        });
        // type 0 reserves the matches of the host uid, 1 cancels (code 2 when they were not reserved);
        // reservableNumber: how many of the host's matches the caller has reserved now
        on("POST /a4/sport/reserve", c -> {
            User me = c.me();
            String host = c.other("uid").uid;
            java.util.Set<String> users = st.sportReserves.computeIfAbsent(host, k -> new java.util.LinkedHashSet<>());
            boolean reserve = "0".equals(c.s("type"));
            if (reserve) users.add(me.uid);
            else if (!users.remove(me.uid)) throw new Fail(2, "not reserved");
            long count = reserve ? java.util.Arrays.stream(State.SPORT_MATCHES).filter(x -> x[4].equals(host)).count() : 0;
            return new Raw(m("code", 0, "tag", reserve ? 1 : 0, "reservableNumber", count));
        });
        // the agenda's tabs: the leagues
        on("GET /a4/sport/tab", c -> new Raw(m("names", java.util.Arrays.stream(State.SPORT_LEAGUES).map(l -> l[1]).collect(Collectors.toList()),
                "leagueId", java.util.Arrays.stream(State.SPORT_LEAGUES).map(l -> l[0]).collect(Collectors.toList()))));
        // the matches of a league ("0": all) from startTime to endTime (days, yyyy-MM-dd) as SportMatchV2Entity;
        // state as sportState gives it (1: not started, its host can be followed)
        on("GET /a4/sport/matches", c -> {
            User me = c.user();
            String league = c.opt("leagueId", "0");
            List<Object> out = new ArrayList<>();
            for (String[] x : sportMatches(league, c.s("startTime"), c.s("endTime"))) {
                Room r = st.room(x[4]);
                out.add(m("id", Integer.parseInt(x[0]), "scheduleName", State.SPORT_LEAGUES[Integer.parseInt(x[1]) - 1][1],
                        "teamA", m("teamName", x[2]), "teamB", m("teamName", x[3]), "starTime", "/Date(" + sportStart(x) + "+0800)/",
                        "state", sportState(x, r), "followStatus", me != null && me.follows.contains(x[4]) ? 1 : 0,
                        "recommendRooms", java.util.Collections.singletonList(m("roomId", r.host, "userId", Integer.parseInt(r.host),
                                "replayVideoId", sportReplay(x)))));
            }
            return new Raw(out);
        });
        // how many matches of a league (0: all) each day from startTime to endTime has: {date, matchCount}
        on("GET /a4/sport/matchcount", c -> {
            Map<String, Integer> byDay = new java.util.TreeMap<>();
            for (String[] x : sportMatches(c.opt("leagueId", "0"), c.s("startTime"), c.s("endTime"))) {
                byDay.merge(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(sportStart(x))), 1, Integer::sum);
            }
            List<Object> out = new ArrayList<>();
            byDay.forEach((day, n) -> out.add(m("date", day, "matchCount", n)));
            return new Raw(out);
        });
        // a page of a column's (league rid) live rooms as Stream
        on("GET /a4/sport/list", c -> {
            List<Object> live = new ArrayList<>();
            for (String[] x : State.SPORT_MATCHES) {
                Room r = st.room(x[4]);
                if (x[1].equals(c.s("rid")) && r.live) live.add(subStream(r));
            }
            int offset = Integer.parseInt(c.opt("offset", "0")), size = Integer.parseInt(c.opt("size", "20"));
            return new Raw(live.subList(Math.min(offset, live.size()), Math.min(live.size(), offset + size)));
        });
        // the caller stops following the host uid (the same unfollow as the relation route)
        on("POST /a4/sub/unfollow", c -> {
            relate(c, c.s("uid"), false);
            return new Raw(m("uid", c.s("uid")));
        });
    }

    /** A match's state on the sport tab (SportMatchRecommendV2Entity's MATCH_BTN_STATUS): 2 on now (its room live), 1 not
     *  started, else over (started, its room no longer live): 4 with its recorded replay, 8 without. */
    private static int sportState(String[] match, Room r) {
        return r.live ? 2 : sportStart(match) > now() ? 1 : sportReplay(match) != 0 ? 4 : 8;
    }

    /** The id of a match's recorded replay (State.VIDEOS: 5000 + the match's id), 0 when none is kept. */
    private static int sportReplay(String[] match) {
        String id = String.valueOf(5000 + Integer.parseInt(match[0]));
        return java.util.Arrays.stream(State.VIDEOS).anyMatch(v -> v[0].equals(id)) ? Integer.parseInt(id) : 0;
    }

    /** A match's start (ms): its hours from now. */
    private static long sportStart(String[] match) {
        return now() / 3600_000L * 3600_000L + Long.parseLong(match[5]) * 3600_000L;
    }

    /** The matches of a league ("0": all) that start between two days (yyyy-MM-dd, both included). */
    private static List<String[]> sportMatches(String league, String from, String to) throws Exception {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long start = day.parse(from).getTime(), end = day.parse(to).getTime() + 24 * 3600_000L;
        List<String[]> out = new ArrayList<>();
        for (String[] x : State.SPORT_MATCHES) {
            long t = sportStart(x);
            if (("0".equals(league) || x[1].equals(league)) && t >= start && t < end) out.add(x);
        }
        return out;
    }

    private Object sportRoom(Room r) {
        return m("roomid", r.host, "gameid", r.categoryId, "gamename", r.title, "cover", r.cover, "snapshot", r.cover);
    }

    /** The J app's search: a keyword's hosts, live rooms and pretty numbers, the suggestions, the rooms it recommends. */
    private void jSearchRoutes() {
        // a page (start, count) of each: hosts whose nickname or account holds the keyword, live rooms whose title or
        // host does; SearchBean id = the host's room, live = the room's live state; no pretty numbers
        on("GET /a4/search", c -> {
            String q = c.s("keyword");
            int start = Integer.parseInt(c.opt("start", "0")), count = Integer.parseInt(c.opt("count", "30"));
            List<User> hosts = st.rooms.values().stream().map(r -> st.users.get(r.host))
                    .filter(u -> u.nickname.contains(q) || u.account.contains(q)).collect(Collectors.toList());
            List<Room> rooms = st.rooms.values().stream().filter(r -> r.live
                    && (r.title.contains(q) || st.users.get(r.host).nickname.contains(q))).collect(Collectors.toList());
            List<Object> h = hosts.stream().skip(start).limit(count).map(u -> searchBean(st.room(u.uid))).collect(Collectors.toList());
            List<Object> l = rooms.stream().skip(start).limit(count).map(this::searchBean).collect(Collectors.toList());
            return new Raw(m("host", m("items", h, "totalItems", hosts.size()), "room", m("items", l, "totalItems", rooms.size()),
                    "pretty", m("items", new ArrayList<>(), "totalItems", 0)));
        });
        // the hosts' nicknames that hold what was typed
        on("GET /a4/search/associate", c -> new Raw(st.rooms.values().stream().map(r -> st.users.get(r.host).nickname)
                .filter(n -> n.contains(c.s("keyword"))).limit(10).collect(Collectors.toList())));
        // the live rooms, most watched first
        on("GET /a4/search/recommend", c -> new Raw(st.rooms.values().stream().filter(r -> r.live)
                .sorted(Comparator.comparingInt((Room r) -> r.online.size()).reversed()).limit(10)
                .map(r -> (Object) m("room", m("id", r.host, "stream_id", r.liveId, "stream_types", "1", "title", r.title),
                        "game", m("id", r.categoryId), "snapshot", r.cover, "viewers", String.valueOf(r.online.size())))
                .collect(Collectors.toList())));
    }

    private Object searchBean(Room r) {
        return m("id", r.host, "userId", r.host, "gameId", r.categoryId,
                "live", m("isLive", r.live, "title", r.title, "onlineCount", r.online.size(), "snapshot", r.cover));
    }

    /** The J watching room's link mic: what the viewer may ask of the host (a signed-in viewer may; the host's enabled interactions). */
    private void jLinkMicRequestRoutes() {
        on("POST /interact/list", c -> j(c, x -> {
            x.room("roomId");
            boolean in = st.tokens.containsKey(x.opt("token", ""));
            String host = x.room("roomId").host;
            List<Object> on = new ArrayList<>();
            for (String[] i : State.INTERACTS) if (interactOn(host, i[0])) on.add(interact(host, i));
            return m("hasPermission", in, "datas", on, "interactiveDes", "");
        }));
    }

    /** The J room's share sheet: a share of the room (its share count), a share with an invite code, the window type of a code. */
    private void jShareRoutes() {
        on("POST /a4/room/share", c -> {
            c.me();
            Room r = c.room("roomId");
            r.shares++;
            return new Raw(m("shares", r.shares));
        });
        on("GET /a4/room/share", c -> new Raw(m("shares", c.room("roomId").shares)));
        // an invite code is the inviter's uid in hex (the share sheet's inbox code)
        on("POST /a4/room/inviteShare", c -> {
            c.me();
            Room r = c.room("roomId");
            r.shares++;
            return new Raw(m("shares", r.shares));
        });
        // 9 (an inbox invite) for a user's invite code, else 1 (a room share)
        on("GET /a4/room/shareType", c -> {
            String code = c.s("inviteCode");
            boolean user;
            try {
                user = st.users.containsKey(String.valueOf(Long.parseLong(code, 16)));
            } catch (NumberFormatException e) {
                user = false;
            }
            return new Raw(user ? 9 : 1);
        });
    }

    /** The full-screen player controls' hot words (phrases sent to a room's chat with one tap). */
    private void jPlayerControlRoutes() {
        on("GET /a4/room/hotwords", c -> new Raw(st.hotWords.stream().map(w -> (Object) m("name", w)).collect(Collectors.toList())));
        // a host's challenge: a stage per 100 of the host's gift income today; its tasks are the
        // room's gifts, follows and shares; today's rank among the hosts by gift income
        on("GET /a4/host/mission", c -> {
            User host = st.users.get(c.s("uid"));
            if (host == null) throw new Fail(404, "no such host");
            Room room = st.rooms.get(host.uid);
            int income = room == null ? 0 : room.gift;
            int index = income / 100 + 1;
            List<Room> byIncome = st.rooms.values().stream().sorted(Comparator.comparingInt((Room r) -> r.gift).reversed())
                    .collect(Collectors.toList());
            int rank = room == null ? 0 : byIncome.indexOf(room) + 1;
            int diff = rank > 1 ? byIncome.get(rank - 2).gift - income : 0;
            List<Object> tasks = new ArrayList<>();
            tasks.add(m("icon", "", "title", "gifts", "description", "vigour +10", "achieve", Math.min(income % 100, 100), "require", 100));
            tasks.add(m("icon", "", "title", "follows", "description", "vigour +5", "achieve", Math.min(room == null ? 0 : room.follows, 10), "require", 10));
            tasks.add(m("icon", "", "title", "shares", "description", "vigour +5", "achieve", Math.min(room == null ? 0 : room.shares, 5), "require", 5));
            return new Raw(m("name", "challenge", "day", java.time.LocalDate.now().toString(), "explainTitle", "", "explainContent", "",
                    "host", m("avatar", host.avatar, "username", host.nickname),
                    "currentStage", m("index", index, "vigour", m("min", (index - 1) * 100, "current", income, "max", index * 100),
                            "tasks", tasks, "rewards", m("items", List.of(m("icon", "", "name", "stage_reward", "count", index)))),
                    "dailyrank", m("vigour", income, "rank", rank, "diff", diff)));
        });
        // the more-rooms panel: the rooms of the matches in the league of the room's match, and the rooms of the
        // other leagues' matches (SportMatchRoom)
        on("GET /a4/sport/matchrooms", c -> new Raw(moreRooms(c.s("roomId"), true)));
        on("GET /a4/sport/awesomerooms", c -> new Raw(moreRooms(c.s("roomId"), false)));
        // a viewer's report about a room: a reason, or the player mode switched to after bad playback
        on("POST /a4/room/report", c -> {
            Map<String, String> report = new LinkedHashMap<>(c.p);
            st.reports.add(report);
            return new Raw(m("type", c.s("type"), "roomId", c.s("roomId")));
        });
    }

    /** The rooms of the matches in (same) or outside the league of the match shown in room roomId. */
    private List<Object> moreRooms(String roomId, boolean same) {
        String league = java.util.Arrays.stream(State.SPORT_MATCHES).filter(x -> x[4].equals(roomId)).map(x -> x[1])
                .findFirst().orElse("");
        List<Object> rooms = new ArrayList<>();
        for (String[] x : State.SPORT_MATCHES) {
            if (x[1].equals(league) != same) continue;
            Room r = st.room(x[4]);
            User host = st.users.get(x[4]);
            rooms.add(m("roomId", Integer.parseInt(x[4]), "roomName", host == null ? "" : host.nickname, "liveTitle", r.title,
                    "matchId", Integer.parseInt(x[0]), "teamAName", x[2], "teamBName", x[3], "onlineCount", r.online.size()));
        }
        return rooms;
    }

    /** What a J room's bottom bar opens: the activity centre and the room's quiz games (bets in beans). */
    private void jBottomRoutes() {
        // the activities for a room of game "from" (those of every room, then the game's own), a page at a time
        on("GET /a4/activity/list", c -> {
            String from = c.opt("from", "0");
            List<Object> items = new ArrayList<>();
            for (String[] a : State.ACTIVITIES) {
                if ("0".equals(a[3]) || a[3].equals(from)) items.add(m("id", a[0], "title", a[1], "targetUrl", a[2]));
            }
            int size = Integer.parseInt(c.opt("pageSize", "20")), start = (Integer.parseInt(c.opt("pageIndex", "1")) - 1) * size;
            return new Raw(items.subList(Math.min(Math.max(start, 0), items.size()), Math.min(Math.max(start, 0) + size, items.size())));
        });
        on("GET /a4/quiz/list", c -> new Raw(m("lastupdate", String.valueOf(now() / 1000), "items", quizGames(c.s("roomId")))));
        // the caller opens an option as its banker: puts up amount beans (at least 1000) at rate (over 0, up to 9.9);
        // bettors can then throw up to amount / rate against it
        on("POST /a4/quiz/guess", c -> {
            User me = c.me();
            Map<String, Object> game = quizGame(c.s("gameId"));
            Map<String, Object> item = quizItem(game, c.s("itemId"));
            long amount = Long.parseLong(c.s("amount"));
            double rate = Double.parseDouble(c.s("rate"));
            if (amount < 1000 || rate <= 0 || rate > 9.9) return new Raw(m("status", "fail", "errorMsg", "bad amount or rate"));
            if (st.beans.getOrDefault(me.uid, 0L) < amount) return new Raw(m("status", "fail", "errorMsg", "not enough beans"));
            st.beans.merge(me.uid, -amount, Long::sum);
            item.put("odd", String.valueOf(rate));
            item.put("banker", m("id", me.uid, "bottom", String.valueOf(amount), "odd", String.valueOf(rate),
                    "residual", String.valueOf((long) (amount / rate))));
            return new Raw(quizAnswer(me, game));
        });
        // the caller bets amount beans (10 up to what the banker has left) on an option against its banker
        on("POST /a4/quiz/throw", c -> {
            User me = c.me();
            Map<String, Object> game = quizGame(c.s("gameId"));
            Map<String, Object> item = quizItem(game, c.s("itemId"));
            @SuppressWarnings("unchecked") Map<String, Object> banker = (Map<String, Object>) item.get("banker");
            if (banker == null || !banker.get("id").equals(c.s("bankerId"))) return new Raw(m("status", "fail", "errorMsg", "no such banker"));
            long amount = Long.parseLong(c.s("amount")), left = Long.parseLong((String) banker.get("residual"));
            if (amount < 10 || amount > left) return new Raw(m("status", "fail", "errorMsg", "amount out of range"));
            if (st.beans.getOrDefault(me.uid, 0L) < amount) return new Raw(m("status", "fail", "errorMsg", "not enough beans"));
            st.beans.merge(me.uid, -amount, Long::sum);
            banker.put("residual", String.valueOf(left - amount));
            item.put("count", String.valueOf(Long.parseLong((String) item.get("count")) + 1));
            item.put("wagers", String.valueOf(Long.parseLong((String) item.get("wagers")) + amount));
            game.put("totalwager", String.valueOf(Long.parseLong((String) game.get("totalwager")) + amount));
            return new Raw(quizAnswer(me, game));
        });
    }

    /** A room's quiz games (a live room gets QUIZ_GAMES on first ask; a room off air has none). */
    private List<Map<String, Object>> quizGames(String roomId) {
        List<Map<String, Object>> games = st.roomQuizzes.get(roomId);
        if (games == null) {
            games = new ArrayList<>();
            Room r = st.rooms.get(roomId);
            if (r == null || !r.live) return games;
            for (String[] g : State.QUIZ_GAMES) {
                String id = st.seq();
                List<Object> items = new ArrayList<>();
                for (int i = 1; i < g.length; i++) {
                    items.add(m("itemid", id + "-" + i, "title", g[i], "count", "0", "wagers", "0"));
                }
                games.add(m("gameid", id, "roomid", roomId, "title", g[0], "status", 1, "type", 1,
                        "totalwager", "0", "items", items));
            }
            st.roomQuizzes.put(roomId, games);
        }
        return games;
    }

    private Map<String, Object> quizGame(String gameId) {
        return st.roomQuizzes.values().stream().flatMap(List::stream).filter(g -> gameId.equals(g.get("gameid")))
                .findFirst().orElseThrow(() -> new Fail(404, "no such game"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> quizItem(Map<String, Object> game, String itemId) {
        return ((List<Map<String, Object>>) game.get("items")).stream().filter(i -> itemId.equals(i.get("itemid")))
                .findFirst().orElseThrow(() -> new Fail(404, "no such option"));
    }

    private Map<String, Object> quizAnswer(User me, Map<String, Object> game) {
        return m("status", "success", "info", m("game", game, "my", m("uid", me.uid, "bean", String.valueOf(st.beans.getOrDefault(me.uid, 0L)))));
    }

    /** The J search screen's header: the hot keywords = the nicknames of the live rooms' hosts, most watched first. */
    private void jSearchHotWordRoutes() {
        on("GET /a4/search/hot", c -> new Raw(st.rooms.values().stream().filter(r -> r.live)
                .sorted(Comparator.comparingInt((Room r) -> r.online.size()).reversed()).limit(10)
                .map(r -> (Object) m("word", st.users.get(r.host).nickname)).collect(Collectors.toList())));
    }

    /** The J user-centre tab's screens: the profile editor's area picker. */
    private void jProfileAreaRoutes() {
        // the provinces (no province given) or a province's cities, each {code, name}
        on("GET /a4/user/areas", c -> {
            String province = c.opt("province", "");
            List<Object> areas = new ArrayList<>();
            java.util.Set<String> seen = new java.util.LinkedHashSet<>();
            for (String[] a : State.AREAS) {
                if (province.isEmpty() && seen.add(a[0])) areas.add(m("code", a[0], "name", a[1]));
                if (!province.isEmpty() && province.equals(a[1])) areas.add(m("code", a[2], "name", a[3]));
            }
            if (areas.isEmpty()) throw new Fail(404, "no such province");
            return new Raw(areas);
        });
        // the caller's area becomes the city of the code (the region its profile shows)
        on("POST /a4/user/area", c -> {
            String code = c.s("code");
            for (String[] a : State.AREAS) {
                if (a[2].equals(code)) {
                    c.me().region = a[1] + " " + a[3];
                    return new Raw(m("code", a[2], "name", a[3]));
                }
            }
            throw new Fail(400, "not a city's code");
        });
        // an area code's shown name: "province city"
        on("GET /a4/user/areaname", c -> {
            String code = c.s("geocode");
            for (String[] a : State.AREAS) {
                if (a[2].equals(code)) return new Raw(m("code", code, "name", a[1] + " " + a[3]));
            }
            throw new Fail(404, "no such area");
        });
        // the reward of a finished newbie mission (10 coins), taken once; the mission then leaves the list
        on("POST /a4/user/task/reward", c -> {
            User me = c.me();
            int id = Integer.parseInt(c.s("missionId"));
            long gifts = st.spends.stream().filter(sp -> "gift".equals(sp.kind) && me.uid.equals(sp.from)).count();
            long step = id == 101 ? me.follows.size() : id == 102 ? gifts : id == 103 ? (me.mobile == null ? 0 : 1) : -1;
            if (step < 0) throw new Fail(404, "no such mission");
            if (step < 1) throw new Fail(400, "mission not finished");
            if (!st.takenTasks.computeIfAbsent(me.uid, k -> new java.util.HashSet<>()).add(id)) throw new Fail(400, "reward already taken");
            me.balance += 10;
            return new Raw("ok");
        });
    }

    /** The room's place among the rooms ranked by the gifts they got in [from, to): one entry when it got any. */
    private List<Object> weekStars(Room r, long from, long to) {
        Map<String, long[]> byRoom = new LinkedHashMap<>();
        for (Spend sp : st.spends) {
            if (!"gift".equals(sp.kind) || sp.time < from || sp.time >= to) continue;
            long[] v = byRoom.computeIfAbsent(sp.room, k -> new long[2]);
            v[0] += sp.amount;
            v[1]++;
        }
        List<Object> stars = new ArrayList<>();
        long[] mine = byRoom.get(r.host);
        if (mine != null) {
            long rank = 1 + byRoom.values().stream().filter(v -> v[0] > mine[0]).count();
            stars.add(m("rank", rank, "roomId", Integer.parseInt(r.host), "cost", mine[0], "count", mine[1], "time", from));
        }
        return stars;
    }

    /** The J room's rank panel: its week-star tab (the contribution tabs use rank/contribute). */
    private void jWeekStarRoutes() {
        // the room's place among the rooms ranked by the gifts they got this week (since Monday): one entry
        // (rank, gifts' worth, gift count, week start) when it got any; the stand-in keeps no per-gift stars
        on("GET /a4/rank/weekstar", c -> {
            Room r = c.room("roomId");
            long from = since("week");
            return new Raw(weekStars(r, from, Long.MAX_VALUE));
        });
    }

    /** Gift envelopes (livecore GiftEnvelopeUseCase, EnvelopeDetailUseCase): a viewer draws one share once,
     *  result 0 with the gifts won, 350001 none left, 350002 not open yet, 350004 already drawn; the detail lists the
     *  winners in draw order. */
    private void jGiftEnvelopeRoutes() {
        on("POST /envelope/draw", c -> j(c, x -> {
            User me = jMe(x);
            State.GiftEnvelope e = st.giftEnvelopes.get(x.s("envelopeId"));
            if (e == null) throw new Fail(404, "no such envelope");
            Map<String, Object> answer = m("redEnvelopeId", e.id, "user", lnUser(st.users.get(e.from)));
            if (e.drawn.containsKey(me.uid)) answer.put("result", 350004);
            else if (now() < e.openTime) answer.put("result", 350002);
            else if (e.drawn.size() >= e.shares) answer.put("result", 350001);
            else {
                e.drawn.put(me.uid, State.GIFT_ENVELOPE_PRIZE);
                answer.put("result", 0);
                answer.put("content", m("count", State.GIFT_ENVELOPE_PRIZE, "itemId", Integer.parseInt(e.gift[0]),
                        "name", e.gift[1], "title", e.gift[1], "giftUrl", ""));
            }
            return answer;
        }));
        on("GET /envelope/detail", c -> j(c, x -> {
            State.GiftEnvelope e = st.giftEnvelopes.get(x.s("envelopeId"));
            if (e == null) throw new Fail(404, "no such envelope");
            List<Object> winners = new ArrayList<>();
            for (Map.Entry<String, Integer> d : e.drawn.entrySet()) {
                User u = st.users.get(d.getKey());
                winners.add(m("avatar", u.avatar, "count", d.getValue(), "itemId", Integer.parseInt(e.gift[0]), "name", e.gift[1],
                        "title", e.gift[1], "userId", u.uid, "userName", u.nickname, "stealthy", m("isHide", false)));
            }
            return m("redEnvelopeId", Integer.parseInt(e.id), "result", 0, "content", winners, "user", lnUser(st.users.get(e.from)));
        }));
        // the video advert's file as the advertiser's file host serves it (the room downloads it before playing)
        on("GET /advert/video.mp4", c -> new Raw("video advert"));
    }

    /** A user as livenet's UserBean carries it. */
    Map<String, Object> lnUser(User u) {
        return m("uid", u.uid, "username", u.nickname, "avatar", u.avatar, "newGrade", State.level(u), "sportRoomId", "",
                "userMessage", "", "stealthy", m("isHide", false));
    }

    /** Host certification. One application a user: submitting makes it (a serial number) or adds to it; the ID
     *  photos and the identity check go to it. The identity check (Zhima, or the Suning face check) runs at vendors
     *  that can't be had, so its result stays "not passed" (code 0) with the reason. */
    private void jCertRoutes() {
        on("GET /a4/anchor/apply/history", c -> {
            Map<String, Object> app = st.hostApplications.get(c.me().uid);
            if (app == null) return new Raw(m());
            Map<String, Object> history = new LinkedHashMap<>(app);
            history.keySet().removeAll(java.util.Arrays.asList("serialNum", "photos", "bizNo", "portrait", "contracts"));
            return new Raw(m("serialNum", app.get("serialNum"), "history", history));
        });
        on("GET /a4/anchor/apply/contracts", c -> new Raw(m("contracts", java.util.Arrays.stream(State.HOST_CONTRACTS)
                .map(k -> m("name", k[0], "link", k[1], "categoryId", k[2])).collect(Collectors.toList()))));
        on("GET /a4/anchor/apply/banks", c -> new Raw(m("texts", java.util.Arrays.stream(State.BANKS).map(b -> b[1]).collect(Collectors.toList()),
                "ids", java.util.Arrays.stream(State.BANKS).map(b -> Integer.parseInt(b[0])).collect(Collectors.toList()))));
        on("GET /a4/anchor/apply/games", c -> new Raw(m("games", java.util.Arrays.stream(State.CATEGORIES)
                .flatMap(p -> java.util.Arrays.stream(p).skip(1)).map(g -> m("game_id", g[0], "game_name", g[1])).collect(Collectors.toList()))));
        on("POST /a4/anchor/apply/submit", c -> {
            User me = c.me();
            boolean apply = "1".equals(c.opt("apply", "0"));
            List<String> missing = new ArrayList<>();
            for (String k : apply ? new String[]{"realname", "idnum", "gameName", "bankName", "bankAccount", "lineNumber", "portrait"}
                    : new String[]{"realname", "idnum"}) {
                if (c.opt(k, "").isEmpty()) missing.add("missing " + k);
            }
            if (!missing.isEmpty()) return new Raw(m("code", 10002, "msg", missing));
            Map<String, Object> app = st.hostApplications.computeIfAbsent(me.uid, u -> new LinkedHashMap<>());
            app.putIfAbsent("serialNum", "HA" + st.seq());
            for (String k : new String[]{"realname", "idnum", "qq", "gameId", "gameName", "mobile", "bankId", "bankName",
                    "subBranch", "holder", "bankAccount", "lineNumber", "portrait", "contracts"}) {
                if (!c.opt(k, "").isEmpty()) app.put(k, c.p.get(k));
            }
            return new Raw(m("code", 10001, "msg", new ArrayList<>()));
        });
        on("POST /a4/anchor/apply/idphotos", c -> {
            Map<String, Object> app = st.hostApplications.get(c.me().uid);
            if (app == null || !c.s("serialNum").equals(app.get("serialNum"))) return new Raw(m("code", 10003, "msg", "no such application"));
            int photos = c.s("photo").split("\n").length;
            if (photos != 3) return new Raw(m("code", 10002, "msg", "three photos needed, got " + photos));
            app.put("photos", photos);
            return new Raw(m("code", 10001, "msg", ""));
        });
        on("POST /a4/anchor/auth/start", c -> {
            Map<String, Object> app = st.hostApplications.get(c.me().uid);
            if (app == null) return new Raw(m("code", 1, "msg", "no application"));
            String bizNo = "BZ" + st.seq();
            app.put("bizNo", bizNo);
            // the face check SDK's request (ZhimaAuthResultActivity starts it only with all of these): the stand-in's own
            return new Raw(m("code", 0, "bizNo", bizNo, "certNo", app.get("idnum"), "certName", app.get("realname"),
                    "version", "1.0", "appId", "stub", "signType", "RSA", "signkeyIndex", "1", "sign", "stub-" + bizNo));
        });
        on("GET /a4/anchor/auth/result", c -> {
            Map<String, Object> app = st.hostApplications.get(c.me().uid);
            if (app == null || !c.s("bizNo").equals(app.get("bizNo"))) return new Raw(m("code", 2, "failedReason", "no such check"));
            return new Raw(m("code", 0, "failedReason", "the identity check was not completed"));
        });
    }

    /** Whether dotted version [v] (the client's; a client sending none is not told to update) comes before [than]. */
    static boolean older(String v, String than) {
        if (v == null) return false;
        String[] a = v.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** The K room's red packets: the envelopes users drop into a room (envelope/send), which K viewers grab a share of. */
    private void kRedPacketRoutes() {
        // a drop is told to the room's K sockets too (10016: a red packet arrived)
        Handler jSend = routes.get("POST /envelope/send");
        on("POST /envelope/send", c -> {
            int before = st.envelopes.size();
            Object answer = jSend.run(c);
            if (st.envelopes.size() > before) ws.toRoom(c.s("roomId"), 10016, st.tokens.get(c.opt("token", "")), m());
            return answer;
        });
        // the room's envelopes with shares left that the caller has not opened; each can be grabbed at once, for a day
        on("GET /v1/envelope", c -> {
            Room r = c.room("roomId");
            User me = c.user();
            return st.envelopes.values().stream()
                    .filter(e -> e.room.equals(r.host) && e.opened.size() < e.count && (me == null || !e.opened.containsKey(me.uid)))
                    .map(e -> m("orderId", e.id, "deliveTime", e.time / 1000, "remainTime", 0L, "expireTime", (e.time + 86_400_000L) / 1000))
                    .collect(Collectors.toList());
        });
        // one share to the caller (the last share takes the rest); "0" when none is left or the caller had one
        on("POST /v1/envelope", c -> {
            User me = c.me();
            State.Envelope e = st.envelopes.get(c.s("orderId"));
            if (e == null || !e.room.equals(c.s("roomId"))) throw new Fail(404, "no such red packet");
            long share = 0;
            if (!e.opened.containsKey(me.uid) && e.opened.size() < e.count) {
                share = e.total / e.count;
                if (e.opened.size() == e.count - 1) share = e.total - share * (e.count - 1);
                e.opened.put(me.uid, share);
                me.balance += share;
                ledger(me, share, "red packet from " + st.users.get(e.from).nickname, "2");
            }
            return m("money", String.valueOf(share), "orderId", e.id);
        });
    }

    /** The J camera live (clean suipaipush, PushStreamApi): the host's room as LivingRoomInfo reads it. A host
     *  (identity 2) goes live with a title; result 1 done, -2 live already, -3 not a host, -4 not live. */
    private void jStreamRoutes() {
        // roomid (the older camera rooms): that room's host; else the caller's own room
        on("GET /a4/live/roominfo", c -> new Raw(livingRoom(c.opt("roomid", "").isEmpty() ? c.me() : st.users.get(c.room("roomid").host), 1)));
        on("POST /a4/live/start", c -> {
            User me = c.me();
            if (!"2".equals(me.identity)) return new Raw(m("result", -3));
            Room r = st.room(me.uid);
            if (r.live) return new Raw(m("result", -2));
            r.title = c.opt("title", r.title);
            r.live = true;
            r.liveId = me.lastLiveId = st.seq();
            r.startTime = now();
            r.heat = r.peak = r.follows = r.shares = r.gift = r.income = 0;
            return new Raw(livingRoom(me, 1));
        });
        on("POST /a4/live/close", c -> {
            User me = c.me();
            Room r = st.room(me.uid);
            if (!r.live) return new Raw(m("result", -4));
            r.live = false;
            Map<String, Object> out = livingRoom(me, 1);
            out.put("minTime", (int) ((now() - r.startTime) / 60000));
            out.put("videoId", r.liveId);
            ws.toRoom(r.host, 10008, me.uid, m("currentUser", userDto(me)));
            return new Raw(out);
        });
        // a link-mic state (0 closed, 1 on, 2 timed out, 3 failed); 100 and above is an exit code that ends the
        // live already running on the account
        on("POST /a4/live/linkmic", c -> {
            Room r = st.room(c.me().uid);
            if (!r.live) return new Raw(livingRoom(c.me(), -4));
            if (Integer.parseInt(c.s("status")) >= 100) r.live = false;
            return new Raw(livingRoom(c.me(), 1));
        });
        // a private room for the next live: type 1 a four-digit password, 2 a whole price in coins, 0 public again
        on("POST /a4/live/privateconfig", c -> {
            User me = c.me();
            if (!"2".equals(me.identity)) return new Raw(m("code", -4));
            String type = c.s("type"), value = c.opt("value", "");
            if ("1".equals(type) && !value.matches("[0-9]{4}")) return new Raw(m("code", -2));
            if ("2".equals(type) && !value.matches("[1-9][0-9]*")) return new Raw(m("code", -3));
            if ("0".equals(type)) st.privateRooms.remove(me.uid);
            else st.privateRooms.put(me.uid, m("type", type, "value", value));
            return new Raw(m("code", 0, "type", type, "value", value));
        });
        on("GET /a4/live/privateconfig", c -> {
            Map<String, Object> p = st.privateRooms.get(c.me().uid);
            return new Raw(p == null ? m("type", "0", "value", "") : p);
        });
        on("GET /a4/live/pushurl", c -> new Raw(livingRoom(c.me(), st.room(c.me().uid).live ? 1 : -4)));
    }

    private Map<String, Object> livingRoom(User me, int result) {
        Room r = st.room(me.uid);
        return new LinkedHashMap<>(m("result", result, "roomId", Integer.parseInt(me.uid), "userId", me.uid, "userName", me.nickname,
                "roomName", me.nickname, "title", r.title, "cover", r.cover, "logo", me.avatar, "domain", me.uid,
                "grade", State.level(me), "alive", r.live, "beginTime", r.startTime / 1000, "onlineCount", r.online.size(),
                "itemCount", r.gift, "incomeT", r.income, "subscribeCount", fans(me).size(),
                "streamUri", stream(r).get("flv"), "upStreamUrl", stream(r).get("rtmp")));
    }

    /** The recorded-video screen over the older tga layer (form posts under the a4 host): a video's details, where it
     *  plays from (the stand-in's own address), its related videos (the same room's other videos), comments; a host's follow state. */
    private void jRecordedVideoRoutes() {
        on("POST /a4/video/info", c -> new Raw(video(c.s("mediaid"))));
        on("POST /a4/video/playurl", c -> {
            Map<String, Object> v = video(c.s("mediaid"));
            return new Raw(m("url", base + "/vod/" + v.get("id") + ".mp4", "path", ""));
        });
        on("POST /a4/video/related", c -> {
            Map<String, Object> v = video(c.s("mediaid"));
            List<Object> out = new ArrayList<>();
            for (String[] x : State.VIDEOS) {
                if (x[2].equals(v.get("roomId")) && !x[0].equals(String.valueOf(v.get("id")))) {
                    out.add(m("MediaId", Integer.parseInt(x[0]), "Title", x[1], "Thumb", st.room(x[2]).cover, "TimeSpan", 0,
                            "ViewCount", 0, "RoomName", st.room(x[2]).title, "Domain", x[2], "GameId", Integer.parseInt(st.room(x[2]).categoryId),
                            "GameName", ""));
                }
            }
            return new Raw(out);
        });
        on("POST /a4/video/comments", c -> {
            video(c.s("mediaid"));
            List<Map<String, Object>> all = st.videoComments.getOrDefault(c.s("mediaid"), new ArrayList<>());
            int size = Integer.parseInt(c.opt("pagesize", "20")), from = Integer.parseInt(c.opt("page", "0")) * size;
            return new Raw(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        });
        on("POST /a4/video/comment", c -> {
            User me = c.me();
            video(c.s("mediaid"));
            List<Map<String, Object>> all = st.videoComments.computeIfAbsent(c.s("mediaid"), k -> new ArrayList<>());
            Map<String, Object> comment = m("id", all.size() + 1, "mediaId", c.s("mediaid"), "content", c.s("content"),
                    "userId", me.uid, "userName", me.nickname, "avatar", me.avatar, "success", true);
            all.add(0, comment);
            return new Raw(comment);
        });
        on("POST /a4/room/subscribe/state", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            User host = st.users.get(r.host);
            return new Raw(m("roomId", r.host, "hasSub", me.follows.contains(host.uid), "subCount", fans(host).size()));
        });
    }

    private Map<String, Object> video(String id) throws HttpFail {
        for (String[] x : State.VIDEOS) {
            if (x[0].equals(id)) {
                Room r = st.room(x[2]);
                return m("id", Integer.parseInt(x[0]), "title", x[1], "img", r.cover, "playCount", 0, "roomName", r.title,
                        "roomDomain", x[2], "roomId", x[2], "roomImg", r.cover, "gameId", Integer.parseInt(r.categoryId),
                        "sourceId", x[0], "ablumId", x[3], "isAblum", String.valueOf(!x[3].isEmpty()), "mediaSource", "url");
            }
        }
        throw new HttpFail(404, "no such video");
    }

    /** The show-room module's start (YoyoExt.init): which game ids open as portrait rooms (v) and which as shows (h). */
    private void jYoyoRoutes() {
        on("GET /yoyo/yoyo-api/api/room/jumpConfig", c -> {
            List<Integer> v = new ArrayList<>(), h = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) for (String[] cat : p) ("1".equals(p[0][0]) ? v : h).add(Integer.parseInt(cat[0]));
            return new Raw(m("status", 10000, "data", m("v", v, "h", h)));
        });
    }

    /** Host certification again (the React certification dialog's retry): a new application for the user, replacing the one that
     *  failed its check; only its serial number so far. */
    private void jCertRetryRoutes() {
        on("POST /a4/anchor/apply/create", c -> {
            Map<String, Object> app = new LinkedHashMap<>();
            app.put("serialNum", "HA" + st.seq());
            st.hostApplications.put(c.me().uid, app);
            return new Raw(m("serialNum", app.get("serialNum")));
        });
    }

    /** The J room's paid lines (horn, world bullet) from its chat input, and a room opened by its domain. */
    private void jPaidLineRoutes() {
        // the horn's price and the caller's horn cards (livecore HornUseCase)
        on("GET /horn/info", c -> j(c, x -> m("price", State.HORN_PRICE, "hornCardCount", st.hornCards.getOrDefault(jMe(x).uid, 0))));
        // a horn line (SendCardUseCase): a horn card pays while the caller holds one, else HORN_PRICE coins
        on("POST /horn/send", c -> j(c, x -> {
            User me = jMe(x);
            int cards = st.hornCards.getOrDefault(me.uid, 0);
            paidLine(me, x.room("roomId"), x.s("content"), cards > 0 ? 0 : State.HORN_PRICE, "horn");
            if (cards > 0) st.hornCards.put(me.uid, cards - 1);
            return null;
        }));
        // a world bullet (SendBulletUseCase): WORLD_BULLET_PRICE coins a line
        on("POST /chat/bullet", c -> j(c, x -> {
            paidLine(jMe(x), x.room("roomId"), x.s("content"), State.WORLD_BULLET_PRICE, "world bullet");
            return null;
        }));
        // the room a domain names (LiveRoomPresenter.loadRoomKey): a room's domain is its host's uid
        on("GET /a4/room/domain", c -> {
            Room r = c.room("domain");
            return new Raw(m("roomId", Integer.parseInt(r.host), "gameId", r.categoryId));
        });
    }

    /** A paid line from [me], sent from room [r] (muted or blocked senders refused, [price] coins paid): heard as
     *  a chat line from [me] on the J chat line of every live room, kept in [r]'s history. */
    private void paidLine(User me, Room r, String content, long price, String what) {
        if (price > 0 && me.balance < price) throw new Fail(1001, "insufficient balance");
        chat(me, r, content);
        if (price > 0) {
            spend(me, price);
            ledger(me, -price, what, "2");
        }
        for (Room live : st.rooms.values()) {
            if (live.live) ws.toJRoom(live.host, "chat", me.uid, m("user", jUser(me, live), "data", content));
        }
    }

    /** The show room hears its host make a viewer a room manager or drop one (the room's "toggleroommanager" line). */
    private void jShowRoomManagerRoutes() {
        for (String way : new String[]{"add", "remove"}) {
            Handler h = routes.get("POST /v1/manage/room/" + way);
            on("POST /v1/manage/room/" + way, c -> {
                Object out = h.run(c);
                Room r = c.room("roomId");
                ws.toYoyoRoom(r.host, null, m("type", "toggleroommanager", "msg", m("enable", "add".equals(way),
                        "operator", showUser(c.me()), "touser", showUser(c.other("uid")))));
                return out;
            });
        }
    }

    /** The player's flow-card lookup (livecore FlowCardOnSubscribe): the card of the network the app is on, as the bean itself. */
    private void jFlowCardRoutes() {
        jOn("GET /user/flowcard", c -> m("time", now(), "cardType", st.flowCard, "eable", st.flowCard > 0));
    }

    /** A host's interactions as the push screen's interaction dialog asks for them (InteractApi, a4 host): the enabled ones
     *  with their unseen invites, all of them, switching one, the invites to one (seen once listed), the host's answer, and
     *  the face-to-face channel of an accepted invite. */
    private void jInteractRoutes() {
        on("GET /a4/interact/host/list", c -> {
            User me = c.me();
            List<Object> on = new ArrayList<>();
            for (String[] i : State.INTERACTS) if (interactOn(me.uid, i[0])) on.add(interact(me.uid, i));
            return new Raw(m("datas", on));
        });
        on("GET /a4/interact/host/all", c -> {
            User me = c.me();
            List<Object> on = new ArrayList<>(), off = new ArrayList<>();
            for (String[] i : State.INTERACTS) (interactOn(me.uid, i[0]) ? on : off).add(interact(me.uid, i));
            return new Raw(m("code", 0, "enabledDatas", on, "noEnabledDatas", off, "totalNewIncrease", 0));
        });
        on("POST /a4/interact/host/enable", c -> {
            User me = c.me();
            String id = c.s("hostInteractiveId");
            if (java.util.Arrays.stream(State.INTERACTS).noneMatch(i -> i[0].equals(id))) return new Raw(m("code", -1));
            st.interactsOn.computeIfAbsent(me.uid, k -> new HashMap<>()).put(id, Boolean.parseBoolean(c.s("enable")));
            return new Raw(m("code", 0));
        });
        on("GET /a4/interact/host/invites", c -> {
            User me = c.me();
            String id = c.s("hostInteractiveId");
            List<Object> out = new ArrayList<>();
            for (int n = st.interactInvites.size() - 1; n >= 0; n--) {
                Map<String, Object> v = st.interactInvites.get(n);
                if (!me.uid.equals(v.get("host")) || !id.equals(v.get("hostInteractiveId")) || Integer.valueOf(2).equals(v.get("hostHandleType"))) continue;
                v.put("seen", true);
                out.add(invite(v));
            }
            return new Raw(out);
        });
        on("POST /a4/interact/host/handle", c -> {
            Map<String, Object> v = hostInvite(c.me(), c.s("inviteId"));
            v.put("hostHandleType", Integer.parseInt(c.s("type")));
            return new Raw(invite(v));
        });
        // only an accepted invite gets a channel; the viewer has 30 s to join it
        on("POST /a4/interact/host/channel", c -> {
            User me = c.me();
            Map<String, Object> v = hostInvite(me, c.s("inviteId"));
            if (!Integer.valueOf(1).equals(v.get("hostHandleType"))) throw new Fail(400, "not accepted");
            return new Raw(m("channelKey", st.seq(), "channelName", "link_" + me.uid + "_" + v.get("inviteId"), "timeout", "30"));
        });
    }

    private boolean interactOn(String host, String id) {
        return st.interactsOn.getOrDefault(host, Map.of()).getOrDefault(id, false);
    }

    private Map<String, Object> interact(String host, String[] i) {
        String[] gift = State.GIFTS[Integer.parseInt(i[2])];
        long unseen = st.interactInvites.stream().filter(v -> host.equals(v.get("host")) && i[0].equals(v.get("hostInteractiveId"))
                && !Boolean.TRUE.equals(v.get("seen"))).count();
        return m("hostInteractiveId", Integer.parseInt(i[0]), "title", i[1], "description", i[1], "isEnable", interactOn(host, i[0]),
                "itemId", Integer.parseInt(gift[0]), "itemName", gift[1], "costValue", Double.parseDouble(gift[2]), "roomId", host,
                "inviteCount", unseen);
    }

    private Map<String, Object> hostInvite(User me, String inviteId) {
        return st.interactInvites.stream().filter(v -> me.uid.equals(v.get("host")) && inviteId.equals(String.valueOf(v.get("inviteId"))))
                .findFirst().orElseThrow(() -> new Fail(404, "no such invite"));
    }

    private Map<String, Object> invite(Map<String, Object> v) {
        User u = st.users.get((String) v.get("uid"));
        return m("inviteId", v.get("inviteId"), "hostInteractiveId", Integer.parseInt((String) v.get("hostInteractiveId")),
                "hostHandleType", v.get("hostHandleType"), "isOnline", st.room((String) v.get("host")).online.contains(u.uid),
                "userInfo", m("uid", u.uid, "username", u.nickname, "avatar", u.avatar));
    }

    /** A host's room covers (CoverApi, a4 host): an upload (a base64 JPEG) waits for review (9003); handing the uploads in
     *  passes them (9004) and the PC cover becomes the room's cover. */
    private void jCoverRoutes() {
        on("GET /a4/live/cover", c -> new Raw(covers(c.me())));
        on("POST /a4/live/cover/upload", c -> {
            User me = c.me();
            byte[] image = java.util.Base64.getDecoder().decode(c.s("image"));
            if (image.length == 0) throw new Fail(400, "empty image");
            String side = "1".equals(c.s("type")) ? "mobile" : "pc";
            Map<String, Object> cv = covers(me);
            cv.put(side, "/cover/" + me.uid + "/" + st.seq() + ".jpg");
            cv.put(side + "_status", 9003);
            return new Raw(cv);
        });
        on("POST /a4/live/cover/submit", c -> {
            User me = c.me();
            Map<String, Object> cv = covers(me);
            for (String side : new String[]{"pc", "mobile"}) if (Integer.valueOf(9003).equals(cv.get(side + "_status"))) cv.put(side + "_status", 9004);
            if (Integer.valueOf(9004).equals(cv.get("pc_status"))) st.room(me.uid).cover = (String) cv.get("pc");
            return new Raw(cv);
        });
    }

    private Map<String, Object> covers(User me) {
        return st.covers.computeIfAbsent(me.uid, k -> new LinkedHashMap<>(m("pc", st.room(me.uid).cover, "pc_status", 0,
                "mobile", "", "mobile_status", 0, "pc_in_cd", false, "mobile_in_cd", false)));
    }

    /** The room whose listed record (its last ended broadcast, videoId) the caller, its host, acts on. */
    private Room playback(Call c) {
        Room r = c.room("roomId");
        if (!c.me().uid.equals(r.host)) throw new HttpFail(403, "not your room");
        if (r.live || !c.s("videoId").equals(r.liveId) || !st.endedLives.containsKey(r.liveId) || st.deletedPlaybacks.contains(r.liveId)) {
            throw new HttpFail(404, "no such record");
        }
        return r;
    }

    /** The screen-capture end page keeps the ended broadcast as a replay (1 kept, -5 kept already, -4 not the host's). */
    private void jCaptureReplayRoutes() {
        on("POST /a4/live/savereplay", c -> {
            User me = c.me();
            String videoId = c.s("videoId");
            if (!videoId.equals(String.valueOf(me.lastLiveId))) return new Raw(livingRoom(me, -4));
            return new Raw(livingRoom(me, st.savedReplays.add(videoId) ? 1 : -5));
        });
        // the game types of the screen-capture start page: the games category's children (the first one hot; PC games
        // are broadcast in landscape, 2)
        on("GET /a4/live/gametypes", c -> {
            List<Object> out = new ArrayList<>();
            String[][] games = State.CATEGORIES[1];
            for (int i = 1; i < games.length; i++) {
                out.add(m("gameId", games[i][0], "gameName", games[i][1], "isHot", i == 1 ? "1" : "0", "status", "1",
                        "broadcastType", games[i][1].startsWith("PC") ? "2" : "0"));
            }
            return new Raw(out);
        });
    }

    /** What the show room asks for on entering: the gifts (the J gifts, as GiftConfigRecord reads them, priced in
     *  hundreds of coins as the panel shows costValue * 100) and their one tab; the site's super managers (the stand-in
     *  names none); the system announcement its private-chat list pins (the newest J notice); the hot rooms to swipe to. */
    private void jShowRoomEntryRoutes() {
        on("GET /yoyo/configapi/item/getallitemsV2", c -> new Raw(java.util.Arrays.stream(State.GIFTS)
                .map(g -> m("id", Integer.parseInt(g[0]), "name", g[1].toLowerCase(), "title", g[1], "costType", 1,
                        "costValue", Double.parseDouble(g[2]) / 100)).collect(Collectors.toList())));
        // every room offers all gifts: the default strategy (the first one, never time-checked) with one tab
        on("GET /yoyo/configapi/item/getitemconfigsV2", c -> new Raw(List.of(m("id", 0, "name", "default", "valid", true,
                "startTime", "/Date(" + st.started + "+0800)/", "endTime", "/Date(" + (st.started + 3_650L * 86_400_000L) + "+0800)/",
                "tabItems", List.of(m("name", "Gifts", "items", java.util.Arrays.stream(State.GIFTS).map(g -> g[1].toLowerCase())
                        .collect(Collectors.toList())))))));
        // roomId 0: the site's super managers (roles 4, 64); a room's own managers reach the room by its socket
        on("GET /yoyo/roomapicdn/room/RoomManagerIds", c -> {
            if (!"0".equals(c.s("roomId"))) throw new Fail(400, "super managers are site-wide (roomId 0)");
            return new Raw(List.of());
        });
        // the hot show rooms a viewer swipes through (LivePresenter): the live rooms of the entertainment categories, hottest first
        on("GET /yoyo/stark/api/v2/discover/hot", c -> {
            java.util.Set<String> shows = new java.util.HashSet<>();
            for (String[] cat : State.CATEGORIES[0]) shows.add(cat[0]);
            List<Object> streams = st.rooms.values().stream().filter(r -> r.live && shows.contains(r.categoryId))
                    .sorted((a, b) -> Long.compare(b.heat, a.heat)).skip(Integer.parseInt(c.opt("start-index", "0")))
                    .limit(Integer.parseInt(c.opt("max-results", "30"))).map(r -> {
                        User h = st.users.get(r.host);
                        return (Object) m("room", m("id", r.host, "domain", r.host, "title", r.title, "avatar", h.avatar, "fee", "0",
                                "lockable", "0", "broadcast_status", "1", "broadcast_begin", String.valueOf(r.startTime / 1000)),
                                "user", m("uid", h.uid, "name", h.nickname, "avatar", h.avatar), "game", m("id", r.categoryId), "cover", r.cover);
                    }).collect(Collectors.toList());
            return new Raw(m("data", m("streamFlows", List.of(m("id", "hot", "name", "hot", "rooms", String.valueOf(streams.size()), "streams", streams)))));
        });
        on("GET /yoyo/roomapicdn/room/GetAnnouncement", c -> {
            c.room("roomId");
            if (st.notices.isEmpty()) return new Raw(m());
            Map<String, Object> n = st.notices.get(0);
            return new Raw(m("content", n.get("title"), "link", n.getOrDefault("hrefTarget", "")));
        });
    }

    /** The J watching room's link mic. The host's channel with the viewer of an accepted invite
     *  (a4/interact/host/channel) invites that viewer on the room's chat line (facetime_invitation); the viewer accepts
     *  (facetime/accept answers the invite's channel), withdraws or leaves (facetime/cancel, facetime/leave: the invite is
     *  done and the room hears facetime_leave). */
    private void jLinkMicRoutes() {
        Handler channel = routes.get("POST /a4/interact/host/channel");
        on("POST /a4/interact/host/channel", c -> {
            Object out = channel.run(c);
            User me = c.me();
            Map<String, Object> v = hostInvite(me, c.s("inviteId"));
            v.put("channel", ((Raw) out).body);
            ws.toJRoom(me.uid, "facetime_invitation", me.uid, m("invitation", m("userId", Long.parseLong((String) v.get("uid")),
                    "inviteId", v.get("inviteId")), "User", m("uid", me.uid, "username", me.nickname, "avatar", me.avatar)));
            return out;
        });
        on("POST /facetime/accept", c -> j(c, x -> {
            Object ch = viewerInvite(x).get("channel");
            if (ch == null) throw new Fail(1000030, "no invitation to accept");
            return ch;
        }));
        for (String action : new String[]{"cancel", "leave"}) {
            on("POST /facetime/" + action, c -> j(c, x -> {
                Map<String, Object> v = viewerInvite(x);
                User me = jMe(x);
                v.remove("channel");
                v.put("hostHandleType", 3);
                ws.toJRoom((String) v.get("host"), "facetime_leave", me.uid, m("invitation", m("userId", Long.parseLong(me.uid),
                        "inviteId", v.get("inviteId")), "User", m("uid", me.uid, "username", me.nickname, "avatar", me.avatar)));
                return null;
            }));
        }
        jRoomDrawRoutes();
        // the host's notice of its next live (the player of a room off the air asks): the stand-in keeps no schedules
        on("GET /room/nextlivenotice", c -> j(c, x -> { x.room("roomId"); return null; }));
    }

    /** The J room's draws (lotteries). A host starts one in its room (lottery/start, from the host's own tool:
     *  nothing in the app starts one) and the room's chat line hears drawstart; the gift panel asks for the room's running
     *  draw (lottery/current) and whether the caller may take part (lottery/check: 990001 follow the host first); a viewer
     *  takes part by sending the draw's line in the room's chat (type 1) or its gift (requireCount of them); at its end
     *  up to awardCount of those taking part win, heard as drawresult. */
    private void jRoomDrawRoutes() {
        on("POST /lottery/start", c -> j(c, x -> {
            User me = jMe(x);
            Room r = st.room(me.uid);
            if (st.draws.containsKey(r.host)) throw new Fail(990003, "a draw is running");
            long ms = Long.parseLong(x.s("duration")) * 1000;
            Map<String, Object> d = new HashMap<>(m("award", x.s("award"), "awardCount", Integer.parseInt(x.s("awardCount")),
                    "end", now() + ms, "type", Integer.parseInt(x.opt("type", "1")), "requireItem", x.s("requireItem"),
                    "requireCount", Integer.parseInt(x.opt("requireCount", "1")), "requireFollow", Integer.parseInt(x.opt("requireFollow", "0")),
                    "joined", new java.util.LinkedHashSet<String>()));
            st.draws.put(r.host, d);
            ws.toJRoom(r.host, "drawstart", me.uid, draw(d));
            timer.schedule(task(() -> {
                if (st.draws.remove(r.host) != d) return;
                List<String> joined = new ArrayList<>((java.util.Set<String>) d.get("joined"));
                java.util.Collections.shuffle(joined);
                List<Object> lucky = joined.stream().limit((Integer) d.get("awardCount")).map(st.users::get)
                        .map(u -> (Object) m("uid", u.uid, "username", u.nickname, "avatar", u.avatar, "newGrade", State.level(u)))
                        .collect(Collectors.toList());
                // the room's chat congratulates the first winner ("user"); the gift panel lists them all
                Map<String, Object> result = m("award", d.get("award"), "luckyUserInfo", lucky);
                if (!lucky.isEmpty()) result.put("user", lucky.get(0));
                ws.toJRoom(r.host, "drawresult", r.host, result);
            }), ms);
            return null;
        }));
        on("GET /lottery/current", c -> j(c, x -> {
            Map<String, Object> d = st.draws.get(x.room("roomId").host);
            return d == null ? null : draw(d);
        }));
        on("GET /lottery/check", c -> j(c, x -> {
            drawCheck(jMe(x), x.room("roomId"));
            return null;
        }));
        Handler line = routes.get("POST /a4/chat/send"), gift = routes.get("POST /item/send");
        on("POST /a4/chat/send", c -> {
            Object out = line.run(c);
            Map<String, Object> d = st.draws.get(c.room("roomId").host);
            if (d != null && Integer.valueOf(1).equals(d.get("type")) && c.s("content").equals(d.get("requireItem"))) drawJoin(c.me(), c.room("roomId"), d);
            return out;
        });
        on("POST /item/send", c -> {
            Object out = gift.run(c);
            Map<String, Object> d = st.draws.get(c.opt("roomId", ""));
            if (d != null && !Integer.valueOf(1).equals(d.get("type")) && c.opt("itemType", "").equals(d.get("requireItem"))
                    && Integer.parseInt(c.opt("number", "0")) >= (Integer) d.get("requireCount") && ((Map<?, ?>) ((Raw) out).body).get("code").equals(0)) {
                drawJoin(jMe(c), c.room("roomId"), d);
            }
            return out;
        });
    }

    /** A draw as LotteryStartBean reads it (endTime: the ms left). */
    private Map<String, Object> draw(Map<String, Object> d) {
        return m("award", d.get("award"), "awardCount", d.get("awardCount"), "endTime", Math.max(0, (Long) d.get("end") - now()),
                "requireCount", d.get("requireCount"), "requireFollow", d.get("requireFollow"), "requireItem", d.get("requireItem"),
                "requireMedalLevel", 0, "type", d.get("type"));
    }

    private void drawCheck(User me, Room r) {
        Map<String, Object> d = st.draws.get(r.host);
        if (d == null) throw new Fail(990002, "no draw is running");
        if (Integer.valueOf(1).equals(d.get("requireFollow")) && !me.follows.contains(r.host)) throw new Fail(990001, "follow the host first");
    }

    @SuppressWarnings("unchecked")
    private void drawJoin(User me, Room r, Map<String, Object> d) {
        try {
            drawCheck(me, r);
            ((java.util.Set<String>) d.get("joined")).add(me.uid);
        } catch (Fail f) {
            // not taking part: the line or gift went out as usual
        }
    }

    /** The J caller's invite [inviteId] to the host of room [roomId]. */
    private Map<String, Object> viewerInvite(Call c) {
        User me = jMe(c);
        String host = c.room("roomId").host, id = c.s("inviteId");
        return st.interactInvites.stream().filter(v -> me.uid.equals(v.get("uid")) && host.equals(v.get("host"))
                && id.equals(String.valueOf(v.get("inviteId")))).findFirst().orElseThrow(() -> new Fail(404, "no such invite"));
    }

    /** A user's card in a show room (what the caller may do to them there), following from it, the room
     *  managers' kick, mute and manager switches, and the room's online list. */
    private void jShowRoomCardRoutes() {
        jShowRoomGuardRoutes();
        on("GET /yoyo/userapi/user/getappusercardinfo", c -> {
            Room r = c.room("roomId");
            User u = c.other("userId"), me = c.user();
            boolean host = me != null && me.uid.equals(r.host), other = me != null && me != u && !u.uid.equals(r.host);
            int manage = other && canManage(me, r) && (host || !r.admins.contains(u.uid)) ? 1 : 0;
            long[] mute = r.muted.get(u.uid), guard = st.roomGuards.getOrDefault(r.host, Map.of()).get(u.uid);
            Map<String, Object> card = m("user", m("uid", Integer.parseInt(u.uid), "username", u.nickname, "avatar", u.avatar,
                    "sex", "1".equals(u.gender) ? 2 : "2".equals(u.gender) ? 1 : 0, "newGrade", State.level(u), "grade", State.level(u)),
                    "followInfo", m("fansCount", fans(u).size(), "followsCount", u.follows.size(), "isFollow", me != null && me.follows.contains(u.uid)),
                    "followStatus", showFollow(me, u), "roomId", Integer.parseInt(r.host), "roomRole", r.admins.contains(u.uid) ? 2 : 0,
                    "authority", m("kickOut", manage, "blockOneHour", manage, "blockForever", manage, "setManager", host && other ? 1 : 0),
                    "blockInfo", m("expiredTime", mute != null && mute[1] > now() ? mute[1] / 1000 : 0, "roomId", Integer.parseInt(r.host)),
                    "nobleLevel", st.nobles.getOrDefault(u.uid, 0), "isLive", st.room(u.uid).live);
            // the card's guard kinds: 1 silver, 2 gold (the stand-in's: 1 gold, 2 silver)
            if (guard != null && guard[1] > now()) card.put("guard", m("type", guard[0] == 1 ? 2 : 1, "expire", guard[1] / 1000, "isExpired", false));
            return new Raw(m("code", 0, "data", card));
        });
        on("GET /yoyo/yoyo-api/api/user/follow", c -> {
            User me = c.me(), u = st.users.get(c.s("toUid"));
            if (u == null) return new Raw(m("status", 102009));
            if (u == me) return new Raw(m("status", 102008));
            if (me.follows.contains(u.uid)) return new Raw(m("status", 102006));
            routes.get("POST /v1/relation/follow").run(new Call(Map.of("actionUid", u.uid), c.token));
            return new Raw(m("status", 10000, "data", m("followStatus", showFollow(me, u))));
        });
        // whether fromUserID follows toUserID, and toUserID's fans and follows
        on("GET /yoyo/mservice/relationship/stat", c -> {
            User from = c.other("fromUserID"), to = c.other("toUserID");
            return new Raw(m("isFollow", from.follows.contains(to.uid), "fansCount", fans(to).size(), "starsCount", to.follows.size()));
        });
        on("GET /yoyo/yoyo-api/api/user/unfollow", c -> {
            User me = c.me(), u = c.other("toUid");
            me.follows.remove(u.uid);
            return new Raw(m("status", 10000, "data", m("followStatus", showFollow(me, u))));
        });
        // a manager (the host or one it named) mutes a viewer for expiredSeconds, or lifts it; kicks one out
        on("GET /yoyo/userapi/UserManage/BlockUser", c -> {
            User me = c.me(), u = c.other("userId");
            Room r = c.room("roomId");
            long seconds = Long.parseLong(c.s("expiredSeconds"));
            if (!canManage(me, r) || u.uid.equals(r.host) || seconds <= 0) return new Raw(m("success", false, "error", "没有禁言权限"));
            r.muted.put(u.uid, new long[]{now(), now() + seconds * 1000, Long.parseLong(me.uid)});
            return new Raw(m("success", true));
        });
        on("GET /yoyo/userapi/UserManage/DeleteBlockedUser", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            if (!canManage(me, r)) return new Raw(m("status", 273001, "statusMessage", "没有权限"));
            r.muted.remove(c.other("userId").uid);
            return new Raw(m("status", 0));
        });
        on("GET /yoyo/userapi/usermanage/kickoutroomuser", c -> {
            User me = c.user();
            if (me == null) return new Raw(m("code", 10));
            User u = st.users.get(c.s("userId"));
            Room r = c.room("roomId");
            if (u == null) return new Raw(m("code", 273002));
            if (!canManage(me, r) || u.uid.equals(r.host) || u == me) return new Raw(m("code", 273001));
            r.online.remove(u.uid);
            // the kicked viewer hears when the kick ends (in seconds; the request names no length: an hour on)
            ws.toYoyoRoom(r.host, u.uid, m("type", "kick", "msg", m("user", showUser(u), "time", now() / 1000 + 3600)));
            return new Raw(m("code", 0));
        });
        // only the host names managers (role 2)
        for (String way : new String[]{"AddUserRole", "RemoveUserRole"}) {
            on("GET /yoyo/userapi/UserManage/" + way, c -> {
                User me = c.me(), u = c.other("userId");
                Room r = c.room("roomId");
                if (!me.uid.equals(r.host) || !"2".equals(c.s("role"))) return new Raw(m("success", false, "error", "没有权限"));
                if (way.startsWith("Add")) r.admins.add(u.uid); else r.admins.remove(u.uid);
                ws.toYoyoRoom(r.host, null, m("type", "toggleroommanager", "msg", m("enable", way.startsWith("Add"),
                        "operator", showUser(me), "touser", showUser(u))));
                return new Raw(m("success", true));
            });
        }
        // the viewers online in the room (the host is not listed), managers first, then by level
        on("GET /yoyo/mbgo/room/online_list", c -> {
            Room r = c.room("roomId");
            int page = Integer.parseInt(c.opt("pageIndex", "0")), size = Integer.parseInt(c.opt("pageSize", "100"));
            List<Object> out = r.online.stream().filter(uid -> !uid.equals(r.host)).map(st.users::get)
                    .sorted((a, b) -> r.admins.contains(a.uid) != r.admins.contains(b.uid) ? (r.admins.contains(a.uid) ? -1 : 1)
                            : Integer.compare(State.level(b), State.level(a)))
                    .skip((long) page * size).limit(size).map(u -> {
                        long[] guard = st.roomGuards.getOrDefault(r.host, Map.of()).get(u.uid);
                        int kind = guard == null || guard[1] <= now() ? 0 : guard[0] == 1 ? 2 : 1;
                        return (Object) m("UserId", Integer.parseInt(u.uid), "UserName", u.nickname, "Avatar", u.avatar,
                                "NewGrade", State.level(u), "Grade", State.level(u), "IsAdmin", r.admins.contains(u.uid), "IsHost", false,
                                "nobleLevel", st.nobles.getOrDefault(u.uid, 0), "GuardInfo", kind, "GuardRaw", m("GuardType", kind, "IsYearGuard", false));
                    }).collect(Collectors.toList());
            return new Raw(m("code", 0, "totalCount", r.online.size() - (r.online.contains(r.host) ? 1 : 0), "data", out));
        });
    }

    /** A show room's guards (the guard dialog's list and the caller's own guard) and vehicles (the car dialog's
     *  list, refreshed from the viewers online), as the module's GuardListRecord, UserGuardInfoRecord and CardListRecord
     *  read them; the module's guard kinds are 2 gold, 1 silver (the stand-in's 1 gold, 2 silver). */
    private void jShowRoomGuardRoutes() {
        on("GET /yoyo/id-api/guard/room", c -> {
            Room r = c.room("roomId");
            int page = Integer.parseInt(c.opt("pageIndex", "1")), size = Integer.parseInt(c.opt("pageSize", "200"));
            User host = st.users.get(r.host);
            List<Object> items = st.roomGuards.getOrDefault(r.host, Map.of()).entrySet().stream().skip((long) (Math.max(page, 1) - 1) * size)
                    .limit(size).map(e -> {
                        User u = st.users.get(e.getKey());
                        Map<String, Object> g = showGuard(e.getValue());
                        g.putAll(m("userId", Integer.parseInt(u.uid), "userName", u.nickname, "avatar", u.avatar, "newGrade", State.level(u),
                                "grade", State.level(u), "toUserId", Integer.parseInt(host.uid), "toUserName", host.nickname,
                                "online", r.online.contains(u.uid)));
                        return (Object) g;
                    }).collect(Collectors.toList());
            return new Raw(m("items", items));
        });
        on("GET /yoyo/id-api/guard/userinroom", c -> {
            Room r = c.room("roomId");
            long[] g = st.roomGuards.getOrDefault(r.host, Map.of()).get(c.me().uid);
            return new Raw(g == null ? m("type", 0, "isExpired", true) : showGuard(g));
        });
        on("GET /yoyo/id-api/vehicle/GetRoomVehicleList", c -> {
            Room r = c.room("roomId");
            List<String> uids = st.roomVehicles.computeIfAbsent(r.host,
                    k -> r.online.stream().filter(st.vehicles::containsKey).collect(Collectors.toList()));
            return new Raw(m("data", uids.stream().map(uid -> {
                User u = st.users.get(uid);
                return m("id", Integer.parseInt(uid), "name", "vehicle", "webChatPicUrl", st.vehicles.get(uid), "user", showCarUser(u), "userInfo", showCarUser(u));
            }).collect(Collectors.toList())));
        });
        on("GET /yoyo/id-api/vehicle/AddUserVehicleToRoomList", c -> {
            Room r = c.room("roomId");
            st.roomVehicles.put(r.host, r.online.stream().filter(st.vehicles::containsKey).collect(Collectors.toList()));
            return new Raw(m("code", 0));
        });
    }

    /** A guard {kind, expiry ms} as the show room reads one. */
    private Map<String, Object> showGuard(long[] g) {
        return m("type", g[0] == 1 ? 2 : 1, "isExpired", g[1] <= now(), "isYearGuard", false, "expire", g[1] / 1000,
                "remainingDays", Math.max(0, (g[1] - now()) / 86_400_000L));
    }

    private Map<String, Object> showCarUser(User u) {
        return m("uid", Integer.parseInt(u.uid), "username", u.nickname, "avatar", u.avatar, "newGrade", State.level(u), "grade", State.level(u));
    }

    /** The show room's follow status: 0 not followed, 1 followed, 2 following each other. */
    private int showFollow(User me, User u) {
        if (me == null || !me.follows.contains(u.uid)) return 0;
        return u.follows.contains(me.uid) ? 2 : 1;
    }

    /** The older tga layer's account records (tga.net.api.ApiClient form posts): the user's ledger, spends and credits apart. */
    private void jOlderLedgerRoutes() {
        on("POST /a4/account/consume", c -> accountRecords(c, false));
        on("POST /a4/account/recharge", c -> accountRecords(c, true));
    }

    /** One page (page from 1, pagesize) of the signed-in user's ledger entries that add to (credit) or take from the balance. */
    private Raw accountRecords(Call c, boolean credit) throws Fail {
        List<Map<String, Object>> all = c.me().ledger.stream()
                .filter(e -> Long.parseLong((String) e.get("amount")) > 0 == credit).collect(Collectors.toList());
        int size = Integer.parseInt(c.opt("pagesize", "20")), from = (Integer.parseInt(c.opt("page", "1")) - 1) * size;
        return new Raw(m("totalItems", all.size(), "items", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
    }

    /** The answer room (answerroom's use cases and AnswerSubmitter; its chat line hears the match as "question" messages,
     *  answers as "question" with isAnswer, and the winners as "answer_winner"). The room's host runs the match from the
     *  console routes: the next question, then its answer. */
    private void jAnswerRoutes() {
        // joining: the online count, a kick-out still running (none here) and the ev token the user's answers come with;
        // a signed-in user who joins before the match's first answer plays in it
        on("GET /answer/room/join", c -> j(c, x -> {
            Room r = x.room("roomId");
            String caller = st.tokens.get(x.opt("token", ""));
            User me = caller == null ? null : st.users.get(caller);
            String ev = null;
            if (me != null) {
                r.online.add(me.uid);
                ev = UUID.randomUUID().toString();
                st.answerEvs.put(me.uid + ":" + r.host, ev);
                State.AnswerMatch q = st.answerMatches.get(r.host);
                if (q != null && !q.over && !q.answered && !me.uid.equals(r.host)) q.players.add(me.uid);
            }
            return m("online", r.online.size(), "kickedout", 0, "ev", ev);
        }));
        // an answer to the match's open question (choise 99: none picked): taken once, from a player still in, with the
        // ev token of the room's join
        on("POST /answer/submit", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            if (!x.s("ev").equals(st.answerEvs.get(me.uid + ":" + r.host))) throw new Fail(401, "not joined");
            State.AnswerMatch q = st.answerMatches.get(r.host);
            if (q == null || q.over || q.id != Integer.parseInt(x.s("topic"))) throw new Fail(404, "no such match");
            Map<String, Object> open = q.questions.get(q.questions.size() - 1);
            int qId = Integer.parseInt(x.s("answerId"));
            if (q.answered || !open.get("qId").equals(qId)) throw new Fail(410, "the question is closed");
            if (!q.players.contains(me.uid) || q.out.contains(me.uid)) throw new Fail(403, "out of the match");
            Map<Integer, Integer> mine = q.choices.computeIfAbsent(me.uid, k -> new HashMap<>());
            if (mine.containsKey(qId)) throw new Fail(409, "answered already");
            mine.put(qId, Integer.parseInt(x.s("choise")));
            return null;
        }));
        // a player out on a question spends a revive coin to stay in (isRelive "1"); without a coin, or not out, "0"
        on("POST /answer/revive", c -> j(c, x -> {
            User me = jMe(x);
            int coins = st.reviveCoins.getOrDefault(me.uid, 0);
            int qId = Integer.parseInt(x.s("questionId"));
            State.AnswerMatch q = st.answerMatches.values().stream().filter(z -> z.id == Integer.parseInt(x.s("matchId"))).findFirst().orElse(null);
            boolean revive = q != null && !q.over && q.out.contains(me.uid) && coins > 0;
            if (revive) {
                st.reviveCoins.put(me.uid, --coins);
                q.out.remove(me.uid);
                q.revived.merge(qId, 1, Integer::sum);
            }
            return m("chs", String.valueOf(coins), "isRelive", revive ? "1" : "0");
        }));
        on("GET /answer/account", c -> j(c, x -> {
            User me = jMe(x);
            double total = st.quizWinnings.getOrDefault(me.uid, 0.0);
            return m("reliveChances", st.reviveCoins.getOrDefault(me.uid, 0), "total", total, "withdraw", total,
                    "ranking", "", "isShowInvite", 0);
        }));
        on("GET /answer/relation/state", c -> j(c, x -> x.other("uid").follows.contains(x.other("anchorId").uid)));
        on("POST /answer/relation/follow", c -> j(c, x -> {
            User me = jMe(x), host = x.other("anchorId");
            if (host == me) throw new Fail(400, "cannot follow yourself");
            me.follows.add(host.uid);
            return null;
        }));
        // a chat line: heard on the room's chat line; refused while muted (403, with the mute's end as removeBlock)
        on("POST /answer/chat/send", c -> {
            User me;
            Room r;
            try {
                me = jMe(c);
                r = c.room("roomId");
            } catch (Fail f) {
                return new Raw(m("code", f.code, "message", f.getMessage()));
            }
            String content = c.s("content");
            try {
                chat(me, r, content);
            } catch (Fail f) {
                long[] mute = r.muted.get(me.uid);
                return new Raw(m("code", f.code, "message", f.getMessage(), "data", m("displayMessage", f.getMessage(),
                        "removeBlock", String.valueOf(mute == null ? 0 : mute[1]))));
            }
            ws.toJRoom(r.host, "chat", me.uid, m("user", jUser(me, r), "data", content));
            return jOk(m("msg", m("content", content, "user", m("uid", me.uid, "username", me.nickname, "avatar", me.avatar))));
        });
        // the console: the room's host publishes the next question (title, options "a|b|c", the right one's number from 1,
        // seconds to answer, the prize pool on the first); a new match starts with the signed-in viewers in the room
        on("POST /answer/console/question", c -> {
            User host = c.me();
            Room r = st.room(host.uid);
            State.AnswerMatch q = st.answerMatches.get(r.host);
            if (q == null || q.over) {
                q = new State.AnswerMatch(Integer.parseInt(st.seq()));
                q.pool = Double.parseDouble(c.opt("pool", "0"));
                for (String uid : r.online) if (!uid.equals(host.uid)) q.players.add(uid);
                st.answerMatches.put(r.host, q);
            } else if (!q.answered) {
                throw new Fail(409, "the open question has no answer yet");
            }
            String[] options = c.s("options").split("\\|");
            List<Object> ops = new ArrayList<>();
            for (int i = 0; i < options.length; i++) ops.add(m("idx", i + 1, "op", options[i], "cnt", 0));
            int qId = Integer.parseInt(st.seq()), stage = q.questions.size() + 1;
            q.questions.add(m("qId", qId, "stage", stage, "title", c.s("title"), "ops", ops,
                    "right", Integer.parseInt(c.s("right")), "cd", Integer.parseInt(c.opt("cd", "10"))));
            q.answered = false;
            ws.toJRoom(r.host, "question", host.uid, quizMsg(q, false, 0));
            return m("matchId", q.id, "qId", qId, "stage", stage);
        });
        // the console: the open question's answer: who picked otherwise (or nothing) is out; on the last question (last=1)
        // the pool goes in equal shares to those still in, heard as "answer_winner"
        on("POST /answer/console/answer", c -> {
            User host = c.me();
            State.AnswerMatch q = st.answerMatches.get(host.uid);
            if (q == null || q.over || q.answered) throw new Fail(404, "no open question");
            Map<String, Object> open = q.questions.get(q.questions.size() - 1);
            int qId = (Integer) open.get("qId"), right = (Integer) open.get("right");
            for (String uid : q.players) {
                if (q.out.contains(uid)) continue;
                Integer picked = q.choices.getOrDefault(uid, Map.of()).get(qId);
                if (picked != null) {
                    for (Object op : (List<?>) open.get("ops")) {
                        @SuppressWarnings("unchecked") Map<String, Object> o = (Map<String, Object>) op;
                        if (o.get("idx").equals(picked)) o.put("cnt", (Integer) o.get("cnt") + 1);
                    }
                }
                if (picked == null || picked != right) q.out.add(uid);
            }
            q.answered = true;
            boolean last = "1".equals(c.opt("last", "0"));
            List<String> winners = q.players.stream().filter(u -> !q.out.contains(u)).collect(Collectors.toList());
            double share = last && !winners.isEmpty() ? Math.floor(q.pool * 100 / winners.size()) / 100 : 0;
            ws.toJRoom(host.uid, "question", host.uid, quizMsg(q, true, last ? share : 0));
            if (last) {
                q.over = true;
                for (String uid : winners) st.quizWinnings.merge(uid, share, Double::sum);
                ws.toJRoom(host.uid, "answer_winner", host.uid, m("cTime", now() / 1000, "mId", q.id, "bonus", share,
                        "userList", winners.stream().map(u -> m("uid", u, "username", st.users.get(u).nickname,
                                "avatar", st.users.get(u).avatar)).collect(Collectors.toList())));
            }
            return m("out", q.out.size(), "in", winners.size(), "share", share);
        });
    }

    /** The match's newest question as the room's chat line sends it (QuestionBean: bonus the prize pool), or its answer
     *  (isAnswer, rIdx, counts; bonus what each player still in wins on it: the share on the last question, else 0). */
    private Map<String, Object> quizMsg(State.AnswerMatch q, boolean answer, double bonus) {
        Map<String, Object> open = q.questions.get(q.questions.size() - 1);
        long in = q.players.stream().filter(u -> !q.out.contains(u)).count();
        return m("mId", q.id, "cTime", now() / 1000, "qId", open.get("qId"), "title", open.get("title"), "ops", open.get("ops"),
                "rIdx", answer ? open.get("right") : 0, "isAnswer", answer, "bonus", answer ? bonus : q.pool, "ucount", in,
                "rlCnt", q.revived.getOrDefault((Integer) open.get("qId"), 0), "cd", open.get("cd"), "sTime", now() / 1000,
                "stage", open.get("stage"));
    }

    /** The replay screen's requests ({code: 0, message, data}; the J token as the "token" parameter): a replay's
     *  details (the recorded videos and the rooms' ended broadcasts, played from the stand-in's address), a room's replays by
     *  page, a report (code 10: sign in first), a watch counted, where a room's chat server is, whether the caller follows a
     *  host and a follow (codes 0 followed, 2 already, 5 oneself); a replay's chat from a second on. */
    private void jComVideoRoutes() {
        on("GET /replay/info", c -> j(c, x -> replay(x.s("videoId"))));
        on("GET /replay/list", c -> j(c, x -> {
            String room = x.s("roomId");
            List<Object> all = new ArrayList<>();
            for (String[] v : State.VIDEOS) if (v[2].equals(room)) all.add(replay(v[0]));
            Room r = st.room(room);
            if (!r.live && st.endedLives.containsKey(r.liveId) && !st.deletedPlaybacks.contains(r.liveId)) all.add(replay(r.liveId));
            int size = Integer.parseInt(x.opt("pageSize", "20")), from = Integer.parseInt(x.opt("pageIndex", "0")) * size;
            return m("replays", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))),
                    "totalRepalys", all.size(), "forbiddenRepalys", 0);
        }));
        on("POST /replay/report", c -> {
            if (!st.tokens.containsKey(c.opt("token", ""))) return new Raw(m("code", 10, "message", "sign in first"));
            replay(c.s("videoId"));
            st.reports.add(new LinkedHashMap<>(c.p));
            return new Raw(m("code", 0, "message", "ok"));
        });
        on("POST /replay/watch", c -> j(c, x -> {
            replay(x.s("videoId"));
            return st.replayWatches.merge(x.s("videoId"), 1, Integer::sum);
        }));
        on("GET /replay/chatsource", c -> j(c, x -> m("chatType", 1, "group", x.s("roomId"),
                "serverDomain", java.net.URI.create(base).getHost(), "serverPort", String.valueOf(ws.getPort()))));
        on("GET /replay/relation", c -> j(c, x -> m("isFollow", jMe(x).follows.contains(x.s("userId")))));
        on("POST /replay/follow", c -> {
            User me = jMe(c), u = st.users.get(c.s("userId"));
            if (u == null) return new Raw(m("code", 6, "message", "no such user"));
            if (u == me) return new Raw(m("code", 5, "message", "cannot follow yourself"));
            if (me.follows.contains(u.uid)) return new Raw(m("code", 2, "message", "followed already"));
            relate(new Call(new HashMap<>(), st.tokens.entrySet().stream().filter(e -> e.getValue().equals(me.uid))
                    .map(Map.Entry::getKey).findFirst().orElse(null)), u.uid, true);
            return new Raw(m("code", 0, "message", "ok"));
        });
        on("GET /replay/chat", c -> j(c, x -> {
            long from = Long.parseLong(x.opt("from", "0")), to = Long.parseLong(x.opt("to", String.valueOf(Long.MAX_VALUE)));
            int size = Integer.parseInt(x.opt("size", "100"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> line : st.replayChat.getOrDefault(x.s("videoId"), new ArrayList<>())) {
                long at = ((Number) line.get("position")).longValue();
                if (at >= from && at < to && out.size() < size) out.add(line);
            }
            return out;
        }));
    }

    /** A replay by video id: one of the recorded videos, or a room's ended broadcast (its live id). */
    private Map<String, Object> replay(String id) throws Fail {
        String host = null, title = null;
        long span = 0;
        for (String[] v : State.VIDEOS) if (v[0].equals(id)) { host = v[2]; title = v[1]; }
        if (host == null) {
            for (Room r : st.rooms.values()) {
                Map<String, Object> e = r.live ? null : st.endedLives.get(r.liveId);
                if (r.liveId.equals(id) && e != null && !st.deletedPlaybacks.contains(id)) {
                    host = r.host;
                    title = (String) e.get("title");
                    span = ((Number) e.get("endTime")).longValue() - ((Number) e.get("startTime")).longValue();
                }
            }
        }
        if (host == null) throw new Fail(404, "no such replay");
        Room r = st.room(host);
        User u = st.users.get(host);
        return m("videoId", Integer.parseInt(id), "title", title, "cover", r.cover, "gameId", Integer.parseInt(r.categoryId),
                "roomId", Integer.parseInt(host), "domain", host, "timeSpan", span, "videoUrl", base + "/vod/" + id + ".mp4",
                "replayVideoStatus", 0, "playTimes", st.replayWatches.getOrDefault(id, 0),
                "userId", Long.parseLong(host), "userName", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar,
                "isRecommended", id.equals(st.pinnedPlaybacks.get(host)));
    }

    /** The nobles online in a show room (the noble dialog's list), as the module's NobleRecord pages. */
    private void jShowRoomNobleRoutes() {
        on("GET /yoyo/mbgo/room/noble_online_list", c -> {
            Room r = c.room("roomId");
            int page = Integer.parseInt(c.opt("pageIndex", "0")), size = Integer.parseInt(c.opt("pageSize", "100"));
            List<Object> nobles = r.online.stream().filter(st.nobles::containsKey).map(st.users::get)
                    .sorted((a, b) -> Integer.compare(st.nobles.get(b.uid), st.nobles.get(a.uid))).map(u -> (Object) m("userId", Integer.parseInt(u.uid),
                            "userName", u.nickname, "avatar", u.avatar, "nobleLevel", st.nobles.get(u.uid), "newGrade", State.level(u)))
                    .collect(Collectors.toList());
            return new Raw(m("code", 0, "totalCount", nobles.size(), "data", nobles.stream().skip((long) page * size).limit(size).collect(Collectors.toList())));
        });
        // the show room's dragon red packets are gift envelopes (State.GiftEnvelope, dropped by dropShowEnvelope): a viewer
        // draws one share once (the answer's code: 0 won, 350001 none left, 350002 not open yet, 350004 already drawn);
        // the detail lists who drew, each with the gifts drawn
        on("GET /yoyo/eventapi/redenvelope/geedrawv2", c -> {
            User me = c.me();
            State.GiftEnvelope e = st.giftEnvelopes.get(c.s("id"));
            if (e == null) return new Raw(m("code", 404, "message", "no such red packet"));
            int code = e.drawn.containsKey(me.uid) ? 350004 : now() < e.openTime ? 350002 : e.drawn.size() >= e.shares ? 350001 : 0;
            if (code == 0) e.drawn.put(me.uid, State.GIFT_ENVELOPE_PRIZE);
            Map<String, Object> data = m("redEnvelopeId", e.id, "result", code, "user", showUser(st.users.get(e.from)));
            if (code == 0) data.put("content", m("name", e.gift[1].toLowerCase(), "count", State.GIFT_ENVELOPE_PRIZE));
            return new Raw(m("code", code, "message", code == 0 ? "ok" : "not drawn", "data", data));
        });
        on("GET /yoyo/eventapi/redenvelope/detail", c -> {
            State.GiftEnvelope e = st.giftEnvelopes.get(c.s("id"));
            if (e == null) return new Raw(m("result", 404));
            List<Object> winners = e.drawn.entrySet().stream().map(d -> (Object) m("name", st.users.get(d.getKey()).nickname, "count", d.getValue()))
                    .collect(Collectors.toList());
            return new Raw(m("result", 0, "redEnvelopeId", Integer.parseInt(e.id), "user", showUser(st.users.get(e.from)), "content", winners));
        });
    }

    /** A show-room send of [cost] coins by [me] in [r] drops a dragon red packet there when it costs enough (as dropGiftEnvelope
     *  does in the J room), heard on the room's module line; it opens GIFT_ENVELOPE_WAIT ms after the drop. */
    private void dropShowEnvelope(User me, Room r, long cost) {
        State.GiftEnvelope e = newGiftEnvelope(me, r, cost);
        if (e == null) return;
        ws.toYoyoRoom(r.host, null, m("type", "redEnvelope", "msg", m("redEnvelopeId", Integer.parseInt(e.id), "type", 2, "level", 1,
                "status", 1, "createTime", e.time, "open", "/Date(" + e.openTime + "+0800)/")));
    }

    /** The gift envelope a send of [cost] coins by [me] in [r] drops (kept in state), or null when it costs too little. */
    private State.GiftEnvelope newGiftEnvelope(User me, Room r, long cost) {
        if (cost < State.GIFT_ENVELOPE) return null;
        State.GiftEnvelope e = new State.GiftEnvelope();
        e.id = st.seq();
        e.room = r.host;
        e.from = me.uid;
        e.gift = State.GIFTS[0];
        e.shares = (int) (cost / State.GIFT_ENVELOPE_SHARE);
        e.time = now();
        e.openTime = e.time + State.GIFT_ENVELOPE_WAIT;
        st.giftEnvelopes.put(e.id, e);
        return e;
    }

    /** The sports room: the match shown in a room (its two clubs), supporting a club, the match's popularity rank,
     *  the room's lottery and lottery tickets. A club's clubDataId is the match id * 10 + 1 (club A) or + 2 (club B). */
    private void jSportsRoomRoutes() {
        // SportAgainstModel of the match whose host room is roomId: against mode, single-match quiz PK bar; the club the
        // caller supports is marked isSub
        on("GET /a4/sport/against", c -> {
            String[] x = sportMatchOf(c.s("roomId"));
            User me = c.user();
            String supported = me == null ? null : st.sportSupports.get(x[0] + ":" + me.uid);
            return new Raw(m("sportModeType", 0, "pkMatchBar", 1, "templateType", 1, "matchId", Integer.parseInt(x[0]),
                    "gameDesc", x[2] + " vs " + x[3], "clubA", sportClub(x, 0, supported), "clubB", sportClub(x, 1, supported)));
        });
        // the caller supports club clubDataId of the match in room roomId; a caller who supports the other club changes only
        // with change=true (code 2 otherwise); answers the club (isSub)
        on("POST /a4/sport/support", c -> {
            User me = c.me();
            String[] x = sportMatchOf(c.s("roomId"));
            String club = c.s("clubDataId");
            int index = club.equals(x[0] + "1") ? 0 : club.equals(x[0] + "2") ? 1 : -1;
            if (index < 0) throw new Fail(404, "no such club");
            String before = st.sportSupports.get(x[0] + ":" + me.uid);
            if (before != null && !before.equals(club) && !"true".equals(c.opt("change", "false"))) throw new Fail(2, "supports the other club");
            st.sportSupports.put(x[0] + ":" + me.uid, club);
            return new Raw(sportClub(x, index, club));
        });
        // the popularity rank of the match in room roomId: each club's supporters (count: their level) and both clubs'
        // supporter counts as the PK points
        on("GET /a4/sport/poprank", c -> {
            String[] x = sportMatchOf(c.s("roomId"));
            List<Object> a = new ArrayList<>(), b = new ArrayList<>();
            for (Map.Entry<String, String> e : st.sportSupports.entrySet()) {
                if (!e.getKey().startsWith(x[0] + ":")) continue;
                User u = st.users.get(e.getKey().substring(x[0].length() + 1));
                Object item = m("userId", u.uid, "userName", u.nickname, "avatar", u.avatar, "count", State.level(u));
                (e.getValue().equals(x[0] + "1") ? a : b).add(item);
            }
            return new Raw(m("gameDesc", x[2] + " vs " + x[3], "roomAList", a, "roomBList", b,
                    "pkPoint", java.util.Arrays.asList((long) a.size(), (long) b.size())));
        });
        // the caller joins the room's lottery (by title)
        on("POST /a4/sport/lottery/join", c -> {
            User me = c.me();
            st.sportLotteries.computeIfAbsent(c.s("title"), k -> new java.util.LinkedHashSet<>()).add(me.uid);
            return new Raw(m("code", 0));
        });
        // buying a lottery ticket is a payment: it stays unpaid
        on("POST /a4/sport/ticket/buy", c -> {
            c.me();
            throw new Fail(3, "unpaid");
        });
    }

    /** The match whose host room (or team B's room) is roomId (404 when the room shows none). */
    private String[] sportMatchOf(String roomId) {
        return java.util.Arrays.stream(State.SPORT_MATCHES).filter(x -> x[4].equals(roomId) || x[6].equals(roomId)).findFirst()
                .orElseThrow(() -> new Fail(404, "no match in room"));
    }

    /** Club index (0: A, 1: B) of match x, shown in the club's room (A: the match's host room); isSub when it is the
     *  supported club. */
    private Map<String, Object> sportClub(String[] x, int index, String supported) {
        String id = x[0] + (index + 1), room = x[index == 0 ? 4 : 6];
        User host = st.users.get(room);
        return m("roomId", Integer.parseInt(room), "clubDataId", Integer.parseInt(id), "userId", Integer.parseInt(room),
                "clubName", x[2 + index], "name", host == null ? "" : host.nickname, "index", index, "isSub", id.equals(supported));
    }

    /** The matches (the sport tab's) as the all-matches list and a match's page read them. */
    /** The matches (the sport tab's) as the all-matches list and a match's page read them; a user's space posts and their comments. */
    private void jSpaceRoutes() {
        // every match with the room (its host's) that shows it
        on("GET /a4/match/list", c -> {
            List<Object> items = new ArrayList<>();
            for (String[] x : State.SPORT_MATCHES) {
                items.add(m("matchid", Integer.parseInt(x[0]), "name", x[2] + " - " + x[3], "roomid", x[4],
                        "starttime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(sportStart(x)))));
            }
            return new Raw(m("apiVersion", "1", "data", m("totalItems", items.size(), "items", items)));
        });
        // the match shown in room roomId: its live channel (none while the room is off air), preview and viewers
        on("GET /a4/match/info", c -> {
            Room r = st.room(spaceUser(c, "roomId").uid);
            return new Raw(m("channel", r.live ? m("id", r.host, "status", r.title) : null, "preview", r.cover,
                    "viewers", String.valueOf(r.online.size())));
        });
        // a page of the match's recorded videos (the room's recorded videos)
        on("GET /a4/match/videos", c -> {
            Room r = st.room(spaceUser(c, "roomId").uid);
            List<Object> videos = new ArrayList<>();
            for (String[] v : State.VIDEOS) {
                if (v[2].equals(r.host)) videos.add(m("id", v[0], "status", v[1], "preview", r.cover, "viewers", "0", "live", false));
            }
            int offset = Integer.parseInt(c.opt("offset", "0")), size = Integer.parseInt(c.opt("size", "20"));
            return new Raw(videos.subList(Math.min(offset, videos.size()), Math.min(videos.size(), offset + size)));
        });
        // a page of a user's space posts, newest first, and the user's live room while on air (the list's header)
        on("GET /a4/space/things", c -> {
            User who = spaceUser(c, "uid"), me = c.user();
            Room r = st.room(who.uid);
            List<Object> things = new ArrayList<>();
            for (String[] t : State.SPACE_THINGS) {
                if (!t[1].equals(who.uid) || st.deletedThings.contains(t[0])) continue;
                java.util.Set<String> likes = st.thingLikes.getOrDefault(t[0], java.util.Collections.emptySet());
                long comments = java.util.Arrays.stream(State.THING_COMMENTS).filter(x -> x[1].equals(t[0])).count();
                things.add(m("id", Integer.parseInt(t[0]), "user_id", Integer.parseInt(who.uid), "user_name", who.nickname,
                        "user_avatar", who.avatar, "content", t[2], "image_urls", t[3].split(","),
                        "create_at", now() / 1000 - Long.parseLong(t[4]) * 3600, "likes", likes.size(),
                        "_like", me != null && likes.contains(me.uid), "total_floor", comments));
            }
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = Integer.parseInt(c.opt("pageIndex", "0")) * size;
            return new Raw(m("live_info", r.live ? m("live_pic", r.cover, "live_type", "0", "online_count", String.valueOf(r.online.size()),
                    "title", r.title, "user_avatar", who.avatar, "user_name", who.nickname) : null,
                    "discovers", things.subList(Math.min(from, things.size()), Math.min(from + size, things.size()))));
        });
        // the author deletes a post of theirs
        on("POST /a4/space/thing/delete", c -> {
            String[] t = spaceThing(c.s("id"));
            if (!t[1].equals(spaceMe(c).uid)) throw new HttpFail(403, "not the author");
            st.deletedThings.add(t[0]);
            return new Raw("ok");
        });
        // the caller likes (1) or stops liking (0) a post
        on("POST /a4/space/thing/like", c -> {
            String[] t = spaceThing(c.s("id"));
            java.util.Set<String> likes = st.thingLikes.computeIfAbsent(t[0], k -> new java.util.LinkedHashSet<>());
            String me = spaceMe(c).uid;
            if ("1".equals(c.s("like"))) likes.add(me); else likes.remove(me);
            return new Raw("ok");
        });
        // a host's room card for the host's own page: name, photo, income, subscribers (fans), introduction
        on("GET /a4/room/mylive", c -> {
            User host = spaceUser(c, "roomId");
            return new Raw(m("name", host.nickname, "photo", host.avatar, "income", String.valueOf(st.room(host.uid).income),
                    "subscribeCount", String.valueOf(fans(host).size()), "desc", host.desc));
        });
        // a page of a post's comments, oldest first
        on("GET /a4/space/thing/comments", c -> {
            String[] t = spaceThing(c.s("id"));
            List<Object> comments = new ArrayList<>();
            for (String[] x : State.THING_COMMENTS) {
                if (!x[1].equals(t[0])) continue;
                User u = st.users.get(x[2]);
                comments.add(m("id", Integer.parseInt(x[0]), "user_id", Integer.parseInt(u.uid), "user_name", u.nickname,
                        "user_avatar", u.avatar, "content", x[3], "create_at", now() / 1000));
            }
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = Integer.parseInt(c.opt("pageIndex", "0")) * size;
            return new Raw(comments.subList(Math.min(from, comments.size()), Math.min(from + size, comments.size())));
        });
    }

    /** The space post with that id (not deleted). */
    private String[] spaceThing(String id) {
        for (String[] t : State.SPACE_THINGS) if (t[0].equals(id) && !st.deletedThings.contains(id)) return t;
        throw new HttpFail(404, "no such post");
    }

    /** The user (or host's room) the parameter k names; the J a4 layer reads failures as HTTP statuses. */
    private User spaceUser(Call c, String k) {
        User u = st.users.get(c.opt(k, ""));
        if (u == null) throw new HttpFail(404, "no such user");
        return u;
    }

    /** The signed-in caller. */
    private User spaceMe(Call c) {
        User u = c.user();
        if (u == null) throw new HttpFail(401, "not logged in");
        return u;
    }

    /** The J user's private-chat settings (personal/im's settings page reads them; a user with a room is a host,
     *  whose greeting counts). */
    private void jImSettingsAndMissionsRoutes() {
        on("GET /a4/im/settings", c -> {
            User me = c.me();
            Map<String, String> set = st.imSettings.getOrDefault(me.uid, Map.of());
            return new Raw(m("code", 0, "message", "", "data", m("receiveOption", set.getOrDefault("receiveOption", "1"),
                    "receiveGrade", set.getOrDefault("receiveGrade", "0"), "remindOption", set.getOrDefault("remindOption", "1"),
                    "greetingOption", set.getOrDefault("greetingOption", ""), "isHost", st.rooms.containsKey(me.uid) ? "1" : "0",
                    "selfRoomId", st.rooms.containsKey(me.uid) ? me.uid : "0")));
        });
        // saves the options given (the settings page's ImSetEvent fields)
        on("POST /a4/im/settings", c -> {
            Map<String, String> set = st.imSettings.computeIfAbsent(c.me().uid, k -> new HashMap<>());
            for (String k : new String[]{"receiveOption", "receiveGrade", "remindOption", "greetingOption"}) {
                if (c.p.get(k) != null) set.put(k, c.p.get(k));
            }
            return new Raw("ok");
        });
        // the J room's level-up dialog: how many level-up gifts take the caller to the next level (none at the top)
        on("GET /a4/user/upgrade", c -> {
            User me = c.me();
            int level = State.level(me);
            int missing = level >= 60 ? 0 : level * 100 - me.exp;
            return new Raw((missing + State.UPGRADE_GIFT_PRICE - 1) / State.UPGRADE_GIFT_PRICE);
        });
        // the J mission list: the missions whose reward the caller has not taken, a page at a time
        on("GET /a4/user/missions", c -> {
            java.util.Set<Integer> taken = st.takenMissions.getOrDefault(c.me().uid, java.util.Set.of());
            List<Object> missions = new ArrayList<>();
            for (Object[] g : State.GAME_MISSIONS) {
                if (taken.contains(g[0])) continue;
                List<Object> games = new ArrayList<>();
                for (String[] t : (String[][]) g[2]) games.add(m("id", Integer.parseInt(t[0]), "title", t[1], "entryUrl", t[2]));
                missions.add(m("id", g[0], "title", g[1], "gameTaskList", games));
            }
            int size = Integer.parseInt(c.opt("pageSize", "20")), from = (Integer.parseInt(c.opt("pageIndex", "1")) - 1) * size;
            return new Raw(missions.subList(Math.min(from, missions.size()), Math.min(from + size, missions.size())));
        });
        on("POST /a4/user/mission/reward", c -> {
            User me = c.me();
            int id = Integer.parseInt(c.s("missionId"));
            if (java.util.Arrays.stream(State.GAME_MISSIONS).noneMatch(g -> g[0].equals(id))) throw new HttpFail(404, "no such mission");
            if (!st.takenMissions.computeIfAbsent(me.uid, k -> new java.util.HashSet<>()).add(id)) throw new HttpFail(400, "reward already taken");
            me.balance += 10;
            return new Raw("ok");
        });
    }

    /** The private chat's socket signs in with the user's token (the sent lines reach it from a4/im/send). */
    private void jImSocketRoutes() {
        ws.imAuth = token -> { synchronized (st) { return st.tokens.get(token); } };
    }

    /** A money envelope dropped into a room (/envelope/send) is heard on the room's show line too, as the module's
     *  ordinary red packet (type 1; level 2 from 1000 coins); a show-room viewer opens a share of it by moneydrawV2 as
     *  /envelope/open does (the answer's code: 0 won the data's content, in hundreds of coins as the module counts them;
     *  1 already opened, 2 none left). A song request (the "sing" gift) and the answer room's revive coins are served too. */
    private void jShowRoomEnvelopeRoutes() {
        Handler send = routes.get("POST /envelope/send");
        on("POST /envelope/send", c -> {
            Raw out = (Raw) send.run(c);
            Object sent = ((Map<?, ?>) out.body).get("data");
            State.Envelope e = sent instanceof Map ? st.envelopes.get(String.valueOf(((Map<?, ?>) sent).get("redEnvelopeId"))) : null;
            if (e != null) ws.toYoyoRoom(e.room, null, m("type", "redEnvelope", "msg", m("redEnvelopeId", Integer.parseInt(e.id), "type", 1,
                    "level", e.level, "status", 1, "createTime", e.time)));
            return out;
        });
        // a song request is the gift "sing" (100 coins), listed in the show room's "趣味" tab; the room hears who asked for which song
        String[] sing = {"5", "Sing", "100"};
        Handler items = routes.get("GET /yoyo/configapi/item/getallitemsV2"), strategies = routes.get("GET /yoyo/configapi/item/getitemconfigsV2");
        on("GET /yoyo/configapi/item/getallitemsV2", c -> {
            List<Object> all = new ArrayList<>((List<?>) ((Raw) items.run(c)).body);
            all.add(m("id", Integer.parseInt(sing[0]), "name", "sing", "title", sing[1], "costType", 1, "costValue", Double.parseDouble(sing[2]) / 100));
            return new Raw(all);
        });
        on("GET /yoyo/configapi/item/getitemconfigsV2", c -> {
            @SuppressWarnings("unchecked") Map<String, Object> strategy = (Map<String, Object>) ((List<?>) ((Raw) strategies.run(c)).body).get(0);
            List<Object> tabs = new ArrayList<>((List<?>) strategy.get("tabItems"));
            tabs.add(m("name", "趣味", "items", List.of("sing")));
            strategy.put("tabItems", tabs);
            return new Raw(List.of(strategy));
        });
        on("GET /yoyo/yoyo-api/api/room/requestSong", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            String song = c.s("songName"), time = String.valueOf(now() / 1000);
            if (me.balance < Long.parseLong(sing[2])) return new Raw(m("status", 102005, "message", "balance too low"));
            gift(me, r, sing, 1);
            ws.toYoyoRoom(r.host, null, m("type", "yoyo_choose_song", "msg", m("user", showUser(me), "itemType", "choose_song", "songName", song, "sendTime", time)));
            return new Raw(m("status", 10000, "data", m("id", st.seq(), "songName", song, "time", now() / 1000, "roomId", r.host, "userName", me.nickname,
                    "userId", Integer.parseInt(me.uid), "status", 0, "resSendGift", m("balance", me.balance / 100.0, "nobleBalance", 0,
                    "price", Double.parseDouble(sing[2]) / 100, "profiles", m("itemName", "sing", "number", 1, "sendTime", time)))));
        });
        // the answer room's console: revive coins granted to a player (uid, count), as the site grants them
        on("POST /answer/console/revivecoin", c -> {
            c.me();
            User u = c.other("uid");
            return m("chances", st.reviveCoins.merge(u.uid, Integer.parseInt(c.s("count")), Integer::sum));
        });
        Handler open = routes.get("POST /envelope/open");
        on("GET /yoyo/eventapi/redenvelope/moneydrawV2", c -> {
            c.me();
            Map<?, ?> got = (Map<?, ?>) ((Raw) open.run(new Call(Map.of("envelopeId", c.s("id"), "roomId", c.s("roomid"), "token", c.token), c.token))).body;
            Map<?, ?> share = (Map<?, ?>) got.get("data");
            if (share == null) return new Raw(m("code", got.get("code"), "message", got.get("message")));
            return new Raw(m("code", share.get("status"), "message", "", "data", m("content", ((Number) share.get("amount")).doubleValue() / 100)));
        });
    }

    /** A show room whose host set a private config (a4/live/privateconfig: 1 a password, 2 a price in coins) is locked:
     *  its join answers the room type and whether this viewer may watch (roomPerm 1: the host, or let in by the right password
     *  or a paid entry); prices and balances in the module's unit (hundreds of coins), as its gift list. */
    private void jPrivateRoutes() {
        Handler config = routes.get("POST /a4/live/privateconfig");
        on("POST /a4/live/privateconfig", c -> {
            st.privateGuests.remove(c.me().uid); // a new setting: whoever was let in before asks again
            return config.run(c);
        });
        Handler join = routes.get("GET /yoyo/giftapi/chatroom/joinroom");
        on("GET /yoyo/giftapi/chatroom/joinroom", c -> {
            Raw out = (Raw) join.run(c);
            Room r = c.room("roomId");
            Map<String, Object> p = st.privateRooms.get(r.host);
            User u = c.user();
            if (p != null) ((Map<String, Object>) out.body).put("privateroom", m("roomType", Integer.parseInt((String) p.get("type")),
                    "roomPerm", u != null && (u.uid.equals(r.host) || st.privateGuests.getOrDefault(r.host, java.util.Set.of()).contains(u.uid)) ? 1 : 0));
            return out;
        });
        on("GET /yoyo/roomapicdn/room/GetPrivateRoomPrice", c -> {
            Map<String, Object> p = st.privateRooms.get(c.room("roomId").host);
            if (p == null || !"2".equals(p.get("type"))) return new Raw(m("code", 1000006, "message", ""));
            return new Raw(m("code", 0, "data", String.valueOf(Long.parseLong((String) p.get("value")) / 100.0)));
        });
        on("GET /yoyo/roomapicdn/room/JoinPrivateRoomByPassword", c -> {
            User me = c.user();
            if (me == null) return new Raw(m("code", 10, "message", ""));
            Room r = c.room("roomid");
            Map<String, Object> p = st.privateRooms.get(r.host);
            if (p == null || !"1".equals(p.get("type"))) return new Raw(m("code", 1000005, "message", ""));
            if (!p.get("value").equals(c.opt("pwd", ""))) return new Raw(m("code", 1000003, "message", ""));
            st.privateGuests.computeIfAbsent(r.host, k -> new java.util.HashSet<>()).add(me.uid);
            return new Raw(m("code", 0, "message", ""));
        });
        on("GET /yoyo/giftapi/chatroom/JoinPrivateRoomByCharges", c -> {
            User me = c.user();
            if (me == null) return new Raw(m("code", 10, "message", ""));
            Room r = c.room("roomid");
            Map<String, Object> p = st.privateRooms.get(r.host);
            if (p == null || !"2".equals(p.get("type"))) return new Raw(m("code", 1000006, "message", ""));
            java.util.Set<String> guests = st.privateGuests.computeIfAbsent(r.host, k -> new java.util.HashSet<>());
            if (guests.contains(me.uid)) return new Raw(m("code", 1000002, "message", ""));
            long price = Long.parseLong((String) p.get("value"));
            if (me.balance < price) return new Raw(m("code", 100013, "message", ""));
            spend(me, price);
            guests.add(me.uid);
            return new Raw(m("code", 0, "message", "", "data", m("balance", me.balance / 100.0, "grade", State.level(me))));
        });
    }

    /** The rest of the show-room module's requests (clock-ins, fans, hearts, online count, paid lines, the bag, the gift
     *  record, contribution and week-star ranks, replays) and the J room's paid danmu and gift notices. A room's id is its host's uid. */
    private void jShowRoomRestRoutes() {
        // clock-ins at a host's room: the J room's record (signinfo / clockin)
        Handler info = routes.get("GET /a4/user/signinfo"), clock = routes.get("POST /a4/user/clockin");
        on("GET /yoyo/mservice/relationship/checkininfo", c -> info.run(new Call(Map.of("roomId", c.s("userID")), c.token)));
        on("GET /yoyo/mservice/relationship/checkin", c -> clock.run(new Call(Map.of("roomId", c.s("toUserID")), c.token)));
        // a host's loyal fans: who clocked in at the room, most intimate first
        on("GET /yoyo/mservice/relationship/loyalfans", c -> {
            User host = c.other("userID");
            List<Object> fans = st.clockIns.getOrDefault(host.uid, Map.of()).entrySet().stream()
                    .sorted((a, b) -> Integer.compare(b.getValue()[2], a.getValue()[2])).map(e -> {
                        User u = st.users.get(e.getKey());
                        return (Object) m("userID", u.uid, "nickname", u.nickname, "avatar", u.avatar, "grade", String.valueOf(State.level(u)),
                                "intimacy", String.valueOf(e.getValue()[2]));
                    }).collect(Collectors.toList());
            return new Raw(m("fans", fans));
        });
        // hearts sent to a room: the room's total after adding count
        on("GET /yoyo/liveapi/liveapp/admire", c -> new Raw(m("result", st.hearts.merge(c.room("roomId").host, Long.parseLong(c.s("count")), Long::sum))));
        on("GET /yoyo/roomapicdn/room/GetOnline", c -> new Raw(m("result", c.room("roomId").online.size())));
        on("GET /yoyo/livestream/live/LiveStatus", c -> {
            Room r = c.room("roomId");
            return new Raw(m("roomId", Integer.parseInt(r.host), "gameId", r.categoryId, "live", r.live));
        });
        // a singer's play reported by a viewer (the room, the play, its views and cost), kept in order
        on("GET /yoyo/yoyo-api/api/singer/report", c -> {
            Room r = c.room("roomId");
            st.singerReports.add(m("roomId", r.host, "userId", c.s("userId"), "playId", c.s("playId"), "views", c.opt("views", "0"),
                    "cost", c.opt("cost", "0"), "time", now()));
            return new Raw(m("status", 10000));
        });
        // the host keeps one replay shown in its room
        on("GET /yoyo/liveapi/livereplay/SaveReplayForDisplay", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            if (!me.uid.equals(r.host)) return new Raw(m("code", 403));
            st.shownReplays.put(r.host, c.s("videoId"));
            return new Raw(m("code", 0));
        });
        // the horn: HORN_PRICE coins a line unless the caller holds a horn card; heard in every live show room
        on("GET /yoyo/giftapi/chatroom/GetHornInfo", c -> {
            User me = c.user();
            if (me == null) return new Raw(m("code", 10));
            return new Raw(m("code", 0, "data", m("charLength", State.HORN_CHARS, "hornCardCount", st.hornCards.getOrDefault(me.uid, 0),
                    "price", State.HORN_PRICE / 100.0)));
        });
        on("GET /yoyo/giftapi/chatroom/SendHorn", c -> {
            User me = c.user();
            if (me == null) return new Raw(m("code", 10));
            Room r = c.room("roomId");
            if (st.users.get(r.host).blocked.contains(me.uid)) return new Raw(m("code", 100016));
            int cards = st.hornCards.getOrDefault(me.uid, 0);
            if (cards == 0 && me.balance < State.HORN_PRICE) return new Raw(m("code", 100013));
            if (cards > 0) st.hornCards.put(me.uid, cards - 1);
            else {
                spend(me, State.HORN_PRICE);
                ledger(me, -State.HORN_PRICE, "horn", "2");
            }
            Map<String, Object> msg = m("itemType", "horn", "number", "1", "content", c.s("content"), "user", showUser(me), "roomId", r.host,
                    "hostName", st.users.get(r.host).nickname, "time", String.valueOf(now() / 1000));
            for (Room live : st.rooms.values()) if (live.live) ws.toYoyoRoom(live.host, null, m("type", "broadcastgift", "msg", msg));
            return new Raw(m("code", 0, "balance", me.balance / 100.0));
        });
        // paid lines (a bullet "appbs", a birthday card, a flying screen): PAY_DANMU_PRICE coins, heard in the room as a gift of that item
        for (String way : new String[]{"sendbulletscreengift", "sendflashscreengift"}) {
            on("GET /yoyo/giftapi/chatroom/" + way, c -> {
                User me = c.me();
                Room r = c.room("roomId");
                String item = c.s("type"), time = String.valueOf(now() / 1000);
                long[] mute = r.muted.get(me.uid);
                if (mute != null && mute[1] > now()) return new Raw(m("result", -403));
                if (me.balance < State.PAY_DANMU_PRICE) return new Raw(m("result", -10));
                payItem(me, r, State.PAY_DANMU_PRICE, item, 1);
                ws.toYoyoRoom(r.host, null, m("type", "usergift", "msg", m("itemType", item, "number", "1", "content", c.s("content"),
                        "color", c.opt("color", "0xffffff"), "user", showUser(me), "hostName", st.users.get(r.host).nickname, "time", time)));
                return new Raw(m("result", 1, "balance", me.balance / 100.0, "profiles", m("itemName", item, "number", 1, "sendTime", time,
                        "content", c.s("content"), "newGrade", String.valueOf(State.level(me)))));
            });
        }
        // the J room's paid danmu: PAY_DANMU_PRICE coins a line, heard on the room's line as an "appbs" gift
        on("POST /a4/item/paydanmu", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            int num = Integer.parseInt(c.opt("number", "1"));
            long cost = State.PAY_DANMU_PRICE * num;
            if (num <= 0) return new Raw(m("result", -1, "balance", me.balance));
            if (me.balance < cost) return new Raw(m("result", -10, "balance", me.balance));
            payItem(me, r, cost, c.s("itemName"), num);
            ws.toJRoom(r.host, "gift", me.uid, m("user", jUser(me, r), "itemType", c.s("itemName"), "number", num, "content", c.s("content"),
                    "color", c.opt("color", "")));
            return new Raw(m("result", 1, "balance", me.balance, "profiles", m("itemName", c.s("itemName"), "number", num, "sendTime", String.valueOf(now() / 1000))));
        });
        // gift sends are kept (room, sender, item, number, time) for the gift record, the week stars and the notices
        Handler send = routes.get("GET /yoyo/giftapi/chatroom/sendgiftv2"), jSend = routes.get("POST /a4/item/send");
        on("GET /yoyo/giftapi/chatroom/sendgiftv2", c -> {
            Raw out = (Raw) send.run(c);
            if (Integer.valueOf(0).equals(((Map<?, ?>) out.body).get("code")))
                keepSend(c.room("roomId"), c.me(), giftOf(c.s("type"))[1].toLowerCase(), Integer.parseInt(c.opt("number", "1")));
            return out;
        });
        on("POST /a4/item/send", c -> {
            Raw out = (Raw) jSend.run(c);
            if (Integer.valueOf(1).equals(((Map<?, ?>) out.body).get("result")))
                keepSend(c.room("roomId"), c.me(), giftOf(c.s("giftId"))[1].toLowerCase(), Integer.parseInt(c.opt("number", "1")));
            return out;
        });
        // the room's gift record, newest first
        on("GET /yoyo/mbtga/ChatRoom/GetSessMsg", c -> {
            Room r = c.room("roomId");
            int page = Integer.parseInt(c.opt("pageIndex", "0")), size = Integer.parseInt(c.opt("pageSize", "20"));
            List<Map<String, Object>> sends = st.giftSends.stream().filter(g -> r.host.equals(g.get("room"))).collect(Collectors.toList());
            java.util.Collections.reverse(sends);
            List<Object> items = sends.stream().skip((long) page * size).limit(size).map(g -> {
                User u = st.users.get((String) g.get("uid"));
                return (Object) m("id", g.get("time"), "type", "gift", "msg", m("itemType", g.get("item"), "number", g.get("number"),
                        "time", "/Date(" + g.get("time") + "+0800)/", "user", m("uid", u.uid, "username", u.nickname,
                                "newGrade", State.level(u), "grade", State.level(u))));
            }).collect(Collectors.toList());
            return new Raw(m("items", items));
        });
        // the J notices of big gifts (BIG_GIFT coins and more) after the id start, newest first
        on("GET /a4/notification/list", c -> {
            long start = Long.parseLong(c.opt("start", "0"));
            List<Object> gifts = new ArrayList<>();
            for (int i = st.giftSends.size() - 1; i >= 0; i--) {
                Map<String, Object> g = st.giftSends.get(i);
                String[] gift = java.util.Arrays.stream(State.GIFTS).filter(x -> x[1].equalsIgnoreCase((String) g.get("item"))).findFirst().orElse(null);
                if (i + 1 <= start || gift == null || Long.parseLong(gift[2]) * (int) g.get("number") < State.BIG_GIFT) continue;
                User u = st.users.get((String) g.get("uid")), host = st.users.get((String) g.get("room"));
                gifts.add(m("id", i + 1, "roomId", Integer.parseInt(host.uid), "userName", u.nickname, "count", g.get("number"), "roomName",
                        st.room(host.uid).title, "newGrade", State.level(u), "avatar", u.avatar, "targetUser", m("username", host.nickname),
                        "hrefRoomId", Integer.parseInt(host.uid), "userId", Long.parseLong(u.uid), "itemType", g.get("item")));
            }
            return new Raw(m("systemMessageGifts", gifts));
        });
        // the bag: gifts drawn from gift red packets
        on("GET /yoyo/giftapi/chatroom/myinventory", c -> {
            List<Object> out = new ArrayList<>();
            bag(c.me()).forEach((k, v) -> { if (v > 0) out.add(m("name", k, "count", v)); });
            return new Raw(out);
        });
        on("GET /yoyo/giftapi/chatroom/getiteminventory", c -> new Raw(m("name", c.s("item"), "count", bag(c.me()).getOrDefault(c.s("item"), 0))));
        // contribution ranks: this broadcast, 7 days, 30 days; gifts to the room summed by giver, in the module's unit (hundreds of coins)
        String[][] ranks = {{"GetSessionRankList", "0"}, {"GetWeeklyRankList", "7"}, {"GetMonthlyRankList", "30"}};
        for (String[] rank : ranks) {
            on("GET /yoyo/rankapi/ranklist/" + rank[0], c -> {
                Room r = c.room("roomId");
                long from = "0".equals(rank[1]) ? r.startTime : now() - Long.parseLong(rank[1]) * 86_400_000L;
                Map<String, Long> sums = new LinkedHashMap<>();
                st.spends.stream().filter(s -> s.kind.equals("gift") && r.host.equals(s.room) && s.time >= from).forEach(s -> sums.merge(s.from, s.amount, Long::sum));
                return new Raw(sums.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> {
                    User u = st.users.get(e.getKey());
                    return (Object) m("userId", u.uid, "userName", u.nickname, "avatar", u.avatar, "count", String.valueOf(e.getValue() / 100.0),
                            "newGrade", String.valueOf(State.level(u)), "grade", String.valueOf(State.level(u)));
                }).collect(Collectors.toList()));
            });
        }
        // week stars: for each gift, the room's count this (or last) week, its place among the rooms, and the top room's count
        on("GET /yoyo/rankapi/ranklist/GetWeekRoomIdItemId", c -> new Raw(giftStars(c.room("roomId"), since("week"), now())));
        on("GET /yoyo/roomapicdn/ranklist/GetLastWeekRoomIdItemId", c -> new Raw(giftStars(c.room("roomId"), since("week") - 7 * 86_400_000L, since("week"))));
    }

    /** The State.GIFTS entry an id or name names. */
    private static String[] giftOf(String which) {
        return java.util.Arrays.stream(State.GIFTS).filter(x -> x[0].equals(which) || x[1].equalsIgnoreCase(which)).findFirst().orElse(new String[]{which, which, "0"});
    }

    /** [me]'s bag: the gifts drawn from gift red packets, by item name. */
    private Map<String, Integer> bag(User me) {
        Map<String, Integer> bag = new LinkedHashMap<>();
        for (State.GiftEnvelope e : st.giftEnvelopes.values()) {
            Integer n = e.drawn.get(me.uid);
            if (n != null) bag.merge(e.gift[1].toLowerCase(), n, Integer::sum);
        }
        return bag;
    }

    /** WeekStarRecord of room [r] for each gift sent between [from] and [to]. */
    private List<Object> giftStars(Room r, long from, long to) {
        List<Object> out = new ArrayList<>();
        for (String[] g : State.GIFTS) {
            Map<String, Integer> counts = new HashMap<>();
            st.giftSends.stream().filter(s -> g[1].equalsIgnoreCase((String) s.get("item")) && (long) s.get("time") >= from && (long) s.get("time") < to)
                    .forEach(s -> counts.merge((String) s.get("room"), (int) s.get("number"), Integer::sum));
            if (counts.isEmpty()) continue;
            int mine = counts.getOrDefault(r.host, 0), top = java.util.Collections.max(counts.values());
            long above = counts.values().stream().filter(n -> n > mine).count();
            out.add(m("id", g[0], "rank", String.valueOf(mine == 0 ? 0 : above + 1), "count", String.valueOf(mine), "topCount", String.valueOf(top),
                    "name", g[1], "icon", g[1].toLowerCase()));
        }
        return out;
    }

    /** Fan medals (a viewer's medal in a host's room follows its clock-in intimacy there: level 1 + intimacy / MEDAL_STEP),
     *  requested songs and their acceptance, online tickets and polymer gifts of the show-room module. */
    private void jFanMedalRoutes() {
        on("GET /yoyo/id-api/medal/GetMedalMore", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            List<Object> all = st.clockIns.keySet().stream().map(host -> medal(me, host)).filter(java.util.Objects::nonNull).collect(Collectors.toList());
            return new Raw(m("code", 0, "data", m("medalCurrentRoom", medal(me, r.host), "medalMore", all, "isAutoChange", st.autoMedals.contains(me.uid))));
        });
        on("GET /yoyo/id-api/medal/updatemymedal", c -> {
            User me = c.me();
            String id = c.s("medalId");
            if (medal(me, id) == null) return new Raw(m("code", 404, "message", "no such medal"));
            if ("1".equals(c.s("status"))) st.wornMedals.put(me.uid, id); else st.wornMedals.remove(me.uid, id);
            return new Raw(m("code", 0, "message", "1".equals(c.s("status")) ? "佩戴成功" : "已取消佩戴"));
        });
        on("GET /yoyo/id-api/medal/AutoChangeMedal", c -> {
            User me = c.me();
            if ("1".equals(c.s("status"))) st.autoMedals.add(me.uid); else st.autoMedals.remove(me.uid);
            return new Raw(m("code", 0, "message", "ok"));
        });
        // the medal shown by the caller's chat lines in a room: the room's own when auto-change is on, else the one worn
        on("GET /yoyo/id-api/medal/GetMedalFromChat", c -> {
            User me = c.me();
            Map<String, Object> shown = st.autoMedals.contains(me.uid) ? medal(me, c.room("roomId").host) : null;
            if (shown == null && st.wornMedals.containsKey(me.uid)) shown = medal(me, st.wornMedals.get(me.uid));
            return new Raw(m("code", 0, "data", m("medal", shown, "type", shown == null ? 0 : 1)));
        });
        // song requests are kept (status 0 asked, 1 accepted by the host); the room's list, newest first
        Handler request = routes.get("GET /yoyo/yoyo-api/api/room/requestSong");
        on("GET /yoyo/yoyo-api/api/room/requestSong", c -> {
            Raw out = (Raw) request.run(c);
            Object data = ((Map<?, ?>) out.body).get("data");
            if (data instanceof Map) st.songs.add(0, new LinkedHashMap<>((Map<String, Object>) data));
            return out;
        });
        on("GET /yoyo/yoyo-api/api/room/songList", c -> {
            Room r = c.room("roomId");
            return new Raw(m("status", 10000, "data", m("list", st.songs.stream().filter(s -> r.host.equals(s.get("roomId"))).collect(Collectors.toList()))));
        });
        on("GET /yoyo/yoyo-api/api/singer/acceptSong", c -> {
            User me = c.me();
            Map<String, Object> song = st.songs.stream().filter(s -> c.s("songId").equals(String.valueOf(s.get("id")))).findFirst().orElse(null);
            if (song == null) return new Raw(m("status", 102009, "message", "no such song"));
            if (!me.uid.equals(song.get("roomId"))) return new Raw(m("status", 102011, "message", "only the host accepts"));
            song.put("status", 1);
            return new Raw(m("status", 10000, "data", song));
        });
        // a viewer's online ticket: the time it was last seen online
        on("POST /yoyo/userapi/online/otv2", c -> {
            st.onlineTickets.put(c.me().uid, now());
            return new Raw(m("code", 0));
        });
        // a polymer gift: every POLYMER_COUNT of the item sent to the room this broadcast completes one
        on("GET /yoyo/giftapi/chatroom/getpolymer", c -> {
            Room r = c.room("roomId");
            String item = c.s("itemname");
            int sent = st.giftSends.stream().filter(g -> r.host.equals(g.get("room")) && item.equalsIgnoreCase((String) g.get("item")) && (long) g.get("time") >= r.startTime)
                    .mapToInt(g -> (int) g.get("number")).sum();
            return new Raw(m("code", 0, "data", m("polymerCount", State.POLYMER_COUNT, "actualCount", sent % State.POLYMER_COUNT)));
        });
    }

    /** [me]'s fan medal in host [host]'s room as MedalRecord reads it, or null when [me] never clocked in there. */
    private Map<String, Object> medal(User me, String host) {
        int[] rec = st.clockIns.getOrDefault(host, Map.of()).get(me.uid);
        User h = st.users.get(host);
        if (rec == null || rec[2] <= 0 || h == null) return null;
        int level = 1 + rec[2] / State.MEDAL_STEP;
        return m("id", host, "roomId", host, "roomName", st.room(host).title, "name", h.nickname, "level", String.valueOf(level), "domain", host,
                "type", host.equals(st.wornMedals.get(me.uid)) ? 1 : 0, "currentFan", rec[2], "nextFan", level * State.MEDAL_STEP);
    }

    /** The kisses that lift a show room's host a level, and the host's custom interactives (id -> type, 0 = off). */
    private void jHostLevelRoutes() {
        on("GET /yoyo/eventapi/Extend/GetCurUpgradeItem", c -> {
            User host = st.users.get(c.room("roomId").host);
            int level = State.level(host), missing = level >= 60 ? 0 : level * 100 - host.exp;
            return new Raw((missing + State.UPGRADE_GIFT_PRICE - 1) / State.UPGRADE_GIFT_PRICE);
        });
        on("GET /yoyo/liveapi/room/GetCustomInteractives", c -> {
            User me = c.me();
            if (!"2".equals(me.identity)) return new Raw(m("code", 403));
            List<Object> enabled = st.interactives.getOrDefault(me.uid, Map.of()).entrySet().stream().filter(e -> e.getValue() != 0)
                    .map(e -> (Object) m("hostInteractiveId", e.getKey(), "hostInteractiveType", e.getValue())).collect(Collectors.toList());
            return new Raw(m("code", 0, "data", m("enabledDatas", enabled)));
        });
        on("GET /yoyo/liveapi/room/SaveCustomInteractive", c -> {
            User me = c.me();
            if (!"2".equals(me.identity)) return new Raw(m("code", 403));
            st.interactives.computeIfAbsent(me.uid, k -> new LinkedHashMap<>()).put(Integer.parseInt(c.s("interactiveId")), Integer.parseInt(c.s("type")));
            return new Raw(m("code", 0));
        });
        // the show room's task panel: the J mission list (GAME_MISSIONS, 10 coins each) in one tab; a mission is done once taken
        on("GET /yoyo/tasku/MissionV2/GetMissioninfoV3", c -> {
            java.util.Set<Integer> taken = st.takenMissions.getOrDefault(c.me().uid, java.util.Set.of());
            List<Object> missions = new ArrayList<>();
            for (Object[] ms : State.GAME_MISSIONS) {
                boolean done = taken.contains((Integer) ms[0]);
                missions.add(m("id", ms[0], "title", ms[1], "tabId", 1, "missionIndex", missions.size(), "currentStep", done ? 1 : 0, "finishStep", 1,
                        "rewardType", 1, "rewardItemName", "coin", "rewardCount", 10, "hasReward", done));
            }
            return new Raw(m("missionTabList", List.of(m("id", 1, "tabIndex", 0, "tabName", "任务", "type", 1)), "missionViewModelList", missions));
        });
    }

    /** The older ApiClient's form posts (a4 host): push registrations, stats counts, the account by its open id
     *  (the session token), the site's super managers (none named) and a room's managers. */
    private void jOlderApiClientRoutes() {
        // a device's registration id follows a room (subscribe) or stops following it
        on("POST /a4/push/subscribe", c -> {
            st.pushRooms.computeIfAbsent(c.room("roomid").host, k -> new java.util.LinkedHashSet<>()).add(c.s("registrationid"));
            return new Raw(m("result", 1));
        });
        on("POST /a4/push/unsubscribe", c -> {
            java.util.Set<String> ids = st.pushRooms.get(c.room("roomid").host);
            return new Raw(m("result", ids != null && ids.remove(c.s("registrationid")) ? 1 : 0));
        });
        // a device's registration id is tied to the signed-in user on login, untied on logout
        on("POST /a4/push/login", c -> {
            st.pushUsers.put(c.s("registrationid"), c.me().uid);
            return new Raw(m("result", 1));
        });
        on("POST /a4/push/logout", c -> new Raw(m("result", st.pushUsers.remove(c.s("registrationid")) != null ? 1 : 0)));
        // counted by kind and what the fields name (source/room, group, advert key and type)
        on("POST /a4/stats/count", c -> new Raw(m("result", 1, "count", st.statCounts.merge("count:" + c.opt("source", "")
                + ":" + c.opt("roomid", c.opt("videoroomid", "")), 1, Integer::sum))));
        on("POST /a4/stats/pvuv", c -> new Raw(m("result", 1, "count", st.statCounts.merge("pvuv:" + c.s("groupid"), 1, Integer::sum))));
        on("POST /a4/stats/advert", c -> new Raw(m("result", 1, "count", st.statCounts.merge("advert:" + c.s("key") + ":"
                + c.opt("channel", "") + ":" + c.opt("type", "0"), 1, Integer::sum))));
        // the account the open id (its session token) belongs to; an unknown one answers uid "0" (the app then signs out)
        on("POST /a4/user/info", c -> {
            String uid = st.tokens.get(c.s("openid"));
            User u = uid == null ? null : st.users.get(uid);
            if (u == null) return new Raw(m("uid", "0"));
            return new Raw(m("uid", u.uid, "username", u.nickname, "nickname", u.nickname, "avatar", u.avatar, "newGrade", State.level(u),
                    "openid", c.s("openid"), "sign", u.desc, "isLogin", true));
        });
        // the site's super managers: the stand-in names none (as /yoyo/roomapicdn/room/RoomManagerIds)
        on("POST /a4/room/supermanagers", c -> new Raw(List.of()));
        on("POST /a4/room/managers", c -> new Raw(c.room("roomid").admins.stream().map(u -> m("uid", Long.parseLong(u)))
                .collect(Collectors.toList())));
        // the show room's entering identity: the caller's guard in the room (none: type 0, expired) and own vehicle (none: left out)
        on("GET /yoyo/mbtga/chatroom/JoinRoomIdentity", c -> {
            Room r = c.room("roomId");
            User me = c.me();
            long[] g = st.roomGuards.getOrDefault(r.host, Map.of()).get(me.uid);
            Map<String, Object> out = m("guardInfo", g == null ? m("type", 0, "isExpired", true) : showGuard(g));
            if (st.vehicles.containsKey(me.uid)) out.put("vehicleInfo", m("id", Integer.parseInt(me.uid), "name", "vehicle",
                    "webChatPicUrl", st.vehicles.get(me.uid), "user", showCarUser(me), "userInfo", showCarUser(me)));
            return new Raw(out);
        });
        // the room's next live notice: the stand-in keeps none (as the J room/nextlivenotice), so no data
        on("GET /yoyo/liveapi/room/getnextlivenotice", c -> { c.room("roomId"); return new Raw(m("code", 0)); });
        // the birthday gifts the room got (613 the cake, 614 the card), counted from the room's gift sends
        on("GET /yoyo/tasku/birthday/GetBirthDayItemCount", c -> {
            Room r = c.room("roomId");
            return new Raw(java.util.stream.Stream.of("613", "614").map(id -> m("name", id, "count", st.giftSends.stream()
                    .filter(s -> r.host.equals(s.get("room")) && id.equals(s.get("item"))).mapToInt(s -> ((Number) s.get("number")).intValue()).sum()))
                    .collect(Collectors.toList()));
        });
        // a page of a room's album (the recorded videos of that room and album id), from the offset-th on
        on("POST /a4/video/album", c -> {
            String room = c.s("roomid"), album = c.opt("albumid", "");
            return new Raw(m("videoes", java.util.Arrays.stream(State.VIDEOS).filter(x -> x[2].equals(room) && x[3].equals(album))
                    .skip(Integer.parseInt(c.opt("offset", "0"))).limit(Integer.parseInt(c.opt("limit", "20")))
                    .map(x -> m("MediaId", Integer.parseInt(x[0]), "Title", x[1], "Thumb", st.room(x[2]).cover, "TimeSpan", 0,
                            "ViewCount", 0, "RoomName", st.room(x[2]).title, "Domain", x[2], "GameId", Integer.parseInt(st.room(x[2]).categoryId),
                            "GameName", "")).collect(Collectors.toList())));
        });
        // a paid flying line in a J room (as the show room's bullet line): PAY_DANMU_PRICE coins, heard on the room's chat line;
        // muted: -403 with the mute's end, too poor: -10
        on("POST /a4/chat/danmu", c -> {
            User me = c.me();
            Room r = c.room("roomid");
            String content = c.s("content"), time = String.valueOf(now() / 1000);
            long[] mute = r.muted.get(me.uid);
            if (mute != null && mute[1] > now()) return new Raw(m("result", -403, "profiles", m("removeBlock", String.valueOf(mute[1] / 1000))));
            if (me.balance < State.PAY_DANMU_PRICE) return new Raw(m("result", -10));
            payItem(me, r, State.PAY_DANMU_PRICE, c.opt("via", "appbs"), 1);
            ws.toJRoom(r.host, "chat", me.uid, m("user", jUser(me, r), "data", content));
            return new Raw(m("result", 1, "profiles", m("content", content, "sendTime", time, "newGrade", String.valueOf(State.level(me)))));
        });
        // the signed-in user's token for the partner game page: issued once per user, kept in state
        on("POST /a4/u9/token", c -> new Raw(m("result", st.u9Tokens.computeIfAbsent(c.me().uid, k -> UUID.randomUUID().toString()))));
        // the VIP resources (emojis a VIP level unlocks): the stand-in keeps none
        on("GET /yoyo/configapi/config/getvipres", c -> new Raw(m("configs", List.of(), "emojis", List.of())));
        // a VIP emoji sent to the room: muted as sendMessage answers; the stand-in keeps no VIP emojis, so none is found
        on("GET /yoyo/yoyo-api/api/chat/sendVipEmojj", c -> {
            User me = c.me();
            Room r = c.room("roomId");
            long[] mute = r.muted.get(me.uid);
            if (mute != null && mute[1] > now()) return new Raw(m("status", "102004", "data", m("blockedExpire", mute[1] / 1000)));
            throw new Fail(404, "no such vip emoji " + c.s("vipEmojjId"));
        });
        // the lucky gift running now: the stand-in keeps no lucky-gift rounds, so no current or last one
        on("GET /yoyo/rankapi/ranklist/GetLuckyItemIcon", c -> new Raw(m()));
        // the room's topics (events and adverts shown in the room): the stand-in keeps none
        on("GET /yoyo/api/topic/commonapi/appinfo", c -> {
            c.room("roomId");
            return new Raw(m("apiVersion", "1", "data", m("et", List.of(), "ad", List.of())));
        });
    }

    /** A show-room viewer's draw of a red packet is told to the room on its show line (drawRedEnvelope: the giver, the
     *  drawer and what they got: an ordinary packet's share in the module's unit, hundreds of coins; a dragon packet's gifts
     *  as a tenth of their count, as the line reads it), and a room's join lists its packets not yet drawn out (the answer's
     *  msgs), so a viewer who comes in after a drop still sees the packet; the room hears who joins (commonjoin), a
     *  manager's mutes and kicks (toggleblock, kickbroadcast); an ended live's replay can be kept. */
    private void jShowRedPacketDrawRoutes() {
        Handler money = routes.get("GET /yoyo/eventapi/redenvelope/moneydrawV2"), gee = routes.get("GET /yoyo/eventapi/redenvelope/geedrawv2");
        on("GET /yoyo/eventapi/redenvelope/moneydrawV2", c -> {
            Raw out = (Raw) money.run(c);
            State.Envelope e = st.envelopes.get(c.s("id"));
            Map<?, ?> body = (Map<?, ?>) out.body;
            if (e != null && Integer.valueOf(0).equals(body.get("code"))) toldDraw(e.room, e.from, c.me(), 1, ((Map<?, ?>) body.get("data")).get("content"));
            return out;
        });
        on("GET /yoyo/eventapi/redenvelope/geedrawv2", c -> {
            Raw out = (Raw) gee.run(c);
            State.GiftEnvelope e = st.giftEnvelopes.get(c.s("id"));
            if (e != null && Integer.valueOf(0).equals(((Map<?, ?>) out.body).get("code"))) toldDraw(e.room, e.from, c.me(), 2, State.GIFT_ENVELOPE_PRIZE / 10.0);
            return out;
        });
        Handler join = routes.get("GET /yoyo/giftapi/chatroom/joinroom");
        on("GET /yoyo/giftapi/chatroom/joinroom", c -> {
            Raw out = (Raw) join.run(c);
            String room = c.room("roomId").host;
            List<Object> left = new ArrayList<>();
            for (State.Envelope e : st.envelopes.values()) if (e.room.equals(room) && e.opened.size() < e.count)
                left.add(m("msg", m("redEnvelopeId", Integer.parseInt(e.id), "type", 1, "level", e.level, "status", 1, "createTime", e.time)));
            for (State.GiftEnvelope e : st.giftEnvelopes.values()) if (e.room.equals(room) && e.drawn.size() < e.shares)
                left.add(m("msg", m("redEnvelopeId", Integer.parseInt(e.id), "type", 2, "level", 1, "status", 1, "createTime", e.time,
                        "open", "/Date(" + e.openTime + "+0800)/")));
            ((Map<String, Object>) out.body).put("msgs", left);
            User u = c.user(); // the room hears who came in
            if (u != null) ws.toYoyoRoom(room, null, m("type", "commonjoin", "msg", m("user", showCarUser(u))));
            return out;
        });
        // a live ended on the camera live may have its replay kept for the room (SaveReplayForDisplay)
        Handler close = routes.get("POST /a4/live/close");
        on("POST /a4/live/close", c -> {
            Raw out = (Raw) close.run(c);
            if (Integer.valueOf(1).equals(((Map<?, ?>) out.body).get("result"))) ((Map<String, Object>) out.body).put("canSaveReplay", true);
            return out;
        });
        // a manager's mute, its lifting and a kick are told to the room on its show line (toggleblock, kickbroadcast)
        Handler block = routes.get("GET /yoyo/userapi/UserManage/BlockUser"), unblock = routes.get("GET /yoyo/userapi/UserManage/DeleteBlockedUser"),
                kick = routes.get("GET /yoyo/userapi/usermanage/kickoutroomuser");
        on("GET /yoyo/userapi/UserManage/BlockUser", c -> {
            Raw out = (Raw) block.run(c);
            if (Boolean.TRUE.equals(((Map<?, ?>) out.body).get("success"))) toldManage(c, "toggleblock", true);
            return out;
        });
        on("GET /yoyo/userapi/UserManage/DeleteBlockedUser", c -> {
            Raw out = (Raw) unblock.run(c);
            if (Integer.valueOf(0).equals(((Map<?, ?>) out.body).get("status"))) toldManage(c, "toggleblock", false);
            return out;
        });
        on("GET /yoyo/userapi/usermanage/kickoutroomuser", c -> {
            Raw out = (Raw) kick.run(c);
            if (Integer.valueOf(0).equals(((Map<?, ?>) out.body).get("code"))) toldManage(c, "kickbroadcast", true);
            return out;
        });
    }

    /** The show line's note of a manager's [type] of the call's userId in its roomId. */
    private void toldManage(Call c, String type, boolean enable) {
        ws.toYoyoRoom(c.room("roomId").host, null, m("type", type, "msg", m("enable", enable, "operator", showUser(c.me()), "touser", showUser(c.other("userId")))));
    }

    /** The show line's note that [drawer] got [got] from [from]'s red packet of [type] in [room]. */
    private void toldDraw(String room, String from, User drawer, int type, Object got) {
        ws.toYoyoRoom(room, null, m("type", "drawRedEnvelope", "msg", m("user", showUser(st.users.get(from)), "myuser", showUser(drawer),
                "myvipType", "0", "money", String.valueOf(got), "type", type)));
    }

    /** The J room's room bullet from its chat input (livecore SendDanmuUseCase): PAY_DANMU_PRICE coins a line
     *  (muted or blocked senders refused as their chat is), heard on the room's line as an "appbs" gift with its line. */
    private void jRoomBulletRoutes() {
        on("POST /item/paydanmu", c -> j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            long[] mute = r.muted.get(me.uid);
            if (mute != null && mute[1] > now()) throw new Fail(403, "muted in this room");
            if (st.users.get(r.host).blocked.contains(me.uid)) throw new Fail(403, "blocked in this room");
            if (me.balance < State.PAY_DANMU_PRICE) throw new Fail(1001, "insufficient balance");
            payItem(me, r, State.PAY_DANMU_PRICE, x.s("itemName"), 1);
            ws.toJRoom(r.host, "gift", me.uid, m("user", jUser(me, r), "itemType", x.s("itemName"), "number", 1, "content", x.s("content")));
            return null;
        }));
        // a gift sent in a J room (livecore's item/send) of HEADLINE_GIFT coins or more: a "headline" on every live J room's line
        Handler send = routes.get("POST /item/send");
        on("POST /item/send", c -> {
            Object out = send.run(c);
            String[] gift = java.util.Arrays.stream(State.GIFTS).filter(g -> g[1].equals(c.opt("itemType", ""))).findFirst().orElse(null);
            if (gift == null || !Integer.valueOf(0).equals(((Map<?, ?>) ((Raw) out).body).get("code"))) return out;
            int num = Integer.parseInt(c.s("number"));
            if (Long.parseLong(gift[2]) * num < State.HEADLINE_GIFT) return out;
            User me = jMe(c);
            Room r = c.room("roomId");
            for (Room live : st.rooms.values())
                if (live.live) ws.toJRoom(live.host, "headline", me.uid, m("user", jUser(me, r), "roomId", Integer.parseInt(r.host),
                        "itemType", gift[1], "number", num, "hostName", st.users.get(r.host).nickname, "sale", String.valueOf(Long.parseLong(gift[2]) * num)));
            return out;
        });
    }

    /** K: the push info lets a host PK in every category (the stand-in's invite and match routes check none). */
    @SuppressWarnings("unchecked")
    private void kPkCategoryRoutes() {
        Handler pushInfo = routes.get("GET /v1/live/pushinfo");
        on("GET /v1/live/pushinfo", c -> {
            Map<String, Object> info = (Map<String, Object>) pushInfo.run(c);
            List<String> all = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) for (int i = 1; i < p.length; i++) all.add(p[i][0]);
            info.put("allowPkCategories", all);
            return info;
        });
    }

    /** The show room's host tasks, from what the J routes keep. */
    private void jShowRoomTaskRoutes() {
        // the host's challenge task as the show room's task bar reads it (ChallengeTaskRecord): the J host mission's stage
        // and how far through the stage's vigour it is, in percent
        Handler mission = routes.get("GET /a4/host/mission");
        on("GET /yoyo/tasku/missionhost/getstep", c -> {
            Map<?, ?> task = (Map<?, ?>) ((Raw) mission.run(new Call(Map.of("uid", c.s("userId")), c.token))).body;
            Map<?, ?> stage = (Map<?, ?>) task.get("currentStage"), vigour = (Map<?, ?>) stage.get("vigour");
            int min = (Integer) vigour.get("min");
            return new Raw(m("name", task.get("name"), "day", task.get("day"), "stage", stage.get("index"),
                    "progress", ((Integer) vigour.get("current") - min) * 100 / ((Integer) vigour.get("max") - min)));
        });
        // the host's birthday party (BirthdayProgressRecord): on the host's birthday, the cakes (613) the room got, of the
        // year's number as the target ("step/year"); on other days no day, and the room shows no party
        Handler counts = routes.get("GET /yoyo/tasku/birthday/GetBirthDayItemCount");
        on("GET /yoyo/tasku/birthday/getstep", c -> {
            User host = c.other("userId");
            LocalDate today = LocalDate.now();
            if (!host.birthday.endsWith(today.toString().substring(4))) return new Raw(m());
            List<?> got = (List<?>) ((Raw) counts.run(new Call(Map.of("roomId", host.uid), c.token))).body;
            int step = (Integer) ((Map<?, ?>) got.get(0)).get("count"), year = today.getYear();
            return new Raw(m("name", "birthday", "day", today.toString(), "stage", 1, "step", step, "progress", Math.min(100, step * 100 / year)));
        });
    }

    /** J: a muted viewer's chat line is refused as blocked with the mute's end (EntityMapper.convertSendMsg reads IsBlock, RemoveBlock). */
    private void jMutedChatRoutes() {
        Handler send = routes.get("POST /a4/chat/send");
        on("POST /a4/chat/send", c -> {
            long[] mute = c.room("roomId").muted.get(c.me().uid);
            if (mute == null || mute[1] <= now()) return send.run(c);
            return new Raw(m("IsBlock", true, "IsValid", 1, "ErrCode", 0, "RemoveBlock", String.valueOf(mute[1] / 1000), "displayMessage", ""));
        });
        // a horn sent (livecore HornData: type 1 shows it, targetId the room it leads to) and a world bullet (a line of the
        // world-bullet item "shijiefeiping", as the room bullet's "appbs") are heard on every live J room's line too, after their chat line
        for (String path : new String[]{"POST /horn/send", "POST /chat/bullet"}) {
            Handler paid = routes.get(path);
            on(path, c -> {
                Object out = paid.run(c);
                if (!Integer.valueOf(0).equals(((Map<?, ?>) ((Raw) out).body).get("code"))) return out;
                User me = jMe(c);
                Room r = c.room("roomId");
                for (Room live : st.rooms.values()) {
                    if (!live.live) continue;
                    if (path.contains("horn")) ws.toJRoom(live.host, "horn", me.uid, m("type", 1, "content", me.nickname + " : " + c.s("content"),
                            "targetId", Integer.parseInt(r.host), "targetInfo", st.users.get(r.host).nickname));
                    else ws.toJRoom(live.host, "gift", me.uid, m("user", jUser(me, live), "itemType", "shijiefeiping", "number", 1, "content", c.s("content")));
                }
                return out;
            });
        }
        // the birthday card (item "614", GiftWindowPresenter.sendBirthdayCard): PAY_DANMU_PRICE coins, as the show room's card,
        // heard in the room as a gift of that item; other items as before
        Handler item = routes.get("POST /item/send");
        on("POST /item/send", c -> !"614".equals(c.opt("itemType", "")) ? item.run(c) : j(c, x -> {
            User me = jMe(x);
            Room r = x.room("roomId");
            payItem(me, r, State.PAY_DANMU_PRICE, "birthdaycard", 1);
            ws.toJRoom(r.host, "gift", me.uid, m("user", jUser(me, r), "itemType", "birthdaycard", "number", 1));
            return m("result", 0, "balance", me.balance, "costType", 1, "profiles", m("itemName", "birthdaycard", "number", 1));
        }));
    }

    /** A live room's stream also comes in a lower rate (高清, its own address), as the room's definition button lists it. */
    private void jLowerRateStreamRoutes() {
        Handler definitions = routes.get("GET /stream/definitions");
        on("GET /stream/definitions", c -> {
            Object out = definitions.run(c);
            Map<?, ?> body = (Map<?, ?>) ((Raw) out).body;
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) body.get("definition");
            if (list == null || list.isEmpty()) return out;
            Map<String, Object> s = stream(c.room("roomId"));
            for (String ext : new String[]{"flv", "rtmp", "m3u8"}) {
                list.add(m("ext", ext, "format", "高清", "name", "高清", "url", ((String) s.get(ext)).replace("/live/", "/live/hd/"), "rateLevel", 3, "playLiveStreamType", 1));
            }
            return out;
        });
    }

    /** A live the host ends on the camera live is told to its show room's line (broadcastEnd). */
    private void jBroadcastEndRoutes() {
        Handler close = routes.get("POST /a4/live/close");
        on("POST /a4/live/close", c -> {
            Raw out = (Raw) close.run(c);
            if (Integer.valueOf(1).equals(((Map<?, ?>) out.body).get("result")))
                ws.toYoyoRoom(c.me().uid, null, m("type", "broadcastEnd", "msg", m("time", String.valueOf(now() / 1000), "playId", String.valueOf(st.room(c.me().uid).liveId))));
            return out;
        });
    }

    /** On the host's birthday, a gift sent in its room is followed on the room's J line by the party's mission
     *  (PollMsgBean "bd-almost", or "bd-achieved" once its progress is full, under the host's name), as the birthday step reads it. */
    private void jBirthRoutes() {
        Handler send = routes.get("POST /item/send"), step = routes.get("GET /yoyo/tasku/birthday/getstep");
        on("POST /item/send", c -> {
            Object out = send.run(c);
            Room r = c.room("roomId");
            Map<?, ?> mission = (Map<?, ?>) ((Raw) step.run(new Call(Map.of("userId", r.host), c.token))).body;
            if (mission.containsKey("day")) ws.toJRoom(r.host, Integer.valueOf(100).equals(mission.get("progress")) ? "bd-achieved" : "bd-almost",
                    r.host, m("roomId", Integer.parseInt(r.host), "roomName", st.users.get(r.host).nickname, "mission", mission));
            return out;
        });
    }

    /** A host invited to a PK (J pk/invite) hears it on their own show-room line too ("pkinvite", which the show
     *  room's parser reads as a friend's invitation), so a camera live's host gets the invitation dialog. */
    private void jPkInviteShowRoutes() {
        Handler invite = routes.get("POST /pk/invite");
        on("POST /pk/invite", c -> {
            Raw out = (Raw) invite.run(c);
            if (!Integer.valueOf(0).equals(((Map<?, ?>) out.body).get("code"))) return out;
            User me = c.me(), rival = c.other("friendId");
            ws.toYoyoRoom(rival.uid, rival.uid, m("type", "pkinvite",
                    "msg", m("time", now() / 1000, "user", m("uid", Integer.parseInt(me.uid), "username", me.nickname, "avatar", me.avatar, "newGrade", State.level(me)))));
            return out;
        });
    }

    /** The older camera room's recorded video (QNCameraVideoActivity, form posts under the a4 host): a video's
     *  details as PeopleVideo reads them (the recorded videos, played from the stand-in's address, likes as the room's
     *  gifts), the room it was recorded in as LivingRoomInfo, and its chat: the replay's lines said from a second to
     *  another, and a line the signed-in user says at a second. */
    private void jOlderCameraVideoRoutes() {
        on("POST /a4/camera/video/info", c -> {
            Map<String, Object> v = video(c.s("playid"));
            Room r = st.room((String) v.get("roomId"));
            return new Raw(m("mediaId", v.get("id"), "title", v.get("title"), "cover", r.cover, "roomId", Integer.parseInt(r.host),
                    "userId", Integer.parseInt(r.host), "userName", st.users.get(r.host).nickname, "roomName", r.title,
                    "domain", r.host, "flashUrl", base + "/vod/" + v.get("id") + ".mp4", "itemCount", r.gift));
        });
        on("GET /a4/camera/video/room", c -> new Raw(livingRoom(st.users.get(c.room("roomid").host), 1)));
        on("POST /a4/camera/video/messages", c -> {
            Object id = video(c.s("playid")).get("id");
            long from = Long.parseLong(c.s("start")), to = Long.parseLong(c.s("end"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> line : st.replayChat.getOrDefault(String.valueOf(id), new ArrayList<>())) {
                long at = ((Number) line.get("position")).longValue();
                Map<?, ?> u = (Map<?, ?>) line.get("user");
                if (at >= from && at < to) out.add(m("type", "chat", "uid", u.get("uid"), "username", u.get("username"),
                        "avatar", u.get("avatar"), "grade", u.get("grade"), "content", line.get("content"), "position", at, "playId", id));
            }
            return new Raw(out);
        });
        on("POST /a4/camera/video/send", c -> {
            User me = c.me();
            st.replayLine(String.valueOf(video(c.s("playid")).get("id")), Long.parseLong(c.s("position")), me, c.s("content"));
            return new Raw(m("resultCode", 1));
        });
    }

    /** The older camera rooms (SuiPaiLiveFragment, fragment/CameraLiveFragment) ask a4 live/roominfo for the room each shows
     *  (roomid, served in jStreamRoutes). Their chat line (tga ApiClient's
     *  sendChatMessage) names the room roomid and reads the answer as the line itself (LiveChatMessage: valid 1 when
     *  sent, its sender, words and type at the top). The player's statistics (CameraLiveFragment) are counted. */
    @SuppressWarnings("unchecked")
    private void jCameraLiveRoutes() {
        on("POST /a4/stats/player", c -> new Raw(m("result", 1, "count", st.statCounts.merge("player", 1, Integer::sum))));
        Handler line = routes.get("POST /a4/chat/send");
        on("POST /a4/chat/send", c -> {
            if (c.opt("roomid", "").isEmpty()) return line.run(c);
            Map<String, String> p = new HashMap<>(c.p);
            p.put("roomId", c.s("roomid"));
            Map<String, Object> out = (Map<String, Object>) ((Raw) line.run(new Call(p, c.token))).body;
            Map<String, Object> msg = (Map<String, Object>) out.get("Msg");
            if (msg != null) {
                Map<String, Object> user = (Map<String, Object>) msg.get("user");
                out.putAll(m("valid", 1, "type", "chat", "content", msg.get("content"), "uid", user.get("uid"),
                        "username", user.get("username"), "avatar", user.get("avatar")));
            }
            return new Raw(out);
        });
    }

    /** The older rooms' polling chat (logic/message SuipaiComLiveChatManager, the older camera room's chat link):
     *  a room's lines after the cursor [from] (the count of lines said in the room), as the older chat lines, the cursor
     *  for the next poll and its delay (3 s). */
    @SuppressWarnings("unchecked")
    private void jOlderPollingChatRoutes() {
        on("GET /a4/chat/messages", c -> {
            Room r = c.room("roomid");
            List<Object> list = new ArrayList<>();
            int from = Math.max(0, Integer.parseInt(c.opt("from", "0")) - r.chatDropped);
            for (Map<String, Object> line : r.chat.subList(Math.min(from, r.chat.size()), r.chat.size())) {
                Map<String, Object> who = (Map<String, Object>) line.getOrDefault("currentUser", line.get("user"));
                Object content = line.containsKey("message") ? ((Map<String, Object>) line.get("message")).get("content") : line.get("content");
                list.add(m("type", "chat", "uid", String.valueOf(who.getOrDefault("uid", who.get("userId"))), "username", who.get("nickname"),
                        "avatar", who.get("avatar"), "content", content));
            }
            return new Raw(m("from", r.chatDropped + r.chat.size(), "next", 3, "list", list));
        });
    }

    /** The older start screen's and personal centre's requests (tga.net.api.ApiClient): the welcome picture (none kept:
     *  hidden), the broadcast white list (the lowest system version; no device or chip listed) and a device's place on it,
     *  and the signed-in user's info with the counts the personal centre shows, its balance, the rooms it follows and its
     *  own room while live. */
    private void jOlderStartRoutes() {
        on("GET /a4/welcome/pic", c -> new Raw(m("data", m("status", 2, "ctime", Long.parseLong(c.opt("createtime", "0"))))));
        List<String> os = List.of("5.0"), devices = new ArrayList<>(), chips = new ArrayList<>();
        on("GET /a4/device/whitelist", c -> new Raw(m("data", m("os", os, "device", devices, "chip", chips))));
        on("POST /a4/device/whitelist", c -> new Raw(m("result", devices.contains(c.s("device")))));
        on("GET /a4/user/info", c -> {
            User u = c.me();
            Room own = st.rooms.get(u.uid);
            return new Raw(m("uid", u.uid, "username", u.nickname, "avatar", u.avatar, "profiles", m("userbalance", String.valueOf(u.balance),
                    "subscriptedcount", u.follows.size(), "myliveroomcount", own != null && own.live ? u.uid : "", "roomgrade", State.level(u))));
        });
    }

    /** The older camera push screen (SuiPaiPushStream, older tga API): joining a room (a signed-in caller other
     *  than its host counts as a viewer), a room's viewer count, and a new push address for the host's live (status 0,
     *  -4 when not live). */
    private void jOlderCameraPushRoutes() {
        on("GET /a4/room/join", c -> {
            Room r = c.room("roomid");
            User u = c.user();
            if (u != null && !u.uid.equals(r.host)) r.online.add(u.uid);
            return new Raw(m("success", true, "online", r.online.size(), "chattype", "socket"));
        });
        on("POST /a4/room/onlinecount", c -> new Raw(m("result", c.room("roomid").online.size())));
        on("POST /a4/live/upstreamurl", c -> {
            Room r = st.room(c.me().uid);
            return new Raw(m("status", r.live ? 0 : -4, "upStreamUrl", stream(r).get("rtmp")));
        });
    }

    /** The game centre's H5 little games and mobile games (name, icon), a page at a time; the videos a search finds. */
    private void jGameCentreRoutes() {
        String[][][] games = {{{"跳一跳", "http://img.example/game1.png"}, {"消消乐", "http://img.example/game2.png"}},
                {{"王者荣耀", "http://img.example/game3.png"}}};
        String[] kinds = {"h5", "mobile"};
        for (int k = 0; k < kinds.length; k++) {
            String[][] list = games[k];
            on("GET /a4/game/" + kinds[k], c -> {
                List<Object> page = new ArrayList<>();
                int size = Integer.parseInt(c.opt("pageSize", "20")), from = (Integer.parseInt(c.opt("pageIndex", "1")) - 1) * size;
                for (int i = Math.max(from, 0); i < Math.min(from + size, list.length); i++) page.add(m("name", list[i][0], "icon", list[i][1]));
                return new Raw(page);
            });
        }
        // the search result's video tab: a page (start, count) of the recorded videos whose title holds the keyword
        on("GET /a4/search/video", c -> {
            List<Object> found = videosTitled(c.s("keyword"));
            int start = Integer.parseInt(c.opt("start", "0")), count = Integer.parseInt(c.opt("count", "20"));
            return new Raw(m("items", found.subList(Math.min(start, found.size()), Math.min(start + count, found.size()))));
        });
    }

    /** The recorded videos whose title holds q: id, title, cover and their room's name and id (both search video tabs). */
    private List<Object> videosTitled(String q) {
        return java.util.Arrays.stream(State.VIDEOS).filter(v -> v[1].contains(q)).map(v -> (Object) m("id", Integer.parseInt(v[0]),
                "title", v[1], "cover", st.room(v[2]).cover, "roomName", st.room(v[2]).title, "roomId", Integer.parseInt(v[2])))
                .collect(Collectors.toList());
    }

    /** The sport classification list: the rooms of the sport matches' hosts, each closed (3) when not live, else
     *  open with its drama set (2) or without (1); a signed-in user sets an open room's drama set (1) or clears it (0),
     *  a closed room's is refused (an HTTP status, as the other J routes refuse). */
    private void jSportClassifyRoutes() {
        java.util.Set<String> dramaSets = new java.util.HashSet<>();
        java.util.function.Function<Room, Object> row = r -> m("roomId", Integer.parseInt(r.host), "logo", r.cover,
                "title", r.title, "status", !r.live ? 3 : dramaSets.contains(r.host) ? 2 : 1);
        on("GET /a4/sport/classify", c -> new Raw(java.util.Arrays.stream(State.SPORT_MATCHES).map(x -> x[4]).distinct()
                .map(uid -> row.apply(st.room(uid))).collect(Collectors.toList())));
        on("POST /a4/sport/classify/dramaset", c -> {
            c.me();
            Room r = c.room("roomId");
            if (!r.live) throw new HttpFail(400, "room closed");
            if ("1".equals(c.s("dramaSet"))) dramaSets.add(r.host);
            else dramaSets.remove(r.host);
            return new Raw(row.apply(r));
        });
    }

    /** The older phone-camera start and push room (tga ApiClient, form posts under a4): the live categories,
     *  the push room's chat join, givers' rank, chat block,
     *  and the feed (the followed rooms that are live). */
    private void jOlderCameraStartRoutes() {
        on("POST /a4/live/types", c -> {
            List<Object> out = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) {
                for (int i = 1; i < p.length; i++) out.add(m("id", Integer.parseInt(p[i][0]), "name", p[i][1], "english", p[i][1]));
            }
            return new Raw(out);
        });
        on("GET /a4/live/join", c -> new Raw(m("success", true, "online", c.room("roomid").online.size(), "group", 0,
                "chattype", "0", "serverdomain", "", "msgs", List.of())));
        on("POST /a4/live/rank", c -> {
            Room r = c.room("roomid");
            Map<String, long[]> given = new LinkedHashMap<>();
            for (Spend sp : st.spends) {
                if ("gift".equals(sp.kind) && r.host.equals(sp.room)) {
                    long[] g = given.computeIfAbsent(sp.from, k -> new long[2]);
                    g[0] += sp.amount;
                    g[1] = Math.max(g[1], sp.time);
                }
            }
            return new Raw(m("rank", given.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue()[0], x.getValue()[0]))
                    .map(e -> (Object) m("userId", Integer.parseInt(e.getKey()), "count", e.getValue()[0], "time", e.getValue()[1]))
                    .collect(Collectors.toList())));
        });
        on("POST /a4/live/block", c -> {
            User me = c.me();
            Room r = c.room("roomid");
            if (!canManage(me, r)) return new Raw(m("result", -1));
            r.muted.put(c.s("uid"), new long[]{now(), now() + Long.parseLong(c.s("duration")) * 1000, Long.parseLong(me.uid)});
            return new Raw(m("result", 1));
        });
        on("POST /a4/live/feed", c -> {
            User me = c.me();
            List<String> live = me.follows.stream().map(st.rooms::get).filter(r -> r != null && r.live)
                    .map(r -> st.users.get(r.host).nickname).collect(Collectors.toList());
            return new Raw(m("flag", 0, "activity", st.room(me.uid).online.size(), "newCount", live.size(), "rooms", live));
        });
    }

    /** The rooms a user has watched (a space's home grid): each room joined is kept, last joined first. */
    private void jWatchedRoomsRoutes() {
        Handler join = routes.get("POST /v1/room/join");
        on("POST /v1/room/join", c -> {
            Object out = join.run(c);
            User me = c.me();
            Room r = c.room("roomId");
            me.watched.remove(r.host);
            me.watched.add(0, r.host);
            return out;
        });
        on("GET /a4/view/history", c -> {
            List<Object> data = new ArrayList<>();
            for (String host : c.me().watched) {
                Room r = st.room(host);
                data.add(m("roomId", Long.parseLong(host), "title", r.title, "nickname", st.users.get(host).nickname, "cover", r.cover));
            }
            return new Raw(m("data", data));
        });
    }

    /** The older game tab's games (the children of the "Games" category), each with its live rooms' count. */
    private void jOlderGameTabRoutes() {
        on("GET /a4/game/list", c -> {
            List<Object> items = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) {
                if (!"2".equals(p[0][0])) continue;
                for (int i = 1; i < p.length; i++) {
                    String id = p[i][0];
                    long live = st.rooms.values().stream().filter(r -> r.live && id.equals(r.categoryId)).count();
                    items.add(m("game", m("id", id, "name", p[i][1]), "channels", live));
                }
            }
            return new Raw(m("data", m("items", items)));
        });
    }

    /** The older search result's video tab and gift panel (tga.net.api.ApiClient form posts): a page (from 0) of the recorded
     *  videos whose title holds the keyword; the gifts. */
    private void jOlderVideoSearchRoutes() {
        on("POST /a4/search/video", c -> {
            List<Object> videos = videosTitled(c.s("keyword"));
            int size = Integer.parseInt(c.opt("pagesize", "20")), from = Integer.parseInt(c.opt("page", "0")) * size;
            return new Raw(m("totalItems", videos.size(), "items", videos.stream().skip(from).limit(size).collect(Collectors.toList())));
        });
        // the older gift panel's and push room's gifts (basedomain Gifts; contribution to a giver's rank: the price); a4/item/send sends one
        on("POST /a4/item/list", c -> new Raw(java.util.Arrays.stream(State.GIFTS).map(g -> (Object) m("giftId", Integer.parseInt(g[0]),
                "name", g[1], "title", g[1], "costValue", Long.parseLong(g[2]), "contribution", Integer.parseInt(g[2]))).collect(Collectors.toList())));
    }

    /** The older search result's host tab (tga.net.api.ApiClient form posts): a page (from 0) of the hosts whose nickname holds the keyword. */
    private void jOlderHostSearchRoutes() {
        on("POST /a4/search/host", c -> {
            String q = c.s("keyword");
            List<Room> hosts = st.rooms.values().stream().filter(r -> st.users.get(r.host).nickname.contains(q)).collect(Collectors.toList());
            int size = Integer.parseInt(c.opt("pagesize", "20")), from = Integer.parseInt(c.opt("page", "0")) * size;
            return new Raw(m("totalItems", hosts.size(), "items", hosts.stream().skip(from).limit(size).map(r -> (Object) m("id", r.host,
                    "name", st.users.get(r.host).nickname, "logo", st.users.get(r.host).avatar, "isLive", r.live,
                    "onlineCount", r.online.size())).collect(Collectors.toList())));
        });
    }

    /** The follow tab's "more" list: live streams a link names, each with whether the caller follows its host. */
    private void jFollowMoreRoutes() {
        // hrefTarget is a category (or "amuse"), as the tab lists take it; sortBy "time" = newest first, else most watched
        on("GET /a4/room/more", c -> {
            Comparator<Room> order = roomOrder(c.opt("sortBy", "views"));
            List<Room> rooms = st.rooms.values().stream().filter(r -> r.live && inTab(r, c.opt("hrefTarget", "")))
                    .sorted(order).collect(Collectors.toList());
            int offset = Integer.parseInt(c.opt("offset", "0")), size = Integer.parseInt(c.opt("size", "20"));
            List<Object> items = new ArrayList<>();
            User viewer = c.user();
            for (Room r : rooms.subList(Math.min(offset, rooms.size()), Math.min(rooms.size(), offset + size))) {
                Map<String, Object> s = subStream(r);
                s.put("followStatus", followStatus(viewer, st.users.get(r.host)));
                items.add(s);
            }
            return new Raw(items);
        });
    }

    /** The older phone-camera pages' lists, over the live rooms: a game's (a category id; 0: all) lives page by
     *  page as CameraStreamsBean, and the camera home (its game tabs, the games' categories, and the first page); the
     *  check before opening a live room (CreateRoomLogic). */
    private void jOlderCameraListRoutes() {
        on("GET /a4/camera/streams", c -> {
            List<Object> items = cameraLives(c.opt("gameId", "0"));
            int offset = Integer.parseInt(c.opt("offset", "0")), limit = Integer.parseInt(c.opt("limit", "20"));
            return new Raw(m("apiVersion", "1", "data", m("totalItems", items.size(), "offset", offset, "limit", limit,
                    "items", items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + limit)))));
        });
        // whether the caller may open a live room: -1 signed out, -2 no mobile bound, a host its own room id (which the
        // camera tab opens); else the host application's state, 9001 none or 9003 in review (orderId: its serial number)
        on("POST /a4/live/authority", c -> {
            User u = c.user();
            if (u == null) return new Raw(m("result", -1));
            if (u.mobile == null || u.mobile.isEmpty()) return new Raw(m("result", -2));
            if ("2".equals(u.identity)) return new Raw(m("result", Integer.parseInt(u.uid)));
            Map<String, Object> app = st.hostApplications.get(u.uid);
            return new Raw(app == null ? m("result", 9001) : m("result", 9003, "orderId", app.get("serialNum")));
        });
        on("GET /a4/camera/home", c -> {
            List<Object> items = cameraLives("0"), tabs = new ArrayList<>();
            for (String[][] p : State.CATEGORIES) {
                for (int i = 1; i < p.length; i++) tabs.add(m("id", p[i][0], "name", p[i][1]));
            }
            int limit = Integer.parseInt(c.opt("limit", "20"));
            return new Raw(m("apiVersion", "1", "data", m("streams", m("totalItems", items.size(),
                    "items", items.subList(0, Math.min(items.size(), limit))), "tabs", tabs)));
        });
        // the older personal centre's live feed: the ids the caller follows, a page of those live, and the live rooms
        on("POST /a4/user/subrooms", c -> new Raw(m("subscribed", c.me().follows.stream().filter(st.rooms::containsKey)
                .collect(Collectors.joining(",")))));
        on("GET /a4/room/subscribed", c -> {
            List<Object> live = c.me().follows.stream().map(st.rooms::get).filter(r -> r != null && r.live)
                    .map(this::dynamicRoom).collect(Collectors.toList());
            int size = Integer.parseInt(c.opt("size", "20")), from = Integer.parseInt(c.opt("page", "0")) * size;
            return new Raw(m("LivingRoomCount", live.size(), "Data", live.subList(Math.min(from, live.size()), Math.min(live.size(), from + size))));
        });
        // the older personal centre's follow list: the followed rooms (pages from 1), rooms to follow, follow/unfollow
        on("GET /a4/user/subrooms/page", c -> {
            User me = c.me();
            List<Object> rooms = me.follows.stream().map(st.rooms::get).filter(r -> r != null).map(r -> { Map<String, Object> d = dynamicRoom(r);
                return (Object) m("RoomId", Integer.parseInt(r.host), "RoomName", d.get("Name"), "Avatar", d.get("Avatar"), "Domain", r.host,
                        "GameName", d.get("GameName"), "SubscriptionCount", d.get("RoomSubscription"), "IsSubscription", true, "IsLive", r.live,
                        "RoomGrade", d.get("RoomGrade"), "LiveSourceType", 1, "LiveStreamType", 1); }).collect(Collectors.toList());
            int size = Integer.parseInt(c.opt("size", "20")), from = (Integer.parseInt(c.opt("page", "1")) - 1) * size;
            return new Raw(m("Count", rooms.size(), "Data", rooms.subList(Math.min(from, rooms.size()), Math.min(rooms.size(), from + size))));
        });
        on("GET /a4/room/subrecommend", c -> {
            User me = c.user();
            List<Object> rooms = st.rooms.values().stream().filter(r -> me == null || !me.follows.contains(r.host) && !me.uid.equals(r.host))
                    .sorted(Comparator.comparingInt((Room r) -> r.online.size()).reversed())
                    .map(r -> (Object) m("id", Integer.parseInt(r.host), "name", r.title, "description", r.title, "domain", r.host,
                            "avatar", st.users.get(r.host).avatar, "gameid", Integer.parseInt(r.categoryId), "is_broadcast", r.live ? "1" : "0",
                            "followers", fans(st.users.get(r.host)).size(), "grade", State.level(st.users.get(r.host))))
                    .collect(Collectors.toList());
            int size = Integer.parseInt(c.opt("size", "20")), from = (Integer.parseInt(c.opt("page", "1")) - 1) * size;
            return new Raw(m("data", m("totalItems", rooms.size(), "items", rooms.subList(Math.min(from, rooms.size()), Math.min(rooms.size(), from + size)))));
        });
        on("POST /a4/room/follow", c -> {
            relate(c, c.room("roomid").host, "1".equals(c.s("follow")));
            return new Raw(m("success", true));
        });
        // the older personal centre's video feed: the recorded videos of the followed rooms, and all of them (pages from 0)
        on("GET /a4/video/subscribed", c -> {
            User me = c.me();
            return new Raw(m("totalItems", java.util.Arrays.stream(State.VIDEOS).filter(v -> me.follows.contains(v[2])).count(),
                    "items", medias(c, me.follows)));
        });
        on("GET /a4/video/list", c -> new Raw(medias(c, null)));
        on("GET /a4/room/recommend", c -> {
            List<Object> items = st.rooms.values().stream().filter(r -> r.live)
                    .sorted(Comparator.comparingInt((Room r) -> r.online.size()).reversed())
                    .map(r -> { Map<String, Object> d = dynamicRoom(r); return (Object) m("channel", m("id", r.host, "name", d.get("Name"),
                            "avatar", d.get("Avatar"), "domain", r.host, "followers", String.valueOf(d.get("RoomSubscription")),
                            "live_source", "1", "live_stream", "1", "grade", d.get("RoomGrade")), "game", m("name", d.get("GameName"))); })
                    .collect(Collectors.toList());
            int offset = Integer.parseInt(c.opt("offset", "0")), limit = Integer.parseInt(c.opt("limit", "20"));
            return new Raw(m("data", m("items", items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + limit)))));
        });
    }

    /** A page of the recorded videos (of the rooms of the hosts named, all when null) as the older lists' MediaData. */
    private List<Object> medias(Call c, java.util.Collection<String> hosts) {
        List<Object> out = new ArrayList<>();
        for (String[] v : State.VIDEOS) {
            if (hosts == null || hosts.contains(v[2])) out.add(m("MediaId", Integer.parseInt(v[0]), "Title", v[1], "Thumb", st.room(v[2]).cover,
                    "RoomName", st.room(v[2]).title));
        }
        int size = Integer.parseInt(c.opt("size", "20")), from = Integer.parseInt(c.opt("page", "0")) * size;
        return new ArrayList<>(out.subList(Math.min(from, out.size()), Math.min(out.size(), from + size)));
    }

    /** A room as the older lists' DynamicVideoInfo: its id, title, host's avatar, game and followers. */
    private Map<String, Object> dynamicRoom(Room r) {
        User host = st.users.get(r.host);
        return m("Id", r.host, "Name", r.title, "Avatar", host.avatar, "Domain", r.host, "GameName", State.category(r.categoryId)[1],
                "RoomSubscription", fans(host).size(), "RoomGrade", State.level(host), "LiveSourceType", 1, "LiveStreamType", 1);
    }

    /** The live rooms of a category (0: all), most watched first, as the camera lists' items. */
    private List<Object> cameraLives(String gameId) {
        return st.rooms.values().stream().filter(r -> r.live && ("0".equals(gameId) || gameId.equals(r.categoryId)))
                .sorted(Comparator.comparingInt((Room r) -> r.online.size()).reversed())
                .map(r -> (Object) m("preview", r.cover, "viewers", r.online.size(), "admire", (int) r.heat,
                        "channel", m("id", r.host, "name", r.title, "avatar", st.users.get(r.host).avatar,
                                "stream_id", r.liveId, "stream_types", "1"),
                        "user", m("uid", r.host, "name", st.users.get(r.host).nickname)))
                .collect(Collectors.toList());
    }

    /** A room's share ranking (a4/room/shareRank, the fans list's share tab): who shared the room through the
     *  J room's share sheet (a4/room/share, a4/room/inviteShare), most shares first. */
    private void jShareRankRoutes() {
        Map<String, Map<String, Integer>> sharers = new HashMap<>();
        for (String path : new String[]{"POST /a4/room/share", "POST /a4/room/inviteShare"}) {
            Handler share = routes.get(path);
            on(path, c -> {
                Object out = share.run(c);
                sharers.computeIfAbsent(c.room("roomId").host, k -> new HashMap<>()).merge(c.me().uid, 1, Integer::sum);
                return out;
            });
        }
        on("GET /a4/room/shareRank", c -> new Raw(m("ranks", sharers.getOrDefault(c.room("roomId").host, Map.of()).entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> m("userId", e.getKey(), "nickname", st.users.get(e.getKey()).nickname,
                        "avatar", st.users.get(e.getKey()).avatar, "count", e.getValue()))
                .collect(Collectors.toList()))));
    }

    /** SMS tickets the EPA open SDK's SMS check sent a code for. */
    private final java.util.Set<String> openSdkSmsTickets = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The EPA open SDK on the phonepad service ({responseCode "0000" | code, responseMsg}): its SMS check (a code is
     *  "sent" for a sign-in's SMS ticket (no SMS leaves; the ticket is kept), and a code typed for a ticket sent to
     *  passes once), password sign-in and registration-free sign-up. */
    private void jEpaOpenSdkRoutes() {
        on("POST /phonepad/opensdk/sendSmsCode.do", c -> {
            String ticket = c.opt("smsTicket", "");
            if (ticket.isEmpty()) return new Raw(m("responseCode", "1002", "responseMsg", "短信票据无效"));
            openSdkSmsTickets.add(ticket);
            return new Raw(m("responseCode", "0000", "responseMsg", ""));
        });
        on("POST /phonepad/opensdk/checkSmsCode.do", c -> {
            if (c.opt("smsCode", "").isEmpty()) return new Raw(m("responseCode", "1004", "responseMsg", "请输入验证码"));
            if (!openSdkSmsTickets.remove(c.opt("smsTicket", ""))) return new Raw(m("responseCode", "1003", "responseMsg", "请先获取验证码"));
            return new Raw(m("responseCode", "0000", "responseMsg", ""));
        });
        // its password sign-in: a known account's sign-in info (this stand-in asks no image code) and its password check
        on("POST /phonepad/opensdk/queryUserInfo.do", c -> {
            if (rlpUser(c.opt("mobileNo", "")) == null) return new Raw(m("responseCode", "1001", "responseMsg", "用户不存在"));
            return new Raw(m("responseCode", "0000", "needVerifyCode", "false", "verifyCodeType", "image",
                    "uuid", java.util.UUID.randomUUID().toString(), "baseUrl", base + "/phonepad", "extraParams", ""));
        });
        on("POST /phonepad/opensdk/pwdAuth.do", c -> {
            User u = rlpUser(c.opt("mobileNo", ""));
            if (u == null) return new Raw(m("responseCode", "1001", "responseMsg", "用户不存在"));
            if (u.password == null || !u.password.equals(c.opt("password", ""))) return new Raw(m("responseCode", "1002", "responseMsg", "密码错误"));
            return new Raw(m("responseCode", "0000", "responseMsg", ""));
        });
        // its registration-free sign-up: an account for a number (or address) that has none
        on("POST /phonepad/opensdk/autoRegister.do", c -> {
            String account = c.opt("account", "");
            if (account.isEmpty()) return new Raw(m("responseCode", "1001", "responseMsg", "账号不能为空"));
            if (rlpUser(account) != null) return new Raw(m("responseCode", "2001", "responseMsg", "该账号已注册，请登录"));
            st.newUser(account.contains("@") ? account : null, account.contains("@") ? null : account);
            return new Raw(m("responseCode", "0000", "responseMsg", ""));
        });
    }

    /** The sport schedule page's matches. */
    private void jSportScheduleRoutes() {
        // the sport schedule of an event (matchId: its league) as RspEventNoticeList: its matches' rooms (A: the host's
        // room, B: the other side's) on now (living), to come (soon) and over
        on("GET /a4/sport/schedule", c -> {
            Map<String, Object> out = m("living", new ArrayList<>(), "soon", new ArrayList<>(), "over", new ArrayList<>());
            for (String[] x : State.SPORT_MATCHES) {
                if (!x[1].equals(c.s("matchId"))) continue;
                int state = sportState(x, st.room(x[4]));
                ((List<Object>) out.get(state == 2 ? "living" : state == 1 ? "soon" : "over")).add(m("id", Integer.parseInt(x[0]),
                        "scheduleId", Integer.parseInt(x[1]), "roomAId", Integer.parseInt(x[4]), "roomBId", Integer.parseInt(x[6]),
                        "homeTeamName", x[2], "visitingTeamName", x[3], "status", state,
                        "start", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(sportStart(x)))));
            }
            return new Raw(out);
        });
    }

    /** A user's card in room r (the J user card) for the caller me: the user's role there (UserType's ordinal: 3 a room
     *  manager), what me may do to them (a room manager: kick out and mute one who is no manager; the host also names managers)
     *  and their mute in force (when it ends, seconds). */
    private Map<String, Object> jCardInRoom(User u, User me, Room r) {
        boolean other = me != null && me != u && !u.uid.equals(r.host), host = me != null && me.uid.equals(r.host);
        int manage = other && canManage(me, r) && (host || !r.admins.contains(u.uid)) ? 1 : 0;
        long[] mute = r.muted.get(u.uid);
        return m("roomRole", r.admins.contains(u.uid) ? 3 : 0,
                "authority", m("kickOut", manage, "blockOneHour", manage, "blockForever", manage, "setManager", other && host ? 1 : 0),
                "blockInfo", m("expiredTime", mute != null && mute[1] > now() ? mute[1] / 1000 : 0));
    }

    /** A room manager's setting on a user from the J user card (CardSettingMenu), on the terms the card's authority shows:
     *  type 1 mutes for time seconds (0: for ever) or lifts the mute, 2 kicks out for time seconds (told on the room's chat
     *  line, the user's lines there closed), 3 names or removes a room manager. */
    private void jUserCardSettingRoutes() {
        on("POST /a4/room/usersetting", c -> {
            User me = c.me(), u = c.other("uid");
            Room r = c.room("roomId");
            boolean set = Boolean.parseBoolean(c.s("set"));
            Map<?, ?> may = (Map<?, ?>) jCardInRoom(u, me, r).get("authority");
            String type = c.s("type");
            if (!Integer.valueOf(1).equals(may.get("3".equals(type) ? "setManager" : "kickOut"))) throw new Fail(403, "没有权限");
            long time = Long.parseLong(c.s("time"));
            if ("1".equals(type)) {
                if (set) r.muted.put(u.uid, new long[]{now(), time > 0 ? now() + time * 1000 : Long.MAX_VALUE, Long.parseLong(me.uid)});
                else r.muted.remove(u.uid);
                return new Raw(m("msg", set ? "禁言成功" : "已取消禁言"));
            }
            if ("2".equals(type)) {
                r.online.remove(u.uid);
                ws.toJRoom(r.host, "kickout", me.uid, m("uerId", u.uid, "expire", now() / 1000 + time));
                ws.kickJ(r.host, u.uid);
                return new Raw(m("msg", "已踢出房间"));
            }
            if (!"3".equals(type)) throw new Fail(400, "no such setting");
            if (set) r.admins.add(u.uid); else r.admins.remove(u.uid);
            return new Raw(m("msg", set ? "已设为房管" : "已取消房管"));
        });
    }

    /** The older real-name authentication's upload (name, ID number, mobile, optional QQ, three ID photos) into
     *  the caller's host application, found by its serial number; a form short of them is refused (HTTP 400). */
    private void jOlderRealNameAuthRoutes() {
        on("POST /a4/anchor/apply/identity", c -> {
            Map<String, Object> app = st.hostApplications.get(c.me().uid);
            if (app == null || !String.valueOf(app.get("serialNum")).equals(c.p.get("serialNum"))) throw new HttpFail(404, "no such application");
            int photos = 0;
            while (c.p.containsKey("image" + photos)) photos++;
            for (String k : new String[]{"realName", "idCardNum", "mobile"}) if (c.opt(k, "").isEmpty()) throw new HttpFail(400, "missing " + k);
            if (photos != 3) throw new HttpFail(400, "three photos needed, got " + photos);
            app.put("realname", c.p.get("realName"));
            app.put("idnum", c.p.get("idCardNum"));
            app.put("mobile", c.p.get("mobile"));
            if (!c.opt("qq", "").isEmpty()) app.put("qq", c.p.get("qq"));
            app.put("photos", photos);
            return new Raw(m("code", 10001, "msg", ""));
        });
    }

    /** The K gift panel's tabs (GiftDto categories): the gifts, the big ones told to all rooms, the user's own guards,
     *  and the mall's guards fourth (the room's guard entry opens tab 3); a guard sent from the panel is bought as in the mall. */
    private void kGiftPanelRoutes() {
        on("GET /v1/gift/list", c -> {
            User me = c.user();
            List<Object> gifts = new ArrayList<>(), big = new ArrayList<>(), owned = new ArrayList<>(), guards = new ArrayList<>();
            for (String[] g : State.GIFTS) {
                Map<String, Object> item = m("amount", g[2], "id", g[0], "name", g[1], "unit", "coin");
                gifts.add(item);
                if (Long.parseLong(g[2]) >= State.BIG_GIFT) big.add(item);
            }
            if (me != null) for (long[] g : me.guards) {
                String[] item = State.GUARDS[(int) g[0] - 1];
                owned.add(m("amount", item[2], "id", item[0], "name", item[1], "unit", "coin"));
            }
            for (String[] g : State.GUARDS) guards.add(m("amount", g[2], "id", g[0], "name", g[1], "unit", "coin"));
            return List.of(m("categoryName", "Gifts", "gifts", gifts), m("categoryName", "Luxury", "gifts", big),
                    m("categoryName", "Mine", "gifts", owned), m("categoryName", "Guards", "gifts", guards));
        });
        Handler send = routes.get("POST /v1/gift/send"), buy = routes.get("POST /v1/mall/item");
        on("POST /v1/gift/send", c -> java.util.Arrays.stream(State.GUARDS).anyMatch(g -> g[0].equals(c.opt("giftId", ""))) ? buy.run(c) : send.run(c));
    }
}
