package com.selterel.chat;

/**
 * Settings of a ChatServ: the address its replay chat is read from, the setting "app.api.url" (the
 * app's API host) unless one is set.
 */
public class ChatServConfig {
    private String replayHost;

    public String getReplayHost() {
        String host = replayHost != null ? replayHost : System.getProperty("app.api.url", "http://api.service.example");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
