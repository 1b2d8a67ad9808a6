package com.selterel.livecore.ws.msg.config;

import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.livecore.ws.msg.entity.AnswerSyncBean;
import com.selterel.livecore.ws.msg.entity.AnswerWinnerBean;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.KickOutRoomEntity;
import com.selterel.livecore.ws.msg.entity.QuestionBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The message types of the room chat and the class each one decodes to.
 */
public class ChatMsgConfig {

    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_KICK_OUT = "kickout";
    public static final String TYPE_QUESTION = "question";
    public static final String TYPE_ANSWER_SYNC = "answer_sync";
    public static final String TYPE_ANSWER_WINNER = "answer_winner";
    /** A money envelope dropped into the room (or withdrawn, status 2). */
    public static final String TYPE_RED_ENVELOPE = "redenvelope";

    public Map<String, Class<?>> create() {
        Map<String, Class<?>> types = new HashMap<>();
        types.put(TYPE_CHAT, ChatMsgEntity.class);
        types.put(TYPE_KICK_OUT, KickOutRoomEntity.class);
        types.put(TYPE_QUESTION, QuestionBean.class);
        types.put(TYPE_ANSWER_SYNC, AnswerSyncBean.class);
        types.put(TYPE_ANSWER_WINNER, AnswerWinnerBean.class);
        types.put(TYPE_RED_ENVELOPE, EnvelopeModel.class);
        return types;
    }
}
