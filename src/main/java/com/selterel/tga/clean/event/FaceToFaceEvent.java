package com.selterel.tga.clean.event;

/**
 * A face-to-face link channel was created for the invitee the host accepted: the push screen joins
 * it and ends the link when nobody joined within the timeout (seconds, 0: none).
 */
public class FaceToFaceEvent {
    private final String channelKey;
    private final String channelName;
    private final int timeout;

    public FaceToFaceEvent(String channelKey, String channelName, String timeout) {
        this.channelKey = channelKey;
        this.channelName = channelName;
        int seconds = 0;
        try {
            seconds = timeout == null ? 0 : Integer.parseInt(timeout.trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.timeout = seconds;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getTimeout() {
        return timeout;
    }
}
