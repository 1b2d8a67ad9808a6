package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * An H5 ad the main screen may open: its data holds the page address and the channel it is
 * reported under.
 */
public class H5AdsEntity implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String target;
        private String channelId;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
