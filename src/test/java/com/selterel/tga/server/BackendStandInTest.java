package com.selterel.tga.server;

import static org.junit.Assert.assertEquals;

import com.lz.lib.http.base.HttpResult;
import com.lz.module_live.socket.connect.SignatureHelper;
import com.lz.module_live.socket.message.live.DanMuAttachment;
import com.lz.module_live.socket.message.live.EnterRoomAttachment;
import com.lz.module_live.socket.message.live.GiftMsgAttachment;
import com.lz.module_live.socket.message.live.LiveMsgParser;
import com.lz.module_live.socket.message.live.PkAbortAttachment;
import com.lz.module_live.socket.message.live.PkInviteAttachment;
import com.lz.module_live.socket.message.live.PkReadyAttachment;
import com.lz.module_live.socket.message.live.PkScoreAttachment;
import com.lz.module_live.socket.message.live.TalkForbidAttachment;
import com.selterel.stub.backend.Main;
import com.selterel.tga.server.api.ListApi;
import com.selterel.tga.server.api.LiveRoomApi;
import com.selterel.tga.server.api.LoginApi;
import com.selterel.tga.server.api.PkApi;
import com.selterel.tga.server.api.UserApi;
import com.selterel.tga.server.api.WalletApi;
import com.selterel.tga.server.dto.GiftDto;
import com.selterel.tga.server.dto.GiftItem;
import com.selterel.tga.server.dto.LoginInfoDto;
import com.selterel.tga.server.dto.PkResultDto;
import com.selterel.tga.server.dto.PkScoreInfoItemDto;
import com.selterel.tga.server.dto.RecPlayItemDto;
import com.selterel.tga.server.dto.RelationItemDto;
import com.selterel.tga.server.dto.UserInfoDto;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend stand-in (stubs/com/selterel/stub/backend) driven through the app's own Retrofit
 * interfaces, its socket signing (SignatureHelper) and its room message parser (LiveMsgParser).
 */
public class BackendStandInTest {

    private static Main backend;

