/*
 * Mutable record for one home menu button: name, count, icon, sort, type, url, flag and remark.
 * Each is written by a setter and read by a getter with no checks.
 */
package com.selterel.module_home.data.vo;

/**
 * 功能 :菜单按钮
 */
public class HomeMenuItem {

    private String name;
    private int count;
    private String icon;
    /**
     * sort, type and flag are plain ints that default to 0; nothing here orders menus by sort or
     * gives meaning to type or flag values.
     */
    private int sort;
    private int type;
    private String url;
    private int flag;
    private String remark;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    public String getRemark() {
        return remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
