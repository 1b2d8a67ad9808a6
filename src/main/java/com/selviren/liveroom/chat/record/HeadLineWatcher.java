package com.selviren.liveroom.chat.record;

import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.view.HeadLineManager;

/**
 * Receives the headlines the headline parsers build.
 */
public interface HeadLineWatcher extends BaseChatCallback {
    void onReach(HeadLineManager.HeadLine data);
}
