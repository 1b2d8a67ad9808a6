/*
 * Event carrying the index of a tapped bottom tab. The constants name indices 1 to 4, but the
 * constructor stores any int unchecked, and there is no setter.
 */
package com.selterel.basedomain.event;

/**
 * 底部tab点击事件
 */

public class ClickTabEvent {

    public static final int TAB_HOME_INDEX = 1;
    public static final int TAB_FOLLOW_INDEX = 2;
    public static final int TAB_DISCOVER_INDEX = 3;
    public static final int TAB_PERSONAL_INDEX = 4;
    // 被点击的tab索引
    private int tabIndex;

    public ClickTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * 返回被点击的tab索引
     */
    public int getTabIndex() {
        return tabIndex;
    }
}
