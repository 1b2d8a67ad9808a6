/*
 * Floating single-message preview: it shows the newest entry of CaptureWindowManager.messageList
 * and replaces that text whenever addMessage or showMessage runs. Every touch is consumed by the
 * window and fed to the BaseWindow drag handlers. A click saves the position and, 80 ms later,
 * calls CaptureWindowManager.onMsgPreviewWindowClicked.
 */
package com.selterel.tga.clean.capturepush.window.msgview;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.CommonViewHolder;
import com.selterel.tga.clean.commonlive.chatlist.MsgViewCreater;
import com.selterel.tga.clean.commonlive.chatlist.RoomInfo;
import com.selterel.tga.clean.capturepush.window.BaseWindow;
import com.selterel.tga.clean.capturepush.window.CaptureWindowManager;
import com.selterel.utils.android.LogUtil2;

/**
 * 消息预览浮层
 */

public class MsgPreviewWindow extends BaseWindow {
    /**
     * Static and overwritten by each new instance from the inflated layout's params.
     */
    public static int windowWidth;
    public static int windowHeight;
    private RelativeLayout contentLayout;
    private TextView contentText;
    private SimpleDraweeView imageView;
    private MsgViewCreater creater;
    private CommonViewHolder holder;

    public MsgPreviewWindow(Context context) {
        super(context);

        View root = LayoutInflater.from(context).inflate(R.layout.float_msg_preview, this);
        LogUtil2.log(" >>>>MsgPreviewWindow init");

        contentLayout = (RelativeLayout) root.findViewById(R.id.rlContent);
        View preview = findViewById(R.id.float_msg_preview);
        windowWidth = preview.getLayoutParams().width;
        windowHeight = preview.getLayoutParams().height;

        contentText = (TextView) findViewById(R.id.textView);
        imageView = (SimpleDraweeView) findViewById(R.id.image_original);

        creater = new MsgViewCreater(context) {
        };
        // Holder over the inflated root, passed to buildMessage along with each message.
        holder = new CommonViewHolder(context, root, R.layout.float_msg_preview, 0);

        showLatestMessage();
    }

    /**
     * The user id, grade and room id are copied into a RoomInfo handed to the creater before later
     * messages are built; a null info is ignored.
     */
    public void setRoomInfo(LivingRoomInfo livingRoomInfo) {
        if (livingRoomInfo != null && creater != null) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setUserId(livingRoomInfo.getUserId());
            roomInfo.setGrade(livingRoomInfo.getGrade());
            roomInfo.setRoomId(livingRoomInfo.getRoomId());
            creater.setRoomInfo(roomInfo);
        }
    }

    public void showLatestMessage() {
        // With an empty shared list nothing is shown and the layout's default text stays.
        if (CaptureWindowManager.messageList.size() > 0) {
            showMessage(CaptureWindowManager.messageList.get(CaptureWindowManager.messageList.size() - 1));
        }
    }

    public void showMessage(PollMsgBean pollMsgBean) {
        if (creater == null || pollMsgBean == null || imageView == null) {
            return;
        }
        // Only text is shown: the image view is hidden before every message, and setText replaces
        // the previous one, so one message is visible at a time.
        imageView.setVisibility(View.GONE);
        SpannableStringBuilder sb = creater.buildMessage(holder, pollMsgBean);
        contentText.setText(sb);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so child views never receive touches and the whole window acts as a
        // drag and click handle.
        return true;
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
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void updatePosition(int x, int y) {
        LogUtil2.log(">>>y end position ------" + y);
        layoutParams.x = x;
        layoutParams.y = y;
        LogUtil2.log(">>>>updateViewPosition---mParams.x:" + layoutParams.x + " , mParams.y:" + layoutParams.y + " yInView:" + touchStartY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    protected void updateWindowPosition() {
        layoutParams.x = (int) (screenX - touchStartX);
        layoutParams.y = (int) (screenY - touchStartY);
        LogUtil2.log(">>>>MsgPreviewWindow x position ------" + layoutParams.x + ", y position ------ " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    protected void onWindowClicked() {
        // There is no touch-area check here, unlike the list window, so a click anywhere triggers
        // the handoff.
        CaptureWindowManager.saveWindowPosition(getContext(), (float) layoutParams.x, (float) layoutParams.y);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CaptureWindowManager.onMsgPreviewWindowClicked(getContext());
            }
        }, 80);

    }

    /**
     * Just shows the new message in place of the current one; it does not add it to the shared
     * list.
     */
    public void addMessage(PollMsgBean pollMsgBean) {
        showMessage(pollMsgBean);
    }
}
