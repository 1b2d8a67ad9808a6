/*
 * Holds one sports recommendation payload: a list of matches, the same entity type split into
 * living, not-yet-started and finished lists, two further match lists, a list of user ids and a
 * flag for showing a hot mark on the sports tab. Every member is a plain getter or setter with no
 * checks. No list is created here, so each stays null until its setter runs, and nothing in the
 * class keeps the split lists in step with matchs or all.
 */
package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;
import java.util.List;

public class SportRecommendPackageV2 implements Serializable {

    private List<SportMatchRecommendV2Entity> matchs;

    /**
     * 是否展示体育栏目的 "热" 标签
     */
    private boolean isShowSportTabHot;

    private List<SportMatchRecommendV2Entity> allSerializable;
    private List<SportMatchRecommendV2Entity> livingMatchList;//正在直播的比赛
    private List<SportMatchRecommendV2Entity> readyMatchList;//还未开始的比赛
    private List<SportMatchRecommendV2Entity> overMatchList;//已结束的比赛
    private List<String> userIds;
    private List<SportMatchRecommendV2Entity> all;

    public List<SportMatchRecommendV2Entity> getMatchs() {
        return matchs;
    }

    public void setMatchs(List<SportMatchRecommendV2Entity> matchs) {
        this.matchs = matchs;
    }

    public boolean isShowSportTabHot() {
        return isShowSportTabHot;
    }

    public void setShowSportTabHot(boolean showSportTabHot) {
        isShowSportTabHot = showSportTabHot;
    }

    public List<SportMatchRecommendV2Entity> getAllSerializable() {
        return allSerializable;
    }

    public void setAllSerializable(List<SportMatchRecommendV2Entity> allSerializable) {
        this.allSerializable = allSerializable;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<SportMatchRecommendV2Entity> getAll() {
        return all;
    }

    public void setAll(List<SportMatchRecommendV2Entity> all) {
        this.all = all;
    }

    public List<SportMatchRecommendV2Entity> getLivingMatchList() {
        return livingMatchList;
    }

    public void setLivingMatchList(List<SportMatchRecommendV2Entity> livingMatchList) {
        this.livingMatchList = livingMatchList;
    }

    public List<SportMatchRecommendV2Entity> getReadyMatchList() {
        return readyMatchList;
    }

    public void setReadyMatchList(List<SportMatchRecommendV2Entity> readyMatchList) {
        this.readyMatchList = readyMatchList;
    }

    public List<SportMatchRecommendV2Entity> getOverMatchList() {
        return overMatchList;
    }

    public void setOverMatchList(List<SportMatchRecommendV2Entity> overMatchList) {
        this.overMatchList = overMatchList;
    }
}
