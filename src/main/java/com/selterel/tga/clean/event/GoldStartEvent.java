package com.selterel.tga.clean.event;

/**
 * The gold activity in the middle of the main bottom bar started (with its icon and target) or
 * ended.
 */
public class GoldStartEvent {

    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;

    private final int type;
    private final String imageUrl;
    private final String targetUrl;
    public long activityId;

    public GoldStartEvent(int type, String imageUrl, String targetUrl, long activityId) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.activityId = activityId;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
