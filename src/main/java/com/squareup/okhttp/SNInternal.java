/*
 * Wraps another okhttp Internal and forwards every call to it, adding connection timing to the
 * ConnectTiming that StatsController.current() returns whenever monitoring is enabled, which is
 * checked on each call. Only network, connectAndSetOwner and apply do more than forward: network
 * wraps the Network in a TimingNetwork, connectAndSetOwner stamps the start and end of connecting,
 * and apply stamps the end of the plain connect and the start of the secure one. The two timing
 * methods share one ConnectTiming, and connectAndSetOwner picks its end field by whether
 * secureConnStart has been set, which only apply does.
 */
package com.squareup.okhttp;

import com.squareup.okhttp.internal.Internal;
import com.squareup.okhttp.internal.InternalCache;
import com.squareup.okhttp.internal.Network;
import com.squareup.okhttp.internal.RouteDatabase;
import com.squareup.okhttp.internal.http.HttpEngine;
import com.squareup.okhttp.internal.http.RouteException;
import com.squareup.okhttp.internal.http.Transport;
import com.mivaro.statistics.beans.ConnectTiming;
import com.mivaro.statistics.tools.network.TimingNetwork;
import com.mivaro.statistics.tools.core.StatsController;
import com.mivaro.statistics.tools.StatsLogger;

import java.io.IOException;

import javax.net.ssl.SSLSocket;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Delegating Internal that records connection timing statistics.
 */
public class SNInternal extends Internal {
    /**
     * The wrapped Internal that does the actual work for every override.
     */
    private Internal internal;

    public SNInternal(Internal internal) {
        this.internal = internal;
    }

    @Override
    public Transport newTransport(Connection connection, HttpEngine httpEngine) throws IOException {
        return internal.newTransport(connection, httpEngine);
    }

    @Override
    public boolean clearOwner(Connection connection) {
        return internal.clearOwner(connection);
    }

    @Override
    public void closeIfOwnedBy(Connection connection, Object owner) throws IOException {
        internal.closeIfOwnedBy(connection, owner);
    }

    @Override
    public int recycleCount(Connection connection) {
        return internal.recycleCount(connection);
    }

    @Override
    public void setProtocol(Connection connection, Protocol protocol) {
        internal.setProtocol(connection, protocol);
    }

    @Override
    public void setOwner(Connection connection, HttpEngine httpEngine) {
        internal.setOwner(connection, httpEngine);
    }

    @Override
    public boolean isReadable(Connection connection) {
        return internal.isReadable(connection);
    }

    @Override
    public void addLenient(Headers.Builder builder, String line) {
        internal.addLenient(builder, line);
    }

    @Override
    public void addLenient(Headers.Builder builder, String name, String value) {
        internal.addLenient(builder, name, value);
    }

    @Override
    public void setCache(OkHttpClient client, InternalCache internalCache) {
        internal.setCache(client, internalCache);
    }

    @Override
    public InternalCache internalCache(OkHttpClient client) {
        return internal.internalCache(client);
    }

    @Override
    public void recycle(ConnectionPool pool, Connection connection) {
        internal.recycle(pool, connection);
    }

    @Override
    public RouteDatabase routeDatabase(OkHttpClient client) {
        return internal.routeDatabase(client);
    }

    /**
     * When monitoring is enabled, each call returns a fresh TimingNetwork around the wrapped
     * client's network, so callers get a new wrapper every time rather than a shared one.
     */
    @Override
    public Network network(OkHttpClient client) {
        if (StatsController.isMonitorDisabled()) {
            return internal.network(client);
        } else {
            return new TimingNetwork(internal.network(client));
        }
    }

    @Override
    public void setNetwork(OkHttpClient client, Network network) {
        internal.setNetwork(client, network);
    }

    @Override
    public void connectAndSetOwner(OkHttpClient client, Connection connection, HttpEngine owner,
                                   Request request) throws RouteException {
        if (StatsController.isMonitorDisabled()) {
            internal.connectAndSetOwner(client, connection, owner, request);
        } else {
            StatsLogger.debug("SNInternal connectAndSetOwner start, set connectStart time");
            ConnectTiming connectTiming = StatsController.current().getConnectTiming();
            // Only a connection not yet connected gets a fresh connectStart; an already connected
            // one leaves the field as it was, though an end time is still written below.
            if (!connection.isConnected()) {
                connectTiming.connectStart = System.currentTimeMillis();
            }
            // If this throws RouteException, no end time is recorded, because the stamps below run
            // only after a normal return.
            internal.connectAndSetOwner(client, connection, owner, request);
            // When secureConnStart is nonzero, as after apply ran during the wrapped connect, the
            // return time is secureConnEnd: e.g. connectStart 1000, apply sets connectEnd 1040 and
            // secureConnStart 1041, and the return at 1120 sets secureConnEnd 1120. With
            // secureConnStart still 0 the return time becomes connectEnd instead.
            if (connectTiming.secureConnStart != 0) {
                connectTiming.secureConnEnd = System.currentTimeMillis();
                StatsLogger.debug("SNInternal connectAndSetOwner end, set secureConnEnd time");
            } else {
                connectTiming.connectEnd = System.currentTimeMillis();
                StatsLogger.debug("SNInternal connectAndSetOwner end, set connectEnd time");
            }
        }
    }

    @Override
    public void callEnqueue(Call call, Callback responseCallback, boolean forWebSocket) {
        internal.callEnqueue(call, responseCallback, forWebSocket);
    }

    @Override
    public void callEngineReleaseConnection(Call call) throws IOException {
        internal.callEngineReleaseConnection(call);
    }

    @Override
    public Connection callEngineGetConnection(Call call) {
        return internal.callEngineGetConnection(call);
    }

    @Override
    public BufferedSource connectionRawSource(Connection connection) {
        return internal.connectionRawSource(connection);
    }

    @Override
    public BufferedSink connectionRawSink(Connection connection) {
        return internal.connectionRawSink(connection);
    }

    @Override
    public void connectionSetOwner(Connection connection, Object owner) {
        internal.connectionSetOwner(connection, owner);
    }

    @Override
    public void apply(ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback) {
        // connectEnd is stamped before the TLS configuration is applied to the socket and
        // secureConnStart only after, so the time spent inside the wrapped apply falls between the
        // two and belongs to neither the plain nor the secure phase.
        if (StatsController.isMonitorDisabled()) {
            internal.apply(tlsConfiguration, sslSocket, isFallback);
        } else {
            StatsLogger.debug("SNInternal apply start, set connectEnd time");
            ConnectTiming connectTiming = StatsController.current().getConnectTiming();
            connectTiming.connectEnd = System.currentTimeMillis();
            internal.apply(tlsConfiguration, sslSocket, isFallback);
            connectTiming.secureConnStart = System.currentTimeMillis();
            StatsLogger.debug("SNInternal apply end, set secureConnStart time");
        }

    }
}
