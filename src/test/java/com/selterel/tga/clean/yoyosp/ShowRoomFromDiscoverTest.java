package com.selterel.tga.clean.yoyosp;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment;
import com.selterel.tga.clean.main.MainActivity;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.pull.video.RoomVideoFragment;
import com.selviren.liveroom.room.activity.LiveActivity;
import com.selviren.liveroom.view.chat.ChatListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * A show room tapped in the discover tab's hot list opens in the show-room module, on the
 * YoyoExt the app built: it joins the room's chat socket, and a line another viewer says in the
 * room shows in its chat list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShowRoomFromDiscoverTest extends RoomBackend {

    private static final String ROOM = "100001"; // the stand-in's first live host, "Morning Songs"
    private ActivityController<LiveActivity> room;
    private ActivityController<MainActivity> list;

    @After
    public void leaveRoom() throws Exception {
        if (room != null) room.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
        forgetModule();
    }

    @Before
    public void forgetModule() throws Exception {
        // YoyoExt is built once per process: let the app build its own here, and the next test its own
        java.lang.reflect.Field made = YoyoExt.class.getDeclaredField("INSTANCE");
        made.setAccessible(true);
        made.set(null, null);
        ChatManage.getInstance().disconnect();
        EventBus.clearCaches();
    }

    @Test
    public void showRoomFromTheDiscoverListPlaysItsStreamAndShowsTheRoomsChat() throws Exception {
        initFresco();
        // the module reads its host once per process: point it at this run's stand-in
        com.selviren.liveroom.serverapi.HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        signIn(login("13900000051"));
        network(android.net.ConnectivityManager.TYPE_WIFI); // no flow-card check before the stream plays
        list = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = list.get();
        main.findViewById(R.id.rbSuipai).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HotTabFragment hot = child(main.getPresenter().getCurrentFragment(), HotTabFragment.class);
        waitFor(() -> hot.adapter.getDataCount() > 0);
        List<?> rooms = hot.adapter.getDatas();
        int at = 0;
        while (!ROOM.equals(((SuipaiStream) rooms.get(at)).getRoom().getId())) at++;
        hot.onItemClick(null, at);

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), opened.getComponent().getClassName());
        room = Robolectric.buildActivity(LiveActivity.class, opened).setup();
        LiveActivity shown = room.get();
        // the room loads 1.1 s after its view, when no stream reported its buffering done first
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        TestYoyo.await(() -> ChatManage.getInstance().isConnected() && RoomModel.getInstance().getRoomInfoRecord() != null);
        // the room's stream plays on the app's player (the settings' default, the live player's stand-in)
        TestYoyo.await(() -> find(shown.getSupportFragmentManager(), RoomVideoFragment.class).isPlaying());

        String other = login("13900000052")[0];
        Map<?, ?> sent = TestYoyo.post(System.getProperty("yoyo.base.url") + "yoyo-api/api/chat/sendMessage?roomId=" + ROOM
                + "&message=hello%20show%20room", null, other);
        assertEquals(String.valueOf(sent), "10000", sent.get("status"));
        TestYoyo.await(() -> shows(shown.getWindow().getDecorView(), "hello show room"));
    }

    /** Whether a chat list under [v] has a row whose text contains [line]. */
    static boolean shows(View v, String line) {
        if (v instanceof ChatListView) {
            RecyclerView list = (RecyclerView) v;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                if (text(row.itemView).contains(line)) return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), line)) return true;
        }
        return false;
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The first [type] in the fragment tree under [fm], or null. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F find(androidx.fragment.app.FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            F found = type.isInstance(f) ? (F) f : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }
}
