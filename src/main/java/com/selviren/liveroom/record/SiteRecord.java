/*
 * Lists up to five sofa seats as separate fields. Each is a SofaUserRecord that swaps in the
 * stealth nickname when its occupant is hidden.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class SiteRecord extends BaseRecord {
    public SofaUserRecord sofa01;
    public SofaUserRecord sofa02;
    public SofaUserRecord sofa03;
    public SofaUserRecord sofa04;
    public SofaUserRecord sofa05;

    public final static class SofaUserRecord extends BaseRecord {
        public String uid;
        public String avatar;
        public String alias;
        public String currGrade;
        public int num;
        public String sofaId;
        public RoomStealthy stealthy;

        /**
         * Unlike UserBean.isSteathy in RoomGiftRecord, this checks only the isHide flag, with no
         * exception for the room's own user.
         */
        public boolean isStealthy() {
            return stealthy != null && stealthy.isHide;
        }

        public String getAlias() {
            return isStealthy() ? stealthy.nickname : alias;
        }
    }
}
