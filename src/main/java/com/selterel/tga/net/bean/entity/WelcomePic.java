package com.selterel.tga.net.bean.entity;

/**
 * The welcome screen's picture: its address and link, and its status (0 a new picture, 1 shown, 2 hidden) as of ctime.
 */
public class WelcomePic {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int status;
        private String imgUrl;
        private String hrefType;
        private String hrefTarget;
        private long ctime;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHrefType() {
            return hrefType;
        }

        public String getHrefTarget() {
            return hrefTarget;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
