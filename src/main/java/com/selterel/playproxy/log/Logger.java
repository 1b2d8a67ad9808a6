package com.selterel.playproxy.log;

/**
 * Receives LzPlayerInit's debug log lines.
 */
public interface Logger {
    void log(String msg);
}
