package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.Gifts;
import java.util.List;

import java.io.Serializable;

public class TabGift implements Serializable {
    private List<Gifts> giftses;

    public List<Gifts> getGiftses() {
        return giftses;
    }

    public void setGiftses(List<Gifts> giftses) {
        this.giftses = giftses;
    }
}
