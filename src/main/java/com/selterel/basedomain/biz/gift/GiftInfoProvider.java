package com.selterel.basedomain.biz.gift;

import java.io.Serializable;

/**
 * Gives the display data of a gift by its item name.
 */
public interface GiftInfoProvider {

    GiftInfo getGiftInfo(String itemName);

    class GiftInfo implements Serializable {
        private String title;
        private String iconUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
