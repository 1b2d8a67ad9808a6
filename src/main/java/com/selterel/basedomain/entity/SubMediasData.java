package com.selterel.basedomain.entity;

import java.io.Serializable;
import java.util.List;

public class SubMediasData implements Serializable {
    private List<MediaData> items;

    public List<MediaData> getItems() {
        return items;
    }

    public void setItems(List<MediaData> items) {
        this.items = items;
    }
    private int totalItems;

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }
}
