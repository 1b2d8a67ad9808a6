package com.selterel.livecore.ws.msg;

import com.selterel.chat.event.ChatEvent;
import com.selterel.livecore.ws.msg.config.ChatMsgConfig;
import com.selterel.livecore.ws.msg.entity.AnswerSyncBean;
import com.selterel.livecore.ws.msg.entity.AnswerWinnerBean;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.KickOutRoomEntity;
import com.selterel.livecore.ws.msg.entity.QuestionBean;

/**
 * A room chat callback that hands each message to the method of its type: chat lines, quiz
 * questions and answers, answer syncs, winners, kick-outs, and the live's start and end.
 */
public abstract class WsMsgListener implements ChatCallback {

    public static final String TYPE_LIVE_START = "livestart";
    public static final String TYPE_LIVE_END = "liveend";

    @Override
    public void onMessage(ChatEvent event) {
        if (event == null) {
            return;
        }
        Object data = event.data;
        if (ChatMsgConfig.TYPE_CHAT.equals(event.type) && data instanceof ChatMsgEntity) {
            onChatMsg((ChatMsgEntity) data);
        } else if (ChatMsgConfig.TYPE_QUESTION.equals(event.type) && data instanceof QuestionBean) {
            onQuestion((QuestionBean) data);
        } else if (ChatMsgConfig.TYPE_ANSWER_SYNC.equals(event.type) && data instanceof AnswerSyncBean) {
            onAnswerSync((AnswerSyncBean) data);
        } else if (ChatMsgConfig.TYPE_ANSWER_WINNER.equals(event.type) && data instanceof AnswerWinnerBean) {
            onAnswerWinner((AnswerWinnerBean) data);
        } else if (ChatMsgConfig.TYPE_KICK_OUT.equals(event.type) && data instanceof KickOutRoomEntity) {
            onKickOut((KickOutRoomEntity) data);
        } else if (TYPE_LIVE_START.equals(event.type)) {
            onLiveStart();
        } else if (TYPE_LIVE_END.equals(event.type)) {
            onLiveEnd();
        }
    }

    public abstract void onChatMsg(ChatMsgEntity entity);

    public abstract void onQuestion(QuestionBean data);

    public abstract void onAnswerWinner(AnswerWinnerBean data);

    public abstract void onAnswerSync(AnswerSyncBean data);

    public abstract void onLiveEnd();

    public abstract void onKickOut(KickOutRoomEntity data);

    public abstract void onLiveStart();
}
