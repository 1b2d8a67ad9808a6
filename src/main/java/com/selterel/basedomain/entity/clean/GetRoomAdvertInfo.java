package com.selterel.basedomain.entity.clean;

import java.util.List;

import java.io.Serializable;

public class GetRoomAdvertInfo implements Serializable {

    /**
     * One room advert.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String targetUrl;
        private List<String> materialUrls;
        private String platfromVal;
        private String startTime;
        private String endTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public List<String> getMaterialUrls() {
            return materialUrls;
        }

        public void setMaterialUrls(List<String> materialUrls) {
            this.materialUrls = materialUrls;
        }

        public String getPlatfromVal() {
            return platfromVal;
        }

        public void setPlatfromVal(String platfromVal) {
            this.platfromVal = platfromVal;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
