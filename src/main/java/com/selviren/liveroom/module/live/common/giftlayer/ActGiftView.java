/*
 * Shows a single activity gift in a bar with a combo send button, a name and a price.
 * updateActGift picks the gift from strategy records, and updateView fills the views and schedules
 * a timer task under a fixed key that hides the bar when the activity ends. Combo sends, charge
 * clicks and custom-gift clicks are passed to caller-set listeners; sends and the custom dialog
 * need a current gift. Visibility goes through setVisibility, which forces GONE while showing is
 * not allowed. release removes the pending timer task.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.GiftStrategyRecord;
import com.selviren.liveroom.view.comboview.ComboView;

import java.util.List;

/**
 * 活动礼物
 */
public class ActGiftView {

    private Context mContext;
    private View mView;
    private ComboView comboView;
    private TextView nameTxt;
    private TextView priceTxt;

    /**
     * When false, the bar is kept GONE whatever state the gift is in.
     */
    private boolean isCanVisibile = true;

    /**
     * Null means no gift is shown; the end-time timer also sets it to null.
     */
    private ActGiftRecord curGift;

    private ComboView.OnChargeGiftClickListener mOnChargeGiftListener;
    private OnSendGift mSendGiftListener;
    public interface OnSendGift{
        /**
         * 发送礼物
         */
        public void onSendGift(GiftConfigRecord gift, int count, boolean isFinal);
        /**
         * 显示定制礼物框
         */
        public void onShowCustomGiftDialog(GiftConfigRecord gift);
    }

