/*
 * Declares checks and changes of room manager status by user id, with a separate super manager
 * check.
 */
package com.selviren.liveroom.protocol;

public interface YoyoInteraction {

    /**
     * 将用户设置为管理员
     * @param userId
     */
     void        addManager(String userId);

    boolean isManager(String userId);

    //添加主播才能加管理
    boolean isSupperManager(String userId);

    void removeManager(String userId);
}
