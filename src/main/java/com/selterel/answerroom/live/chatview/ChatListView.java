/*
 * Chat panel that buffers incoming messages and feeds them to the ChatAdapter in paced batches
 * while the list follows the bottom. When the user has scrolled up, new messages are counted as
 * unread behind a tap-to-jump tip instead. addMessage queues into pendingMessages, the handler
 * drains that queue every 250 ms and scrolls down, and the scroll listener and tip click switch
 * followBottom and flush the queue. pendingMessages, unreadCount and followBottom are shared by
 * all these paths, which run on the thread whose looper the handler was built on.
 */
package com.selterel.answerroom.live.chatview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selterel.answerroom.R;
import com.selterel.answerroom.live.chatview.msgbean.IMsgBean;
import com.selterel.livearch.layout.relative.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatListView extends BaseRelativeLayout {

    private View tipContainer;
    private TextView newMsgTip;
    private RecyclerView recyclerView;
    private ChatAdapter adapter;


    /**
     * Messages received but not yet handed to the adapter, capped at 200 by addMessage.
     */
    private List<IMsgBean> pendingMessages = new ArrayList<>();
    private int unreadCount = 0;
    /**
     * True while new messages are shown and scrolled to automatically; false once the user stops
     * away from the bottom.
     */
    private boolean followBottom = true;

    /**
     * 处理消息
     */
    private Handler scrollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(2 == msg.what){
                scrollToBottom(false);
            }else {
                int pendingCount = pendingMessages.size();
                if(pendingCount > 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                    // More than 5 waiting are added all at once; otherwise one is added per tick.
                    // Example: 3 waiting appear one every 250 ms, while 12 appear together.
                    int count = pendingCount > 5 ?  pendingCount : 1;
                    List<IMsgBean> messageList = new ArrayList<IMsgBean>();
                    for (int i = 0; i < count && pendingMessages.size() > 0; i++) {
                        messageList.add(pendingMessages.remove(0));
                    }
                    adapter.addMessages(messageList);
                    // Batches under 20 scroll smoothly; 20 or more jump straight to the end.
                    scrollToBottom(messageList.size() < 20);
                }
                // Reschedules only while messages remain and no drain tick is already queued, so
                // at most one what-1 message is pending.
                if (pendingMessages.size() > 0 && ! scrollHandler.hasMessages(1)){
                    scrollHandler.sendEmptyMessageDelayed(1,250);
                }
            }
        }
    };

    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        tipContainer = findViewById(R.id.chat_more_tip_container);
        newMsgTip = (TextView)findViewById(R.id.chat_more_tip);
        recyclerView = (RecyclerView) findViewById(R.id.chat_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, batch insertions and removals redraw without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter = new ChatAdapter(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops at the bottom, more messages are fed from the queue.
                // Stopping anywhere else cancels auto-draining and clears followBottom, so later
                // messages go to the unread tip.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(isAtBottom()) {
                        flushPending();
                    }
                    else{
                        scrollHandler.removeMessages(1);
                        scrollHandler.removeMessages(2);
                        followBottom = false;
                    }


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        tipContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the whole queue at once. The smooth-or-jump choice reads the queue size
                // before it is cleared, and clearing afterwards does not affect the adapter, which
                // has already added the entries to its own list.
                unreadCount = 0;
                adapter.addMessages(pendingMessages);
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                tipContainer.setVisibility(GONE);
                scrollToBottom(pendingMessages.size() < 20);
                pendingMessages.clear();
                followBottom = true;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.view_chat_list;
    }


    /**
     * Queues one message and drops the oldest once more than 200 are queued. While following, the
     * tip is hidden and a drain tick is scheduled if none is pending. Otherwise ticks are
     * cancelled and the tip shows the unread count, with the text capped at 999+.
     */
    public void addMessage(IMsgBean message){
        pendingMessages.add(message);
        if(pendingMessages.size() > 200){
            pendingMessages.remove(0);
        }
        if(followBottom){
            unreadCount = 0;
            tipContainer.setVisibility(GONE);
            if(! scrollHandler.hasMessages(1)){
                scrollHandler.sendEmptyMessageDelayed(1, 250);
            }
        }else {
            scrollHandler.removeMessages(1);
            scrollHandler.removeMessages(2);
            tipContainer.setVisibility(VISIBLE);
            unreadCount++;
            if(unreadCount >= 999){
                newMsgTip.setText("999+新聊天");
            }else {
                newMsgTip.setText(unreadCount+"新聊天");
            }
        }
    }

    /**
     * Moves up to 5 queued messages to the adapter without scrolling. With nothing queued it
     * instead clears the unread state and resumes following the bottom.
     */
    public void flushPending() {
        if(pendingMessages.size() > 0){
            List<IMsgBean> messageList = new ArrayList<IMsgBean>();
            for (int i = 0; i < 5; i++) {
                if(pendingMessages.size() > 0){
                    messageList.add(pendingMessages.remove(0));
                }
            }
            adapter.addMessages(messageList);
        }else {
            unreadCount = 0;
            tipContainer.setVisibility(GONE);
            followBottom = true;
        }
    }

    /**
     * Scrolling starts only while the list is idle; otherwise a what-2 retry runs 250 ms later,
     * and that retry always jumps. Only the jump sets followBottom, because a smooth scroll ends
     * in an idle event that the scroll listener handles.
     */
    public void scrollToBottom(boolean smooth){
        if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
            if(smooth){
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }else {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                followBottom = true;
            }
        }else {
            scrollHandler.sendEmptyMessageDelayed(2, 250);
        }
    }

    @Override
    public void onDestroy() {
        // Drops queued messages and every pending handler message, so no drain or scroll runs
        // after the view is destroyed.
        pendingMessages.clear();
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public boolean isAtBottom() {
        // If the list can no longer scroll downward, the last row is fully in view.
        return !recyclerView.canScrollVertically(1);
    }
}
