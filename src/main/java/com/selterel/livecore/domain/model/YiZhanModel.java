/*
 * Holds one configuration block of image addresses, a colour and an on/off flag, as plain getters
 * and setters. String fields start as empty strings rather than null. spHeadBgColor falls back to
 * a fixed colour when empty, and isUse reads the int use as a flag.
 */
package com.selterel.livecore.domain.model;

import android.text.TextUtils;

/**
 * 易战
 */
public class YiZhanModel {

    /**
     * getSpHeadBgColor returns this whenever the stored colour is null or empty.
     */
    private static final String DEF_HEAD_BG_COLOR = "#fecf00";
    //是否开启易战
    private int use;
    //跳转的地址
    private String targetUrl = "";
    //观看人气榜左侧的图标
    private String rankIcon = "";
    //轮次数据左边的头像图标
    private String liveHeadIcon = "";
    //播放器上面的背景
    private String liveBg = "";
    //Logo，分别代表春夏秋冬
    private String liveSeason = "";
    //卡片上面的头部背景的颜色
    private String spHeadBgColor = "";
    //头部图标
    private String spHeadIcon = "";
    //卡片的大背景
    private String cardBg = "";
    //卡片特有的头部icon
    private String cardHeadIcon = "";
    //卡片的四季Logo
    private String cardSeason = "";

    /**
     * Returns the raw int, while isUse gives its boolean reading.
     */
    public int getUse() {
        return use;
    }

    public void setUse(int use) {
        this.use = use;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }

    public String getLiveHeadIcon() {
        return liveHeadIcon;
    }

    public void setLiveHeadIcon(String liveHeadIcon) {
        this.liveHeadIcon = liveHeadIcon;
    }

    public String getLiveBg() {
        return liveBg;
    }

    public void setLiveBg(String liveBg) {
        this.liveBg = liveBg;
    }

    public String getLiveSeason() {
        return liveSeason;
    }

    public void setLiveSeason(String liveSeason) {
        this.liveSeason = liveSeason;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so setting either still yields "#fecf00"
     * here. Any other string, even a malformed colour, is returned unchanged.
     */
    public String getSpHeadBgColor() {
        return TextUtils.isEmpty(spHeadBgColor) ? DEF_HEAD_BG_COLOR : spHeadBgColor;
    }

    public void setSpHeadBgColor(String spHeadBgColor) {
        this.spHeadBgColor = spHeadBgColor;
    }

    public String getSpHeadIcon() {
        return spHeadIcon;
    }

    public void setSpHeadIcon(String spHeadIcon) {
        this.spHeadIcon = spHeadIcon;
    }

    public String getCardBg() {
        return cardBg;
    }

    public void setCardBg(String cardBg) {
        this.cardBg = cardBg;
    }

    public String getCardHeadIcon() {
        return cardHeadIcon;
    }

    public void setCardHeadIcon(String cardHeadIcon) {
        this.cardHeadIcon = cardHeadIcon;
    }

    public String getCardSeason() {
        return cardSeason;
    }

    public void setCardSeason(String cardSeason) {
        this.cardSeason = cardSeason;
    }

    /**
     * Only the exact value 1 counts as on; 0, 2 or -1 all give false.
     */
    public boolean isUse() {
        return use == 1;
    }

    /**
     * Prints the stored spHeadBgColor, so an unset colour appears empty here even though
     * getSpHeadBgColor returns the default.
     */
    @Override
    public String toString() {
        return "YiZhanEntity{" +
                "use=" + use +
                ", targetUrl='" + targetUrl + '\'' +
                ", rankIcon='" + rankIcon + '\'' +
                ", liveHeadIcon='" + liveHeadIcon + '\'' +
                ", liveBg='" + liveBg + '\'' +
                ", liveSeason='" + liveSeason + '\'' +
                ", spHeadBgColor='" + spHeadBgColor + '\'' +
                ", spHeadIcon='" + spHeadIcon + '\'' +
                ", cardBg='" + cardBg + '\'' +
                ", cardHeadIcon='" + cardHeadIcon + '\'' +
                ", cardSeason='" + cardSeason + '\'' +
                '}';
    }
}
