package com.selterel.tga.clean.commonlive.chatlist;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.ComRecycleAdapter;
import com.selterel.tga.base.commonadapter.CommonViewHolder;

import java.util.List;

/**
 * A chat list outside the room screen (type 2 the phone-camera room's look; others, such as 4 the
 * screen-capture live's floating list, the room's): each message built by the room's MsgViewCreater,
 * as the room's ChatListLayout shows them.
 */
public class ChatListAdapter2 extends ComRecycleAdapter<PollMsgBean> {

    private final MsgViewCreater creater;

    public ChatListAdapter2(Context context, int type) {
        super(context);
        creater = type == 2 ? new SuipaiMsgCreater(context) : new MsgViewCreater(context) {
        };
    }

    /** The room's host (their lines and grade shown as the host's). */
    public void setRoomInfo(String userId, int grade, int roomId) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setUserId(userId);
        roomInfo.setGrade(grade);
        roomInfo.setRoomId(roomId);
        creater.setRoomInfo(roomInfo);
        notifyDataSetChanged();
    }

    public void addMessage(PollMsgBean msg) {
        items.add(msg);
        notifyItemInserted(items.size() - 1);
    }

    public void addMessages(List<PollMsgBean> msgs) {
        items.addAll(msgs);
        notifyDataSetChanged();
    }

    public void clear() {
        clearItems();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_chat_msg;
    }

    @Override
    public void bindItem(CommonViewHolder holder, int position) {
        bindLine(holder, creater, getItem(position));
    }

    /** One row of a chat list (item_chat_msg): the message as the room's builder draws it, its links live. */
    static void bindLine(CommonViewHolder holder, MsgViewCreater creater, PollMsgBean msg) {
        TextView textView = (TextView) holder.findView(R.id.tv_chat_msg);
        holder.findView(R.id.image_original).setVisibility(View.GONE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(creater.buildMessage(holder, msg));
    }
}
