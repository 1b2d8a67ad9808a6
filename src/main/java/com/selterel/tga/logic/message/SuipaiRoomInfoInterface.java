package com.selterel.tga.logic.message;

/**
 * 房间信息获取
 */
public interface SuipaiRoomInfoInterface {

    /**
     * 房间信息获取回调
     * @param roomId 圈子房间id
     */
    void onRoomInfoCallback(int roomId);

    /**
     * feeds信息获取回调
     */
    void onFeedCallback(int roomId, int type, int total, String[] maxTime);


}
