package com.selterel.livecore.live.chatinput;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;

import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livecore.R;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.selterel.chat.WsStatus;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.ws.msg.ChatCallback;
import com.selterel.livecore.ws.msg.ResultCallback;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.livecore.ws.msg.entity.ChatMsgEntity;
import com.selterel.livecore.ws.msg.request.ChatRequest;

/**
 * The room's chat input as the bottom bar opens it: a line with an emoji picked from the emoji tab
 * goes to the room's views (which send it on the chat line), and the input closes; the medal tab's
 * "all medals" goes through the module router's navigate_provider to the medal page; a horn line sent
 * from the horn tab is heard in another room, by its viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChatSendDialogTest extends RoomBackend {

    private static ChatSendFragment open(FragmentActivity activity, ChatSendDialog dialog) throws Exception {
        dialog.show(activity.getSupportFragmentManager(), "tag");
        shadowOf(Looper.getMainLooper()).idle();
        final ChatSendFragment input = (ChatSendFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(ChatSendFragment.class.getSimpleName());
        waitFor(() -> input.getView() != null);
        return input;
    }

    @Test
    public void chatLineWithEmojiGoesToTheRoom() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<ChatInputEvent> heard = new ArrayList<>();
        ChatInputEvent.observe(activity, new DataCallback<ChatInputEvent>() {
            @Override
            public void run(ChatInputEvent event) {
                heard.add(event);
            }
        });
        ChatSendDialog dialog = ChatSendDialog.Companion.newInstance(0, null, false, false);
        ChatSendFragment input = open(activity, dialog);

        EditText edit = input.getEditText();
        edit.setText("hi");
        edit.setSelection(2);
        input.getEmojiButton().performClick();
        assertEquals(android.view.View.VISIBLE, input.getEmojiLayout().getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((androidx.viewpager.widget.ViewPager) input.getEmojiLayout()
                .findViewById(R.id.myviewpager)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("hi[微笑]", edit.getText().toString());

        input.getView().findViewById(R.id.tvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(ChatInputEvent.Companion.getSendType(), heard.get(0).getType());
        assertEquals(0, heard.get(0).getChatType());
        assertEquals("hi[微笑]", heard.get(0).getContent());
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void emojiTabsDeleteTakesTheEmojiBeforeTheCursor() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatSendFragment input = open(activity, ChatSendDialog.Companion.newInstance(0, null, false, false));
        EditText edit = input.getEditText();
        edit.setText("[微笑]hi");
        edit.setSelection(4);
        input.getEmojiButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((androidx.viewpager.widget.ViewPager) input.getEmojiLayout()
                .findViewById(R.id.myviewpager)).getChildAt(0);
        // the page's last cell deletes
        grid.performItemClick(null, grid.getCount() - 1, grid.getCount() - 1);
        assertEquals("hi", edit.getText().toString());
    }

    @Test
    public void allMedalsOpensTheMedalPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatSendDialog dialog = ChatSendDialog.Companion.newInstance(0, null, false, false);
        ChatSendFragment input = open(activity, dialog);
        input.getView().findViewById(R.id.ly_mymedal).performClick();
        input.getMedalLayout().findViewById(R.id.btn_allmedal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        StringBuilder urls = new StringBuilder();
        for (String key : next.getExtras().keySet()) {
            Object arg = next.getExtras().get(key);
            if (arg instanceof QtWebViewActivity.ArgsData) urls.append(((QtWebViewActivity.ArgsData) arg).getUrl());
        }
        assertTrue(urls.toString(), urls.toString().endsWith("i/medal"));
    }

    @Test
    public void hornLineSentBeforeTheRoomIsKnownFailsWithAToast() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatSendDialog dialog = ChatSendDialog.Companion.newInstance(0, null, false, false);
        ChatSendFragment input = open(activity, dialog);
        input.getView().findViewById(R.id.tv_sjgb).performClick();
        input.getEditText().setText("hello");
        input.getView().findViewById(R.id.tvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** A screen in the room of host [roomId], as the room sets it for its parts. */
    private static FragmentActivity inRoom(String roomId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel model = new RoomModel();
        model.setRoomId(Integer.parseInt(roomId));
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(model);
        return activity;
    }

    @Test
    public void hornLineFromTheInputIsHeardInAnotherRoom() throws Exception {
        String[] listener = login("13911110201"), sender = login("13911110202");
        String otherRoom = login("13800000001")[1], room = login("13800000002")[1];
        FragmentActivity other = inRoom(otherRoom);
        final List<ChatEvent> heard = new ArrayList<>();
        final List<WsStatus> line = new ArrayList<>();
        WsMsgService service = new WsMsgService(other);
        service.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                heard.add(event);
            }
        });
        service.setStatusListener(new ResultCallback() {
            @Override
            public void onStatusChanged(WsStatus status, boolean isMainChat) {
                if (isMainChat) line.add(status);
            }
        });
        service.connect(other, new ChatRequest(otherRoom, Long.parseLong(listener[1]), listener[0], "dev", "1", null));
        waitFor(() -> line.contains(WsStatus.CONNECTED));

        signIn(sender);
        try {
            final ChatSendFragment input = open(inRoom(room), ChatSendDialog.Companion.newInstance(0, null, false, false));
            // the horn tab shows the horn's price and the sender's horn cards
            input.getView().findViewById(R.id.tv_sjgb).performClick();
            waitFor(() -> "200龙币/条,卡券剩余0张".equals(String.valueOf(input.getEditText().getHint())));

            input.getEditText().setText("hello everyone");
            input.getView().findViewById(R.id.tvSend).performClick();
            waitFor(() -> !heard.isEmpty());
            ChatMsgEntity horn = (ChatMsgEntity) heard.get(0).data;
            assertEquals("hello everyone", horn.getData());
            assertEquals(sender[1], horn.getUser().getUid());
        } finally {
            service.onDestroy();
            signOut();
        }
    }

    @Test
    public void roomBulletFromTheInputIsHeardInTheRoomAsAPaidBarrage() throws Exception {
        String[] listener = login("13911110203"), sender = login("13911110204");
        String room = login("13800000003")[1];
        final List<ChatEvent> heard = new ArrayList<>();
        final List<WsStatus> line = new ArrayList<>();
        WsMsgService service = new WsMsgService(inRoom(room));
        service.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                if ("gift".equals(event.type)) heard.add(event);
            }
        });
        service.setStatusListener(new ResultCallback() {
            @Override
            public void onStatusChanged(WsStatus status, boolean isMainChat) {
                if (isMainChat) line.add(status);
            }
        });
        service.connect(inRoom(room), new ChatRequest(room, Long.parseLong(listener[1]), listener[0], "dev", "1", null));
        waitFor(() -> line.contains(WsStatus.CONNECTED));

        signIn(sender);
        try {
            final ChatSendFragment input = open(inRoom(room), ChatSendDialog.Companion.newInstance(0, null, false, false));
            input.getView().findViewById(R.id.tv_fjfp).performClick();
            input.getEditText().setText("fly over");
            input.getView().findViewById(R.id.tvSend).performClick();
            waitFor(() -> !heard.isEmpty());
            com.google.gson.JsonObject bullet = com.google.gson.JsonParser.parseString((String) heard.get(0).data).getAsJsonObject();
            assertEquals("appbs", bullet.get("itemType").getAsString());
            assertEquals("fly over", bullet.get("content").getAsString());
        } finally {
            service.onDestroy();
            signOut();
        }
    }
}
