package com.selterel.basedomain.entity;

import java.util.ArrayList;

import java.io.Serializable;

public class Gifts implements Serializable {
    private int giftId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int contribution;

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    private int kind;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    private int experience;

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    private String newBannerIcon;

    public String getNewBannerIcon() {
        return newBannerIcon;
    }

    public void setNewBannerIcon(String newBannerIcon) {
        this.newBannerIcon = newBannerIcon;
    }

    private int costType;

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    private double costValue;

    public double getCostValue() {
        return costValue;
    }

    public void setCostValue(double costValue) {
        this.costValue = costValue;
    }

    private int comboInteval;

    public int getComboInteval() {
        return comboInteval;
    }

    public void setComboInteval(int comboInteval) {
        this.comboInteval = comboInteval;
    }

    private String backgroundAppIcon2;

    public String getBackgroundAppIcon2() {
        return backgroundAppIcon2;
    }

    public void setBackgroundAppIcon2(String backgroundAppIcon2) {
        this.backgroundAppIcon2 = backgroundAppIcon2;
    }

    private String backgroundAppIcon2Url;

    public String getBackgroundAppIcon2Url() {
        return backgroundAppIcon2Url;
    }

    public void setBackgroundAppIcon2Url(String backgroundAppIcon2Url) {
        this.backgroundAppIcon2Url = backgroundAppIcon2Url;
    }

    private String consumeAppIcon;

    public String getConsumeAppIcon() {
        return consumeAppIcon;
    }

    public void setConsumeAppIcon(String consumeAppIcon) {
        this.consumeAppIcon = consumeAppIcon;
    }

    private String consumeAppIconUrl;

    public String getConsumeAppIconUrl() {
        return consumeAppIconUrl;
    }

    public void setConsumeAppIconUrl(String consumeAppIconUrl) {
        this.consumeAppIconUrl = consumeAppIconUrl;
    }

    private String magicIcon;

    public String getMagicIcon() {
        return magicIcon;
    }

    public void setMagicIcon(String magicIcon) {
        this.magicIcon = magicIcon;
    }

    private String magicIconUrl;

    public String getMagicIconUrl() {
        return magicIconUrl;
    }

    public void setMagicIconUrl(String magicIconUrl) {
        this.magicIconUrl = magicIconUrl;
    }

    private int itemSortedIndex;

    public int getItemSortedIndex() {
        return itemSortedIndex;
    }

    public void setItemSortedIndex(int itemSortedIndex) {
        this.itemSortedIndex = itemSortedIndex;
    }

    private boolean hasOptions;

    public boolean isHasOptions() {
        return hasOptions;
    }

    public void setHasOptions(boolean hasOptions) {
        this.hasOptions = hasOptions;
    }

    private ArrayList<Options> optionses;

    public ArrayList<Options> getOptionses() {
        return optionses;
    }

    public void setOptionses(ArrayList<Options> optionses) {
        this.optionses = optionses;
    }

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private int freeGiftNum;

    public int getFreeGiftNum() {
        return freeGiftNum;
    }

    public void setFreeGiftNum(int freeGiftNum) {
        this.freeGiftNum = freeGiftNum;
    }

    private boolean options;

    public boolean isOptions() {
        return options;
    }

    public void setOptions(boolean options) {
        this.options = options;
    }
    private double moneyCost;

    public double getMoneyCost() {
        return moneyCost;
    }

    public void setMoneyCost(double moneyCost) {
        this.moneyCost = moneyCost;
    }
}
