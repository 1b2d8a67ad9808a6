package com.selterel.tga.clean.userspace.playback;

/**
 * The replay list of a room finished a load: whether it was a reload, whether it succeeded and
 * whether it came back empty.
 */
public class PlaybackVideoLoadEvent {
    public boolean isReload;
    public boolean isLoadSuccess;
    public boolean isDataEmpty;

    public PlaybackVideoLoadEvent(boolean isReload, boolean isLoadSuccess, boolean isDataEmpty) {
        this.isReload = isReload;
        this.isLoadSuccess = isLoadSuccess;
        this.isDataEmpty = isDataEmpty;
    }

    @Override
    public String toString() {
        return "PlaybackVideoLoadEvent{isReload=" + isReload + ", isLoadSuccess=" + isLoadSuccess + ", isDataEmpty=" + isDataEmpty + "}";
    }
}
