/*
 * Picks which room advert to show and produces its countdown text. getAdvert prefers the first et
 * entry, then scans the ad entries, taking the first that is either live or not yet started. Both
 * entry kinds turn numeric start and end strings into timestamps padded to the server clock's
 * digit count, then compare them with TimeUtil.getServerTime. They share getDurtime for the
 * remaining-time label. Showing also requires platfromVal "2" and a non-empty target URL.
 */
package com.selviren.liveroom.record;

import android.text.TextUtils;
import android.util.Base64;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.module.live.common.giftlayer.Advert;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class RoomTopicListRecord extends BaseRecord {
    public String apiVersion;
    private List<RoomTopicEt> et;
    private List<RoomTopicAd> ad;

    /**
     * Only et.get(0) is examined. If it is neither showing nor waiting, the ad list is tried in
     * order, skipping null entries; the result is null when nothing qualifies.
     */
    public Advert getAdvert() {
        if (et != null && et.size() > 0
                && (et.get(0).isShow() || et.get(0).waiting())) {
            return et.get(0);
        } else if (ad != null && ad.size() > 0) {
            for (RoomTopicAd topicAd : ad) {
                if (topicAd != null && (topicAd.isShow() || topicAd.waiting())) return topicAd;
            }
        }
        return null;
    }

    /**
     * Returns "" before the start, the 结算中 text after the end, and otherwise the remaining time.
     * Both bounds pass through getFormatTime again, which leaves already-padded values unchanged.
     */
    private static String getDurtime(long startTime, long endTime) {
        String diff = "";
        long start = TimeUtil.getServerTime();
        long end = getFormatTime(endTime);
        if (start < getFormatTime(startTime)) {
            //未开始
        } else if (start > getFormatTime(endTime)) {
            diff = "结算中";
        } else {
            // Splits the remaining milliseconds into days, hours, minutes, seconds and
            // milliseconds; for example, 3723000 gives 0 days and 01:02:03.
            end -= start;
            long day = end / (24 * 60 * 60 * 1000);
            long hour = (end % (24 * 60 * 60 * 1000) / (1000 * 60 * 60));
            long min = (end % (1000 * 60 * 60) / (1000 * 60));
            long s = (end % (1000 * 60) / 1000);
            long ms = (end % 1000);
            // An exact whole-day remainder is shown as one day less plus 24 hours, so exactly
            // 86400000 reads 24:00:00 instead of a day count.
            if (hour == 0 && min == 0 && s == 0 && ms == 0) {
                day = day - 1;
                hour = 24;
            }
            // Any remaining full day is shown as day + 1, rounding up. 90061000 (1 day 01:01:01)
            // reads 剩余 2 天, and exactly 172800000 becomes day 1 with hour 24, which also reads 2
            // days.
            diff = day > 0 ? "剩余 " + (day + 1) + " 天" : String.format(Locale.getDefault(), "%02d", hour) + ":" + String.format(Locale.getDefault(), "%02d", min) + ":" + String.format(Locale.getDefault(), "%02d", s);
        }
        return diff;
    }

    /**
     * Pads a timestamp with trailing zeros up to the digit count of the server time.
     */
    private static final long getFormatTime(long time) {
        // For example, if server time has 13 digits, a 10-digit value gets "%03d" of 0 appended,
        // i.e. three zeros. This puts it on the millisecond scale that getDurtime divides by.
        int length = String.valueOf(TimeUtil.getServerTime()).length();
        if (String.valueOf(time).length() < length) {
            String format = "%0" + (length - String.valueOf(time).length()) + "d";
            return Long.parseLong(time + String.format(Locale.getDefault(), format, 0));
        } else {
            return time;
        }
    }

    public static class RoomTopicEt extends BaseRecord implements Advert {
        public String targetUrl;
        public List<String> materialUrls;
        public String platfromVal;
        public String startTime;
        public String endTime;
        public boolean showCountdown;

        @Override
        public String getId() {
            // Base64 of the target URL, so entries sharing a URL share an id; the id is empty when
            // the URL is null.
            return targetUrl != null ? Base64.encodeToString(targetUrl.getBytes(), Base64.DEFAULT) : "";
        }

        @Override
        public String getAdVertIcon() {
            return materialUrls != null && materialUrls.size() > 0 ? materialUrls.get(0) : "";
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public String getTargetUrl() {
            return targetUrl;
        }

        @Override
        public long getStartTime() {
            // A missing or non-numeric start gives 0, which makes waiting false and lets the start
            // check in isShow pass.
            return startTime != null && startTime.matches("\\d+") ? getFormatTime(Long.valueOf(startTime)) : 0;
        }

        @Override
        public long getEndTime() {
            // Adds a 30-second grace after the real end. During it isShow stays true, while
            // getCountTime already reports 结算中 because it checks getRealEndTime.
            return getRealEndTime() + 30 * 1000;
        }

        public long getRealEndTime() {
            return endTime != null && endTime.matches("\\d+") ? getFormatTime(Long.valueOf(endTime)) : 0;
        }

        @Override
        public long getServerTime() {
            return TimeUtil.getServerTime();
        }

        @Override
        public boolean isShowCountTime() {
            return showCountdown;
        }

        @Override
        public String getCountTime() {
            return TimeUtil.getServerTime() >= getRealEndTime() ? "结算中" : getDurtime(getStartTime(), getRealEndTime());
        }

        @Override
        public boolean waiting() {
            return TimeUtil.getServerTime() < getStartTime();
        }

        @Override
        public boolean isShow() {
            return TimeUtil.getServerTime() >= getStartTime() && TimeUtil.getServerTime() < getEndTime() && "2".equals(platfromVal) && !TextUtils.isEmpty(getTargetUrl());
        }
    }

    /**
     * Of its many fields, only id, name, materialUrls, targetUrl, platfromVal, startTime and
     * endTime feed the Advert methods.
     */
    public static class RoomTopicAd extends BaseRecord implements Advert {
        public int id;
        public int type;
        public int closedAnewOpen;
        public boolean canClose;
        public int closeDuration;
        public String name;
        public List<String> materialUrls;
        public String createdUserName;
        public String createdTime;
        public String gameCategory;
        public String roomCategory;
        public String roomIds;
        public String platfrom;
        public String targetUrl;
        public String targetUrlDesc;
        public String lastChangeUserName;
        public String lastChanged;
        public String platfromVal;
        public String startTime;
        public String endTime;
        public String opt;
        public int enabled;
        public int status;
        public int showTime;
        public String remarks;
        public boolean isSuning;
        public boolean isppsdk;
        public int videoSound;
        public String monitorCode;

        @Override
        public String getId() {
            return String.valueOf(id);
        }

        @Override
        public String getAdVertIcon() {
            return materialUrls != null && materialUrls.size() > 0 ? materialUrls.get(0) : "";
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getTargetUrl() {
            return targetUrl;
        }

        @Override
        public long getStartTime() {
            return startTime != null && startTime.matches("\\d+") ? getFormatTime(Long.valueOf(startTime)) : 0;
        }

        @Override
        public long getEndTime() {
            // There is no grace period, unlike RoomTopicEt. A missing end gives 0, which makes
            // isShow false.
            return endTime != null && endTime.matches("\\d+") ? getFormatTime(Long.valueOf(endTime)) : 0;
        }

        @Override
        public long getServerTime() {
            return TimeUtil.getServerTime();
        }

        @Override
        public boolean isShowCountTime() {
            // Countdown display is always off for this kind.
            return false;
        }

        @Override
        public String getCountTime() {
            // Before the start this yields "", and after the end it yields the 结算中 text.
            return getDurtime(getStartTime(), getEndTime());
        }

        @Override
        public boolean isShow() {
            return TimeUtil.getServerTime() >= getStartTime()
                    && TimeUtil.getServerTime() < getEndTime()
                    && "2".equals(platfromVal)
                    && !TextUtils.isEmpty(getTargetUrl());
        }

        @Override
        public boolean waiting() {
            return TimeUtil.getServerTime() < getStartTime();
        }
    }
}
