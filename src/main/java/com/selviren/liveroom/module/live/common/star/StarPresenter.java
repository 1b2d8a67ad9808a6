/*
 * Drives StarFragment. On load it pushes this week's cached list into the fragment, then
 * subscribes to three events that refresh this week's list, last week's list or the lucky view.
 * Every list update is posted to the activity's UI thread before calling setData. Clicks arrive
 * here by the string tags the fragment registered.
 */
package com.selviren.liveroom.module.live.common.star;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.model.RoomModel;

public class StarPresenter extends BaseMvpFragPresenter<StarFragment> {

    @Override
    protected void loadDatas() {
        super.loadDatas();

        // Fills the list once right away, before any refresh event can arrive.
        runWeekStarUi();

        mapEvent("aciton_room_refresh_week_star_data", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object objects) {
                runWeekStarUi();
                return true;
            }
        });

        mapEvent("get_lucky_gift", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object objects) {
                mFragment.loadLucky();
                return true;
            }
        });

        mapEvent("update_last_week", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object objects) {
                runLastWeekUi();
                return true;
            }
        });

    }

    private void runLastWeekUi() {
        // The model is read when the runnable runs, not when the event fired, so the newest cached
        // list is shown.
        mFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFragment.setData(RoomModel.getInstance().getWeekStarList(false), false);
            }
        });
    }

    private void runWeekStarUi() {
        mFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFragment.setData(RoomModel.getInstance().getWeekStarList(true), true);
            }
        });
    }

    @Override
    protected void onClick(View view, String viewId) {
        if ("close".equals(viewId)) {
            close();
        } else if ("expain".equals(viewId)) {
            mFragment.showWeekStarTip();
        } else if ("totalRank".equals(viewId)) {
            YoyoExt.getInstance().getYoyoAgent().gotoTotalRank(mFragment.getContext(), 2);
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    /**
     * Dismisses the host only when the fragment sits inside a DialogFragment; under any other
     * parent the close button does nothing.
     */
    void close() {
        if (mFragment.getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) mFragment.getParentFragment()).dismiss();
        }
    }
}
