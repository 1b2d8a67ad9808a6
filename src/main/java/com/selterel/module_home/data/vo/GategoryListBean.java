package com.selterel.module_home.data.vo;

/**
 * A category of the category pop-up; the pop-up marks the chosen one selected.
 */
public class GategoryListBean {

    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
