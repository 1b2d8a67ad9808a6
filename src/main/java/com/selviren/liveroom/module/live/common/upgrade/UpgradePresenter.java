/*
 * Handles the upgrade dialog's submit. It builds a click id, reports the click and shows a
 * DefaultAlertDialog with the cost. Confirming as a logged-in user sends the gift through
 * GiftApiServer. The id of the confirmed click is kept in mLastHitId, so the send_gift_ok event,
 * or a server error with that name, reports the outcome under the same id. Success also dismisses
 * the upgrade dialog; failure leaves it open.
 */
package com.selviren.liveroom.module.live.common.upgrade;

import android.graphics.Color;
import androidx.fragment.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.Locale;

public class UpgradePresenter extends BaseMvpDialogFragPresenter<UpgradeFragment> {

    /**
     * Key of the gift config looked up in ConfigModel for the gift's cost and name.
     */
    public static final String ID_GIFT = "kiss2017";

    /**
     * last_hit_id created on the click that confirmed the latest send.
     */
    private String mLastHitId;

    @Override
    protected void loadDatas() {
        super.loadDatas();
        mapEvent("send_gift_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object objects) {

                // The last_hit_id created on the click that confirmed the send.
                String hit_id = mLastHitId;

                // status 1 marks a successful send; the server-error path reports 0 with the same
                // id.
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.confirm_upgrade_knife, "{\"last_hit_id\":" +
                        "\"" + hit_id + "\",\"status\":\"1\",\"rid\":21}");
                mFragment.dismiss();
                return true;
            }
        });
    }

    @Override
    protected void onClick(View view, String viewId) {
        if ("submit".equals(viewId)) {
            if (mFragment.number != null) {
                final GiftConfigRecord mRecord = ConfigModel.getInstance().getHashGiftConfig(ID_GIFT);
                // Built on each click as the time in ms, the uid and the room id joined by
                // underscores, e.g. 123_45_678, so the click, cancel and result reports of one
                // attempt share it.
                final String last_hit_id = TimeUtil.getCurrTimeMs() + "_" +
                        YoyoExt.getInstance().getUserModel().getUid()
                        +
                        "_" +
                        RoomModel.getInstance().getRoomId();
                // Without the gift config nothing happens: no report and no dialog.
                if (mRecord != null) {
                    //接升打点
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_upgrade, "{\"last_hit_id\":\"" + last_hit_id + "\",\"id\":47}");
                    // The shown cost is the count times the cost value, truncated to int, times
                    // 100: number "3" with a cost value of 1.5 gives (int) 4.5 = 4, so 400.
                    new DefaultAlertDialog.Builder()
                            .setMsg(
                                    new SpannableStringBuilder()
                                            .append("本次需消耗\n\n")
                                            .append(
                                                    ParseHelper.getTextColorSpan(String.format(Locale.getDefault(), "%d龙币",
                                                            (int) (Integer.valueOf(mFragment.number) * mRecord.getCostValue()) * 100), Color.parseColor("#FF8800"))
                                            )
                            )
                            .setOnLeftClickListener(new DefaultAlertDialog.OnAlertClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View v) {
                                    // Cancel closes only the confirm dialog; the upgrade dialog
                                    // stays open.
                                    dialog.dismissAllowingStateLoss();
                                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.cancel_upgrade_knife, "{\"last_hit_id\":\"" + last_hit_id + "\",\"id\":46}");
                                }
                            })
                            .setOnRightClickListener(new DefaultAlertDialog.OnAlertClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View v) {
                                    // When not logged in, the confirm dialog stays open and
                                    // nothing is sent.
                                    if (ViewUtil.isLogin(getActivity())) {
                                        dialog.dismissAllowingStateLoss();
                                        // Stored before sending so the result event finds this
                                        // attempt's id; a later confirm overwrites it.
                                        mLastHitId = last_hit_id;
                                        GiftApiServer.sendGift(
                                                RoomModel.getInstance().getRoomId(),
                                                mRecord.getName(),
                                                "" + Integer.valueOf(mFragment.number),
                                                false,
                                                false,
                                                String.valueOf(mRecord.getCostType()),
                                                mRecord.getCostValue(),
                                                "0",
                                                2
                                        );
                                    }
                                }
                            })
                            .build()
                            .show(getActivity().getSupportFragmentManager(), DefaultAlertDialog.class.getName());
                }

            }
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // A failed send_gift_ok reports status 0 and leaves the upgrade dialog open for another
        // try.
        if ("send_gift_ok".equals(event.getName())) {
            String hit_id = mLastHitId;

            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.confirm_upgrade_knife
                    , "{\"last_hit_id\":" + "\"" + hit_id + "\",\"status\":\"0\",\"rid\":21}");
        }
    }
}
