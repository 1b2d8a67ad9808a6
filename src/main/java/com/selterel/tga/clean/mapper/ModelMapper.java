package com.selterel.tga.clean.mapper;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.livecore.domain.model.AdmissionNoticeModel;
import com.selterel.livecore.domain.model.headline.BuyGuardModel;
import com.selterel.livecore.domain.model.headline.GiftHeadModel;
import com.selterel.livecore.domain.model.headline.HeadLineModel;

/**
 * Turns the room's poll messages into the models of livecore's room views: a user entering the
 * room into an entrance notice, a headline message (a guard bought, else a gift) into a headline.
 */
public class ModelMapper {

    public static AdmissionNoticeModel toNoticeModel(UserBean user) {
        AdmissionNoticeModel model = new AdmissionNoticeModel();
        model.setUserId(user.getUid());
        model.setUserName(user.getUsername());
        model.setNewGrade(user.getNewGrade());
        model.setGuardType(user.getGuardType());
        model.setYearGuard(user.isYearGuard());
        model.setVipType(user.getViptype());
        model.setSportVipType(user.getSportVipType());
        model.setNobilityLevel(user.getNobleLevel());
        return model;
    }

    public static HeadLineModel toHeadLineModel(PollMsgBean msg) {
        HeadLineModel model;
        if (msg.isBuyGuard()) {
            BuyGuardModel guard = new BuyGuardModel();
            guard.setHostName(msg.getHostName());
            guard.setBuyGuard(true);
            guard.setBuyYearGuard(msg.isBuyYearGuard());
            model = guard;
        } else {
            GiftHeadModel gift = new GiftHeadModel();
            gift.setGiftName(msg.getGiftName() != null ? msg.getGiftName() : msg.getItemType());
            gift.setGiftNum(msg.getNumber());
            gift.setHostName(msg.getHostName());
            gift.setSale(msg.getSale());
            model = gift;
        }
        model.setRoomId(msg.getRoomId());
        UserBean user = msg.getUser();
        if (user != null) {
            model.setUserId(user.getUid());
            model.setUserName(user.getUsername());
        }
        return model;
    }
}
