// Stand-in for the app's websocket servers (the room chat socket and the global socket, which can't
// be had): checks the signed query the way the app signs it (SignatureHelper: MD5 of the sorted
// params plus salt, as accessToken) and pushes {messageType, baseInfo, message} envelopes.
package com.selterel.stub.backend;

import com.google.gson.Gson;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

final class Sockets extends WebSocketServer {
    static final String SALT = "12345";
    private static final String GLOBAL = "global";
    static final String YOYO = "/yoyo/chat";
    /** The private chat's socket (the J app's IM service): signs in with its first frame. */
    static final String IM = "/im";
    private final Gson gson = new Gson();
    final CountDownLatch started = new CountDownLatch(1);
    /** Checks the J room chat line's (token, uid); set by Api. An empty token is a guest. */
    java.util.function.BiPredicate<String, String> jLineAuth = (token, uid) -> token.isEmpty();
    /** The uid of an IM socket's token (null: unknown); set by Api. */
    java.util.function.Function<String, String> imAuth = token -> null;

    Sockets(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Rebuilds the signature from the raw query pairs: sorted by key, "salt" last, MD5 in lowercase hex. */
    static boolean signed(String resource) throws Exception {
        int q = resource.indexOf('?');
        if (q < 0) return false;
        TreeMap<String, String> pairs = new TreeMap<>();
        String token = null;
        for (String pair : resource.substring(q + 1).split("&")) {
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e), v = e < 0 ? "" : pair.substring(e + 1);
            if (k.equals("accessToken")) token = v; else pairs.put(k, v);
        }
        StringBuilder sb = new StringBuilder();
        pairs.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        sb.append("salt=").append(SALT);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5)).equals(token);
    }

    static String param(String resource, String key) {
        int q = resource.indexOf('?');
        for (String pair : resource.substring(q + 1).split("&"))
            if (pair.startsWith(key + "=")) return pair.substring(key.length() + 1);
        return "";
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        ServerHandshakeBuilder b = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        boolean ok;
        try {
            String res = request.getResourceDescriptor();
            // the J room chat line (livecore's WsMsgService) names its line and brings the user's token;
            // the show-room chat socket (SocketChatClient) comes unsigned
            ok = res.startsWith(YOYO) || res.equals(IM) || (!param(res, "line").isEmpty() ? jLineAuth.test(param(res, "token"), param(res, "uid")) : signed(res));
        } catch (Exception e) {
            ok = false;
        }
        if (!ok) throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "bad signature");
        return b;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String res = handshake.getResourceDescriptor();
        if (res.startsWith(YOYO)) { conn.setAttachment("yoyo:" + param(res, "roomid") + ":" + param(res, "uid")); return; }
        if (res.equals(IM)) { conn.setAttachment("im?"); return; }
        if (!param(res, "line").isEmpty()) {
            conn.setAttachment(new String[]{"j:" + param(res, "roomId"), param(res, "uid")});
            conn.send("{\"status\":\"joined\"}");
            return;
        }
        conn.setAttachment(GLOBAL.equals(param(res, "module")) ? GLOBAL : "room:" + param(res, "roomid"));
    }

    /** A message to every socket open on the room of host [roomId]. */
    void toRoom(String roomId, int type, String sendUid, Object message) { send("room:" + roomId, type, sendUid, message); }

    /** A show-room chat message ({type, msg}, sent as it is) to the room's sockets, or only to user [toUid]'s when given;
     *  a PK message to all of them also goes to the J chat lines of the room ({messageType: type, message: msg}). */
    void toYoyoRoom(String roomId, String toUid, Object message) {
        String text = gson.toJson(message), prefix = "yoyo:" + roomId + ":";
        for (WebSocket c : getConnections()) {
            Object at = c.getAttachment();
            if (at instanceof String && ((String) at).startsWith(prefix) && (toUid == null || at.equals(prefix + toUid)) && c.isOpen()) c.send(text);
        }
        // a PK of the host is heard in its J room too, on the room's chat line
        Object type = message instanceof Map ? ((Map<?, ?>) message).get("type") : null;
        if (toUid == null && type instanceof String && ((String) type).startsWith("pk")) toJRoom(roomId, (String) type, null, ((Map<?, ?>) message).get("msg"));
    }

    /** A message to every global socket. */
    void toAll(int type, String sendUid, Object message) { send(GLOBAL, type, sendUid, message); }

    /** A message to the J chat lines open on room [roomId]: {messageType: "chat", baseInfo, message}. */
    void toJRoom(String roomId, String type, String sendUid, Object message) {
        String text = gson.toJson(envelope(type, sendUid, message));
        for (WebSocket c : getConnections())
            if (c.getAttachment() instanceof String[] && ("j:" + roomId).equals(((String[]) c.getAttachment())[0]) && c.isOpen()) c.send(text);
    }

    /** Ends the J chat lines of user [uid] on room [roomId] ({"status":"kicked"}, then closed). */
    void kickJ(String roomId, String uid) {
        for (WebSocket c : getConnections())
            if (c.getAttachment() instanceof String[] && ("j:" + roomId).equals(((String[]) c.getAttachment())[0])
                    && uid.equals(((String[]) c.getAttachment())[1]) && c.isOpen()) {
                c.send("{\"status\":\"kicked\"}");
                c.close(CloseFrame.NORMAL, "kicked");
            }
    }

    private Map<String, Object> envelope(Object type, String sendUid, Object message) {
        Map<String, Object> baseInfo = new LinkedHashMap<>();
        baseInfo.put("sendTime", System.currentTimeMillis() / 1000);
        baseInfo.put("uuid", UUID.randomUUID().toString());
        baseInfo.put("sendUid", sendUid);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("messageType", type);
        env.put("baseInfo", baseInfo);
        env.put("message", message);
        return env;
    }

    private void send(String group, int type, String sendUid, Object message) {
        String text = gson.toJson(envelope(type, sendUid, message));
        for (WebSocket c : getConnections()) if (group.equals(c.getAttachment()) && c.isOpen()) c.send(text);
    }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
    /** An IM socket's first frame is its auth body {"token"}: answered {"type": "auth", "code": 0} and the socket is the user's, or 401 and closed. */
    @Override public void onMessage(WebSocket conn, String message) {
        if (!"im?".equals(conn.getAttachment())) return;
        Object token = gson.fromJson(message, Map.class).get("token");
        String uid = token instanceof String ? imAuth.apply((String) token) : null;
        if (uid == null) {
            conn.send("{\"type\":\"auth\",\"code\":401,\"msg\":\"not logged in\"}");
            conn.close(CloseFrame.POLICY_VALIDATION, "not logged in");
            return;
        }
        conn.setAttachment("im:" + uid);
        conn.send("{\"type\":\"auth\",\"code\":0}");
    }

    /** A private-chat line from [fromUid] to the IM sockets of user [toUid]: {"type": "msg", "senderId", "body"}. */
    void toIm(String toUid, String fromUid, Object body) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("type", "msg");
        frame.put("senderId", Long.parseLong(fromUid));
        frame.put("body", body);
        String text = gson.toJson(frame);
        for (WebSocket c : getConnections()) if (("im:" + toUid).equals(c.getAttachment()) && c.isOpen()) c.send(text);
    }
    @Override public void onError(WebSocket conn, Exception ex) { }
    @Override public void onStart() { started.countDown(); }
}
