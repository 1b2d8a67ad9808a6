package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * Vip configuration: the vip icons (configs) and the vip emojis.
 */
public class VipConfigRecord extends BaseRecord {
    private List<ConfigsBean> configs;
    private List<EmojisBean> emojis;

    public List<ConfigsBean> getConfigs() {
        return configs;
    }

    public List<EmojisBean> getEmojis() {
        return emojis;
    }

    public static class ConfigsBean {
    }

    public static class EmojisBean {
        private String id;
        private String resUrl;
        private int minVip;

        public String getId() {
            return id;
        }

        public String getResUrl() {
            return resUrl;
        }

        public int getMinVip() {
            return minVip;
        }
    }
}
