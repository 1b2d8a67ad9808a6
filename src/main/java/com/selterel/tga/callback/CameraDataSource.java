package com.selterel.tga.callback;

import com.selterel.basedomain.entity.TabItem;

import java.util.List;

/**
 * A tabbed page that takes its tabs from whoever loads the tab list.
 */
public interface CameraDataSource {
    void setTabs(List<TabItem> tabs);
}
