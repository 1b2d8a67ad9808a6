/*
 * Presenter for the gift panel dialog. It tracks the selected gift and selected bag item, turns
 * the fragment's tagged clicks into actions, and issues gift requests through GiftApiServer.
 * loadDatas dispatches the full-screen chat visibility event with -1 and maps handlers for send
 * results, inventory lists, polymer progress, room login, balance updates and insufficient funds.
 * Each handler pushes its result back into the fragment, and onDestroy dispatches the same event
 * with 1. clickSendGift chooses between the song dialog, polymer checks and the combo view.
 * sendGift performs the request, while showCustomGiftBottomDialog replaces the panel with
 * CustomGiftNumBottomDialog.
 */
package com.selviren.liveroom.module.live.common.gift;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.ConsumeReportHelper;
import com.selviren.liveroom.module.live.common.song.SongDialogFragment;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.List;

public class GiftDialogFragPresenter extends BaseMvpDialogFragPresenter<GiftDialogFragment> {
    private int count;

    private boolean isFullScreen;

    /**
     * Current selections; the setters replace them only when the gift name changes.
     */
    private SelectedGiftRecord curSelectedGift = null;
    private SelectedGiftRecord curSelectedBagRecord = null;

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }


    @Override
    public void loadDatas() {
        super.loadDatas();
        // Paired with the dispatch of 1 in onDestroy, so the value sent follows the panel's
        // lifetime.
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", -1);
        // Null payloads are ignored. Every result goes through sendGiftOK, and consume type 1021
        // also refreshes the fragment's item count.
        mapEvent("send_gift_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    SendGiftResultInfo res = (SendGiftResultInfo) data;
                    sendGiftOK(res);
                    if (res.getConsumeType() == 1021){
                        mFragment.updateCount(res);
                    }
                }
                return true;
            }
        });

        mapEvent("get_user_inventory", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    // Only List payloads are forwarded to the fragment; other types are dropped
                    // silently.
                    if (data instanceof List) {
                        List giftlist = (List) data;
                        mFragment.addMyInventory(giftlist);
                    }
                }
                return true;
            }
        });

        // Merges progress into the RoomModel list shared across the room. An empty list gets the
        // record added. Otherwise each entry whose polymer item name matches gets the new actual
        // and polymer counts copied in, and the fragment is notified. A record still unmatched
        // when the last index is reached is appended. For example, with entries [A, B], a record C
        // is added at i = 1.
        mapEvent("get_polymer_progress", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                if (data != null) {
                    PolymerProgressRecord progressRecord = (PolymerProgressRecord) data;
                    if (RoomModel.getInstance().getPolymerProgressRecords().size() == 0) {
                        RoomModel.getInstance().getPolymerProgressRecords().add(progressRecord);
                    } else {
                        boolean isChange = false;
                        for (int i = 0; i < RoomModel.getInstance().getPolymerProgressRecords().size(); i++) {
                            if (RoomModel.getInstance().getPolymerProgressRecords().get(i).getPolymerItemName().equals(progressRecord.getPolymerItemName())) {
                                RoomModel.getInstance().getPolymerProgressRecords().get(i).setActualCount(progressRecord.getActualCount());
                                RoomModel.getInstance().getPolymerProgressRecords().get(i).setPolymerCount(progressRecord.getPolymerCount());
                                mFragment.changePolymerProgress(RoomModel.getInstance().getPolymerProgressRecords().get(i));
                                isChange = true;
                            }
                            if (i == RoomModel.getInstance().getPolymerProgressRecords().size() - 1 && !isChange) {
                                RoomModel.getInstance().getPolymerProgressRecords().add(progressRecord);
                            }
                        }
                    }
                }
                return true;
            }
        });

        mapEvent("action_room_login_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // The dismissal waits 50 ms and rechecks mFragment. dismissAllowingStateLoss
                // avoids failing if the fragment's state was already saved.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mFragment != null) {
                            mFragment.dismissAllowingStateLoss();
                        }
                    }
                }, 50);
                return true;
            }
        });

        mapEvent("update_balance", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                // Rebuilds the balance text from the user model's regular and noble balances, each
                // passed through FormatUtil.formatBalance.
                mFragment.setUserBalance("" + (FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserbalance()) + FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserNobleBalance())));
                return true;
            }
        });

        mapEvent("result_no_money", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object data) {
                ViewUtil.showCoinNotEnoughTip(mFragment.getActivity());
                return true;
            }
        });
    }

    @Override
    protected void onClick(View v, String tag) {
        // Tags come from the fragment's click bindings; unknown tags do nothing.
        switch (tag) {
            case "back":
                mFragment.dismiss();
                break;
            case "give":
                clickSendGift();
                break;
            case "charge":
                checkChargeGift();
                break;
            case "right":
                mFragment.scrollRight();
                break;
            case "clickGuide":
                mFragment.clickGuide();
                break;
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }

    public void sendGiftOK(SendGiftResultInfo msg) {
        // Example: price 0.5 and number 3 give 100.0 × 0.5 × 3 = 150, and price 0.29 gives 29. The
        // product is rounded.
        long costValue = Math.round(100.0 * msg.getPrice() * msg.getProfiles().getNumber());// 礼物消耗
        // Consumption is reported only while live with room info and a user model present, but the
        // fragment is notified in every case.
        if (RoomModel.getInstance().isLive() && RoomModel.getInstance().getRoomInfoRecord() != null) {
            if (YoyoExt.getInstance().getUserModel() != null) {

                RoomInfoRecord info = RoomModel.getInstance().getRoomInfoRecord();
                ConsumeReportHelper.addConsume("" + info.getRoomId(), "" + info.getPlayId(), "" + info.getUserId(), "" + RoomModel.getInstance().getRealLineNum(), costValue);
            }
        }
        mFragment.onSendGiftOK(msg);
    }

    private void clickSendGift() {
        // Nothing happens unless logged in and a gift is selected. The login check shows its own
        // prompt.
        if (!ViewUtil.isLogin(getActivity(), "\u767b\u5f55\u540e\u5c31\u53ef\u4ee5\u53bb\u8d60\u9001\u793c\u7269\u4e86"))
            return;
        if (curSelectedGift == null) return;
        // The "sing" gift does not send directly. While live it opens the song dialog and closes
        // this panel; otherwise it shows a tip.
        if ("sing".equals(curSelectedGift.gift.getGiftConfigRecord().getName())) {
            if (!RoomModel.getInstance().isLive()) {
                ToastUtil.tip(getActivity(), "\u4e3b\u64ad\u5f00\u64ad\u540e\u53ef\u70b9\u6b4c");
            } else {
                SongDialogFragment dialog = new SongDialogFragment();
                Bundle bundle = new Bundle();
                // Price is passed in hundredths, so a cost value of 0.5 becomes 50.
                bundle.putInt("price", (int) Math.round(curSelectedGift.gift.getGiftConfigRecord().getCostValue() * 100.0));
                bundle.putString("roomId", String.valueOf(RoomModel.getInstance().getRoomId()));
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "song_dialog");
                mFragment.dismiss();
            }

        } else {
            // Polymer gifts may go only to the host, whose room user id is compared as a string
            // with the target uid.
            if (curSelectedGift.getGift().getGiftConfigRecord().getPolymer() == 1) {
                if (!(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "").equals(mFragment.getUid())) {
                    ViewUtil.showSendHost(YoyoExt.getInstance().getApplicationContext());
                    return;
                }
                // Sending continues only when a progress record exists and has reached 100.
                // Progress of 80, for example, stops here.
                if (!(curSelectedGift.getGift().getPolymerProgressRecord() != null && curSelectedGift.getGift().getPolymerProgressRecord().getProgress() >= 100)) {
                    GiftConfigRecord polymerConfigRecord = ConfigModel.getInstance().getGiftConfig(curSelectedGift.getGift().getGiftConfigRecord().getPolymerItemName());
                    if (polymerConfigRecord != null && curSelectedGift.getGift().getPolymerProgressRecord() != null) {
                        // The tip is shown only when getPolymerProgressRecord() is present, since
                        // the condition above also passes when it is null.
                        ViewUtil.showPolymerGift(YoyoExt.getInstance().getApplicationContext(), polymerConfigRecord.getTitle(), curSelectedGift.getGift().getPolymerProgressRecord().getPolymerCount(), curSelectedGift.getGift().getPolymerProgressRecord().getActualCount());
                    }
                    return;
                }
            }
            // Sending itself goes through the fragment's combo view, which later calls sendGift
            // with a count.
            mFragment.showComboView(curSelectedGift.gift.getGiftConfigRecord());
        }
    }

    /**
     * Flower gifts send a count of 0, and only cost type 1 passes a cost value. Send type is 1 for
     * selected items of type 1021, otherwise 2. The host as target is sent as "0".
     */
    public void sendGift(int num, boolean combo) {
        if (curSelectedGift == null) {
            return;
        }

        boolean isFlower = false;
        if ("flower".equals(curSelectedGift.gift.getGiftConfigRecord().getName())) {
            isFlower = true;
            //鲜花的礼物数量传0
            num = 0;
        }
        double costValue = 0;
        if (curSelectedGift.gift.getGiftConfigRecord().getCostType() == 1) {
            costValue = curSelectedGift.gift.getGiftConfigRecord().getCostValue();
        }
        // The report payload is a JSON string built by concatenation from the target uid and gift
        // id.
        YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_send_gift_out
                , "{\"target_user\":\"" + mFragment.getUid() + "\",\"item_id\":\"" + curSelectedGift.gift.getGiftConfigRecord().getId() + "\"}");

        //判断消耗类型
        int sendType = 2; //默认走礼包
        if (curSelectedGift.gift.getType() == 1021) {
            sendType = 1;// 库存物品 走库存
        }
        if (mFragment.getUid().equals("" + RoomModel.getInstance().getRoomInfoRecord().getUserId())) {
            GiftApiServer.sendGift(RoomModel.getInstance().getRoomId(), curSelectedGift.gift.getGiftConfigRecord().getName(), String.valueOf(num), isFlower, false, curSelectedGift.gift.getGiftConfigRecord().getCostType() + "", costValue, "0", sendType);
        } else {
            GiftApiServer.sendGift(RoomModel.getInstance().getRoomId(), curSelectedGift.gift.getGiftConfigRecord().getName(), String.valueOf(num), isFlower, false, curSelectedGift.gift.getGiftConfigRecord().getCostType() + "", costValue, mFragment.getUid(), sendType);
        }
    }

    /*
     * 显示底部自定义礼物输入框
     */
    public void showCustomGiftBottomDialog() {
        // The panel is dismissed before the custom-count dialog is shown, with the gift config and
        // uid under the keys that dialog reads in initArgs.
        if (curSelectedGift == null) {
            return;
        }

        mFragment.dismiss();

        CustomGiftNumBottomDialog dialog = new CustomGiftNumBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CustomGiftNumBottomDialog.ARG_KEY_GIFT, curSelectedGift.gift.getGiftConfigRecord());
        bundle.putString(CustomGiftNumBottomDialog.ARG_KEY_UID, mFragment.getUid());
        dialog.setArguments(bundle);
        dialog.show(mFragment.getFragmentManager(), "customGift");
    }

    protected void dismissGiftNumPopup() {
        if (mGiftNumPopup != null) {
            mGiftNumPopup.dismiss();
            mGiftNumPopup = null;
        }
    }

    private PopupWindow mGiftNumPopup = null;

    /**
     * Recharge is only delegated when an agent exists; otherwise the click has no effect after the
     * login check.
     */
    private void checkChargeGift() {
        if (!ViewUtil.isLogin(getActivity(), "\u767b\u5f55\u540e\u5c31\u53ef\u4ee5\u53bb\u5145\u503c\u4e86")) return;
        if (YoyoExt.getInstance().getYoyoAgent() != null) {
            YoyoExt.getInstance().getYoyoAgent().gotoRecharge(mFragment.getActivity());
            return;
        }
    }

    public SelectedGiftRecord getCurSelectedGift() {
        return curSelectedGift;
    }

    /**
     * Returns true only when a non-null record with a different gift name replaces the current
     * one. Passing null clears the selection and returns false. The same name keeps the old object
     * and returns false, so "rose" followed by "rose" reports no change.
     */
    public boolean setCurSelectedGift(SelectedGiftRecord curSelectedGift) {
        boolean isChange = false;
        if (curSelectedGift == null) {
            this.curSelectedGift = null;
        } else if (this.curSelectedGift == null || !(this.curSelectedGift.gift.getGiftConfigRecord().getName().equals(curSelectedGift.gift.getGiftConfigRecord().getName()))) {
            this.curSelectedGift = curSelectedGift;
            isChange = true;
        }
        return isChange;
    }

    public SelectedGiftRecord getCurSelectedBagRecord() {
        return curSelectedBagRecord;
    }

    /**
     * Same rules as setCurSelectedGift, applied to the bag selection.
     */
    public boolean setCurSelectedBagRecord(SelectedGiftRecord curSelectedBagRecord) {
        boolean isChange = false;
        if (curSelectedBagRecord == null) {
            this.curSelectedBagRecord = null;
        } else if (this.curSelectedBagRecord == null || !(this.curSelectedBagRecord.gift.getGiftConfigRecord().getName().equals(curSelectedBagRecord.gift.getGiftConfigRecord().getName()))) {
            this.curSelectedBagRecord = curSelectedBagRecord;
            isChange = true;
        }
        return isChange;
    }

    @Override
    public void onDestroy() {
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", 1);
        super.onDestroy();
    }
}
