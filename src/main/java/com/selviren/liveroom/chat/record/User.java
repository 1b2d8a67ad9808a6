package com.selviren.liveroom.chat.record;

import com.selviren.liveroom.record.MedalRecord;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.TaskMedalRecord;

import java.util.List;

/**
 * Chat user as shown in a room. getUsername may differ from getRealName when the user is in
 * stealth mode. The UserChatRecord implementation returns 0 from the numeric getters when the
 * value is missing or not a number.
 */
public interface User {
    /**
     * UserID
     *
     * @return id
     */
    String getUserId();

    /**
     * 真实名字
     *
     * @return name
     */
    String getRealName();

    /**
     * 显示名字
     *
     * @return name
     */
    String getUsername();

    /**
     * 头像URL
     *
     * @return url
     */
    String getAvatar();

    /**
     * vip级别
     *
     * @return type
     */
    int getVipType();

    /**
     * 守护会员类型
     *
     * @return type
     */
    int getGuardType();

    /**
     * 年度守护
     *
     * @return isYearGuard
     */
    boolean isYearGuard();

    /**
     * 用户等级
     *
     * @return grade
     */
    int getGrade();

    /**
     * 隐身模式
     *
     * @return stealthy
     */
    boolean isStealthy();

    /**
     * 隐身模式信息
     *
     * @return info
     */
    ChatMessageRecord.UserChatStealthy getStealthy();

    /**
     * 徽章
     *
     * @return medal
     */
    MedalRecord getUserMedal();

    /**
     * 任务勋章
     */
    List<TaskMedalRecord> getUserTaskMedal();

    /**
     * 会员标记
     *
     * @return pretty
     */
    PrettyNumRecord getPrettyNum();

    /**
     * 贵族等级
     */
    int getUserNobleLevel();
}
