/*
 * Base fragment for a live room show screen built on an MVP presenter, holding the full-screen
 * overlay, gift layer and task dialog fragments plus the room id. Building the view installs a new
 * RedPointHelper into the RoomModel singleton. Hiding the task dialog later uses that helper to
 * refresh red points and broadcasts "refresh_more_redpoint". Each resume asks the presenter
 * whether to go back, and finishes the host activity if so. initArgs, kickStop and addTaskFrag
 * have empty bodies here.
 */
package com.selviren.liveroom.module.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.full.RoomFullScreenInfoFragment;
import com.selviren.liveroom.module.live.common.giftlayer.GiftLayerFragment;
import com.selviren.liveroom.record.RedPointHelper;

public abstract class BaseShowFragment<P extends BaseShowFragPresenter> extends BaseMvpFragment<P> {

    protected RoomFullScreenInfoFragment mFullScreenFrag;//全屏浮层Fragment
    protected GiftLayerFragment mGiftLayerFrag;//全屏礼物动画layer
    protected BaseMvpFragment mTaskDialogFrag;//任务对话框Fragment

    protected int roomId;

    /**
     * 解析直播间传递过来的信息
     */
    @Override
    protected void initArgs() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        //设置红点助手
        RedPointHelper redPointHelper = new RedPointHelper(getContext());
        RoomModel.getInstance().setRedPointHelper(redPointHelper);

        // Returns null, so this class supplies no layout of its own, and each call replaces the
        // helper held by RoomModel.
        return null;
    }

    /**
     * 踢出直播间
     */
    protected void kickStop() {
    }

    @Override
    public void onResume() {
        super.onResume();
        /// 是否返回
        if (presenter().isGoBack()) {
            // Finishing the activity closes the whole screen, not just this fragment.
            getActivity().finish();
        }
    }

    /**
     * 保存用户任务的新状态
     */
    public void showTaskDialog() {
        // Only saves the task state through the global agent; this method itself shows nothing.
        YoyoExt.getInstance().getYoyoAgent().saveUserTaskNewState(getContext());
    }

    /**
     * 刷新红点
     */
    public void hideTaskDialog() {
        // The helper is null until initView has run; in that case the refresh is skipped but the
        // event below is still dispatched.
        if (RoomModel.getInstance().getRedPointHelper() != null) {
            RoomModel.getInstance().getRedPointHelper().refreshRedPoint();
        }
        //刷新更多中任务红点
        Event.dispatchCustomEvent("refresh_more_redpoint");
    }

    protected void addTaskFrag() {
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        // Always true in this class.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 任务是否是隐藏的，没有任务Fragment时视为隐藏
     */
    public boolean isUserTaskHide() {
        return (mTaskDialogFrag != null ? mTaskDialogFrag.isHidden() : true);
    }

    public int  getRoomId() {
        return roomId;
    }

    public void  setRoomId(int id) {
         roomId = id;
    }
}
