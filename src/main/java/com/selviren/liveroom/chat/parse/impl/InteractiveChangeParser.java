/*
 * Ignores the payload entirely, broadcasts "action_linked_change_interactive_list" and returns
 * true.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;

public class InteractiveChangeParser extends BaseChatParse {
    @Override
    public boolean parse(String jsonMsg) {
        Event.dispatchCustomEvent("action_linked_change_interactive_list");
        return true;
    }
}
