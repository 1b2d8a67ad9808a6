package com.selterel.tga.fragment;

/**
 * An entry of the debug panel's proxy list: who the proxy belongs to and its host ("-1": no proxy).
 */
public class ProxyItem {

    public final String name;
    public final String host;

    public ProxyItem(String name, String host) {
        this.name = name;
        this.host = host;
    }
}
