/*
 * Carries one batch of the week-star ranking: a list of rank entries and a dataType flag that
 * tells whether the batch is a full or an incremental update.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.WeekStarBean;

import java.io.Serializable;
import java.util.List;

/**
 * 周星榜数据
 */

public class WeekStarDataEntity implements Serializable {

    /**
     * 1.全量更新数据
     */
    public final static int FULL_UPDATE = 1;

    /**
     * 2.增量更新数据
     */
    public final static int INCREASE_UPDATE = 2;

    /**
     * Holds 0 until it is set, which matches neither constant.
     */
    private int dataType;
    private List<WeekStarBean> rankList;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public List<WeekStarBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<WeekStarBean> rankList) {
        this.rankList = rankList;
    }


}
