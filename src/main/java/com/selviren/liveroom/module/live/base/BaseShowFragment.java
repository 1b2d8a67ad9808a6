/*
 * Base for the room show fragments, typed on a BaseShowFragPresenter. Each time its view is
 * initialised it puts a new RedPointHelper into RoomModel, and initView here returns null, so
 * subclasses must supply the real view. On every resume it finishes the host activity if the
 * presenter reports isGoBack. hideTaskDialog refreshes the red points held in RoomModel and
 * dispatches a refresh event.
 */
package com.selviren.liveroom.module.live.base;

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
    protected RoomFullScreenInfoFragment mFullScreenFrag;
    protected GiftLayerFragment mGiftLayerFrag;
    /**
     * A null value here counts as a hidden task dialog in isUserTaskHide.
     */
    protected BaseMvpFragment mTaskDialogFrag;
    protected int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    @Override
    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every initView call replaces the app-wide helper in RoomModel with one bound to this
        // fragment's context.
        RedPointHelper mRedPointHelper = new RedPointHelper(getContext());
        RoomModel.getInstance().setRedPointHelper(mRedPointHelper);
        return null;
    }

    protected void kickStop() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning to the fragment after the presenter sets its flag
        // closes the whole activity.
        if (presenter().isGoBack()) {
            getActivity().finish();
        }
    }

    public void showTaskDialog() {
        YoyoExt.getInstance().getYoyoAgent().saveUserTaskNewState(getContext());
    }

    public void hideTaskDialog() {
        // The helper exists only once some initView has run, hence the null check. The event below
        // is dispatched in either case.
        if (RoomModel.getInstance().getRedPointHelper() != null) {
            RoomModel.getInstance().getRedPointHelper().refreshRedPoint();
        }
        Event.dispatchCustomEvent("refresh_more_redpoint");
    }


    /**
     * 初始化任务弹窗
     */
    protected void addTaskFrag() {

    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 任务弹窗是否隐藏
     */
    public boolean isUserTaskHide() {
        // No task fragment at all is treated the same as a hidden one.
        return mTaskDialogFrag != null ? mTaskDialogFrag.isHidden() : true;
    }

}
