/*
 * Connects the task dialog fragment to named events: a "get_task_info" payload is passed to the
 * fragment as a JSON string, a server error under the same name reports failure with no data, and
 * a click tagged "dismiss" fires the custom event "hide_task_dialog".
 */
package com.selterel.tga.clean.yoyosp.frag;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;

public class TaskDialogFragPresenter extends BaseMvpFragPresenter<TaskDialogFragment> {

    @Override
    protected void loadDatas() {
        super.loadDatas();
        mapEvent("get_task_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // A null payload is dropped here, while an empty string still reaches
                // updateTaskInfo, which then sends null data to the task view with success set to
                // true.
                if(data != null) {
                    mFragment.updateTaskInfo(true, (String) data);
                }

                return true;
            }
        });
    }

    @Override
    protected void onClick(View v, String onClickUrl) {
        // This tag matches the one TaskDialogFragment registers on its root layout in initEvents,
        // so tapping outside the task view dismisses the dialog.
        if("dismiss".equals(onClickUrl)) {
            Event.dispatchCustomEvent("hide_task_dialog");
        }
    }


    @Override
    protected void handleServerErrorEvent(ServerErrorEvent errorEvent) {
        if("get_task_info".equals(errorEvent.getName())) {
            mFragment.updateTaskInfo(false, null);
        }
    }
}
