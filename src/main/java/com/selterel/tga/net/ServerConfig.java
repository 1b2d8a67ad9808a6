package com.selterel.tga.net;

/** The chat server the push room last joined (http://domain/), as its join answer names it. */
public class ServerConfig {
    public static String baseUrl;
}
