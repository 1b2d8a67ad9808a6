package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * Jump strategy (room/jumpstrategy): status 10000 on success; data.v lists the heraldries that count as V.
 */
public class JumpStrategyRecord extends BaseRecord {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Integer> v;
        private List<Integer> h;

        public List<Integer> getV() {
            return v;
        }

        public List<Integer> getH() {
            return h;
        }
    }
}
