package com.selterel.tga.clean.suipairoom.main.view;

import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.tga.clean.base.mvp.BaseView;

import java.util.List;

/**
 * The phone-camera room's header (SuipaiHeaderView): what its presenter hands it of the room's
 * viewers, heat, contribution rank and art-show style.
 */
public interface HeaderContract extends BaseView {

    void setOnlineUsers(List<RoomOnlineUser> users);

    void setOnlineCount(int onlineCount);

    void updateOnlineDelta(int onlineCount);

    void setYiZhanInfo(YiZhanEntity yiZhanInfo);

    void setRankList(boolean title, List<RankItem> rankItems);
}