    public ActGiftView(Context context, View view){
        this.mContext = context;
        this.mView = view;
        comboView = (ComboView)mView.findViewById(R.id.act_gift);
        nameTxt = (TextView)mView.findViewById(R.id.act_gift_name);
        priceTxt = (TextView)mView.findViewById(R.id.act_gift_price);

        comboView.setOnComboListener(new ComboView.ComboListener() {
            @Override
            public void sendGift(int count, boolean isFinal) {
                // Combo count and the final flag are passed through unchanged with the chosen
                // gift.
                if(mSendGiftListener != null && curGift != null){
                    mSendGiftListener.onSendGift(curGift.gift, count, isFinal);
                }
            }
        });

        comboView.setOnChargeGiftClickListener(new ComboView.OnChargeGiftClickListener() {
            @Override
            public boolean onChargeGiftClick(View view) {
                // With no listener set, the click is reported as not handled.
                if(mOnChargeGiftListener != null) return mOnChargeGiftListener.onChargeGiftClick(view);
                return false;
            }

            @Override
            public void onChargeGiftStatus(boolean isEnable) {
                if(mOnChargeGiftListener != null) mOnChargeGiftListener.onChargeGiftStatus(isEnable);
            }
        });

        comboView.setCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSendGiftListener != null && curGift != null) mSendGiftListener.onShowCustomGiftDialog(curGift.gift);
            }
        });

        // Hidden until a gift has been picked.
        setVisibility(View.GONE);
    }

    public void updateActGift(List<GiftStrategyRecord> strategyRecord){
        // A null list keeps the current gift and timer, while an empty list clears the gift and
        // hides the bar.
        if(strategyRecord == null) return;
        curGift = null;
        long currTime = TimeUtil.getCurrTimeMs();

        ActGiftRecord waitGiftRecord = null;

        for(int i = 0; i < strategyRecord.size(); i++){
            GiftStrategyRecord record = strategyRecord.get(i);
            // If either time fails to parse, both keep their zero defaults, or the start time is
            // kept when only the end fails.
            long startTime = 0;
            long endTime = 0;

            try {
                startTime = Long.parseLong(TimeUtil.spliteTime(record.getStartTime()));
                endTime = Long.parseLong(TimeUtil.spliteTime(record.getEndTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The first record is a fallback whatever its time window, and it is used only when no
            // later record is current and valid. Example: with records A, B (already ended) and C
            // (running now), C is shown; if C had also ended, A would be shown.
            if(i == 0){
                if((record.getActivityItems() != null && record.getActivityItems().size() > 0)){
                    waitGiftRecord = new ActGiftRecord(record.getActivityItems().get(0), startTime, endTime);
                }
                continue;
            }

            // The window is start inclusive and end exclusive. Example: with now at 1000, a record
            // running 1000 to 2000 qualifies, but one ending at 1000 does not.
            if(startTime > currTime) continue;
            if(endTime <= currTime) continue;

            // 特殊关联数据不处理
            if(!record.isValid()) continue;

            // The first record that passes the checks stops the loop even if it has no items, and
            // then the fallback is used.
            if((record.getActivityItems() != null && record.getActivityItems().size() > 0)){
                curGift = new ActGiftRecord(record.getActivityItems().get(0), startTime, endTime);
            }

            break;
        }

        if(curGift == null && waitGiftRecord != null){
            curGift = waitGiftRecord;
        }

        updateView();
    }

    private void updateView(){
        // Drops any earlier end timer so only one task runs under this key.
        TimerManage.getInstance().removeTask("room_act_gift");
        // A name missing from the gift config leaves gift null, which also hides the bar.
        if(curGift == null || curGift.gift == null){
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        comboView.setData(curGift.gift);
        nameTxt.setText(curGift.gift.getTitle());
        if(curGift.gift.getCostType() == 1){
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_user_longbi_small);
            priceTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Cost type 1 is shown as the value × 100, rounded. For example, 0.5 is shown as 50.
            priceTxt.setText("" + Math.round(curGift.gift.getCostValue() * 100));
        }else if(curGift.gift.getCostType() == 2){
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_user_longdou);
            priceTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // The cast drops the fraction, so 9.9 shows as 9.
            priceTxt.setText("" + (int)(curGift.gift.getCostValue()));
        }else{
            priceTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            priceTxt.setText("免费");
        }

        // This is the time left from now until the end, not the whole activity span. An end
        // time already passed gives 0.
        long duration = Math.max(0, curGift.endTime - TimeUtil.getCurrTimeMs());
        // When it fires, curGift is cleared, so a later setCanVisibile call keeps the bar hidden.
        TimerManage.getInstance().addTask("room_act_gift", new BaseTimerTask() {
            @Override
            protected void run() {
                setFinish(true);
                curGift = null;
                setVisibility(View.GONE);
            }
        }, duration, 2000);
    }

    /**
     * Resolves the gift by name from ConfigModel; an empty name leaves gift null.
     */
    public class ActGiftRecord extends BaseRecord {
        GiftConfigRecord gift;
        long startTime;
        long endTime;

        public ActGiftRecord(String name, long startTime, long endTime){
            this.startTime = startTime;
            this.endTime = endTime;
            if(!TextUtils.isEmpty(name)){
                gift = ConfigModel.getInstance().getGiftConfig(name);
            }
        }
    }

    public void setVisibility(int visibility){
        if(isCanVisibile) mView.setVisibility(visibility);
        else mView.setVisibility(View.GONE);
    }

    public void setCanVisibile(boolean isVisibile){
        this.isCanVisibile = isVisibile;
        // Re-applies the shown state under the new permission: VISIBLE only while a resolved gift
        // is current.
        setVisibility(curGift != null && curGift.gift != null ? View.VISIBLE : View.GONE);
    }

    public void setOnSendGiftListener(OnSendGift listener){
        this.mSendGiftListener = listener;
    }

    public void setOnChargeGiftListener(ComboView.OnChargeGiftClickListener listener){
        this.mOnChargeGiftListener = listener;
    }

    public void release(){
        // Without this, the task kept by the TimerManage singleton could still fire later and
        // change this view.
        TimerManage.getInstance().removeTask("room_act_gift");
    }

}
