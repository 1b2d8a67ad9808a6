package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer: its items and how many there are in all (the search results' host, room and
 * pretty-number lists).
 */
public class BaseListItem<T> implements Serializable {
    private List<T> items;
    private int totalItems;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }
}
