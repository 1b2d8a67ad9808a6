/*
 * Shows the room's task list in a dialog fragment fed by TaskDialogFragPresenter. The presenter
 * hands over "get_task_info" JSON, updateTaskInfo parses it into the UserTaskDataList instance and
 * pushes it to RoomTaskView, and the view's loadTaskData callback requests the current room's
 * tasks from TaskServer. The task view starts gone; showTask, called from putRoomType and from a
 * configuration change while the view is visible, re-lays it out for the orientation and calls
 * init 100 ms later. Back presses and hideTask dismiss the view, and a back press also hides the
 * fragment while it is shown.
 */
package com.selterel.tga.clean.yoyosp.frag;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.tga.R;
import com.selterel.tga.clean.view.roomtaskview.RoomTaskView;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.serverapi.TaskServer;

public class TaskDialogFragment extends BaseMvpFragment<TaskDialogFragPresenter> implements Room.OnBack{

    private RoomTaskView mRoomTaskView;
    /**
     * Visibility of the task view captured at the last configuration change, deciding whether
     * showTask runs again.
     */
    private boolean isVisible;
    private int roomType;
    /**
     * Kept after updateTaskInfo so that data arriving before initView is pushed into the view once
     * it is created.
     */
    public UserTaskDataList userTaskDataList;
    private View layoutParent;

    @Override
    public boolean onBackPressed() {
        // hideTask runs on every back press, but the fragment is hidden and the press consumed
        // only while the fragment is not already hidden.
        hideTask();
        if (!isHidden()) {
            // commitAllowingStateLoss lets the hide go through even after the activity has saved
            // its state, where a plain commit would throw.
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_task_yoyo, container, false);
        layoutParent  = parent.findViewById(R.id.root_view_task);
        mRoomTaskView = (RoomTaskView) parent.findViewById(R.id.yoyo_task);
        // Starts with from value 1 until putRoomType replaces it with the actual room type.
        mRoomTaskView.setFrom(1);
        mRoomTaskView.applyColors();
        mRoomTaskView.setOnGiftListViewCallback(new RoomTaskView.TaskCallback() {
            public void onTaskItemClick() {

            }

            @Override
            public void loadTaskData() {
                TaskServer.getUserTask(RoomModel.getInstance().getRoomId());
            }

            @Override
            public void onWindowStatus(boolean isShow) {

            }
        });
        // Replays task data that arrived before the view existed.
        if (userTaskDataList != null)
            mRoomTaskView.updateTaskData(true, userTaskDataList);

        // The view starts gone whether or not data was replayed; showTask handles bringing it up.
        mRoomTaskView.setVisibility(View.GONE);
        return parent;
    }

    @Override
    protected void initEvents() {
        addOnClickListener(layoutParent, "dismiss");
    }

    public void showTask() {
        mRoomTaskView.postDelayed(new Runnable() {

            @Override
            public void run() {
                RelativeLayout.LayoutParams  oldLayoutParams = (RelativeLayout.LayoutParams ) mRoomTaskView.getLayoutParams();
                // adjustLayoutParams gets true in portrait and false in landscape; when it returns
                // null the current params are kept.
                RelativeLayout.LayoutParams  newLayoutParams = mRoomTaskView.adjustLayoutParams(oldLayoutParams, !isLandscape);
                if (newLayoutParams != null) {
                    mRoomTaskView.setLayoutParams(newLayoutParams);
                }
                mRoomTaskView.init();
            }
        }, 100);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRoomTaskView != null) {
            isVisible = mRoomTaskView.getVisibility() == View.VISIBLE;
            // showErrorLayout gets true only in portrait, the same rule putRoomType applies.
            mRoomTaskView.showErrorLayout(isLandscape ? false : true);
            if (isVisible) {
                showTask();
            }
        }
    }

    @Override
    public void putRoomType(int type) {
        super.putRoomType(type);
        this.roomType = type;
        // mRoomTaskView is used without a null check here, so this must be called after initView
        // has run.
        mRoomTaskView.setFrom(type);
        mRoomTaskView.showErrorLayout(isLandscape ? false : true);
        showTask();
    }

    @Override
    public void hideTask() {
        super.hideTask();
        if(mRoomTaskView != null) {
            mRoomTaskView.dismiss(false);
        }
    }

    /**
     * Null or empty data sends null to the view with the given success flag. Otherwise the JSON
     * becomes a UserTaskBean stored in the shared list, which reaches the view only if it exists
     * and is otherwise kept for initView. A parse exception is printed and leaves both the list
     * field and the view unchanged, because it is thrown before the field is assigned.
     */
    public void updateTaskInfo(boolean isSuccess, String data) {
        if(!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                UserTaskBean userTaskBean = gson.fromJson(data, UserTaskBean.class);
                userTaskDataList = UserTaskDataList.getInstance();
                userTaskDataList.setData(userTaskBean);
                if(mRoomTaskView != null) {
                    mRoomTaskView.updateTaskData(isSuccess, userTaskDataList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if(mRoomTaskView != null) {
                mRoomTaskView.updateTaskData(isSuccess, null);
            }
        }
    }
}
