package com.calvavel.im.listener;

import com.calvavel.im.data.IMPack;

/**
 * What the IM connection tells its service: a message pack received, an error (the service
 * schedules a reconnect), the connection signed in, the connection closed.
 */
public interface ImListener {

    void onGetMessagePack(IMPack dto);

    /** type: ImConnection.ERROR_CONNECT (the socket failed) or ERROR_AUTH (the server refused the auth body). */
    void onError(int type, Exception e);

    void onConnected();

    void onDisconnected();
}
