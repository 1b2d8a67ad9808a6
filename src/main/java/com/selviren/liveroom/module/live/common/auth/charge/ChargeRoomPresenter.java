/*
 * Runs payment for a paid room. pay() checks that the price is positive and that the user's
 * balance covers it, then payMoney shows a loading indicator and sends the join request. The
 * pay-result event stops the loading indicator, stores the returned balance and grade, passes the
 * code to handCode and reports the outcome. A second event reports the result of a recharge.
 * Clicks are routed by tag, and server error events are ignored.
 */
package com.selviren.liveroom.module.live.common.auth.charge;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinPresenter;
import com.selviren.liveroom.module.live.common.auth.tip.LoadingFragment;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.CenterToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeRoomPresenter extends PrivateJoinPresenter<ChargeRoomFragment> {

    @Override
    protected void loadDatas() {
        super.loadDatas();
        mapEvent("action_room_private_room_pay", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object extra) {
                // The loading indicator stops on every reply, including failed or unparsable ones.
                LoadingFragment.stop();
                if (extra != null) {
                    try {
                        JSONObject res = new JSONObject((String) extra);
                        // getInt throws when "code" is missing; the catch below then reports a
                        // failure without calling handCode, so the dialog stays open.
                        int code = res.getInt("code");
                        ChargeGift gift = null;
                        if (res.has("data")) {
                            JSONObject data = res.optJSONObject("data");
                            if (data != null) {
                                try {
                                    // gift stays null when "data" is absent or cannot be parsed,
                                    // and code 0 then enters the room with a null payload.
                                    gift = new Gson().fromJson(data.toString(), ChargeGift.class);
                                    // The balance is updated whenever data parses, even when the
                                    // code is non-zero, and this happens before handCode acts on
                                    // the code.
                                    YoyoExt.getInstance().getUserModel().updateUserBalance(gift.balance);
                                    // The grade is updated only when it is positive; a grade of 0
                                    // leaves the stored level unchanged.
                                    if (gift.getGrade() > 0) {
                                        YoyoExt.getInstance().getUserModel().updateUserLvl(gift.getGrade());
                                    }
                                } catch (JsonSyntaxException e) {
                                }
                            }
                        }
                        handCode(code, gift, res.optString("message"));
                        // The report status is "1" only for code 0; every other code reports "0".
                        if (code == 0) {
                            YoyoReport.reportPayForChargeRoom(mFragment.getRoomId(),"_for_charge", YoyoReport.YoyoSuipaiEvent.pay_room,
                                    "{\"status\":\"1\",\"rid\":" + 18 + "}");
                        } else {
                            YoyoReport.reportPayForChargeRoom(mFragment.getRoomId(),"_for_charge", YoyoReport.YoyoSuipaiEvent.pay_room,
                                    "{\"status\":\"0\",\"rid\":" + 18 + "}");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        YoyoReport.reportPayForChargeRoom(mFragment.getRoomId(),"_for_charge", YoyoReport.YoyoSuipaiEvent.pay_room,
                                "{\"status\":\"0\",\"rid\":" + 18 + "}");
                    }
                } else {
                    // A null payload falls to handCode's default case, which shows the fixed
                    // failure text and keeps the dialog open.
                    handCode(-10000, null, null);
                    YoyoReport.reportPayForChargeRoom(mFragment.getRoomId(),"_for_charge", YoyoReport.YoyoSuipaiEvent.pay_room,
                            "{\"status\":\"0\",\"rid\":" + 18 + "}");
                }
                return true;
            }
        });
        mapEvent("action_update_paymoney_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object extra) {
                // The payload is cast to int, and only 1 counts as a successful recharge in the
                // report.
                if ((int) extra == 1) {
                    YoyoReport.reportPayForChargeRoom(mFragment.getRoomId(),"_for_charge", YoyoReport.YoyoSuipaiEvent.goto_pay,
                            "{\"status\":\"1\",\"rid\":" + 19 + "}");
                } else {
                    YoyoReport.reportPayForChargeRoom(mFragment.getRoomId(),"_for_charge", YoyoReport.YoyoSuipaiEvent.goto_pay,
                            "{\"status\":\"0\",\"rid\":" + 19 + "}");
                }
                return true;
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent error) {
    }

    @Override
    protected void onClick(View view, String tag) {
        if ("close".equals(tag)) {
            // Closing also finishes the host activity, so the user leaves the screen rather than
            // entering without paying.
            mFragment.dismissAllowingStateLoss();
            getActivity().finish();
        } else if ("pay".equals(tag)) {
            // Paying goes through the fragment's goRoom so that the login check runs first.
            mFragment.goRoom();
        } else if ("recharge".equals(tag)) {
            // The recharge screen opens only when ViewUtil.isLogin returns true.
            if (ViewUtil.isLogin(mFragment.getActivity())) {
                YoyoExt.getInstance().getYoyoAgent().gotoRecharge(mFragment.getContext());
            }
        }
    }

    /**
     * A price of 0 (missing or invalid) skips the balance check and shows the insufficient-balance
     * toast. Otherwise the stored balance must match the number pattern and
     * FormatUtil.formatBalance of it must be at least the price.
     */
    void pay() {
        double pay = mFragment.getMoney();
        if (pay > 0) {
            String balance = YoyoExt.getInstance().getUserModel().getUserbalance();
            if (balance != null && balance.matches("\\d+|\\d+[.]\\d+") && FormatUtil.formatBalance(balance) >= pay) {
                payMoney();
                return;
            }
        }
        CenterToast.makeText(mFragment.getContext(), "余额不足", Toast.LENGTH_SHORT).show();
    }

    void payMoney() {
        // The indicator started here is stopped by the pay-result handler or by the fragment's
        // onDestroyView.
        LoadingFragment.start(mFragment.getFragmentManager());
        LiveApiServer.joinPrivateRoomReCharge(mFragment.getRoomId());
    }
}
