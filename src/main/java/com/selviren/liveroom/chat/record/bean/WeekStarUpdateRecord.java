/*
 * Holds a week-star ranking update and converts its rank entities into WeekStarRecord items.
 * putCountRank replaces the stored entities, and toRank maps each stored entity to a record whose
 * numbers are turned into strings.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.record.WeekStarRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 周星列表更新信息
 */
public class WeekStarUpdateRecord extends BaseRecord {
    public int DataType;
    final List<RankEntity> EntityWithCountRank = new ArrayList<>();

    /**
     * A null argument is ignored and keeps the previous entries; an empty list clears them.
     */
    public final void putCountRank(List<RankEntity> rankEntities) {
        if (rankEntities != null) {
            EntityWithCountRank.clear();
            EntityWithCountRank.addAll(rankEntities);
        }
    }

    /**
     * Builds a new list on each call, in stored order, and drops null entities.
     */
    public List<WeekStarRecord> toRank() {
        List<WeekStarRecord> ranks = new ArrayList<>();
        for (RankEntity entity : EntityWithCountRank) {
            WeekStarRecord record = toRank(entity);
            if (record != null) {
                ranks.add(record);
            }
        }
        return ranks;
    }

    /**
     * Example: Id 7, Count 120 and Rank 1 become "7", "120" and "1". RoomId is not copied.
     */
    WeekStarRecord toRank(RankEntity entity) {
        WeekStarRecord record = null;
        if (entity != null) {
            record = new WeekStarRecord();
            record.id = String.valueOf(entity.Id);
            record.count = String.valueOf(entity.Count);
            record.name = entity.ItemName;
            record.rank = String.valueOf(entity.Rank);
            record.topCount = String.valueOf(entity.TopCount);
            record.icon = entity.Icon;
        }
        return record;
    }

    public static class RankEntity extends BaseRecord {
        public String ItemName;
        public String Icon;
        public int Id;
        public int Count;
        public int Rank;
        public int TopCount;
        public int RoomId;

    }
}
