/*
 * A list of BirthCountRecord entries, held as given and possibly null, with nothing derived from
 * it.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

public class BirthPushListRecord extends BaseRecord {

    private List<BirthCountRecord> list;

    public List<BirthCountRecord> getList() {
        return list;
    }

    public void setList(List<BirthCountRecord> list) {
        this.list = list;
    }
}
