package com.selterel.tga.qnplayer;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.RankInfo;
import com.selterel.tga.R;

import java.util.List;

/**
 * The panel over the phone-camera push room's preview: the room's title, audience, live time, likes, chat list
 * with its unread count, the givers' rank, the feed tip, the input row, the beauty level and the end-of-live
 * card; it tells the room's screen what the host does with it through LivingRoomControllerListener.
 */
public class LivingRoomController implements View.OnClickListener {

    public interface LivingRoomControllerListener {
        int getCount(View view);

        void onClose();

        void onLoadMore();

        void onBeautyChanged(int level);
    }

    private final Activity activity;
    private LivingRoomControllerListener listener;
    private View controllerView;
    private RecyclerView chatList;
    private TextView likeText;
    private TextView titleText;
    private TextView onlineText;
    private TextView timeText;
    private TextView unreadText;
    private TextView rankText;
    private TextView activityText;
    private TextView feedTipText;
    private TextView beautyText;
    private View inputPanel;
    private View endPanel;
    private TextView endText;
    private int beautyLevel;
    private int rankSize;
    private int contribution;

    public LivingRoomController(Activity activity, FragmentManager fragmentManager, GLSurfaceView preview) {
        this.activity = activity;
    }

    public void setUp() {
        controllerView = findViewById(R.id.bottom_control_panel);
        chatList = (RecyclerView) findViewById(R.id.chat_list_view);
        likeText = (TextView) findViewById(R.id.like_tv);
        titleText = (TextView) findViewById(R.id.room_subject);
        onlineText = (TextView) findViewById(R.id.tv_subscribe_num);
        timeText = (TextView) findViewById(R.id.alive_time);
        unreadText = (TextView) findViewById(R.id.tv_msg_num);
        rankText = (TextView) findViewById(R.id.tv_rank);
        activityText = (TextView) findViewById(R.id.tv_feed_count);
        feedTipText = (TextView) findViewById(R.id.tv_feed_tip);
        beautyText = (TextView) findViewById(R.id.tv_beauty);
        inputPanel = findViewById(R.id.rl_send_et);
        endPanel = findViewById(R.id.ll_live_end);
        endText = (TextView) findViewById(R.id.alive_info);
        unreadText.setOnClickListener(this);
        beautyText.setOnClickListener(this);
        findViewById(R.id.bt_live_end_close).setOnClickListener(this);
    }

    public void setOnLivingRoomControllerListener(LivingRoomControllerListener listener) {
        this.listener = listener;
    }

    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    public RecyclerView getmRecycleView() {
        return chatList;
    }

    public TextView getLikeTv() {
        return likeText;
    }

    public View getControllerView() {
        return controllerView;
    }

    public void setRoomInfo(LivingRoomInfo roomInfo) {
        titleText.setText(roomInfo.getTitle());
    }

    public void setNum(int online) {
        onlineText.setText(activity.getString(R.string.living_online, online));
    }

    public void setLiveTime(String time) {
        timeText.setText(time);
    }

    public void setActivityCount(int count) {
        activityText.setText(activity.getString(R.string.living_activity, count));
    }

    public void showFeedTip(CharSequence tip) {
        feedTipText.setText(tip);
        feedTipText.setVisibility(View.VISIBLE);
    }

    public void setUnreadCount(int count) {
        unreadText.setText(activity.getString(R.string.living_unread, count));
        unreadText.setVisibility(View.VISIBLE);
    }

    /** The chat list takes the lines that came while the host read older ones. */
    public void flushUnreadMessages() {
        unreadText.setVisibility(View.GONE);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void setRankList(List<RankInfo> rankList, int visibility) {
        rankSize = rankList.size();
        rankText.setText(activity.getString(R.string.living_rank, rankSize, contribution));
        rankText.setVisibility(visibility);
    }

    /** A giver's gift adds value to this live's contribution, shown with the rank. */
    public void addContribution(String userId, int value) {
        contribution += value;
        rankText.setText(activity.getString(R.string.living_rank, rankSize, contribution));
    }

    public void hideInputPanel() {
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(inputPanel.getWindowToken(), 0);
    }

    public void hidePanels() {
        feedTipText.setVisibility(View.GONE);
    }

    public void setControllerVisible(boolean visible) {
        controllerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The end-of-live card: why it ended, how long it ran, the most watching at once and the watchers (-1: unknown). */
    public void showLiveEnd(String message, long seconds, int peakOnline, int watchCount) {
        endText.setText(activity.getString(R.string.living_end, message, seconds / 60, seconds % 60, peakOnline,
                watchCount < 0 ? "-" : String.valueOf(watchCount)));
        endPanel.setVisibility(View.VISIBLE);
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_msg_num) {
            flushUnreadMessages();
        } else if (v.getId() == R.id.tv_beauty) {
            beautyLevel = (beautyLevel + 1) % 4;
            beautyText.setText(activity.getString(R.string.living_beauty, beautyLevel));
            if (listener != null) {
                listener.onBeautyChanged(beautyLevel);
            }
        } else if (v.getId() == R.id.bt_live_end_close && listener != null) {
            listener.onClose();
        }
    }
}
