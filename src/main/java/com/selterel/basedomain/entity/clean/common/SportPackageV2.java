/*
 * Carries a sport match listing as several lists of SportMatchV2Entity (all, living, ready, over
 * and allSerializable), together with a list of user ids and a flag for the sport tab. The class
 * only stores what callers set and does not fill or cross-check the lists, so keeping them
 * consistent is up to the code that builds it.
 */
package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;
import java.util.List;

public class SportPackageV2 implements Serializable {
    private List<SportMatchV2Entity> all;
    private List<SportMatchV2Entity> livingMatchList;
    private List<SportMatchV2Entity> readyMatchList;
    private List<SportMatchV2Entity> overMatchList;
    private List<SportMatchV2Entity> allSerializable;
    private List<String> userIds;
    /**
     * The field is named isShowSportTabHot, but its accessors are isShowSportTabHot and
     * setShowSportTabHot, so the JavaBeans property name is showSportTabHot, without the is
     * prefix.
     */
    private boolean isShowSportTabHot;

    public boolean isShowSportTabHot() {
        return isShowSportTabHot;
    }

    public void setShowSportTabHot(boolean showSportTabHot) {
        isShowSportTabHot = showSportTabHot;
    }

    public List<SportMatchV2Entity> getAllSerializable() {
        return allSerializable;
    }

    public void setAllSerializable(List<SportMatchV2Entity> allSerializable) {
        this.allSerializable = allSerializable;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<SportMatchV2Entity> getAll() {
        return all;
    }

    public void setAll(List<SportMatchV2Entity> all) {
        this.all = all;
    }

    public List<SportMatchV2Entity> getLivingMatchList() {
        return livingMatchList;
    }

    public void setLivingMatchList(List<SportMatchV2Entity> livingMatchList) {
        this.livingMatchList = livingMatchList;
    }

    public List<SportMatchV2Entity> getReadyMatchList() {
        return readyMatchList;
    }

    public void setReadyMatchList(List<SportMatchV2Entity> readyMatchList) {
        this.readyMatchList = readyMatchList;
    }

    public List<SportMatchV2Entity> getOverMatchList() {
        return overMatchList;
    }


    public void setOverMatchList(List<SportMatchV2Entity> overMatchList) {
        this.overMatchList = overMatchList;
    }

}
