package com.selterel.basedata.repository.cache;

/**
 * The server's clock as the app knows it: the device clock moved by the offset last learnt from
 * the server (none learnt yet: the device clock).
 */
public class ServerTimeCache {

    private static volatile ServerTimeCache instance;

    private final ServerTime serverTime = new ServerTime();

    public static ServerTimeCache getInstance() {
        if (instance == null) {
            synchronized (ServerTimeCache.class) {
                if (instance == null) {
                    instance = new ServerTimeCache();
                }
            }
        }
        return instance;
    }

    public ServerTime get() {
        return serverTime;
    }

    /** Learns the server's time (in ms) as read now. */
    public void put(long serverMillis) {
        serverTime.offset = serverMillis - System.currentTimeMillis();
    }

    public static class ServerTime {
        private volatile long offset;

        public long currentTimeMillis() {
            return System.currentTimeMillis() + offset;
        }
    }
}
