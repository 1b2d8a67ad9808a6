package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.adapter.ChatAdapter;
import com.selterel.tga.clean.SuiPaiLive.SuiPaiLiveFragment;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.fragment.CameraPageFragment;
import com.selterel.tga.view.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A live card of the older camera page opens the older camera room, whose live fragment plays the room's stream and
 * shows another viewer's chat line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CameraLiveActivityTest extends RoomBackend {

    @Test
    public void aCameraCardOpensTheRoomThatPlaysItsStreamAndChat() throws Exception {
        initApp();
        signIn(login("13700137441"));
        network(ConnectivityManager.TYPE_WIFI);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CameraPageFragment page = CameraPageFragment.newInstance(11);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = page.getView().findViewById(R.id.camera_recycler_view);
        waitFor(() -> {
            layout(page.getView());
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(CameraLiveActivity.class.getName(), opened.getComponent().getClassName());

        CameraLiveActivity room = Robolectric.buildActivity(CameraLiveActivity.class, opened).setup().get();
        assertEquals(100001, room.getRoomId());
        waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SuiPaiLiveFragment && f.isResumed()));
        PlayerView video = room.findViewById(R.id.VideoView);
        waitFor(() -> video.getTextureVideoView().isPlaying());

        post("/a4/chat/send", login("13700137442")[0], "roomId", "100001", "content", "hello camera room");
        ChatAdapter chat = (ChatAdapter) ((RecyclerView) room.findViewById(R.id.chat_list_view)).getAdapter();
        waitFor(() -> {
            for (int i = 0; i < chat.getItemCount(); i++) {
                if ("hello camera room".equals(((LiveChatMessage) chat.getItem(i)).getContent())) return true;
            }
            return false;
        });
    }
}
