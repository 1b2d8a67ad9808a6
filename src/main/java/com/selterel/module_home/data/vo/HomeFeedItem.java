/*
 * Mutable record for one home feed entry, holding display fields such as name, cover, tag and hot
 * flag, plus live or play details, size, timing and paging values. Every field is filled through
 * its setter and read back through its getter with no checks, conversion or derived values, so
 * later readers get exactly what a caller stored, including null.
 */
package com.selterel.module_home.data.vo;

import java.util.List;

/**
 * 功能 :动态信息
 */
public class HomeFeedItem {

    /**
     * Numeric fields default to 0 and boolean fields to false until set. No range is enforced, so
     * negative or out-of-order values pass through unchanged.
     */
    private int level;
    private int rank;
    private int score;
    private boolean selected;
    private String name;
    private int sort;
    private String cover;

    private String iconUrl;//图标地址
    private String tag;//标签
    private boolean hot;//是否是热门
    private String coverUrl;
    private String anchorName;//主持人名称
    private String anchorAvatar;
    private String category;
    private boolean recommended;
    private String status;
    private String viewerText;
    /**
     * Start and end times are kept as raw strings; nothing here parses or compares them, so any
     * format check falls to the code that reads them.
     */
    private String startTime;
    private String endTime;
    private String liveUrl;
    private String playUrl;
    private String description;
    /**
     * Stored as a long, unlike the other numeric fields, so values beyond the int range keep their
     * full size.
     */
    private long timestamp;
    private int width;
    private int height;
    /**
     * extra is an untyped Object, so a reader must cast it to whatever the writer put in, and a
     * wrong cast fails at runtime with ClassCastException.
     */
    private Object extra;
    private String title;
    private int count;
    private String label;
    /**
     * The wildcard type lets any list be stored, but readers get elements only as Object and
     * cannot add anything except null through this type.
     */
    private List<?> items;
    /**
     * cursor and page are two separate paging values, and neither setter updates the other.
     */
    private String cursor;
    private int page;

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setViewerText(String viewerText) {
        this.viewerText = viewerText;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getSort() {
        return sort;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAnchorName() {
        return anchorName;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through getItems.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getCategory() {
        return category;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getStatus() {
        return status;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getViewerText() {
        return viewerText;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Object getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored list itself, not a copy, so changing it changes this item's list.
     */
    public List<?> getItems() {
        return items;
    }

    public String getCursor() {
        return cursor;
    }

    public int getPage() {
        return page;
    }
}
