package com.selterel.tga.fragment;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.activity.StreamListActivity;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older game tab (its one host, the older main screen, is out of the build: the tab stands in a plain activity):
 * the stand-in's games are listed, a game with no live channel left out, and a tapped game opens its lives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabNewGameFragmentTest extends RoomBackend {

    @Test
    public void theGamesWithLivesAreListedAndOpenTheirLives() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabNewGameFragment()).commitNow();
        waitFor(() -> {
            ListView list = host.findViewById(R.id.game_list_view);
            return list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
        ListView list = host.findViewById(R.id.game_list_view);
        layout(list);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Mobile games", ((TextView) row.getChildAt(0).findViewById(R.id.tvGameName)).getText().toString());
        assertNull(row.getChildAt(1).findViewById(R.id.tvGameName));

        row.getChildAt(0).performClick();
        Intent lives = shadowOf(host).getNextStartedActivity();
        assertEquals(StreamListActivity.class.getName(), lives.getComponent().getClassName());
        assertEquals(21, lives.getIntExtra("gameId", 0));
    }

    @Test
    public void aReplyWithoutItsGameListShowsTheEmptyList() throws Exception {
        initApp();
        App.getInstance().getCache().put("key_games_new", "{}");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabNewGameFragment()).commitNow();
            TextView empty = host.findViewById(R.id.lee_empty_msg);
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(host.getString(R.string.no_search_game_list), empty.getText().toString());
        } finally {
            App.getInstance().getCache().put("key_games_new", null);
        }
    }
}
