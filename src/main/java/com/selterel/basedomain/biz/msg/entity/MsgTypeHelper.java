package com.selterel.basedomain.biz.msg.entity;

/**
 * Message types the full-screen player treats apart: a broadcast gift (a fly-screen line with its
 * own style and colour) shows only on the full-screen controller's own barrage layer.
 */
public final class MsgTypeHelper {

    private MsgTypeHelper() {
    }

    public static boolean isFullscreenOnly(String type) {
        return "broadcastgift".equals(type);
    }
}
