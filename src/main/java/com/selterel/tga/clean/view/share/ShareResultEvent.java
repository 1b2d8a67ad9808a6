package com.selterel.tga.clean.view.share;

/**
 * Posted on the default EventBus when a share from the share sheet ends, telling whether it succeeded.
 */
public class ShareResultEvent {
    private final boolean success;

    public ShareResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
