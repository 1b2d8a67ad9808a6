package com.selviren.liveroom.protocol;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.selviren.liveroom.chat.record.FaceTimeInvitationRecord;
import com.selviren.liveroom.room.video.LiveVideoContainer;
import com.selviren.liveroom.view.linked.OnViewHasPremission;

/**
 * 连麦能力 ,连麦实现 或者禁用连麦
 */
public interface YoyoLinkMic {

    /**
     * 创建连麦模块
     * @param context
     */
    void createLinkMicModel(Context context, OnViewHasPremission onViewHasPremission);

    /**
     * 创建连麦测试view
     * @param videoContainer
     * @param frameLayout
     */
    void relationFrame(LiveVideoContainer videoContainer, FrameLayout frameLayout);

    /**
     * 切换连麦view
     * @param isLand
     */
    void onConfigurationChanged(boolean isLand);

    /**
     * 显示连麦数据源
     * @param view
     */
    void showLinkMicList(View view);

    /**
     *  离开连麦
     *
     * @param roomName
     * @param cid
     */
    void leaveLinkMic(String roomName, String cid);

    /**
     * //自己的连麦是否已接受
     *
     * @return
     */
    boolean isLinkMic();

    /**
     * 展示警告框
     * @param linkMicAgreeRunable
     */
    void showWaringDialog(Runnable linkMicAgreeRunable);

    /**
     *
     * 是否接受连麦
     * @param mRecordBean
     */
    void acceptLinkMic(FaceTimeInvitationRecord mRecordBean);

    /**
     * Counterpart of acceptLinkMic; neither takes a callback.
     */
    void refruseLinkMic();

    /**
     * 频道切换
     * @param roomId
     * @param mUserId
     */
    void switchRoom(int roomId, String mUserId);

    /**
     * 重连
     * @param openLinkMic true 开启连麦 ，
     */
    void reloadUserInterAct(boolean openLinkMic) ;

    //释放连麦 流
    void release();

}
