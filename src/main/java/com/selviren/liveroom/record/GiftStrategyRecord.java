package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * Gift strategy: the gift panel's tabs, activity gifts and the time window it is valid in.
 */
public class GiftStrategyRecord extends BaseRecord {
    private int id;
    private String name;
    private String startTime;
    private String endTime;
    private boolean valid;
    private List<Tab> tabItems;
    private List<String> activityItems;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isValid() {
        return valid;
    }

    public List<Tab> getTabItems() {
        return tabItems;
    }

    public List<String> getActivityItems() {
        return activityItems;
    }

    public static class Tab {
        private String name;
        private List<String> items;

        public String getName() {
            return name;
        }

        public List<String> getItems() {
            return items;
        }
    }
}
