package com.selterel.tga.fragment;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.view.popup.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The older camera room fragment, opened with its room id (nothing in the tree hosts it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CameraLiveFragmentTest extends RoomBackend {

    @Test
    public void theRoomPlaysItsStreamShowsAnotherViewersLineAndSendsAGift() throws Exception {
        initApp();
        network(ConnectivityManager.TYPE_WIFI);
        String[] host = login("13800000001"), viewer = login("13911110001"), other = login("13911110002");
        signIn(viewer);
        JsonObject info = JsonParser.parseString(get("/a4/live/roominfo?roomid=" + host[1], null)).getAsJsonObject();

        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        CameraLiveFragment room = new CameraLiveFragment();
        Bundle args = new Bundle();
        args.putInt(ApiKeys.ROOM_ID, Integer.parseInt(host[1]));
        room.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();

        View view = room.getView();
        PLVideoTextureView video = view.findViewById(R.id.VideoView);
        waitFor(video::isPlaying);
        TextView title = view.findViewById(R.id.tv_title);
        waitFor(() -> title.getText().toString().equals(info.get("title").getAsString()));
        assertEquals(View.GONE, view.findViewById(R.id.closePannel).getVisibility());

        post("/a4/chat/send", other[0], "roomId", host[1], "content", "hello camera room");
        ChatAdapter chat = (ChatAdapter) ((RecyclerView) view.findViewById(R.id.chat_list_view)).getAdapter();
        waitFor(() -> chat.getItemCount() > 0
                && "hello camera room".equals(((LiveChatMessage) chat.getItem(chat.getItemCount() - 1)).getContent()));

        // the gift panel lists the room's gifts; one sent shows as the viewer's own line
        view.findViewById(R.id.img_msg_input_gifts).performClick();
        PopupMenu gifts = ReflectionHelpers.getField(room, "popupMenu");
        ViewGroup rows = (ViewGroup) ((ViewGroup) gifts.getContentView()).getChildAt(0);
        waitFor(() -> gifts.isShowing() && rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        waitFor(() -> {
            LiveChatMessage last = (LiveChatMessage) chat.getItem(chat.getItemCount() - 1);
            return last.isSendSelf() && "gift".equals(last.getType()) && viewer[1].equals(last.getUid());
        });
        screen.pause().stop().destroy();
    }
}
