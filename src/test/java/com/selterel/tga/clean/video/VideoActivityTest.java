package com.selterel.tga.clean.video;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.tabhome.sport.sporthome.TabSportFragment;
import com.selterel.tga.player.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A finished match's replay, tapped on the sport tab (as the stand-in serves it), opens the recorded-video screen: it loads
 * the video from the backend stand-in and plays it on the app's player (the TVK player's stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoActivityTest extends RoomBackend {

    @Test
    public void sportTabReplayOpensAndPlaysTheVideo() throws Exception {
        ActivityController<VideoActivity> controller = open();
        VideoActivity screen = controller.get();

        TextView title = screen.findViewById(R.id.vp_title);
        android.view.ViewParent parent = title.getParent();
        while (!(parent instanceof VideoPlayerView)) parent = parent.getParent();
        VideoPlayerView controls = (VideoPlayerView) parent;
        waitFor(() -> controls.playState.getState() == 2);
        assertEquals("Red Lions - Blue Hawks", title.getText().toString());
        assertEquals(2, controls.playState.getState());
        assertEquals(View.GONE, controls.getmLoad().getVisibility());
        assertTrue(screen.isSameMedia("5001"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theFullScreenButtonTurnsTheVideoToLandscapeAndBackReturnsToPortrait() throws Exception {
        ActivityController<VideoActivity> controller = open();
        VideoActivity screen = controller.get();
        screen.findViewById(R.id.vp_full).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // back leaves full screen and keeps the screen open
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
        assertTrue(!screen.isFinishing());
        controller.pause().stop().destroy();
    }

    /** The sport tab's replay button tapped on a finished match (the stand-in's first match, over once its room's live
     *  ends): the recorded-video screen it opens, started. */
    private ActivityController<VideoActivity> open() throws Exception {
        network(android.net.ConnectivityManager.TYPE_WIFI); // no flow-card check before the video plays
        post("/a4/live/close", login("13800000001")[0]);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabSportFragment tab = new TabSportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        TextView[] replay = {null};
        waitFor(() -> {
            layout(tab.getView());
            replay[0] = replayButton(tab.getView());
            return replay[0] != null;
        });
        replay[0].performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, opened).setup();
        return controller;
    }

    /** A match's 回放 button shown under [view], or null. */
    private static TextView replayButton(View view) {
        if (view.getId() == R.id.tvReserve && "回放".equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = replayButton(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
