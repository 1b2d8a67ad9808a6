package com.selviren.liveroom.chat.filter;

/**
 * Drops every message while the chat is paused (ChatManage.onPause until onResume). Subclasses
 * read isPause to act differently while paused.
 */
public class PauseFilter implements BaseChatFilter {

    protected volatile boolean isPause = false;

    public void onPause() {
        isPause = true;
    }

    public void onResume() {
        isPause = false;
    }

    @Override
    public boolean onFilter(String message) {
        return isPause;
    }
}
