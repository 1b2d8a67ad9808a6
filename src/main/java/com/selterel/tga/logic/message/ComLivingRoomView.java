/*
 * Chat listener that adds three callbacks, each receiving one pulled Message of a particular kind.
 */
package com.selterel.tga.logic.message;

import com.selterel.basedomain.entity.Message;

public interface ComLivingRoomView extends BaseChatManager.OnChatMessageListener {

    //香蕉
    void onPullBananaGift(Message message);
    void onPullPayDamu(Message message);

    void onPullShenLongGift(Message message);
}
