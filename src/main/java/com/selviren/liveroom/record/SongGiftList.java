package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * Song requests of the room.
 */
public class SongGiftList extends BaseRecord {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SongGiftItem> list;

        public List<SongGiftItem> getList() {
            return list;
        }
    }
}
