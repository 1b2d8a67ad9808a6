/*
 * Presenter for the car list dialog. It fills the list from a server reply or from the list cached
 * in RoomModel, and sends logged-in users to the car mall. It dispatches
 * room_full_screen_chat_view_visibility with -1 on load and 1 on destroy, bracketing the dialog's
 * life.
 */
package com.selviren.liveroom.module.live.common.car;

import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.CardListRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.List;

public class CarDialogFragPresenter  extends BaseMvpDialogFragPresenter<CarDialogFragment> {

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent error) {

    }

    @Override
    protected void onClick(View v, String event) {
        if ("buycar".equals(event)){
            // When ViewUtil.isLogin returns false, nothing here happens and the dialog stays open.
            if (ViewUtil.isLogin(mFragment.getActivity())) {
                YoyoExt.getInstance().getYoyoAgent().gotoCarMall(mFragment.getContext());
                mFragment.dismiss();
            }
        }
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        mapEvent("get_car_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String what, Object obj) {
                if (obj != null) {
                    // The payload is cast to CardListRecord; a null payload leaves the list
                    // unchanged.
                    List<UserCarRecord> carList = ((CardListRecord) obj).getData();
                    mFragment.fillCarList(carList);
                }
                return true;
            }
        });

        mapEvent("update_car_list_ui", new Event.EventCallback() {
            @Override
            public boolean onEvent(String what, Object obj) {
                // Refills from the cached list; a null cache switches the dialog to its empty
                // view.
                mFragment.fillCarList(RoomModel.getInstance().getCarList());
                return true;
            }
        });
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", -1);
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy, as the counterpart of the -1 dispatched in loadDatas.
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", 1);

        super.onDestroy();
    }
}
