package com.selterel.tga.event;

/** The network changed: 0 none, 1 2G, 2 3G, 3 4G, 4 wifi. */
public class NetChangeEvent {
    public static final int NONE = 0;
    public static final int WIFI = 4;

    private final int type;

    public NetChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getNetType() {
        return type;
    }
}
