/*
 * Groups a titled list of section items. setItems stores the given list reference, and getItems
 * returns that same list, which is null until set.
 */
package com.selterel.module_home.data.vo;

import java.util.List;

public class HomeSection {
    private String title;
    private List<HomeSectionItem> items;

    public List<HomeSectionItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<HomeSectionItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
