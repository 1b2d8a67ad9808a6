package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class WeekStarBean implements Serializable, Comparable<WeekStarBean> {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private double cost;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    private String itemName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    private int rank;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    private int topCount;

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The week-star list is in place order: first place first. */
    @Override
    public int compareTo(WeekStarBean other) {
        return Integer.compare(rank, other.rank);
    }

    /** One entry per gift: a pushed update of a gift replaces the entry already listed. */
    @Override
    public boolean equals(Object o) {
        return o instanceof WeekStarBean && ((WeekStarBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
