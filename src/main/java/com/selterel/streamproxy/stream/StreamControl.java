package com.selterel.streamproxy.stream;

import com.selterel.streamproxy.stream.resource.ResourceReleaser;

/**
 * What the reconnect controller may do with a stream.
 */
public interface StreamControl {

    void startStreaming(String url);

    boolean shouldReconnect();

    ResourceReleaser getResourceReleaser();
}
