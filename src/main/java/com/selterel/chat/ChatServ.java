package com.selterel.chat;

import android.os.Handler;
import android.os.Looper;

import com.selterel.chat.net.http.ChatCall;
import com.selterel.chat.net.http.ChatHttpClient;
import com.selterel.chat.net.http.ChatResponse;
import com.selterel.chat.parse.MsgCallback;
import com.selterel.chat.parse.ParseConfig;
import com.selterel.chat.parse.ParseMethod;
import com.selterel.chat.parse.ParseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Makes chats: a replay's chat (ChatRequest type 3) read from the replay server step by step as the
 * video plays, each line delivered when the video reaches its second; or a live room's push chat
 * over a websocket. Messages are parsed by the ParseConfig's parser of their "type" and delivered on
 * the main thread.
 */
public class ChatServ {

    private final ChatServConfig config;
    private final ChatHttpClient httpClient;

    private ChatServ(ChatServConfig config, ChatHttpClient httpClient) {
        this.config = config;
        this.httpClient = httpClient;
    }

    public ResultCallback createChatServ(ChatRequest request, ParseConfig parseConfig) {
        if (request.getType() == ChatRequest.TYPE_REPLAY) {
            return new ReplayChat(request, parseConfig);
        }
        return new PushChat(request, parseConfig);
    }

    public static class Builder {
        private final ChatServConfig config;
        private ChatHttpClient httpClient;

        public Builder(ChatServConfig config) {
            this.config = config;
        }

        public Builder httpClient(ChatHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public ChatServ build() {
            return new ChatServ(config, httpClient);
        }
    }

    /** Parses one message by its type and hands a result with data to the callback on the main thread. */
    private abstract static class Chat implements ResultCallback {
        final ChatRequest request;
        final ParseConfig parseConfig;
        final Handler main = new Handler(Looper.getMainLooper());
        volatile MsgCallback callback;
        volatile boolean released;

        Chat(ChatRequest request, ParseConfig parseConfig) {
            this.request = request;
            this.parseConfig = parseConfig;
        }

        @Override
        public void setMsgCallback(MsgCallback callback) {
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        void deliver(String type, String raw) {
            ParseMethod<?> parser = parseConfig == null ? null : parseConfig.parserOf(type);
            if (parser == null) {
                return;
            }
            final ParseResult<Object> result = (ParseResult<Object>) parser.parse(type, raw);
            if (result == null || result.getData() == null) {
                return;
            }
            main.post(() -> {
                MsgCallback cb = callback;
                if (!released && cb != null) {
                    cb.getMsg(result);
                }
            });
        }
    }

    /**
     * A replay's chat: every second, unless paused, the lines up to the video's position are
     * delivered (a buffering video's position stands still); the next interval of lines is read
     * before the video gets there (GET replay/chat?videoId&from&to&size, seconds).
     */
    private final class ReplayChat extends Chat {
        private final List<JSONObject> lines = new ArrayList<>();
        private ScheduledExecutorService worker;
        private long fetchedTo = -1;
        private boolean paused;

        ReplayChat(ChatRequest request, ParseConfig parseConfig) {
            super(request, parseConfig);
        }

        @Override
        public synchronized void start() {
            if (worker != null || released) {
                return;
            }
            worker = Executors.newSingleThreadScheduledExecutor();
            worker.scheduleWithFixedDelay(() -> {
                try {
                    tick();
                } catch (RuntimeException ignored) {
                    // this second is skipped; the next tick carries on
                }
            }, 0, 1, TimeUnit.SECONDS);
        }

        private void tick() {
            ProgressProvider progress = request.getProgress();
            long position = progress == null ? 0 : progress.getCurrentPosition();
            List<JSONObject> due = new ArrayList<>();
            synchronized (this) {
                if (released || paused) {
                    return;
                }
                if (fetchedTo < 0) {
                    fetchedTo = position;
                }
            }
            if (position + request.getInterval() > fetchedTo) {
                long from = fetchedTo, to = fetchedTo + request.getInterval();
                List<JSONObject> read = read(from, to);
                synchronized (this) {
                    if (read != null && fetchedTo == from) {
                        lines.addAll(read);
                        fetchedTo = to;
                    }
                }
            }
            synchronized (this) {
                while (!lines.isEmpty() && lines.get(0).optLong("position") <= position) {
                    due.add(lines.remove(0));
                }
            }
            for (JSONObject line : due) {
                try {
                    deliver(line.optString("type"), line.toString());
                } catch (RuntimeException ignored) {
                    // a line its parser cannot take is skipped
                }
            }
        }

        /** The lines said from second from (inclusive) to second to, or null when the read failed. */
        private List<JSONObject> read(long from, long to) {
            if (httpClient == null) {
                return null;
            }
            String url = config.getReplayHost() + "/replay/chat?videoId=" + request.getRoomId() + "&from=" + from
                    + "&to=" + to + "&size=" + request.getMaxCache();
            ChatCall call = httpClient.createCall(new com.selterel.chat.net.http.ChatRequest(url, "GET", null));
            try {
                ChatResponse response = call.execute();
                JSONObject root = new JSONObject(text(response.getBody()));
                if (response.getCode() != 200 || root.optInt("code", -1) != 0) {
                    return null;
                }
                List<JSONObject> out = new ArrayList<>();
                JSONArray data = root.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject line = data.getJSONObject(i);
                    long position = line.optLong("position");
                    if (position >= from && position < to) {
                        out.add(line);
                    }
                }
                return out;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public synchronized void pause() {
            paused = true;
        }

        @Override
        public synchronized void resume() {
            paused = false;
        }

        /** Lines are read again from the new position on. */
        @Override
        public synchronized void seekTo(long position) {
            lines.clear();
            fetchedTo = position;
        }

        @Override
        public synchronized void release() {
            released = true;
            lines.clear();
            if (worker != null) {
                worker.shutdownNow();
                worker = null;
            }
        }
    }

    /**
     * A live room's push chat: a websocket to the request's address (room and group as query), each
     * text frame a message {"type": ...}.
     */
    private static final class PushChat extends Chat {
        private WebSocket socket;

        PushChat(ChatRequest request, ParseConfig parseConfig) {
            super(request, parseConfig);
        }

        @Override
        public synchronized void start() {
            if (socket != null || released || request.getUrl() == null) {
                return;
            }
            String url = request.getUrl() + "?roomId=" + request.getRoomId() + "&group=" + request.getGroup();
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    try {
                        deliver(new JSONObject(text).optString("type"), text);
                    } catch (Exception ignored) {
                        // not a chat message
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // the room's push messages stay away; nothing else depends on them
                }
            });
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void seekTo(long position) {
        }

        @Override
        public synchronized void release() {
            released = true;
            if (socket != null) {
                socket.cancel();
                socket = null;
            }
        }
    }

    private static String text(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = body.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
