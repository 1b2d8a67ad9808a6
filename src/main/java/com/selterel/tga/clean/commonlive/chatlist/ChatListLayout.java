package com.selterel.tga.clean.commonlive.chatlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.ComRecycleAdapter;
import com.selterel.tga.base.commonadapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天列表：消息到达时逐条加入，每条由MsgViewCreater拼装
 */
public class ChatListLayout extends RelativeLayout {
    private static final int MAX_MSG = 200;
    private static final long QUEUE_INTERVAL = 300;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MsgAdapter adapter;
    private MsgViewCreater msgViewCreater;
    private ChatListListener listener;
    private int type;
    private boolean hasSportPK;
    private RoomInfo roomInfo;

    private Handler handler = new Handler(Looper.getMainLooper());
    private List<PollMsgBean> queue = new ArrayList<>();
    private boolean queueRunning;
    private Runnable queueTask = new Runnable() {
        @Override
        public void run() {
            flushQueue();
            if (queueRunning) {
                handler.postDelayed(this, QUEUE_INTERVAL);
            }
        }
    };

    public ChatListLayout(Context context) {
        this(context, null);
    }

    public ChatListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setType(1);
    }

    /**
     * 1 直播间，2 随拍直播间
     */
    public void setType(int type) {
        this.type = type;
        if (type == 2) {
            msgViewCreater = new SuipaiMsgCreater(getContext());
        } else {
            msgViewCreater = new MsgViewCreater(getContext()) {
            };
        }
        msgViewCreater.setRoomInfo(roomInfo);
        adapter.notifyDataSetChanged();
    }

    public void setHasSportPK(boolean hasSportPK) {
        this.hasSportPK = hasSportPK;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        msgViewCreater.setRoomInfo(roomInfo);
    }

    /** The room's host (user id, grade) and room id. */
    public void setRoomInfo(String userId, int grade, int roomId) {
        RoomInfo info = new RoomInfo();
        info.setUserId(userId);
        info.setGrade(grade);
        info.setRoomId(roomId);
        setRoomInfo(info);
    }

    public void setOnChatListListener(ChatListListener listener) {
        this.listener = listener;
    }

    public void receiveMsg(PollMsgBean msg) {
        if (msg == null) {
            return;
        }
        if (queueRunning) {
            queue.add(msg);
        } else {
            addMessages(java.util.Collections.singletonList(msg));
        }
    }

    /**
     * 横屏时消息先排队，定时成批加入列表
     */
    public void startMsgQueue() {
        if (!queueRunning) {
            queueRunning = true;
            handler.postDelayed(queueTask, QUEUE_INTERVAL);
        }
    }

    public void stopMsgQueue() {
        queueRunning = false;
        handler.removeCallbacks(queueTask);
        flushQueue();
    }

    private void flushQueue() {
        if (!queue.isEmpty()) {
            List<PollMsgBean> msgs = new ArrayList<>(queue);
            queue.clear();
            addMessages(msgs);
        }
    }

    private void addMessages(List<PollMsgBean> msgs) {
        adapter.add(msgs);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void clearMessages() {
        queue.clear();
        adapter.clearItems();
    }

    public int getMsgCount() {
        return adapter.getItemCount();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public interface ChatListListener {
        void onMsgUpdated();
    }

    private class MsgAdapter extends ComRecycleAdapter<PollMsgBean> {

        MsgAdapter(Context context) {
            super(context);
        }

        void add(List<PollMsgBean> msgs) {
            items.addAll(msgs);
            int over = items.size() - MAX_MSG;
            if (over > 0) {
                items.subList(0, over).clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_chat_msg;
        }

        @Override
        public void bindItem(CommonViewHolder holder, int position) {
            ChatListAdapter2.bindLine(holder, msgViewCreater, getItem(position));
        }
    }
}
