package com.selterel.answerroom.live;

import com.selterel.chat.WsStatus;
import com.selterel.livearch.view.MvpView;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.ws.msg.entity.AnswerSyncBean;
import com.selterel.livecore.ws.msg.entity.AnswerWinnerBean;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.entity.QuestionBean;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.ReviveNumBean;

/**
 * The answer room's screen as its presenter sees it: the room's info and tips, the chat line's
 * messages (chat, questions, answers, winners), follow state, kick/block and revive results.
 */
public interface AnswerLiveView extends MvpView {

    void showLoading();

    void showRoomInfo(LiveRoomInfoModel bean);

    void showNoAliveTip();

    void showNetError();

    void hideNoHostTip();

    void setOnlineCount(int count);

    void setFollowVisible(boolean show);

    void showKickOutDialog(long interval);

    void showBlockDialog(long interval);

    void stopPlayback();

    void onWsStatus(WsStatus wsStatus);

    void onChatMessage(ChatMsgEntity msg);

    void onQuestion(QuestionBean questionBean);

    void onAnswerWinner(AnswerWinnerBean answerWinnerBean);

    void onAnswerSync(AnswerSyncBean answerSyncBean);

    void onReviveResult(BaseBean<ReviveNumBean> baseBean);

    void onReviveFailed();
}
