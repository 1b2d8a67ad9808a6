/*
 * Response holder with a code and a data block giving a display flag and begin and end times as
 * longs.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class ThirdCardNoticeBean implements Serializable{

    public int code;
    public Data data;
    public class Data implements Serializable {
        public boolean displayStatus;
        public long activeBegintime;
        public long activeEndtime;
    }
}
