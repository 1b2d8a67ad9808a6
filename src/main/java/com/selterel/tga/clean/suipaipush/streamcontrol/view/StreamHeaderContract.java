package com.selterel.tga.clean.suipaipush.streamcontrol.view;

import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.tga.clean.base.mvp.BaseView;

import java.util.List;

public interface StreamHeaderContract extends BaseView {
    void setOnlineUsers(List<RoomOnlineUser> userList);
    void setOnlineCount(int onlineCount);
    void setLikeCount(int likeCount);
    void setYiZhanInfo(YiZhanEntity entity);
    void setRankList(boolean isZm, List<RankItem> rankItems);
}
