package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class ComGiftBean implements Serializable {
    private String animDrawable;

    public String getAnimDrawable() {
        return animDrawable;
    }

    public void setAnimDrawable(String animDrawable) {
        this.animDrawable = animDrawable;
    }
    private String giftIcon;

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }
}
