package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class MyPackageDetailEntity implements Serializable {

    /**
     * One item the user gained: when (ms), how, and what.
     */
    public static class DetailItem implements Serializable {
        private long time;
        private String gainType;
        private String itemTitle;

        public long getTime() {
            return time;
        }

        public String getGainType() {
            return gainType;
        }

        public String getItemTitle() {
            return itemTitle;
        }
    }
}
