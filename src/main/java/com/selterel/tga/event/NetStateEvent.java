package com.selterel.tga.event;

/** The network state: 0 none, 1 2G, 2 3G, 3 4G, 4 wifi. */
public class NetStateEvent {
    private final int type;

    public NetStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
