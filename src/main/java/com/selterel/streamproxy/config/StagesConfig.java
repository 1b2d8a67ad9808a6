package com.selterel.streamproxy.config;

/**
 * A face stage queued on LzStream and applied by the streamer when it is ready for it.
 */
public class StagesConfig {
}
