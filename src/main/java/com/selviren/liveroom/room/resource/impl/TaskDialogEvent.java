/*
 * Shows or hides the task dialog of the LiveFragment that hosts the room. Showing requires a
 * logged-in user and first requests the user's tasks for the current room. Hiding needs no check.
 */
package com.selviren.liveroom.room.resource.impl;

import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.fragment.LiveFragment;
import com.selviren.liveroom.room.resource.EventData;
import com.selviren.liveroom.serverapi.TaskServer;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.Collection;

public class TaskDialogEvent extends EventData {

    public TaskDialogEvent(Room room) {
        super(room);
    }

    @Override
    protected void bindEvent(Collection<String> events) {
        events.add("show_task_dialog");
        events.add("hide_task_dialog");
    }

    @Override
    public boolean onEvent(String eventName, Object data) {
        if ("show_task_dialog".equals(eventName)) {
            // When the login check fails, the event is consumed without fetching tasks or showing
            // the dialog.
            if (!ViewUtil.isLogin(((LiveFragment) getRoom()).getActivity())) {
                return true;
            }
            // The task request goes out before the dialog opens, and its response is not handled
            // here.
            TaskServer.getUserTask(RoomModel.getInstance().getRoomId());
            ((LiveFragment) getRoom()).showTaskDialog();
        } else if ("hide_task_dialog".equals(eventName)) {
            ((LiveFragment) getRoom()).hideTaskDialog();
        }
        // Unmatched names also return true.
        return true;
    }

}
