package com.selterel.tga.clean.personal.gamecenter;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game centre the user tab's game-centre row opens: its H5 little-game and mobile-game tabs list the stand-in's games.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GameCenterActivityTest extends RoomBackend {

    @Test
    public void tabsListTheLittleGamesAndTheMobileGames() throws Exception {
        initApp();
        GameCenterActivity activity = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
        H5LittleGameFragment h5 = null;
        MobileGameFragment mobile = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof H5LittleGameFragment) h5 = (H5LittleGameFragment) f;
            if (f instanceof MobileGameFragment) mobile = (MobileGameFragment) f;
        }
        H5LittleGameFragment littleGames = h5;
        MobileGameFragment mobileGames = mobile;
        waitFor(() -> { ShadowLooper.idleMainLooper(); return littleGames.adapter.getDataCount() == 2 && mobileGames.adapter.getDataCount() == 1; });
        layout(activity.getWindow().getDecorView());
        assertEquals("消消乐", ((TextView) littleGames.getRecyclerView().getChildAt(1).findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("王者荣耀", ((TextView) mobileGames.getRecyclerView().getChildAt(0).findViewById(R.id.tv_game_name)).getText().toString());
    }
}
