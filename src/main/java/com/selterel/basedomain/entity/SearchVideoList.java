package com.selterel.basedomain.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchVideoList implements Serializable {
    private ArrayList<SearchVideo> items;

    public ArrayList<SearchVideo> getItems() {
        return items;
    }

    public void setItems(ArrayList<SearchVideo> items) {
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
