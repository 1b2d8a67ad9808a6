package com.selterel.tga.clean.commonlive.chatlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The room's chat list: chat lines the room posts are added one by one, each drawn by MsgViewCreater
 * (sender before a chat line, none before a system notice).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChatListLayoutTest {

    @Test
    public void showsTheRoomsChatLines() {
        RoomBackend.initFresco();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatListLayout chatList = new ChatListLayout(activity);
        activity.setContentView(chatList, new ViewGroup.LayoutParams(1080, 1200));
        RoomInfo room = new RoomInfo();
        room.setRoomId(100001);
        room.setUserId("200001");
        room.setHostName("Host A");
        chatList.setRoomInfo(room);

        chatList.receiveMsg(message("chat", "hello room", "Viewer B"));
        chatList.receiveMsg(message("announcement", "be kind", null));
        chatList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chatList.layout(0, 0, 1080, 1200);

        RecyclerView list = (RecyclerView) chatList.getChildAt(0);
        assertEquals(2, chatList.getMsgCount());
        String chat = ((TextView) list.getChildAt(0).findViewById(R.id.tv_chat_msg)).getText().toString();
        String notice = ((TextView) list.getChildAt(1).findViewById(R.id.tv_chat_msg)).getText().toString();
        assertTrue(chat, chat.contains("Viewer B") && chat.endsWith("hello room"));
        assertEquals("系统公告：be kind", notice);
    }

    private static PollMsgBean message(String type, String content, String from) {
        PollMsgBean msg = new PollMsgBean();
        msg.setType(type);
        msg.setContent(content);
        if (from != null) {
            UserBean user = new UserBean();
            user.setUid("300001");
            user.setUsername(from);
            msg.setUser(user);
        }
        return msg;
    }
}
