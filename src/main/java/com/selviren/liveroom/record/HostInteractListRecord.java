package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * The host's interaction items (code 0 on success).
 */
public class HostInteractListRecord extends BaseRecord {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InteractItemRecord> enabledDatas;

        public List<InteractItemRecord> getEnabledDatas() {
            return enabledDatas;
        }
    }

    public static class InteractItemRecord {
        private int hostInteractiveId;
        private int hostInteractiveType;

        public int getHostInteractiveId() {
            return hostInteractiveId;
        }

        public int getHostInteractiveType() {
            return hostInteractiveType;
        }
    }
}
