package com.selterel.tga.clean.userspace;

import static com.selterel.livecore.live.RoomBackend.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.ViewHistoryInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.fragment.MvpListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A space's home grid: the rooms the signed-in user joined, last joined first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SpaceHomeFragmentTest extends RoomBackend {

    @Test
    public void listsTheRoomsTheUserWatchedLastFirst() throws Exception {
        String[] viewer = RoomBackend.login("13700137061");
        post("/v1/room/join", viewer[0], "roomId", "100001");
        post("/v1/room/join", viewer[0], "roomId", "100002");

        RoomBackend.initApp();
        RoomBackend.signIn(viewer);
        FragmentActivity space = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpaceHomeFragment home = new SpaceHomeFragment();
        space.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        MvpListFragment<?, ?, ?> grid = home;
        for (int i = 0; i < 300 && grid.adapter.getDataCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, grid.adapter.getDataCount());
        assertEquals(100002, ((ViewHistoryInfo.Data) grid.adapter.getItem(0)).roomId);
        assertEquals(100001, ((ViewHistoryInfo.Data) grid.adapter.getItem(1)).roomId);
    }
}
