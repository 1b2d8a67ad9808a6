package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.TabGift;
import java.util.ArrayList;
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

    /** The tabs' names in tab order (the gift pager's tab strip shows them). */
    public List<String> getAllTablist() {
        if (allTabGifts == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (TabGift tabGift : allTabGifts) {
            names.add(tabGift.name);
        }
        return names;
    }
}
