/*
 * Presenter for the audience panel: on load it refreshes the audience list and subscribes, by
 * event name, to room events that push sofa seats, car lists and audience updates into the
 * fragment. It also parses the server reply to a sofa grab, updating the user's balances or
 * showing a tip. Clicks on seat buttons open a seat dialog for that seat, "back" dismisses the
 * parent dialog, and "buyCar" opens the car mall after a login check. Room state is read from the
 * RoomModel singleton and user state from the YoyoExt user model.
 */
package com.selviren.liveroom.module.live.common.audience;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.sofa.RoomSiteFragment;
import com.selviren.liveroom.record.CardListRecord;
import com.selviren.liveroom.record.RoomStealthy;
import com.selviren.liveroom.record.SiteRecord;
import com.selviren.liveroom.record.UserInfoRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.serverapi.UserApiServer;
import com.selviren.liveroom.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AudiencePresent extends BaseMvpFragPresenter<AudienceFragment> {

    @Override
    protected void loadDatas() {
        super.loadDatas();

        // The list is filled once right away, so the panel is not empty until the first update
        // event arrives.
        mFragment.updateAudienceList();

        // Every handler registered here returns true after running.
        mapEvent("plu_update_room_user_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.updateAudienceList();
                return true;
            }
        });

        mapEvent("action_get_sofa_response", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                try {
                    if (o != null) {
                        String json = o.toString();
                        JSONObject jsonObject = new JSONObject(json);
                        // A reply without a status falls back to "0", which matches none of the
                        // branches below, so nothing happens.
                        String status = jsonObject.optString("status", "0");
                        if ("10000".equals(status)) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                JSONObject user = data.optJSONObject("user");
                                // Stealth settings are applied only when the reply carries a
                                // "stealthy" object. They are sent as an update event for the
                                // current user's uid instead of being written here.
                                if(user != null && user.has("stealthy")){
                                    RoomStealthy stealthy = new RoomStealthy(user.optJSONObject("stealthy"));
                                    Event.dispatchCustomEvent("action_update_user_info", new UserInfoRecord(YoyoExt.getInstance().getUserModel().getUid(),stealthy));
                                }
                                // The balance is only updated when the key is present, so a reply
                                // without it leaves the stored balance as it is.
                                if (data.has("balance")) {
                                    double balance = data.optDouble("balance");
                                    YoyoExt.getInstance().getUserModel().updateUserBalance(balance);
                                }
                                // The noble balance is read from a nested "noble" object, so a
                                // missing object skips this update.
                                JSONObject noble = data.optJSONObject("noble");
                                if(noble != null){
                                    double nobleBalance = noble.optDouble("nobleBalance");
                                    YoyoExt.getInstance().getUserModel().updateUserNobleBalance(nobleBalance);
                                }
                            }
                        } else if ("102005".equals(status)) {
                            ViewUtil.showCoinNotEnoughTip(mFragment.getActivity());
                        } else if ("99999".equals(status)) {
                            // Shows the server's own message, or an empty tip if "message" is
                            // absent.
                            ToastUtil.tip(mFragment.getActivity(), jsonObject.optString("message", ""));
                        }
                    }
                } catch (JSONException e) {
                }
                return true;
            }
        });


        mapEvent("action_get_sofa_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                // Expects a SiteRecord, so any other payload type throws ClassCastException. A
                // null payload passes the cast and is ignored.
                SiteRecord record = (SiteRecord) o;
                if (record != null) {
                    // The five seats map to fragment indexes 0 to 4. These are the same indexes
                    // that the "rob_" click tags parse.
                    mFragment.setSofa(0, record.sofa01);
                    mFragment.setSofa(1, record.sofa02);
                    mFragment.setSofa(2, record.sofa03);
                    mFragment.setSofa(3, record.sofa04);
                    mFragment.setSofa(4, record.sofa05);
                }
                return true;
            }
        });

        mapEvent("action_get_sofa_update", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                // Converts the room id to a String for the sofa-list call.
                LiveApiServer.getSofaList(RoomModel.getInstance().getRoomId() + "");
                return true;
            }
        });

        mapEvent("room_end_live", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                return true;
            }
        });

        mapEvent("get_car_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                if (o != null) {
                    CardListRecord record = (CardListRecord) o;
                    mFragment.setCarList(record.getData());
                }
                return true;
            }
        });

        mapEvent("update_car_list_ui", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.setCarList(RoomModel.getInstance().getCarList());
                return true;
            }
        });
        mapEvent("click_audience", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object obj) {
                // Clicking the audience entry refetches both the sofa list and the car list.
                doSomeRequest();
                return true;
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }

    @Override
    protected void onClick(View view, String tag) {
        // Seat buttons use tags of the form "rob_<index>". For example, "rob_2" gives index 2 once
        // the four-character prefix is cut off. A suffix that is not a number makes parseInt
        // throw.
        if (tag.startsWith("rob_")) {
            // Seats can only be grabbed while the room is live.
            if (!RoomModel.getInstance().isLive()) {
                ToastUtil.tip(mFragment.getContext(), "未开播不可以抢座哦");
                return;
            }
            int index = Integer.parseInt(tag.substring(4));
            SiteRecord.SofaUserRecord record = mFragment.getSofaUser(index);
            // An empty seat gets a fresh record built from its index, with a count of 0. For index
            // 2, the id is "sofa0" + 3 = "sofa03".
            if (record == null) {
                record = new SiteRecord.SofaUserRecord();
                record.sofaId = "sofa0" + (index + 1);
                record.num = 0;
            }
            // A seat whose count has reached 9999 shows a sold-out tip instead of opening the
            // dialog.
            if (record.num >= 9999) {
                ToastUtil.tip(mFragment.getContext(), "沙发票被抢完了哦！");
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("record", record);
                RoomSiteFragment dialog = new RoomSiteFragment();
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), RoomSiteFragment.class.getName());
                // The report payload is built as a JSON string by concatenation, carrying the seat
                // id and index.
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.sofa_btn, "{\"item_id\":\"" + record.sofaId + "\",\"index\":\"" + index + "\"}");
            }
        } else if ("back".equals(tag)) {
            // Only a DialogFragment parent can be dismissed. Any other parent leaves the click
            // with no effect.
            if (mFragment.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) mFragment.getParentFragment()).dismiss();
            }
        } else if ("buyCar".equals(tag)) {
            if (ViewUtil.isLogin(mFragment.getActivity())) {
                YoyoExt.getInstance().getYoyoAgent().gotoCarMall(mFragment.getContext());
            }
        }
    }

    /**
     * Requests the sofa list and the car list for the current room.
     */
    public void doSomeRequest() {
        LiveApiServer.getSofaList(RoomModel.getInstance().getRoomId() + "");
        UserApiServer.getCarList(RoomModel.getInstance().getRoomId());
    }
}
