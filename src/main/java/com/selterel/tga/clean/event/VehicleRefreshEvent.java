package com.selterel.tga.clean.event;

/**
 * Asks the room to load its vehicle list again (when refresh is true).
 */
public class VehicleRefreshEvent {

    private final boolean refresh;

    public VehicleRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
