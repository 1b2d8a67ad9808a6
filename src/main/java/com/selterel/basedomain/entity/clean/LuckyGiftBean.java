/*
 * Holds the state of a gift animation: the current item name plus the previous and current values.
 * last and current are typed as Object, so callers must cast them to whatever shape was stored.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * 礼物动画试用的类实体。
 */


public class LuckyGiftBean implements Serializable{

    private String currentItem;
    private Object last;
    private Object current;

    public String getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    public Object getLast() {
        return last;
    }

    public void setLast(Object last) {
        this.last = last;
    }

    public Object getCurrent() {
        return current;
    }

    public void setCurrent(Object current) {
        this.current = current;
    }
}
