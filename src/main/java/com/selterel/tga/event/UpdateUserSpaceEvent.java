package com.selterel.tga.event;

/** A user's space must show a changed follow state: reload when mNeedRefresh. */
public class UpdateUserSpaceEvent {
    public boolean mNeedRefresh;
    public boolean isSub;
    public long userId;

    public UpdateUserSpaceEvent(boolean needRefresh, boolean isSub, long userId) {
        this.mNeedRefresh = needRefresh;
        this.isSub = isSub;
        this.userId = userId;
    }
}
