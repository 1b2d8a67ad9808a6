package com.selterel.tga.fragment;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.db.Stream;
import com.selterel.tga.net.ApiKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older game stream page, opened with its launch arguments (nothing in the tree opens it): a game's lives, a tapped one opens its room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GameDetailStreamFragmentTest extends RoomBackend {

    @Test
    public void aGamesLivesAreListedAndOpenTheirRoom() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameDetailStreamFragment page = new GameDetailStreamFragment();
        Bundle args = new Bundle();
        args.putInt("gameId", 12);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = page.getView().findViewById(android.R.id.list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
        assertEquals("Late Talk", ((Stream) list.getAdapter().getItem(0)).getName());

        layout(list);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(100002, room.getIntExtra(ApiKeys.EXTRA_ROOM_ID, 0));
    }
}
