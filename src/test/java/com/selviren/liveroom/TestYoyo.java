package com.selviren.liveroom;

import android.os.Looper;

import com.selviren.liveroom.base.http.HttpManager;
import com.selviren.liveroom.chat.record.ChatParamsRecord;
import com.selviren.liveroom.chat.server.ChatClient;
import com.selviren.liveroom.chat.server.ChatConnectCallback;
import com.selviren.liveroom.chat.server.ChatJoinCallBack;
import com.selviren.liveroom.chat.server.ChatMessageCallback;
import com.selviren.liveroom.chat.server.ChatServerCallback;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.RoomStealthy;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The module set up as a host would (YoyoExt with the real HttpManager), with a scripted chat
 * connection and a logged-in user that signs requests.
 */
public final class TestYoyo {

    /** The chat client ChatManage created last. */
    public static FakeChatClient client;
    /** When set, ChatManage gets the real socket client instead of the scripted one. */
    public static boolean realSocket;
    /** The signed-in user (uid and session token) requests go out as; uid 42 without a token by default. */
    public static String uid = "42", token;

    /** Signs in [mobile] at the backend stand-in [api] (its login route) and makes the module use that user. */
    public static void signIn(String api, String mobile) throws Exception {
        java.util.Map<?, ?> data = (java.util.Map<?, ?>) post(api + "/v1/login/mobile", "mobile=" + mobile + "&token=1", null).get("data");
        token = (String) data.get("lzid");
        uid = (String) ((java.util.Map<?, ?>) data.get("userInfo")).get("uid");
    }

    /** A request to the stand-in as another client would send it (form body, the session in Set-Cookie). */
    public static java.util.Map<?, ?> post(String url, String form, String session) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (session != null) c.setRequestProperty("Set-Cookie", session);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return new com.google.gson.Gson().fromJson(in, java.util.Map.class);
        }
    }

    /** Leaves the next test the module unbuilt, so that an app's start builds its own. */
    public static void reset() {
        realSocket = false;
        uid = "42";
        token = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(YoyoExt.class, "INSTANCE", null);
    }

    /** The host's transport: the signed-in user's session goes along in Set-Cookie. */
    public static class CookieHttpManager extends HttpManager {
        @Override
        public void request(com.selviren.liveroom.base.http.params.RequestParams params, com.selviren.liveroom.base.http.callback.YoyoServerCallback callback) {
            if (token != null) params.getHeaders().put("Set-Cookie", token);
            super.request(params, callback);
        }
    }

    /** The class registered with YoyoExt: the real socket client or the scripted one, as [realSocket] says. */
    public static class TestChatClient implements ChatClient {
        private final ChatClient d = realSocket ? new com.selviren.liveroom.chat.server.SocketChatClient() : new FakeChatClient();

        public void connect(String a, Map<String, String> api, ChatConnectCallback cb) { d.connect(a, api, cb); }
        public void disconnect() { d.disconnect(); }
        public boolean isConnected() { return d.isConnected(); }
        public void sendMessage(ChatParamsRecord r, ChatServerCallback<String> cb) { d.sendMessage(r, cb); }
        public void sendEmojiMessage(String msg, String id, ChatServerCallback<String> cb) { d.sendEmojiMessage(msg, id, cb); }
        public void onMessage(ChatMessageCallback cb) { d.onMessage(cb); }
        public void joinRoom(String roomId, ChatJoinCallBack cb) { d.joinRoom(roomId, cb); }
    }

    public static void init() {
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            // Fresco's native-library loader reads this folder; the test application has none set.
            RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication()); // as the host app does
        }
        try {
            // the app's own (App.init builds it) is put aside for the test's
            if (YoyoExt.getInstance().getChatClientCls() != TestChatClient.class) {
                java.lang.reflect.Field made = YoyoExt.class.getDeclaredField("INSTANCE");
                made.setAccessible(true);
                made.set(null, null);
            }
            YoyoExt.getInstance();
        } catch (NullPointerException | ReflectiveOperationException notYet) {
            new YoyoExt.SingleBuilder()
                    .setApplication(RuntimeEnvironment.getApplication())
                    .registerHttpManager(new CookieHttpManager())
                    .setChatClientCls(TestChatClient.class)
                    .setUserModel(new SigningUser())
                    .setYoyoAgent(host(com.selviren.liveroom.protocol.YoyoAgent.class))
                    .setReport(host(com.selviren.liveroom.protocol.ReportLink.class))
                    .build();
        }
    }

    /** A host service that does nothing: every call answers false, 0 or null. */
    @SuppressWarnings("unchecked")
    public static <T> T host(Class<T> service) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class) return r == long.class ? (Object) 0L : (Object) 0;
            if (r == float.class || r == double.class) return r == float.class ? (Object) 0f : (Object) 0d;
            return null;
        });
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static class FakeChatClient implements ChatClient {
        public ChatMessageCallback messages;
        public boolean connected;
        public final List<String> joined = new ArrayList<>();
        public final List<ChatParamsRecord> sent = new ArrayList<>();

        public FakeChatClient() {
            client = this;
        }

        @Override
        public void connect(String serverAddress, Map<String, String> api, ChatConnectCallback callBack) {
            connected = true;
            if (callBack != null) {
                callBack.onSuccess(serverAddress);
            }
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void sendMessage(ChatParamsRecord paramsRecord, ChatServerCallback<String> callBack) {
            sent.add(paramsRecord);
        }

        @Override
        public void sendEmojiMessage(String msg, String eventId, ChatServerCallback<String> callBack) {
        }

        @Override
        public void onMessage(ChatMessageCallback callback) {
            messages = callback;
        }

        @Override
        public void joinRoom(String roomId, ChatJoinCallBack callBack) {
            joined.add(roomId);
        }
    }

    /** User 42, logged in; signs the sorted parameters as "k1=v1&k2=v2|secret". */
    public static class SigningUser implements UserModel {
        public String encryptContent(Map<String, String> param) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(param).entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            return sb.append("|secret").toString();
        }
        public void updateUserInfo() { }
        public void updateUserBalance(double amount) { }
        public void updateUserNobleBalance(double amount) { }
        public boolean isLogin() { return true; }
        public String getUid() { return uid; }
        public String getName() { return "viewer"; }
        public String getNickName() { return "viewer"; }
        public String getPhoneNum() { return ""; }
        public String getUserbalance() { return "0"; }
        public String getUserbean() { return "0"; }
        public String getAvatar() { return ""; }
        public String getUserNobleBalance() { return "0"; }
        public int getUserLvl() { return 10; }
        public int getNobleLevel() { return 0; }
        public int getNotRealNobleLevel() { return 0; }
        public void updateUserLvl(int userLvl) { }
        public int getSingerLvl() { return 0; }
        public boolean isHide() { return false; }
        public void setStealthy(RoomStealthy stealthy) { }
        public int getVipType() { return 0; }
        public PrettyNumRecord getPrettyNum() { return null; }
        public void updatePrettyNumRecord(PrettyNumRecord numRecord) { }
        public int getMsgReceiveStatus() { return 0; }
    }
}
