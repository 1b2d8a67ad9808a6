/*
 * Holds the video information for a live room: an id, a domian string, a play URL, a duration and
 * a list of Url entries, each describing one stream variant. Every value is stored and returned
 * unchanged, and toString is the only method that does more than get or set.
 */
package com.selterel.basedomain.entity;

import java.util.List;

/**
 * 直播间信息
 */
public class VideoRoom {

    private int videoId;
    private String domian;
    private String     playUrl;
    private double     duration;
    /**
     * Null when never set, and the getter hands back the stored list itself.
     */
    private List<Url> urls;

    public void setDomian(String domian) {
         this.domian = domian;
     }
     public String getDomian() {
         return domian;
     }

    public void setDuration(double duration) {
         this.duration = duration;
     }
     public double getDuration() {
         return duration;
     }

    public void setPlayUrl(String playUrl) {
         this.playUrl = playUrl;
     }
     public String getPlayUrl() {
         return playUrl;
     }

    public void setUrls(List<Url> urls) {
         this.urls = urls;
     }
     public List<Url> getUrls() {
         return urls;
     }

    public void setVideoId(int videoId) {
         this.videoId = videoId;
     }
     public int getVideoId() {
         return videoId;
     }


    /**
     * Prints the url list under the label urlss, using each Url's own toString, and prints null
     * for unset fields.
     */
    @Override
    public String toString() {
        return "VideoRoom{" +
                "domian='" + domian + '\'' +
                ", duration=" + duration +
                ", playUrl='" + playUrl + '\'' +
                ", urlss=" + urls +
                ", videoId=" + videoId +
                '}';
    }

    /**
     * An inner, non-static class, so creating one in code needs an existing VideoRoom, as in
     * room.new Url(). The fields keep their capitalised names, and the accessors follow them.
     */
    public class Url {

        private String SecurityUrl;
        private String Resolution;
        private String Id;
        private String Ext;
        private int    RateLevel;

        public void setSecurityUrl(String SecurityUrl) {
            this.SecurityUrl = SecurityUrl;
        }

        public String getSecurityUrl() {
            return SecurityUrl;
        }

        public void setResolution(String Resolution) {
            this.Resolution = Resolution;
        }

        public String getResolution() {
            return Resolution;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getId() {
            return Id;
        }

        public String getExt() {
            return Ext;
        }

        public void setExt(String Ext) {
            this.Ext = Ext;
        }

        public int getRateLevel() {
            return RateLevel;
        }

        public void setRateLevel(int RateLevel) {
            this.RateLevel = RateLevel;
        }

        @Override
        public String toString() {
            return "Url{" +
                    "SecurityUrl='" + SecurityUrl + '\'' +
                    ", Resolution='" + Resolution + '\'' +
                    ", Id='" + Id + '\'' +
                    ", Ext='" + Ext + '\'' +
                    ", RateLevel=" + RateLevel +
                    '}';
        }
    }
}
