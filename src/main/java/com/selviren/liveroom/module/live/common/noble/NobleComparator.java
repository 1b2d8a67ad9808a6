package com.selviren.liveroom.module.live.common.noble;

import com.selviren.liveroom.chat.record.bean.NobleRecord;

import java.util.Comparator;

/**
 * Orders the room's nobles: higher noble level first, then higher user grade.
 */
public class NobleComparator implements Comparator<NobleRecord> {
    @Override
    public int compare(NobleRecord a, NobleRecord b) {
        if (a.getNobleLevel() != b.getNobleLevel()) {
            return b.getNobleLevel() - a.getNobleLevel();
        }
        return b.getNewGrade() - a.getNewGrade();
    }
}
