/*
 * Holds the data for a sport popularity rank: game and award descriptions, a rank list for room A,
 * a rank list for room B, and a list of pk points. All lists start as null. The setters store the
 * caller's list object itself rather than a copy, so later changes to that list show through the
 * getters.
 */
package com.selterel.basedomain.entity.clean.sport;

import com.selterel.basedomain.entity.clean.RankItem;

import java.io.Serializable;
import java.util.List;

public class SportPopRankInfo implements Serializable {

    private String gameAwardDesc;
    private String gameDesc;

    private List<RankItem> roomAList;

    private List<RankItem> roomBList;

    /**
     * Holds boxed Long values, so an element can be null, and unboxing a null element throws.
     */
    private List<Long> pkPoint;

    public SportPopRankInfo() {
    }


    public String getGameAwardDesc() {
        return gameAwardDesc;
    }

    public void setGameAwardDesc(String gameAwardDesc) {
        this.gameAwardDesc = gameAwardDesc;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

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
