/*
 * Holds the two rank lists shown in a pop-up when a match changes state, plus a list of long
 * battle values whose order matches those lists. The getters and setters hand back and store the
 * same List references, with no copying or null checks.
 */
package com.selterel.basedomain.entity.clean.sportv2;

import com.selterel.basedomain.entity.clean.RankItem;

import java.util.List;

/**
 * Description：    赛事状态切换弹出榜单
 */

public class SportMatchPopRankInfo {
    /** 火力值 */
    private List<RankItem> roomAList;
    /** 助威值 */
    private List<RankItem> roomBList;
    /** 战况值(左侧玩家，右侧赞助商,顺序与排行榜单对应) */
    private List<Long> pkPoint;

    public List<RankItem> getRoomAList() {
        return roomAList;
    }

    public void setRoomAList(List<RankItem> roomAList) {
        this.roomAList = roomAList;
    }

    public List<RankItem> getRoomBList() {
        return roomBList;
    }

    public void setRoomBList(List<RankItem> roomBList) {
        this.roomBList = roomBList;
    }

    public List<Long> getPkPoint() {
        return pkPoint;
    }

    public void setPkPoint(List<Long> pkPoint) {
        this.pkPoint = pkPoint;
    }
}
