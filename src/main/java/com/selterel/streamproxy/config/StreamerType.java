/*
 * Names the streamer backends; LzStream passes the chosen one to the streamer factory.
 */
package com.selterel.streamproxy.config;

public enum StreamerType {
    KSY,
    QINIU,
    TXC,
    SELF,
}
