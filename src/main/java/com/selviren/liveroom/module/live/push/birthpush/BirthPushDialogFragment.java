/*
 * Dialog that shows the room's birthday gift progress: a tip built from the current year and a
 * progress step, and a list of the cake and card gifts with how many were received. initView
 * builds the gift list from gift config, computes the year and starts a repeating timer task that
 * requests gift counts for the room, then fills the tip and the list. Count results come back
 * through the presenter into updateData, progress changes into updateCakeCount, and showLand sizes
 * the window for the orientation. The timer task is removed in onDestroyView.
 */
package com.selviren.liveroom.module.live.push.birthpush;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.BaseLandDialogFrag;
import com.selviren.liveroom.record.BirthCountRecord;
import com.selviren.liveroom.record.BirthPushRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.serverapi.TaskServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BirthPushDialogFragment extends BaseLandDialogFrag<BirthPushDialogFragPresenter> {

    private View rootView;
    private RecyclerView recyclerBirth;
    private BirthPushAdapter birthPushAdapter;
    /**
     * Holds the records on display. updateData edits their counts in place and then pushes the
     * same list into the adapter again.
     */
    private List<BirthPushRecord> birthList;
    private TextView textTip;
    /**
     * Set by getYear, which must run before updateCakeCount or the tip would show 0 as the year.
     */
    private int year;

    @Override
    protected void initArgs() {
        super.initArgs();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.dialog_frag_birthpush, container, false);
        recyclerBirth = (RecyclerView) rootView.findViewById(R.id.birth_push_recycler);
        textTip = (TextView) rootView.findViewById(R.id.birth_push_tip);
        birthPushAdapter = new BirthPushAdapter(getContext());
        // Order matters here: the list and the year must exist before the first updateCakeCount
        // and updateList calls below.
        createBirthList();
        getYear();
        // Registered under task_push_birth, the key that onDestroyView removes. Each run asks the
        // server for this room's gift counts, and the results reach updateData through the
        // presenter's update_push_birthcount handler.
        TimerManage.getInstance().addTask("task_push_birth", new BaseTimerTask() {
            @Override
            protected void run() {
                TaskServer.getGiftCount(RoomModel.getInstance().getRoomId());
                completeOnce();
            }
        }, 0, 5000);
        updateCakeCount();
        configRecycler();
        birthPushAdapter.setLand(isLandscape);
        birthPushAdapter.updateList(birthList);
        return rootView;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void showLand(boolean mIsLandscape) {
        // Landscape uses a fullscreen window that is 200dp wide, full height and attached to the
        // right. Portrait is full width, 250dp tall and attached to the bottom. Both dim what is
        // behind by 0.3 and use a transparent background.
        if (mIsLandscape) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (mIsLandscape) {
                params.width = Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 200);
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.RIGHT;
            } else {
                params.height = Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 250);
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
            }
            params.dimAmount = 0.3f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Installs a fresh layout manager and passes the inherited isLandscape field, not the
        // parameter, to the adapter so the rows are bound again.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerBirth.setLayoutManager(linearLayoutManager);
        birthPushAdapter.setLand(isLandscape);
    }

    /**
     * For each count record, sets the count of every gift whose id string equals the record's
     * name. Gifts with no match keep their old count, and null or empty input changes nothing.
     */
    public void updateData(List<BirthCountRecord> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (BirthPushRecord record : birthList) {
                    if (record.getId().equals(list.get(i).getName())) {
                        record.setCount(list.get(i).getCount());
                    }
                }
            }
            birthPushAdapter.updateList(birthList);
        }
    }

    private void configRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerBirth.setLayoutManager(linearLayoutManager);
        recyclerBirth.setAdapter(birthPushAdapter);
    }

    /**
     * Adds at most two records, cake then card, each only if its gift config exists, so the list
     * can be empty. Counts start at 0, the price comes from the config's cost value, and the
     * numeric config id is stored as a string for updateData to match against.
     */
    private void createBirthList() {
        birthList = new ArrayList<BirthPushRecord>();
        if (ConfigModel.getInstance().getHashGiftConfig("cake2017") != null) {
            GiftConfigRecord giftConfigRecord = ConfigModel.getInstance().getHashGiftConfig("cake2017");
            String imgUrl = ConfigModel.getGiftImgUrl(giftConfigRecord);
            BirthPushRecord cakeRecord = new BirthPushRecord();
            cakeRecord.setGiftName(giftConfigRecord.getTitle());
            cakeRecord.setImgUrl(imgUrl);
            cakeRecord.setPrice(giftConfigRecord.getCostValue());
            cakeRecord.setCount(0);
            cakeRecord.setConfigName(giftConfigRecord.getName());
            cakeRecord.setId(giftConfigRecord.getId() + "");
            birthList.add(cakeRecord);
        }

        if (ConfigModel.getInstance().getHashGiftConfig("card2017") != null) {
            GiftConfigRecord giftConfigRecord = ConfigModel.getInstance().getHashGiftConfig("card2017");
            String imgUrl = ConfigModel.getGiftImgUrl(giftConfigRecord);
            BirthPushRecord cardRecord = new BirthPushRecord();
            cardRecord.setGiftName(giftConfigRecord.getTitle());
            cardRecord.setImgUrl(imgUrl);
            cardRecord.setPrice(giftConfigRecord.getCostValue());
            cardRecord.setCount(0);
            cardRecord.setConfigName(giftConfigRecord.getName());
            cardRecord.setId(giftConfigRecord.getId() + "");
            birthList.add(cardRecord);
        }

    }

    private void getYear() {
        // getCurrTime is multiplied by 1000, so it is taken as seconds, and getTimeDiff is added
        // as a millisecond offset. The four-digit year is then formatted in the default time zone.
        long timeStamp = TimeUtil.getCurrTime() * 1000L + YoyoExt.getInstance().getYoyoAgent().getTimeDiff();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        year = Integer.parseInt(sdf.format(new Date(timeStamp)));
    }

    public void updateCakeCount() {
        // Does nothing until RoomModel has a progress record. The tip joins tip1 followed by the
        // year, then tip2 formatted with the step followed by a slash and the year, then tip3, and
        // parses the whole as HTML.
        if (RoomModel.getInstance().getBirthdayProgressRecord() != null) {
            String text1 = getContext().getString(R.string.birth_push_tip1) + year;
            String text2 = getContext().getString(R.string.birth_push_tip2, RoomModel.getInstance().getBirthdayProgressRecord().getStep()) + "/" + year;
            String text3 = getContext().getString(R.string.birth_push_tip3);
            textTip.setText(Html.fromHtml(text1 + text2 + text3));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the periodic count requests once the view is gone.
        TimerManage.getInstance().removeTask("task_push_birth");
    }
}
