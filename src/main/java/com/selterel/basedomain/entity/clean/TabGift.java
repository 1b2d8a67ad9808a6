package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.Gifts;
import java.util.List;

import java.io.Serializable;

public class TabGift implements Serializable {
    /**
     * Tab name; never null when built from the gift list.
     */
    public String name;
    /**
     * When the tab's gifts are on offer, as the server's time text (null for always).
     */
    public String startTime;
    public String endTime;
    private int pageNum;
    private int startIndex;
    private int endIndex;
    private int tabIndex;
    private boolean birthday;
    private List<Gifts> giftses;

    public List<Gifts> getGiftses() {
        return giftses;
    }

    public void setGiftses(List<Gifts> giftses) {
        this.giftses = giftses;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setpageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isBirthday() {
        return birthday;
    }

    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
    }

    private int startVpIndex;

    public int getStartVpIndex() {
        return startVpIndex;
    }

    public void setStartVpIndex(int startVpIndex) {
        this.startVpIndex = startVpIndex;
    }

    private int endVpIndex;

    public int getEndVpIndex() {
        return endVpIndex;
    }

    public void setEndVpIndex(int endVpIndex) {
        this.endVpIndex = endVpIndex;
    }
}
