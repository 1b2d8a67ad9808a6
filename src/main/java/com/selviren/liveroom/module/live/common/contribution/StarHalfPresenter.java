/*
 * Keeps StarHalfFragment in step with RoomModel. loadDatas fills this week at once, then maps
 * events: a refresh redraws this week, "update_last_week" redraws last week and "get_lucky_gift"
 * reloads the lucky view. Each redraw reads RoomModel when it runs and is posted through the
 * activity's runOnUiThread.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.model.RoomModel;

public class StarHalfPresenter extends BaseMvpFragPresenter<StarHalfFragment> {
    @Override
    protected void onClick(View v, String tag) {
        if ("totalRank".equals(tag)) {
            // Opens the total ranking with the fragment's context and the fixed argument 2.
            YoyoExt.getInstance().getYoyoAgent().gotoTotalRank(mFragment.getContext(), 2);
        }
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Fills this week right away, so the list does not wait for the first refresh event.
        runWeekStarUi();

        mapEvent("aciton_room_refresh_week_star_data", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                runWeekStarUi();
                return true;
            }
        });


        mapEvent("get_lucky_gift", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                mFragment.loadLucky();
                return true;
            }
        });
        mapEvent("update_last_week", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                runLastWeekUi();
                return true;
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }


    private void runWeekStarUi() {
        // The data is read inside the Runnable, so it reflects RoomModel at the moment the UI
        // thread runs it, not when the event fired.
        mFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFragment.setData(RoomModel.getInstance().getWeekStarList(true), true);
            }
        });
    }

    private void runLastWeekUi() {
        mFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFragment.setData(RoomModel.getInstance().getWeekStarList(false), false);
            }
        });
    }
}
