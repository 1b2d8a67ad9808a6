/*
 * Drives an existing floating view that shows incoming red packets one at a time. onNewRedpacket
 * appends to a queue. The head is shown with a level icon, a count badge and a random horizontal
 * offset. A single shared Runnable posted on the badge ends it when its ten seconds from creation
 * run out. Ending, either by that timer or by a click the listener accepts, drops the head and
 * then shows the next packet or hides the view. isCanVisibile can hold the view hidden without
 * stopping the queue, and reset clears the queue and the timer.
 */
package com.selviren.liveroom.module.live.common.giftlayer.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.record.RedpacketRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RedpacketView {
    private Context mContext = null;
    private View mView = null;
    private OnClickRedpacket clickListener = null;
    private List<RedpacketRecord> mList = null;
    private RedpacketRecord mRecord = null;
    /**
     * When false, setVisibility forces GONE whatever is asked, while the queue keeps advancing.
     */
    private boolean isCanVisibile = true;
    private ImageView mIconImg = null;
    private TextView mNumTxt = null;

    /**
     * Returning true consumes the current packet and advances the queue at once.
     */
    public interface OnClickRedpacket {
        boolean onClickRedpacket(RedpacketRecord record);
    }

    public RedpacketView(Context context, View view) {
        mContext = context;
        mView = view;
        mList = new ArrayList<>();

        mIconImg = (ImageView) view.findViewById(R.id.redpacket_bg);
        mNumTxt = (TextView) view.findViewById(R.id.redpacket_num);

        // Hidden until the first packet arrives.
        setVisibility(View.GONE);

        mIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Cancels the pending timer before running the end step by hand, so the same
                    // packet is not dropped twice.
                    if (mRecord != null && clickListener.onClickRedpacket(mRecord)) {
                        mNumTxt.removeCallbacks(mRedpacketEndCallback);
                        mRedpacketEndCallback.run();
                    }
                }
            }
        });
    }

    /**
     * Null records are ignored. Only the first queued packet is shown and timed; later ones just
     * raise the count badge until they reach the head.
     */
    public void onNewRedpacket(final RedpacketRecord record) {
        if (record != null) {
            mList.add(record);
            if (mList.size() == 1) {
                showRedpacket(record,true);
            } else {
                mNumTxt.setVisibility(View.VISIBLE);
                mNumTxt.setText("" + mList.size());
            }
        }
    }

    private void showRedpacket(RedpacketRecord record,boolean isNewRedpaceket) {
        setVisibility(View.VISIBLE);
        mRecord = record;
        // Levels other than 1 and 2 keep whatever icon and badge style were set before.
        switch (record.getLevel()) {
            case 1:
                mIconImg.setImageResource(R.mipmap.btn_hongbao_normal);
                mNumTxt.setBackgroundResource(R.drawable.shape_hongbao_num_bg);
                mNumTxt.setTextColor(mContext.getResources().getColor(R.color.hongbao_num_color));
                break;
            case 2:
                mIconImg.setImageResource(R.mipmap.btn_jinbao_normal);
                mNumTxt.setBackgroundResource(R.drawable.shape_jinbao_num_bg);
                mNumTxt.setTextColor(mContext.getResources().getColor(R.color.jinbao_num_color));
                break;
        }

        // The badge shows the queue length, including the current packet, and only when more are
        // waiting: two queued shows 2.
        mNumTxt.setVisibility(mList.size() > 1 ? View.VISIBLE : View.GONE);
        mNumTxt.setText("" + mList.size());

        // Only a packet shown on arrival moves to a new spot; one promoted from the queue stays
        // where the last one was.
        if (isNewRedpaceket) {
            randomPos();
        }

        // Time left of a ten-second life, measured from creation: a packet created 3000 ms ago
        // gets 7000 ms. An older packet gives a negative delay, which the handler treats as zero.
        long duration = 10 * 1000 - (TimeUtil.getCurrTimeMs() - record.getCreateTime());
        mNumTxt.postDelayed(mRedpacketEndCallback, duration);
    }

    private Runnable mRedpacketEndCallback = new Runnable() {
        @Override
        public void run() {
            // Drops the head and shows the next, or clears the current record and hides the view
            // when nothing remains.
            if (mList.size() > 0) {
                mList.remove(0);
                if (mList.size() > 0) {
                    showRedpacket(mList.get(0),false);
                } else {
                    mRecord = null;
                    setVisibility(View.GONE);
                }
            } else {
                mRecord = null;
                setVisibility(View.GONE);
            }
        }
    };

    public void randomPos() {
        if (mContext != null && mView != null) {
            int width = Util.getScreenWidth(mContext);
            width -= Util.dp2px(mContext, 180);
            // Random offset in [0, width): 1080 px at density 3 leaves 540 px, so 0 to 539. A
            // non-positive width would make nextInt throw, so it falls back to 0.
            int pos = width <= 0 ? 0 : new Random().nextInt(width);
            mView.setTranslationX(pos);
        }
    }

    public void setVisibility(int visibility) {
        if (isCanVisibile) {
            mView.setVisibility(visibility);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    public void setCanVisibile(boolean canVisibile) {
        isCanVisibile = canVisibile;
        // Reapplies visibility at once: visible only while a packet is current and showing is
        // allowed.
        setVisibility(mRecord != null ? View.VISIBLE : View.GONE);
    }

    public View getView() {
        return mView;
    }

    public void setClickListener(OnClickRedpacket clickListener) {
        this.clickListener = clickListener;
    }

    public void reset() {
        setVisibility(View.GONE);
        mRecord = null;
        mList.clear();
        // Removes the pending timer so it cannot advance the now-empty queue.
        mNumTxt.removeCallbacks(mRedpacketEndCallback);
    }
}
