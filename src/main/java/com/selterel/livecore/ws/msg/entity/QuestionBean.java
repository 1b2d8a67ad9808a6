/*
 * Serializable question message holding its title, its option list, and the counters, ids and
 * times sent with it.
 */
package com.selterel.livecore.ws.msg.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable{
    public int mId;
    public long cTime;
    public int qId;
    public String title;
    public List<OptionBean> ops;
    public int rIdx;
    public boolean isAnswer; //是否答题
    public double bonus; //最大波动龙币数
    public int ucount;
    public int rlCnt;
    public int cd;
    public long sTime;
    public int stage;
}