    @BeforeClass
    public static void start() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.stop();
    }

    /** One suspend call of an api interface, from Java. */
    interface Suspended { Object call(Continuation<Object> c); }

    @SuppressWarnings("unchecked")
    private static <T> T await(Suspended call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.call((Continuation<Object>) c));
    }

    /** A service on the stand-in sending [token] the way HeaderInterceptor does ("Set-Cookie"). */
    private static <T> T api(Class<T> service, String token) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("app.api.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Set-Cookie", token).build())).build())
                .build().create(service);
    }

    private static String roomQuery(String roomId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("product", "lz");
        params.put("module", "chat");
        params.put("roomid", roomId);
        params.put("userid", roomId);
        return SignatureHelper.INSTANCE.sign(params);
    }

    /** Opens the room socket as ChatConnector does; the queue gets "open" or "failure", then the messages. */
    private static BlockingQueue<String> socket(String query) {
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        new OkHttpClient().newWebSocket(new Request.Builder().url(System.getProperty("app.chat.url") + "/websocketServer?" + query).build(),
                new WebSocketListener() {
                    @Override public void onOpen(WebSocket webSocket, Response response) { got.add("open"); }
                    @Override public void onMessage(WebSocket webSocket, String text) { got.add(text); }
                    @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) { got.add("failure"); }
                });
        return got;
    }

    public static BlockingQueue<String> roomSocket(String roomId) throws InterruptedException {
        BlockingQueue<String> got = socket(roomQuery(roomId));
        assertEquals("open", got.poll(5, TimeUnit.SECONDS));
        return got;
    }

    public static <A> A next(BlockingQueue<String> socket, Class<A> type) throws InterruptedException {
        while (true) {
            String text = socket.poll(5, TimeUnit.SECONDS);
            if (text == null) throw new AssertionError("no " + type.getSimpleName());
            Object attachment = LiveMsgParser.INSTANCE.parseAttachment(text);
            if (type.isInstance(attachment)) return type.cast(attachment);
        }
    }

    private static LoginInfoDto signIn(String mobile) throws InterruptedException {
        LoginApi login = api(LoginApi.class, "");
        HttpResult<LoginInfoDto> r = await(c -> login.loginMobile(mobile, "1234", c));
        return r.getData();
    }

    private static List<UserInfoDto> liveHosts() throws InterruptedException {
        ListApi list = api(ListApi.class, "");
        HttpResult<com.lz.lib.http.base.PageData<RecPlayItemDto>> r = await(c -> list.getStreams("0", 0, c));
        return r.getData().getList().stream().filter(i -> i.getLive() != null).map(RecPlayItemDto::getUser).collect(Collectors.toList());
    }

    private static UserInfoDto firstLiveHost() throws InterruptedException {
        return liveHosts().get(0);
    }

    private static String signInAs(UserInfoDto user) throws InterruptedException {
        LoginApi login = api(LoginApi.class, "");
        HttpResult<LoginInfoDto> r = await(c -> login.loginByAccount(user.getAccount(), "any", c));
        return r.getData().getLzid();
    }

    private static long balance(WalletApi wallet) throws InterruptedException {
        HttpResult<com.selterel.tga.server.dto.WalletInfoDto> r = await(wallet::getWalletInfo);
        return Long.parseLong(r.getData().getBalacen());
    }

    private static List<GiftItem> gifts(LiveRoomApi room) throws InterruptedException {
        HttpResult<List<GiftDto>> r = await(room::getGiftList);
        return r.getData().stream().flatMap(g -> g.getGiftItems().stream()).collect(Collectors.toList());
    }

    private static int code(Suspended call) throws InterruptedException {
        HttpResult<?> r = await(call);
        return r.getCode();
    }

    @Test
    public void signInListRoomsEnterChatAndSendGift() throws Exception {
        LoginInfoDto login = signIn("13900000001");
        String me = login.getUserInfo().getUid();
        String roomId = firstLiveHost().getUid();
        BlockingQueue<String> socket = roomSocket(roomId);
        LiveRoomApi room = api(LiveRoomApi.class, login.getLzid());

        assertEquals(200, code(c -> room.joinRoom(roomId, c)));
        assertEquals(me, next(socket, EnterRoomAttachment.class).getDetail().getCurrentUser().getUid());
        HttpResult<com.selterel.tga.server.dto.RoomInfoDto> info = await(c -> room.getRoomInfo(roomId, c));
        assertEquals("1", info.getData().getOnlineUsers().getCount());

        assertEquals(200, code(c -> room.sendMessage(roomId, "hello", c)));
        DanMuAttachment chat = next(socket, DanMuAttachment.class);
        assertEquals("hello", chat.getDetail().getMessage().getContent());
        assertEquals(me, chat.getDetail().getCurrentUser().getUid());

        WalletApi wallet = api(WalletApi.class, login.getLzid());
        long before = balance(wallet);
        GiftItem gift = gifts(room).stream().filter(g -> Long.parseLong(g.getAmount()) * 3 <= before && Long.parseLong(g.getAmount()) > 1)
                .findFirst().get();
        long cost = 3 * Long.parseLong(gift.getAmount());
        assertEquals(200, code(c -> room.sendGift(roomId, gift.getId(), "3", c)));
        assertEquals(gift.getId(), next(socket, GiftMsgAttachment.class).getDetail().getGift().getGiftId());
        assertEquals(before - cost, balance(wallet));
        HttpResult<List<com.selterel.tga.server.dto.ContributionItemDto>> ranks = await(c -> room.getContributionRanks(roomId, c));
        assertEquals(String.valueOf(cost), ranks.getData().get(0).getContribution());
    }

    @Test
    public void socketRefusesAQueryWhoseSignatureDoesNotMatch() throws Exception {
        String forged = roomQuery("7").replace("roomid=7", "roomid=8");
        assertEquals("failure", socket(forged).poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void giftBeyondTheBalanceIsRefusedAndCostsNothing() throws Exception {
        LoginInfoDto login = signIn("13900000002");
        String roomId = firstLiveHost().getUid();
        LiveRoomApi room = api(LiveRoomApi.class, login.getLzid());
        WalletApi wallet = api(WalletApi.class, login.getLzid());
        long before = balance(wallet);
        GiftItem gift = gifts(room).stream().max(Comparator.comparingLong(g -> Long.parseLong(g.getAmount()))).get();
        String count = String.valueOf(before / Long.parseLong(gift.getAmount()) + 1);

        assertEquals(1001, code(c -> room.sendGift(roomId, gift.getId(), count, c)));
        assertEquals(before, balance(wallet));
    }

    @Test
    public void onlyTheHostCanMuteAndAMutedOrSignedOutUserCannotChat() throws Exception {
        LoginInfoDto viewer = signIn("13900000003");
        UserInfoDto host = firstLiveHost();
        BlockingQueue<String> socket = roomSocket(host.getUid());
        LiveRoomApi asViewer = api(LiveRoomApi.class, viewer.getLzid());
        LiveRoomApi asHost = api(LiveRoomApi.class, signInAs(host));
        LiveRoomApi signedOut = api(LiveRoomApi.class, "");

        assertEquals(403, code(c -> asViewer.muteUser(host.getUid(), host.getUid(), c)));
        assertEquals(200, code(c -> asHost.muteUser(viewer.getUserInfo().getUid(), host.getUid(), c)));
        assertEquals(viewer.getUserInfo().getUid(), next(socket, TalkForbidAttachment.class).getDetail().getTargetUser().getUid());
        assertEquals(403, code(c -> asViewer.sendMessage(host.getUid(), "hi", c)));
        assertEquals(401, code(c -> signedOut.sendMessage(host.getUid(), "hi", c)));
    }

    @Test
    public void pkInviteAcceptScoreAndSurrenderHandsTheWinToTheRival() throws Exception {
        List<UserInfoDto> hosts = liveHosts();
        String a = hosts.get(0).getUid(), b = hosts.get(1).getUid();
        BlockingQueue<String> roomA = roomSocket(a), roomB = roomSocket(b);
        PkApi asA = api(PkApi.class, signInAs(hosts.get(0))), asB = api(PkApi.class, signInAs(hosts.get(1)));

        assertEquals(200, code(c -> asA.invitePk(b, "1", PkApi.TYPE_PRIMARY, c)));
        String pkId = next(roomB, PkInviteAttachment.class).getDetail().getId();
        assertEquals(200, code(c -> asB.replyInterflow(pkId, "1", c)));
        assertEquals(pkId, next(roomA, PkReadyAttachment.class).getDetail().getId());

        LiveRoomApi viewer = api(LiveRoomApi.class, signIn("13900000006").getLzid());
        GiftItem gift = gifts(viewer).get(0);
        assertEquals(200, code(c -> viewer.sendGift(b, gift.getId(), "2", c)));
        PkScoreInfoItemDto sideB = next(roomA, PkScoreAttachment.class).getDetail().getPkInfo().stream()
                .filter(i -> b.equals(i.getRoomId())).findFirst().get();
        int score = 2 * Integer.parseInt(gift.getAmount());
        assertEquals(score, (int) sideB.getScore());

        assertEquals(200, code(asA::surrenderInterflow));
        assertEquals(pkId, next(roomB, PkAbortAttachment.class).getDetail().getPkId());
        HttpResult<PkResultDto> result = await(c -> asA.getPkSettlement(a, pkId, c));
        assertEquals(Integer.valueOf(b), result.getData().getWinnerId());
        assertEquals(score, (int) result.getData().getRivalScore());
    }

    @Test
    public void followStatusReadsFromTheViewersSide() throws Exception {
        LoginInfoDto a = signIn("13900000004");
        LoginInfoDto b = signIn("13900000005");
        String aId = a.getUserInfo().getUid(), bId = b.getUserInfo().getUid();
        UserApi asA = api(UserApi.class, a.getLzid());
        UserApi asB = api(UserApi.class, b.getLzid());

        code(c -> asA.follow(bId, c));
        assertEquals("1", status(asA, bId));
        assertEquals("3", status(asB, aId));
        code(c -> asB.follow(aId, c));
        assertEquals("2", status(asA, bId));
        HttpResult<com.lz.lib.http.base.PageData<RelationItemDto>> fans = await(c -> asB.getFansList(null, 0, c));
        assertEquals(List.of(aId), fans.getData().getList().stream().map(RelationItemDto::getUid).collect(Collectors.toList()));
    }

    private static String status(UserApi api, String uid) throws InterruptedException {
        HttpResult<com.selterel.tga.server.dto.UserInfoWrapperDto> r = await(c -> api.getUserInfo(uid, c));
        return r.getData().getUserInfo().getRelation().getFollowStatus();
    }
}
