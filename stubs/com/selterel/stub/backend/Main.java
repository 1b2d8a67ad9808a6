// Stand-in for the app's backend (REST api, pay gateway, chat and global websockets), which can't be
// had: starts both on 127.0.0.1 and points the app at them through the settings the app reads
// (system properties app.api.url, app.pay.url, app.chat.url, app.socket.url, api.host.NAME, yoyo.base.url, yoyo.chat.url;
// the captcha service's host through the JVM's proxy choice).
package com.selterel.stub.backend;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

public final class Main {
    /** The JVM's own proxy choice, which every host but the captcha service's keeps. */
    private static final java.net.ProxySelector DIRECT = java.net.ProxySelector.getDefault();
    private final HttpServer http;
    private final Sockets ws;
    private final State state = new State();

    private Main(HttpServer http, Sockets ws) { this.http = http; this.ws = ws; }

    /** Starts the stand-in: HTTP on [port], websockets on port + 1 (0 = any free ports). */
    public static Main start(int port) throws Exception {
        Sockets ws = new Sockets(port == 0 ? 0 : port + 1);
        ws.start();
        if (!ws.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket server did not start");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Main main = new Main(http, ws);
        Api api = new Api(main.state, ws, main.apiUrl());
        http.createContext("/", api::handle);
        // the captcha service's images (SmartCaptcha's stand-in draws them)
        http.createContext("/vcs/imageCode.htm", ex -> {
            byte[] png = com.mivaro.captcha.client.sdk.core.SmartCaptcha.image(ex.getRequestURI().getRawQuery().replaceAll("(^|.*&)uuid=([^&]*).*", "$2"));
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (java.io.OutputStream os = ex.getResponseBody()) { os.write(png); }
        });
        http.start();
        return main;
    }

    public String apiUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public String socketUrl() { return "ws://127.0.0.1:" + ws.getPort(); }

    /** Points the app (this JVM) at the stand-in: call before the app's network classes load. */
    public Main pointApp() {
        System.setProperty("app.api.url", apiUrl());
        System.setProperty("app.pay.url", apiUrl());
        System.setProperty("app.chat.url", socketUrl());
        System.setProperty("app.socket.url", socketUrl());
        // The J world's hosts (ApiUrls "api.host.NAME", the show-room module's HostUrls).
        String[] names = {"a4", "userapi", "starapi", "feedapi", "mservice", "stark", "rankapi"};
        for (String name : names) {
            System.setProperty("api.host." + name, apiUrl() + "/" + name + "/");
        }
        // The J data layer reads those hosts once per process (ApiUrls.HostPrefix): point them here too.
        String[] fields = {"a4Prefix", "userApiPrefix", "starApiPrefix", "feedApiPrefix", "mServicePrefix", "starkPrefix", "rankApiPrefix"};
        try {
            Class<?> prefix = Class.forName("com.selterel.basedata.net.http.api.ApiUrls$HostPrefix");
            for (int i = 0; i < names.length; i++) {
                prefix.getField(fields[i]).set(null, apiUrl() + "/" + names[i] + "/");
            }
            // and its account client falls back to app.api.url once no address is set on it
            java.lang.reflect.Field account = Class.forName("com.selterel.tga.clean.account.AccountApi$Client").getDeclaredField("baseUrl");
            account.setAccessible(true);
            account.set(null, null);
        } catch (ReflectiveOperationException notInThisApp) {
            // the K app has no such hosts
        }
        System.setProperty("yoyo.base.url", apiUrl() + "/yoyo/");
        System.setProperty("yoyo.chat.url", socketUrl() + Sockets.YOYO);
        // The captcha service's host, which the image-code view names: its requests come here.
        java.net.Proxy self = new java.net.Proxy(java.net.Proxy.Type.HTTP, http.getAddress());
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                return "captcha.example".equals(uri.getHost()) ? java.util.List.of(self) : DIRECT.select(uri);
            }

            @Override public void connectFailed(java.net.URI uri, java.net.SocketAddress at, java.io.IOException e) {
                DIRECT.connectFailed(uri, at, e);
            }
        });
        return this;
    }

    /** Publishes a K app release: clients older than [version] are prompted to update, those older than [minVersion] must. */
    public Main publishKRelease(String version, String minVersion, String notes) {
        synchronized (state) {
            state.kVersion = version;
            state.kMinVersion = minVersion;
            state.kVersionNotes = notes;
        }
        return this;
    }

    /** The network the app is on gets the carrier flow card of [type] (0: none, as at the start; 1: the partner card). */
    public Main setFlowCard(int type) {
        synchronized (state) {
            state.flowCard = type;
        }
        return this;
    }

    /** User [uid] says [content] [second]s into replay [videoId] (its chat as the replay screen reads it). */
    public Main sayInReplay(String videoId, long second, String uid, String content) {
        synchronized (state) {
            state.replayLine(videoId, second, state.users.get(uid), content);
        }
        return this;
    }

    /** Publishes a site notice (the J notice screen's newest, the show room's system announcement): [title], opening [link]. */
    public Main publishNotice(String title, String link) {
        synchronized (state) {
            state.notices.add(0, new java.util.LinkedHashMap<>(java.util.Map.of("id", state.seq(), "title", title, "imgUrl", "",
                    "hrefTarget", link, "hrefType", 1, "createtime", System.currentTimeMillis() / 1000)));
        }
        return this;
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        ws.stop(1000);
    }

    public static void main(String[] args) throws Exception {
        Main m = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("-Dapp.api.url=" + m.apiUrl() + " -Dapp.pay.url=" + m.apiUrl()
                + " -Dapp.chat.url=" + m.socketUrl() + " -Dapp.socket.url=" + m.socketUrl());
    }
}
