package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class GiftListDataBean implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
    private String allTabGifts;

    public String getAllTabGifts() {
        return allTabGifts;
    }

    public void setAllTabGifts(String allTabGifts) {
        this.allTabGifts = allTabGifts;
    }
    private String giftses;

    public String getGiftses() {
        return giftses;
    }

    public void setGiftses(String giftses) {
        this.giftses = giftses;
    }
}
