package com.selterel.tga.clean.capturepush.service;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.livecore.animload.entity.AnimationLoadEntity;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.commonlive.chatlist.ChatItem;

/**
 * What the capture service's presenter (PcServer) hands the service: the room's messages, counts and
 * the live's end, for the floating windows and the push screen.
 */
public interface CommentPresenter extends BaseView {

    void showPollMessage(PollMsgBean pollMsgBean);

    void addDoubleGift(PollMsgBean pollMsgBean);

    void addSuperGift(int roomId, PollMsgBean pollMsgBean);

    void addTaskReward(PollMsgBean pollMsgBean);

    void addAnimation(AnimationLoadEntity animationLoadEntity);

    void onLiveEnd();

    void addChatItem(ChatItem chatItem);

    void addPayDanmu(PollMsgBean pollMsgBean);

    void updateLikeCount(int count);

    void addNoticeMessage(PollMsgBean pollMsgBean);

    void handleInteractData(InteractData interactData);

    void updateOnlineCount(int count);

    void updateFollowCount(int count);
}
