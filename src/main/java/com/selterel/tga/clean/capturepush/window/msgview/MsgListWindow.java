/*
 * Floating message list: it inflates a list layout, fills a RecyclerView from the shared
 * CaptureWindowManager.messageList, and keeps it current through addMessage, scrollToBottom and
 * the room-info setters. Touches in the top strip, one item-height tall, are taken by the window
 * itself and routed to the BaseWindow drag handlers. A click that began in that strip saves the
 * window position and, 80 ms later, calls CaptureWindowManager.onMsgListWindowClicked.
 */
package com.selterel.tga.clean.capturepush.window.msgview;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.capturepush.window.BaseWindow;
import com.selterel.tga.clean.capturepush.window.CaptureWindowManager;
import com.selterel.tga.clean.commonlive.chatlist.ChatListAdapter2;
import com.selterel.tga.clean.commonlive.chatlist.ChatListItem;
import com.selterel.tga.clean.rx.transformer.MainThreadTransformer;
import com.selterel.utils.android.LogUtil2;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息列表浮层
 */

public class MsgListWindow extends BaseWindow {
    /**
     * Static, so each new window overwrites them from the inflated layout's params, which may hold
     * MATCH_PARENT or WRAP_CONTENT rather than measured pixels.
     */
    public static int windowWidth;
    public static int windowHeight;
    @BindView(R.id.view_room_info)
    TextView tvRoomInfo;
    LinearLayout msgListLayout;
    RecyclerView msgRecyclerView;
    private ChatListAdapter2 adapter;
    private int itemHeight;

    public MsgListWindow(Context context, ChatListItem userInfo) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.float_msg_list, this);
        msgListLayout = (LinearLayout) findViewById(R.id.float_msg_list);
        msgRecyclerView = (RecyclerView) findViewById(R.id.chat_msg_list);
        tvRoomInfo = (TextView) findViewById(R.id.view_room_info);

        windowWidth = msgListLayout.getLayoutParams().width;
        windowHeight = msgListLayout.getLayoutParams().height;
        // Pixel height of one item; it sets the top strip used both to intercept touches and to
        // decide whether a click counts.
        itemHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.float_msg_item_height);

        // Shows counts of 0 until setRoomInfoText supplies real values.
        if(tvRoomInfo != null) {
            tvRoomInfo.setText(this.context.getString(R.string.msg_list_info) + "0" + this.context.getString(R.string.msg_list_sub) + "0");
        }

        initList(userInfo);
    }

    /**
     * 初始化列表
     */
    private void initList(ChatListItem userInfo) {
        if (adapter == null) {
            adapter = new ChatListAdapter2(context, 4);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            if (msgRecyclerView != null) {
                msgRecyclerView.setLayoutManager(manager);
                msgRecyclerView.setAdapter(adapter);
                msgRecyclerView.setHasFixedSize(true);
            }
            // The tip goes into both the shared list and the adapter; scrollToBottom rebuilds the
            // adapter from the shared list, so the tip appears once whether it arrives before or
            // after that rebuild.
            loadTipMessage();
            scrollToBottom();
        }
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom(){
        // Rebuilds the adapter from the shared list before scrolling; the count check keeps
        // position -1 from being requested when the list is empty.
        if(adapter != null){
            adapter.clear();
            adapter.addMessages(CaptureWindowManager.messageList);
            if(msgRecyclerView != null && adapter.getItemCount() > 0){
                msgRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims touches in the top itemHeight pixels for this window's own onTouchEvent and its
        // drag handlers; with itemHeight 60, a touch at y 30 is intercepted while y 200 reaches
        // the RecyclerView.
        if (ev.getY() < itemHeight) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event, false);
                break;
        }
        return super.onTouchEvent(event);
    }


    public void updatePosition(float x, float y) {
        LogUtil2.log(">>>y end position ------" + y);
        // The casts truncate toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        LogUtil2.log(">>>>updateViewPosition---mParams.x:" + layoutParams.x + " , mParams.y:" + layoutParams.y + " yInView:" + touchStartY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    protected void updateWindowPosition() {
        // Subtracts the touch start offset from the raw screen point, so screenX 500 and
        // touchStartX 40 put the window's x at 460.
        layoutParams.x = (int) (screenX - touchStartX);
        layoutParams.y = (int) (screenY - touchStartY);
        LogUtil2.log(">>>>MsgListWindow x position ------" + layoutParams.x + ", y position ------ " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    protected void onWindowClicked() {
        Log.e("onWindowClick", ">>>>onWindowClick---yInView:" + touchStartY + " , height:" + itemHeight);
        // Only clicks that began in the top strip count. The Handler binds to the calling thread's
        // Looper, so this must run on a thread that has one.
        if (touchStartY < itemHeight) {
            CaptureWindowManager.saveWindowPosition(getContext(), layoutParams.x, layoutParams.y);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CaptureWindowManager.onMsgListWindowClicked(getContext());
                }
            }, 80);
        }
    }

    public void addMessage(PollMsgBean pollMsgBean) {
        // Does nothing for a null message.
        if(adapter != null && pollMsgBean != null && msgRecyclerView != null) {
            adapter.addMessage(pollMsgBean);
            msgRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void loadTipMessage() {
        // Emits exactly one value, the configured tip wrapped as a "tips" message or null when no
        // tip is set, then completes.
        Observable.create(new Observable.OnSubscribe<PollMsgBean>() {
            @Override
            public void call(Subscriber<? super PollMsgBean> subscriber) {
                String tip = "";
                if (!TextUtils.isEmpty(ApiConstants.AppConfig.tipsText)) {
                    tip = ApiConstants.AppConfig.tipsText;
                }
                PollMsgBean msg = null;
                if (!TextUtils.isEmpty(tip)) {
                    msg = new PollMsgBean();
                    msg.setType("tips");
                    msg.setContent(tip);
                }
                subscriber.onNext(msg);
                subscriber.onCompleted();
            }
        }).compose(new MainThreadTransformer<PollMsgBean>().create())
                .subscribe(new DefaultSubscriber<PollMsgBean>() {
                    @Override
                    public void onResult(PollMsgBean msg) {
                        super.onResult(msg);
                        // Each call made while a tip is set appends another copy of it to the
                        // shared list.
                        if (msg != null) {
                            CaptureWindowManager.addMessage(msg);
                            if(adapter != null){
                                adapter.addMessage(msg);
                            }
                        }
                    }
                });
    }

    public void setRoomInfoText(String onLine, String follow) {
        if(tvRoomInfo != null) {
            tvRoomInfo.setText(context.getString(R.string.msg_list_info) + onLine + context.getString(R.string.msg_list_sub) + follow);
        }
    }

    /**
     * Forwards the user id, grade and room id to the adapter; a null info changes nothing.
     */
    public void setRoomInfo(LivingRoomInfo livingRoomInfo){
        if(adapter != null && livingRoomInfo != null){
            adapter.setRoomInfo(livingRoomInfo.getUserId(), livingRoomInfo.getGrade(), livingRoomInfo.getRoomId());
        }
    }
}
