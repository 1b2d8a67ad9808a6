package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.TabGift;
import java.util.List;

import java.io.Serializable;

public class AllTabGifts implements Serializable {
    private List<TabGift> allTabGifts;

    public List<TabGift> getAllTabGifts() {
        return allTabGifts;
    }

    public void setAllTabGifts(List<TabGift> allTabGifts) {
        this.allTabGifts = allTabGifts;
    }
}
