/*
 * Carries VIP configuration: a list of emoji entries, each with an id, a resource URL and a minVip
 * number, and a deprecated list of type, name and icon entries. Configs is a non-static inner
 * class, so every instance needs an enclosing VipConfigs and, when serialized, brings that outer
 * object along. Emojis is static and stands alone.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

public class VipConfigs implements Serializable {

    private List<Emojis> emojis;
    @Deprecated
    private List<Configs> configs;

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getEmojis.
     */
    public void setEmojis(List<Emojis> emojis) {
        this.emojis = emojis;
    }

    public List<Emojis> getEmojis() {
        return emojis;
    }

    @Deprecated
    public void setConfigs(List<Configs> configs) {
        this.configs = configs;
    }

    @Deprecated
    public List<Configs> getConfigs() {
        return configs;
    }

    public class Configs implements Serializable {

        private int type;
        private String name;
        private String iconUrl;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class Emojis implements Serializable {

        private String id;
        private String resUrl;
        private int minVip;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public String getResUrl() {
            return resUrl;
        }

        public void setMinVip(int minVip) {
            this.minVip = minVip;
        }

        public int getMinVip() {
            return minVip;
        }
    }

}
