/*
 * Plain data for one task: id, description, day, stage, step and progress, all held as strings.
 * The reward holds a box id and a list of display items, each with a name, an icon and a count.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

/**
 * 任务数据实体对象
 */
public final class TaskMission extends BaseRecord {

    public String id;
    // 任务描述
    public String name;

    // 总任务第几天
    public String day;
    // 任务阶段
    public String stage;
    // 任务完成step
    public String step;
    // 任务progress
    public String progress;
    // 任务奖励
    public ReWard rewards;


    /**
     * 任务奖励
     */
    public static final class ReWard extends BaseRecord {

        public String boxId;
        // 奖励物品
        public List<TaskHost> host;
    }

    /**
     * 任务奖励展示物品
     */
    public static final class TaskHost extends BaseRecord {

        // 物品名称
        public String description;
        // 物品icon
        public String icon;
        // 物品数量
        public String count;
    }

}
