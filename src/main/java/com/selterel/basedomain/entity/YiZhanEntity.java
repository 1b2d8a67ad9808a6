/*
 * Serializable display settings: a visibility flag, a jump url, and icon, background and season
 * values for the rank list, live cells and user cards. Every string field starts as an empty
 * string rather than null, so unset fields read as empty unless a setter or constructor passes
 * null. Only two getters add logic: isUse reads the flag, and getSpHeadBgColor falls back to a
 * default color.
 */
package com.selterel.basedomain.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一战到底相关配置信息
 */

public class YiZhanEntity implements Serializable {

    /**
     * Fallback returned by getSpHeadBgColor when the stored color is empty or null.
     */
    private static final String DEF_HEAD_BG_COLOR = "#fecf00";

    /**
     * 是否显示，1 显示
     */
    private int use;

    /**
     * 跳转地址
     */
    private String targetUrl = "";

    /**
     * 排行榜的ICON
     */
    private String rankIcon = "";

    /**
     * 一战到底的主播在直播cell上的icon
     */
    private String liveHeadIcon = "";

    /**
     * 一战到底的主播在直播cell上的背景
     */
    private String liveBg = "";

    /**
     * 一战到底主播所在赛季在liveCell上的展示
     */
    private String liveSeason = "";

    /**
     * 一战到底主播的头像背景色，如果为空就用 "#fecf00"
     */
    private String spHeadBgColor = "";

    /**
     * 一战到底主播的用户头像
     */
    private String spHeadIcon = "";

    /**
     * 一战到底主播在用户卡片中的卡背景图
     */
    private String cardBg = "";

    /**
     * 一战到底主播在用户卡片中的头像图标
     */
    private String cardHeadIcon = "";

    /**
     * 一战到底主播所在赛季在用户卡片中的赛季
     */
    private String cardSeason = "";

    /**
     * Keeps every default: use is 0, so isUse is false, and all strings are empty.
     */
    public YiZhanEntity() {
    }

    /**
     * Sets only the jump url, the rank icon and the three card fields. Use stays 0, so isUse
     * reports false until setUse(1), and the live-cell and head fields stay empty. Passing null
     * here replaces the empty-string defaults with null.
     */
    public YiZhanEntity(String targetUrl, String rankIcon, String cardSeason, String cardHeadIcon, String cardBg) {
        this.targetUrl = targetUrl;
        this.rankIcon = rankIcon;
        this.cardSeason = cardSeason;
        this.cardHeadIcon = cardHeadIcon;
        this.cardBg = cardBg;
    }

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
     * TextUtils.isEmpty treats both null and "" as empty, so an unset field returns "#fecf00"
     * while "#ff0000" comes back unchanged. toString prints the raw field instead of this
     * fallback.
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
     * Only the exact value 1 counts as shown; 0, 2 or any other number reads as hidden.
     */
    public boolean isUse() {
        return use == 1;
    }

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
