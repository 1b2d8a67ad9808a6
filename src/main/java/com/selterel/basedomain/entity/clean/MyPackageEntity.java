/*
 * One item in the user's backpack: its id, name, title, banner icon, stock count and cost. The
 * cost is a type code paired with a float value. All fields are plain data with matching getters
 * and setters, and numeric fields default to 0 until set.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * desc: 我的背包使用的实体。
 */

public class MyPackageEntity implements Serializable{

    private String newBannerIcon;
    private int costType;
    private float costValue;
    private String itemName;
    private String itemTitle;
    private int inventory;
    private int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public float getCostValue() {
        return costValue;
    }

    public void setCostValue(float costValue) {
        this.costValue = costValue;
    }

    public String getNewBannerIcon() {
        return newBannerIcon;
    }

    public void setNewBannerIcon(String newBannerIcon) {
        this.newBannerIcon = newBannerIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}
