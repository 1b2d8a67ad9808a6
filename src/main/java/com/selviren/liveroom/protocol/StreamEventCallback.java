package com.selviren.liveroom.protocol;

import com.selviren.liveroom.chat.record.PkPrepareRecord;
import com.selviren.liveroom.giftanim.MagicGiftConfigRecord;

public interface StreamEventCallback {

    void onPkPrepare(PkPrepareRecord record, boolean on);

    /**
     * 开始pk
     */
    void startBattle();

    /**
     * 利用开关打开mic或者关闭
     * @param open
     */
    void onMicrophone(boolean open);

    /**
     * 设置美颜
     * @param level
     */
    void setBeautyFilter(int level);

    /**
     * 打开或关闭闪光灯
     * @param open
     * @return
     */
    boolean 	onLight(boolean open);

    /**
     * 摄像头切换
     */
    void switchVamera();


    /**
     * 推流过期，或中途退出
     */
    void exit();

    /**
     * 关闭连麦
     */
    void close();

    /**
     * pk结束关闭pk界面
     */
    void onPkEnd();
    

    /**
     * 切换魔法表情特效
     * @param recordBean
     */
    void switchFaceStage(MagicGiftConfigRecord recordBean);

    /**
     * Here cid is an int and comes first; linkTimeOut takes cid as a String and as its last
     * argument.
     */
    void leaveChannel(int cid,String channel);

    /**
     * 当在超时时间内没有被其他人连接，超时之后，将移除在线连接表
     * @param cid
     * @param uid
     * @param channel
     */
    public void linkTimeOut(int uid, String channel, String cid);
}
