package com.selterel.streamproxy.stream;

import com.selterel.streamproxy.stream.bitrate.BitrateController;
import com.selterel.streamproxy.stream.reconnect.ReconnectController;
import com.selterel.streamproxy.stream.resource.ResourceReleaser;
import com.selterel.streamproxy.stream.weaknetwork.WeakNetworkGuard;

/**
 * The controllers a screen gives LzStream.setup: bitrate, reconnect, weak network and the live's
 * server side.
 */
public interface StreamComponents {

    BitrateController createBitrateController();

    ReconnectController createReconnectController();

    WeakNetworkGuard createWeakNetworkGuard();

    ResourceReleaser createStreamReporter();
}
