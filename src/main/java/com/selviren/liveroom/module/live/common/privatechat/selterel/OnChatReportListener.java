package com.selviren.liveroom.module.live.common.privatechat.selterel;

/**
 * Told whether the report entry of the private chat should show.
 */
public interface OnChatReportListener {
    void onReportVisible(boolean visible);
}
