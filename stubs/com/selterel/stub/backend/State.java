// Stand-in for the app's backend data store (the real servers can't be had): users, tokens, follows,
// rooms and their streams, chat history, gifts, wallets, ranks and guards, kept in memory.
package com.selterel.stub.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    static final class User {
        String uid, account, mobile, nickname, password, avatar = "", background = "", desc = "", birthday = "",
                region = "", gender = "0", identity = "1", idCard, certifyId, lastLiveId;
        long balance = 1000, income; // new users get a starting balance: the payment stand-in never pays
        int exp, lastPayType = 1;
        final Set<String> follows = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(), third = new LinkedHashSet<>();
        final List<Map<String, Object>> ledger = new ArrayList<>();
        final List<long[]> guards = new ArrayList<>(); // {kind: 1 gold / 2 silver, expiry ms}
        final Map<String, Long> imMuted = new LinkedHashMap<>(); // chat partners this user muted -> until (ms)
        Map<String, Object> payee = new LinkedHashMap<>();
        boolean pkInvitable = true; // J PK: the host takes invitations (pk/agreeinvited)
        final List<String> watched = new ArrayList<>(); // the hosts whose rooms this user joined, last first
    }

    static final class Room {
        final String host;
        String title = "", cover = "", categoryId = "11", liveId = "0";
        boolean live;
        long heat, startTime;
        int peak, follows, shares, gift, income;
        final Set<String> online = new LinkedHashSet<>(), admins = new LinkedHashSet<>();
        final Map<String, long[]> muted = new LinkedHashMap<>(); // uid -> {since, until, operator uid}
        final List<Map<String, Object>> chat = new ArrayList<>();
        int chatDropped; // the oldest lines dropped from chat, so a cursor counts every line said
        Room(String host) { this.host = host; }
    }

    /** One gift, guard or quiz bought: what, who spent how much in whose room, and when (ms). */
    static final class Spend {
        final String kind, from, room; final long amount, time;
        Spend(String kind, String from, String room, long amount, long time) {
            this.kind = kind; this.from = from; this.room = room; this.amount = amount; this.time = time;
        }
    }

    /** A paid tip ("push order") a host publishes in the room; its content is shown to buyers. */
    static final class Quiz {
        String id, host, title, content, stage;
        long amount, time;
        final Set<String> buyers = new LinkedHashSet<>();
    }

    /** A host-to-host PK: invited, then (once accepted) PK_SECONDS of scoring and PUNISH_SECONDS of punishment. */
    static final class Pk {
        String id, from, to, winner;
        long start, end, stop; // ms; end = scoring over, stop = punishment over or surrendered
        boolean accepted, over;
    }
    static final long PK_SECONDS = 300, PUNISH_SECONDS = 60;

    /** A money envelope dropped into a room: [total] coins in [count] shares, one share a user. */
    static final class Envelope {
        String id, room, from;
        long total, time;
        int count, level;
        final Map<String, Long> opened = new LinkedHashMap<>();
    }

    /** Parent categories {id, name} with their children. */
    static final String[][][] CATEGORIES = {
            {{"1", "Entertainment"}, {"11", "Music"}, {"12", "Chat"}},
            {{"2", "Games"}, {"21", "Mobile games"}, {"22", "PC games"}},
    };
    /** Gifts {id, name, price}; a gift of at least BIG_GIFT coins is announced on the global socket. */
    static final String[][] GIFTS = {{"1", "Flower", "1"}, {"2", "Heart", "10"}, {"3", "Rocket", "500"}, {"4", "Dragon", "5000"}};
    static final long BIG_GIFT = 5000;
    /** Mall guards {id, name, price, kind, days}. */
    static final String[][] GUARDS = {{"g1", "Gold guard", "3000", "1", "30"}, {"s1", "Silver guard", "1000", "2", "30"}};
    static final int HOST_PERCENT = 50;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Room> rooms = new HashMap<>();
    final Map<String, Map<String, Object>> endedLives = new HashMap<>();
    final List<Spend> spends = new ArrayList<>();
    final List<Quiz> quizzes = new ArrayList<>();
    final Map<String, Pk> pks = new LinkedHashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    // the J app's latest release: version code, name, notes, and whether clients below minCode must update
    long jVersionCode = 2022031001L, jMinVersionCode = 2021010100L;
    String jVersionName = "7.2.0", jVersionNotes = "Faster rooms and fixes.";
    final Map<String, Envelope> envelopes = new LinkedHashMap<>();
    /** Show-room wishes by host uid: {itemId, finishStep, description, time (ms)}. */
    final Map<String, Map<String, Object>> wishes = new HashMap<>();
    /** Show-room sofas by host uid: sofa01..sofa05 -> {uid, tickets}; a seat goes to whoever bids more tickets. */
    final Map<String, Map<String, String[]>> sofas = new HashMap<>();
    static final long SOFA_TICKET = 10;
    /** J user centre: the users hidden in rooms (stealth), by uid. */
    final Set<String> stealthy = new LinkedHashSet<>();
    /** J exchange: each user's exchange password, beans (from coins) and the token its SMS check gave, by uid. */
    final Map<String, String> exchangePwd = new HashMap<>(), exchangeTokens = new HashMap<>();
    final Map<String, Long> beans = new HashMap<>();
    /** J room guards by host uid: uid -> {type (1 gold, 2 silver), expiry ms}. */
    final Map<String, Map<String, long[]>> roomGuards = new HashMap<>();
    /** J nobility rank (1..7) by uid, and each user's vehicle picture. */
    final Map<String, Integer> nobles = new HashMap<>();
    final Map<String, String> vehicles = new HashMap<>();
    /** The vehicle list a J room shows, by host uid (rebuilt from the users online on vehicle/refresh). */
    final Map<String, List<String>> roomVehicles = new HashMap<>();
    static final long NOBLE_PRICE = 100, VEHICLE_PRICE = 200;
    /** J fan medals: the room (host uid) whose medal each user wears, and who wears the room's medal automatically. */
    final Map<String, String> medalWorn = new HashMap<>();
    final Set<String> medalAuto = new LinkedHashSet<>();
    /** J room icons {kind (et activity / ad advert), id, name, icon, target page}: shown in every room. */
    static final String[][] ADVERTS = {{"et", "1", "Week star", "http://img.example/weekstar.png", "http://m.portal.example/i/topic/weekstar"},
            {"ad", "2", "New gifts", "http://img.example/gifts.png", "http://m.portal.example/i/topic/gifts"}};
    private int nextUid = 100001, nextSeq = 1;

    State() {
        String[][] hosts = {{"Morning Songs", "11"}, {"Late Talk", "12"}, {"Ranked Climb", "21"}};
        for (int i = 0; i < hosts.length; i++) {
            User u = newUser("host" + (i + 1), "1380000000" + (i + 1));
            u.nickname = "Host " + (char) ('A' + i);
            u.identity = "2";
            Room r = room(u.uid);
            r.title = hosts[i][0];
            r.categoryId = hosts[i][1];
            r.live = true;
            r.liveId = seq();
            r.startTime = System.currentTimeMillis();
        }
        // the hosts' schools (the J ranking list's campus page): hosts A and B study at one, C at another
        schools.put(1, "North College");
        schools.put(2, "South College");
        hostSchools.put("100001", 1);
        hostSchools.put("100002", 1);
        hostSchools.put("100003", 2);
    }

    String seq() { return String.valueOf(nextSeq++); }

    User newUser(String account, String mobile) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.account = account == null ? "u" + u.uid : account;
        u.mobile = mobile;
        u.nickname = "User" + u.uid;
        users.put(u.uid, u);
        return u;
    }

    Room room(String host) { return rooms.computeIfAbsent(host, Room::new); }

    static int level(User u) { return Math.min(60, 1 + u.exp / 100); }

    static String[] category(String id) {
        for (String[][] p : CATEGORIES) for (String[] c : p) if (c[0].equals(id)) return c;
        return null;
    }

    static String parentOf(String id) {
        for (String[][] p : CATEGORIES) for (String[] c : p) if (c[0].equals(id)) return p[0][0];
        return null;
    }

    /** Schools by id, and the school each host studies at (host uid -> school id). */
    final Map<Integer, String> schools = new LinkedHashMap<>();
    final Map<String, Integer> hostSchools = new HashMap<>();
    /** Notices (the J notice screen): {id, title, imgUrl, hrefTarget, hrefType, createtime}, newest first. */
    final List<Map<String, Object>> notices = new ArrayList<>();

    /** Clock-ins by host uid: fan uid -> {times, days in a row, intimacy, day number of the last}. */
    final Map<String, Map<String, int[]>> clockIns = new HashMap<>();
    static final int INTIMACY_PER_DAY = 10;

    /** What a nickname change costs, in coins (the J nickname editor shows it; 0 for free). */
    int nicknamePrice;
    /** The users who turned their start-of-stream reminders off. */
    final Set<String> remindOff = new LinkedHashSet<>();

    /** Station messages by user uid: {id, title, content, receiveDate (s), hrefType, hrefTarget, isInstationDataTypeFlag, look}, oldest first. */
    final Map<String, List<Map<String, Object>>> stationMessages = new HashMap<>();
    long nextMessageId = 1;
    /** Private-chat lines, oldest first: {seq, from, to, content, time (ms)}; partners a user dropped from the list (uid -> uids). */
    final List<Map<String, Object>> imLines = new ArrayList<>();
    final Map<String, java.util.Set<String>> imRemoved = new HashMap<>();

    /** J sport tab: leagues {id, name} and matches {id, league id, team A, team B, host uid, hours from now, team B's room
     *  (its host's uid: the sports room where team B's supporters watch)}. */
    static final String[][] SPORT_LEAGUES = {{"1", "Premier Cup"}, {"2", "City League"}};
    static final String[][] SPORT_MATCHES = {{"1", "1", "Red Lions", "Blue Hawks", "100001", "0", "100002"},
            {"2", "2", "Harbour FC", "Hill Rovers", "100003", "24", "100003"}};
    /** The users who reserved a host's matches, by host uid. */
    final Map<String, Set<String>> sportReserves = new HashMap<>();

    /** The hot words the operator set up (phrases a viewer sends to a room's chat with one tap). */
    final List<String> hotWords = new ArrayList<>(java.util.Arrays.asList("hot_word_1", "hot_word_2", "hot_word_3"));

    /** The activity centre's activities {id, title, page, game id ("0": every room's)}, newest first. */
    static final String[][] ACTIVITIES = {{"2", "Ranked Week", "http://m.portal.example/i/topic/ranked", "21"},
            {"1", "Summer Cup", "http://m.portal.example/i/topic/summer", "0"}};
    /** The quiz games every live room runs {question, option one, option two}, and each room's games as they
     *  stand (room id -> {gameid, roomid, title, status, totalwager, items: {itemid, title, odd, count, wagers, banker}}). */
    static final String[][] QUIZ_GAMES = {{"Who wins the next round?", "Red", "Blue"}};
    final Map<String, List<Map<String, Object>>> roomQuizzes = new HashMap<>();

    /** The areas of the J profile editor's picker: {province code, province, city code, city}. */
    static final String[][] AREAS = {{"110000", "北京市", "110100", "北京市"}, {"310000", "上海市", "310100", "上海市"},
            {"440000", "广东省", "440100", "广州市"}, {"440000", "广东省", "440300", "深圳市"},
            {"330000", "浙江省", "330100", "杭州市"}, {"330000", "浙江省", "330200", "宁波市"}};
    /** The newbie missions whose reward each user took (uid -> mission ids). */
    final Map<String, Set<Integer>> takenTasks = new HashMap<>();

    /** Gift envelopes: a send costing at least GIFT_ENVELOPE coins drops one into the room, one share per
     *  GIFT_ENVELOPE_SHARE coins of the send, each share GIFT_ENVELOPE_PRIZE of the cheapest gift; it opens
     *  GIFT_ENVELOPE_WAIT ms after the drop and each viewer draws one share (id -> envelope). */
    static final long GIFT_ENVELOPE = 500, GIFT_ENVELOPE_SHARE = 100, GIFT_ENVELOPE_WAIT = 3000;
    static final int GIFT_ENVELOPE_PRIZE = 10;
    static final class GiftEnvelope {
        String id, room, from;
        String[] gift;
        int shares;
        long time, openTime;
        final Map<String, Integer> drawn = new LinkedHashMap<>(); // uid -> gifts drawn, in draw order
    }
    final Map<String, GiftEnvelope> giftEnvelopes = new HashMap<>();

    /** The host applications by uid: serialNum, the fields submitted, "photos" (ID photos received), "bizNo" of the
     *  identity check started; the contracts {name, link, category id} and the banks {id, name} an application offers. */
    final Map<String, Map<String, Object>> hostApplications = new HashMap<>();
    static final String[][] HOST_CONTRACTS = {{"主播规则", "http://m.portal.example/i/anchor/rules", "1"},
            {"签约主播协议", "http://m.portal.example/i/anchor/contract", "2"}};
    static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"}, {"4", "中国银行"}};

    /** The K app's latest release (version, notes) and the oldest version that may still run without updating. */
    String kVersion = "7.1.5", kMinVersion = "7.1.5", kVersionNotes = "";
    /** Third-party accounts ("wechat:" + its id) bound to a user, by uid. */
    final Map<String, String> thirdAccounts = new HashMap<>();

    /** The recorded videos {id, title, room host, album id or ""}: each sport match's replay (id 5000 + the match's id),
     *  played from the stand-in's own address; their comments (newest first) by video id. */
    static final String[][] VIDEOS = {{"5001", "Red Lions - Blue Hawks", "100001", ""},
            {"5002", "Harbour FC - Hill Rovers", "100003", ""}};
    final Map<String, List<Map<String, Object>>> videoComments = new HashMap<>();
    /** A host's private-room setting (type 1 password, 2 paid; value) as the start page reads it. */
    final Map<String, Map<String, Object>> privateRooms = new LinkedHashMap<>();
    /** Each user's horn cards (a horn line takes one before coins), by uid; what a horn line and a world bullet cost in coins
     *  (the chat input shows a world bullet at 188888 while the gift list names none). */
    final Map<String, Integer> hornCards = new HashMap<>();
    static final long HORN_PRICE = 200, WORLD_BULLET_PRICE = 188888;
    /** The carrier flow card (free data) of the network the app is on: its type (0 none, 1 the partner card). */
    int flowCard;
    /** The interactions a host offers (id, title, gift index into GIFTS): each host's start disabled; a host's switched
     *  ones by uid ("<id>" -> enabled); the viewers' invites {inviteId, host, hostInteractiveId, uid, hostHandleType, seen}. */
    static final String[][] INTERACTS = {{"1", "唱一首歌", "1"}, {"2", "跳一支舞", "2"}, {"3", "连麦聊天", "3"}};
    final Map<String, Map<String, Boolean>> interactsOn = new HashMap<>();
    final List<Map<String, Object>> interactInvites = new ArrayList<>();
    /** A host's room covers by uid {pc, pc_status, mobile, mobile_status}; uploads wait for review (9003) until handed in. */
    final Map<String, Map<String, Object>> covers = new HashMap<>();
    /** The record (ended broadcast's live id) each host pinned in its replay list, by host uid; the records hosts deleted. */
    final Map<String, String> pinnedPlaybacks = new HashMap<>();
    final Set<String> deletedPlaybacks = new LinkedHashSet<>();
    /** The ended broadcasts (live ids) their hosts kept as replays from the screen-capture end page. */
    final Set<String> savedReplays = new LinkedHashSet<>();
    /** When the stand-in started (ms): the show room's gift strategy is valid from then on. */
    final long started = System.currentTimeMillis();
    /** The EPA password service's sessions (from its verify-method query) by session id -> uid. */
    final Map<String, String> rlpSessions = new HashMap<>();
    /** Who invited each user (uid -> the host uid whose invitation code the user entered). */
    final Map<String, String> invitedBy = new HashMap<>();
    /** The draw running in each host's room, by host uid {award, awardCount, end (ms), type (1 a line to
     *  send, else a gift), requireItem, requireCount, requireFollow, joined (uids)}; gone once drawn. */
    final Map<String, Map<String, Object>> draws = new HashMap<>();
    /** An answer room's match (by host uid): its questions as published {qId, stage, title, options, right}, each
     *  player's choice per question, who plays (signed in and joined before its first answer), who is out, who came back
     *  on a revive per question, the prize pool split among those still in after the last question; open while not over. */
    static final class AnswerMatch {
        final int id;
        final List<Map<String, Object>> questions = new ArrayList<>();
        final Map<String, Map<Integer, Integer>> choices = new HashMap<>();
        final Set<String> players = new LinkedHashSet<>(), out = new LinkedHashSet<>();
        final Map<Integer, Integer> revived = new HashMap<>();
        double pool;
        boolean answered, over;
        AnswerMatch(int id) { this.id = id; }
    }
    final Map<String, AnswerMatch> answerMatches = new HashMap<>();
    /** Each user's revive coins (a new user has none), answer-room winnings, and the ev token each joined room gave
     *  them ("uid:room" -> ev). */
    final Map<String, Integer> reviveCoins = new HashMap<>();
    final Map<String, Double> quizWinnings = new HashMap<>();
    final Map<String, String> answerEvs = new HashMap<>();
    /** Each replay's chat by video id (a broadcast's lines keep the second they were sent at, {position, content,
     *  user}); how often each replay was watched. */
    final Map<String, List<Map<String, Object>>> replayChat = new HashMap<>();
    final Map<String, Integer> replayWatches = new HashMap<>();
    /** A line said [second]s into the broadcast or replay [videoId] joins that replay's chat. */
    void replayLine(String videoId, long second, User u, String content) {
        replayChat.computeIfAbsent(videoId, k -> new ArrayList<>()).add(Api.m("type", "chat", "content", content, "position", second,
                "createTime", System.currentTimeMillis() / 1000, "mediaId", videoId, "user", Api.m("uid", u.uid,
                        "username", u.nickname, "avatar", u.avatar, "grade", level(u))));
        replayChat.get(videoId).sort(java.util.Comparator.comparingLong(l -> ((Number) l.get("position")).longValue()));
    }
    /** The club each user supports in a match ("matchId:uid" -> clubDataId); who joined each sports room lottery. */
    final Map<String, String> sportSupports = new LinkedHashMap<>();
    final Map<String, Set<String>> sportLotteries = new HashMap<>();
    /** Each user's private-chat settings as strings (receiveOption 1 all, 2 followed, 3 from a grade, 4 none;
     *  receiveGrade; remindOption 1 all red points, 2 without system notices, 3 none; a host's greetingOption). */
    final Map<String, Map<String, String>> imSettings = new HashMap<>();
    /** What one level-up gift ("kiss2017", the J room's level-up dialog sends it) is worth in coins and level points. */
    static final int UPGRADE_GIFT_PRICE = 10;
    /** The space posts {id, author uid, text, picture urls (comma-separated), hours ago}, newest first, and their
     *  comments {id, post id, author uid, text}, oldest first; the posts their authors deleted; who likes each post (post id -> uids). */
    static final String[][] SPACE_THINGS = {{"7001", "100001", "Practice match tonight", "http://img.example/post1.png,http://img.example/post2.png", "2"}};
    static final String[][] THING_COMMENTS = {{"1", "7001", "100002", "See you there"}};
    final Set<String> deletedThings = new java.util.HashSet<>();
    final Map<String, Set<String>> thingLikes = new HashMap<>();
    /** The missions of the J mission list (id, title, then its games as id, title, entry), 10 coins each, taken once
     *  per user (the ids each user took). */
    static final Object[][] GAME_MISSIONS = {
            {201, "玩一局小游戏", new String[][]{{"1", "跳一跳", "/game/1"}, {"2", "消消乐", "/game/2"}}},
            {202, "下载一款手游", new String[][]{{"3", "王者荣耀", "/game/3"}}}};
    final Map<String, Set<Integer>> takenMissions = new HashMap<>();
    /** The viewers let into each host's private room (by the password or a paid entry), by host uid. */
    final Map<String, Set<String>> privateGuests = new HashMap<>();
    /** Hearts sent to each room (host uid -> count); singer plays reported; the replay each host shows; the gift sends
     *  of both rooms, oldest first ({room, uid, item (name, lower case), number, time ms}); a horn line's length; a paid line's price. */
    final Map<String, Long> hearts = new HashMap<>();
    final List<Map<String, Object>> singerReports = new ArrayList<>();
    final Map<String, String> shownReplays = new HashMap<>();
    final List<Map<String, Object>> giftSends = new ArrayList<>();
    static final int HORN_CHARS = 30;
    static final long PAY_DANMU_PRICE = 100;
    /** Each user's worn fan medal (host uid) and who lets medals change with the room; requested songs ({id, songName, time,
     *  roomId, userName, userId, status}, newest first); online tickets (uid -> ms); a polymer gift's size; intimacy a medal level. */
    final Map<String, String> wornMedals = new HashMap<>();
    final Set<String> autoMedals = new LinkedHashSet<>();
    final List<Map<String, Object>> songs = new ArrayList<>();
    final Map<String, Long> onlineTickets = new HashMap<>();
    static final int POLYMER_COUNT = 10, MEDAL_STEP = 100;
    /** Each host's custom interactives (interactive id -> type, 0 = off). */
    final Map<String, Map<Integer, Integer>> interactives = new HashMap<>();
    /** Push registration ids following each room (host uid -> ids), the user each registration id is signed in as;
     *  the older client's stats counts (kind:fields -> count). */
    final Map<String, Set<String>> pushRooms = new HashMap<>();
    final Map<String, String> pushUsers = new HashMap<>();
    final Map<String, Integer> statCounts = new HashMap<>();
    /** The partner game page's token issued to each user (uid -> token). */
    final Map<String, String> u9Tokens = new HashMap<>();
    /** A J gift send of at least HEADLINE_GIFT coins is the headline of every live J room. */
    static final long HEADLINE_GIFT = 500;
}
