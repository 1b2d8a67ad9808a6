/*
 * Floating red packet icon that queues incoming RedpacketRecords and shows the head of the queue
 * with a count badge and a countdown to its open time. onNewRedpacket appends a record and
 * refreshes the view. A click before the open time restarts the countdown; at or after it, the
 * head is removed when the user is logged in with a phone number, and the next one is shown. The
 * listener then receives the clicked record, marked with whether it could be opened. isFirst stops
 * showRedpacket from starting more than one countdown until a click or reset rearms it, and
 * isCanVisibile can force the view to stay hidden.
 */
package com.selviren.liveroom.module.live.common.giftlayer.dragonredbag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.record.RedpacketRecord;
import com.selviren.liveroom.utils.TimeCountUtils;

import java.util.ArrayList;
import java.util.List;

public class DragonRedBagView {
    private RelativeLayout mView;
    private ImageView mRedpacket;
    private TextView mTimeDown;
    private TextView mRedPacketNum;
    private Context context;
    private List<RedpacketRecord> mList;
    private TimeCountUtils utils;
    private OnClickDragonRedpacket clickListener;
    /**
     * When false, every setVisibility call hides the view whatever value is passed.
     */
    private boolean isCanVisibile = true;
    /**
     * Lets showRedpacket start a countdown only once; it is cleared after starting and set again
     * when a click advances the head and on reset.
     */
    private boolean isFirst = true;

    public DragonRedBagView(Context context, RelativeLayout view) {
        this.context = context;
        this.mView = view;
        mList = new ArrayList<>();
        initView(view);
    }

    public View getView() {
        return mView;
    }

    private void initView(View view) {
        mRedpacket = (ImageView) view.findViewById(R.id.img_red_packet);
        mTimeDown = (TextView) view.findViewById(R.id.tv_time_down);
        mRedPacketNum = (TextView) view.findViewById(R.id.tv_red_packet_num);
        mRedPacketNum.setVisibility(View.GONE);
        // Stays hidden until the first packet arrives.
        setVisibility(View.GONE);
        mRedpacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing without a listener or with an empty queue.
                if (clickListener != null && mList.size() > 0) {
                    boolean isClick = false;
                    RedpacketRecord recordTemp = mList.get(0);
                    String timeStr = recordTemp.getOpen();
                    timeStr = TimeUtil.spliteTime(timeStr);
                    if (!TextUtils.isEmpty(timeStr)) {
                        long currtimeMs = TimeUtil.getCurrTimeMs();
                        // The open time is trimmed by spliteTime and parsed as milliseconds. An
                        // empty result skips both branches, so mayClick stays false.
                        long timeOpen = Long.parseLong(timeStr);//红包开启的时间（毫秒数）
                        long time = currtimeMs - timeOpen;//毫秒数 为负数就倒计时，其他开抢
                        // Before the opening time, each click restarts the countdown. For example,
                        // open at 10000 ms and now 7000 ms gives 3000 ms, ticking every 1000 ms.
                        if (time < 0) {
                            if (utils != null) {
                                utils.cancel();
                            }
                            utils = new TimeCountUtils(Math.abs(time), 1000, mTimeDown);
                            utils.start();
                        } else {
                            // At or after the open time the click counts. The head is removed only
                            // for a logged-in user with a non-empty phone, so otherwise it stays
                            // at the head and is shown again.
                            isClick = true;
                            String phone = YoyoExt.getInstance().getUserModel().getPhoneNum();
                            if (YoyoExt.getInstance().getUserModel().isLogin() &&  !TextUtils.isEmpty(phone)) {
                                mList.remove(0);
                            }
                            if (mList.size() > 0) {
                                isFirst  = true;
                                showRedpacket(mList.get(0));
                            } else {
                                setVisibility(View.GONE);
                            }
                        }
                    }
                    // The listener always receives the clicked record, with mayClick true only
                    // when its open time had passed.
                    recordTemp.setMayClick(isClick);
                    clickListener.onClickRedpacket(recordTemp);
                }
            }
        });
    }

    public void onNewRedpacket(RedpacketRecord record) {
        if (record != null) {
            mList.add(record);
            if (mList.size() > 0) {
                // The new record is shown, but showRedpacket reads the head, so the countdown
                // follows the oldest queued packet.
                showRedpacket(record);
            }
        }
    }

    private void showRedpacket(RedpacketRecord record) {
        setVisibility(View.VISIBLE);
        // The badge appears only with more than one packet. Three or more digits show "99+", so
        // 100 shows "99+" and 12 shows " 12 ".
        mRedPacketNum.setVisibility(mList.size() > 1 ? View.VISIBLE : View.GONE);
        int size = mList.size();
        if((size + "").length() > 2){
            mRedPacketNum.setText("99+");
        }else{
            mRedPacketNum.setText(" " + size + " ");
        }

        String timeStr = mList.get(0).getOpen();
        timeStr = TimeUtil.spliteTime(timeStr);
        if (!TextUtils.isEmpty(timeStr)) {
            long currtimeMs = TimeUtil.getCurrTimeMs();
            long timeOpen = Long.parseLong(timeStr);//红包开启的时间（毫秒数）
            long time = currtimeMs - timeOpen;//毫秒数 为负数就倒计时，其他开抢
            // A countdown starts only if the head is not yet open and isFirst is set, so later
            // arrivals do not restart a running one.
            if (time < 0 && isFirst) {
                utils = new TimeCountUtils(Math.abs(time), 1000, mTimeDown);
                utils.start();
                isFirst = false;
            }
        }
    }

    public void setVisibility(int visibility) {
        if (isCanVisibile) {
            mView.setVisibility(visibility);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    public void setClickListener(OnClickDragonRedpacket clickListener) {
        this.clickListener = clickListener;
    }

    public void setCanVisible(boolean isCanVisibile) {
        this.isCanVisibile = isCanVisibile;
    }

    /**
     * Empties the queue and stops the countdown, so the next head can start a countdown
     * again.
     */
    public void reset() {
        setVisibility(View.GONE);
        mList.clear();
        if (utils != null) {
            utils.cancel();
        }
        utils = null;
        isFirst = true;
    }

    public interface OnClickDragonRedpacket {
        void onClickRedpacket(RedpacketRecord record);
    }

}
