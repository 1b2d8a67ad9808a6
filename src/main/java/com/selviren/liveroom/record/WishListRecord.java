package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * The wish pool: code "0" on success, data.recommend the wishes offered.
 */
public class WishListRecord extends BaseRecord {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WishItemRecord> recommend;
        private List<WishItemRecord> more;

        public List<WishItemRecord> getRecommend() {
            return recommend;
        }

        public List<WishItemRecord> getMore() {
            return more;
        }
    }

    public static class WishItemRecord {
        private String id;
        private String name;
        private String key;
        private String title;
        private double costValue;
        private boolean recommend;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public double getCostValue() {
            return costValue;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }
    }
}
