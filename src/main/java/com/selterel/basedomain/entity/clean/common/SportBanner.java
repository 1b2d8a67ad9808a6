/*
 * Groups sport matches for a banner. There are four lists split by stage (all, over, soon and
 * living), an extra allSerializable list, a list of user ids, and a flag for showing the hot sport
 * tab. The class only stores what callers pass in. Nothing here fills the lists, keeps them
 * consistent, or ties them to SportMatchEntity's status values -2, -1 and 1.
 */
package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;
import java.util.List;

public class SportBanner implements Serializable {

    private boolean isShowSportTabHot;

    /**
     * 全部
     */
    private List<SportMatchEntity> all;
    /**
     * 过去时
     */
    private List<SportMatchEntity> over;
    /**
     * 将来时
     */
    private List<SportMatchEntity> soon;
    /**
     * 直播中
     */
    private List<SportMatchEntity> living;

    private List<SportMatchEntity> allSerializable;

    public boolean isShowSportTabHot() {
        return isShowSportTabHot;
    }

    /**
     * Because the setter is named setShowSportTabHot, bean-style tools see the property as
     * showSportTabHot.
     */
    public void setShowSportTabHot(boolean showSportTabHot) {
        isShowSportTabHot = showSportTabHot;
    }

    public List<SportMatchEntity> getAllSerializable() {
        return allSerializable;
    }

    public void setAllSerializable(List<SportMatchEntity> allSerializable) {
        this.allSerializable = allSerializable;
    }

    private List<String> userIds;

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<SportMatchEntity> getAll() {
        return all;
    }

    public void setAll(List<SportMatchEntity> all) {
        this.all = all;
    }

    public List<SportMatchEntity> getOver() {
        return over;
    }

    public void setOver(List<SportMatchEntity> over) {
        this.over = over;
    }

    public List<SportMatchEntity> getSoon() {
        return soon;
    }

    public void setSoon(List<SportMatchEntity> soon) {
        this.soon = soon;
    }

    public List<SportMatchEntity> getLiving() {
        return living;
    }

    public void setLiving(List<SportMatchEntity> living) {
        this.living = living;
    }


}
