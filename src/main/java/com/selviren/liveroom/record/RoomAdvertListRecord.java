package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.io.Serializable;
import java.util.List;

/**
 * The room adverts.
 */
public class RoomAdvertListRecord extends BaseRecord {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private List<String> materialUrls;
        private String targetUrl;
        private String name;
        private String platfromVal;
        private String startTime;
        private String endTime;

        public int getId() {
            return id;
        }

        public List<String> getMaterialUrls() {
            return materialUrls;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getName() {
            return name;
        }

        public String getPlatfromVal() {
            return platfromVal;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
