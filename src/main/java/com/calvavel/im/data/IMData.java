package com.calvavel.im.data;

import java.io.Serializable;

/**
 * Where the IM service connects and how it signs in: the server's host and port and the auth body
 * sent when the socket opens. Handed to the service in its bind intent ("imData").
 */
public class IMData implements Serializable {

    public final String host;
    public final int port;
    public final String authBody;

    public IMData(String host, int port, String authBody) {
        this.host = host;
        this.port = port;
        this.authBody = authBody;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IMData)) return false;
        IMData other = (IMData) o;
        return port == other.port && host.equals(other.host) && authBody.equals(other.authBody);
    }

    @Override
    public int hashCode() {
        return (host.hashCode() * 31 + port) * 31 + authBody.hashCode();
    }
}
