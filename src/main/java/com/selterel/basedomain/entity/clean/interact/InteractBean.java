/*
 * Describes one interactive item offered in a room, with its category, enabled flag, cost, titles
 * and descriptions, host interactive id, kinds and type, the item it uses, a banner icon, a medal
 * and the users invited to it. Accessors store and return values as they are. The only state set
 * at construction is the invite list, which starts as an empty ArrayList. InteractData and
 * UserInteractivesBean hold lists of these beans.
 */
package com.selterel.basedomain.entity.clean.interact;

import com.selterel.basedomain.entity.Medal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InteractBean implements Serializable {

    private int adapterCategoryId;
    /**
     * Read and written through isEnable() and setEnable(boolean) and false until set. InteractData
     * has separate lists named for enabled and not-enabled beans, but nothing here ties this flag
     * to the list that holds the bean.
     */
    private boolean isEnable;
    private String categoryName;
    private int newIncrease;
    private double costValue;
    private String description;
    private int hostInteractiveId;
    private int hostInteractiveKinds;
    private int hostInteractiveType;
    private String title;
    private int itemId;
    private String itemName;
    private String newBannerIcon;
    private String roomId;
    /**
     * Stored independently of inviteBeanList. setInviteBeanList does not update it and it is not
     * taken from the list size, so the two can differ when only one of them is set.
     */
    private int inviteCount;//邀请人数
    /**
     * Starts non-null so callers can add to or iterate the list before any setter runs.
     * setInviteBeanList replaces the list object itself, and passing null makes the getter return
     * null.
     */
    private List<UserInviteBean> inviteBeanList = new ArrayList<>();//邀请列表
    private Medal medal;
    private String interactiveDes;

    public int getAdapterCategoryId() {
        return adapterCategoryId;
    }

    public void setAdapterCategoryId(int adapterCategoryId) {
        this.adapterCategoryId = adapterCategoryId;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public double getCostValue() {
        return costValue;
    }

    public void setCostValue(double costValue) {
        this.costValue = costValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHostInteractiveId() {
        return hostInteractiveId;
    }

    public void setHostInteractiveId(int hostInteractiveId) {
        this.hostInteractiveId = hostInteractiveId;
    }

    public int getHostInteractiveKinds() {
        return hostInteractiveKinds;
    }

    public void setHostInteractiveKinds(int hostInteractiveKinds) {
        this.hostInteractiveKinds = hostInteractiveKinds;
    }

    public int getHostInteractiveType() {
        return hostInteractiveType;
    }

    public void setHostInteractiveType(int hostInteractiveType) {
        this.hostInteractiveType = hostInteractiveType;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getNewBannerIcon() {
        return newBannerIcon;
    }

    public void setNewBannerIcon(String newBannerIcon) {
        this.newBannerIcon = newBannerIcon;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getNewIncrease() {
        return newIncrease;
    }

    public void setNewIncrease(int newIncrease) {
        this.newIncrease = newIncrease;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean's
     * invite list directly.
     */
    public List<UserInviteBean> getInviteBeanList() {
        return inviteBeanList;
    }

    public void setInviteBeanList(List<UserInviteBean> inviteBeanList) {
        this.inviteBeanList = inviteBeanList;
    }

    public void setMedal(Medal medal) {
        this.medal = medal;
    }

    public Medal getMedal() {
        return medal;
    }

    public void setInteractiveDes(String interactiveDes) {
        this.interactiveDes = interactiveDes;
    }

    public String getInteractiveDes() {
        return interactiveDes;
    }
}
