package com.selterel.tga.clean.comvideo;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selterel.comvideo.R;
import com.selterel.comvideo.play.VideoPlayView;
import com.selterel.comvideo.report.ReportDialog;
import com.selterel.comvideo.video.ComVideoFragment;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * A match's replay opens on the replay screen: it loads the replay from the backend stand-in and
 * plays it on the app's player (the VOD player's stand-in), its title on the panel; dragged back to
 * the start, the replay's chat from there comes up as danmaku.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ComVideoActivityTest extends RoomBackend {

    @Test
    public void aReplayPlaysAndItsChatComesUpAsDanmaku() throws Exception {
        network(android.net.ConnectivityManager.TYPE_WIFI);
        initFresco();
        backend.sayInReplay("5001", 0, "100001", "what a goal");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComVideoActivity.class)
                .putExtra("common_video_provider", "navigate_from_native")
                .putExtra("video_id", 5001)
                .putExtra("page_index", 0)
                .putExtra("page_size", 20);
        ActivityController<ComVideoActivity> controller = Robolectric.buildActivity(ComVideoActivity.class, intent).setup();
        ComVideoActivity screen = controller.get();
        ComVideoFragment fragment = (ComVideoFragment) screen.getSupportFragmentManager().findFragmentByTag("video_fragment_tag");

        VideoPlayView player = fragment.getVideoPlayView();
        waitFor(() -> player.getLzPlayer().getState().getplayerstate() == 2);
        TextView title = screen.findViewById(R.id.tv_video_title);
        assertEquals("Red Lions - Blue Hawks", title.getText().toString());

        // the viewer drags the seek bar back to the start: the replay's chat from there comes up as danmaku
        SeekBar seekBar = screen.findViewById(R.id.video_seek_bar);
        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        DanmakuView danmaku = find(screen.getWindow().getDecorView(), DanmakuView.class);
        waitFor(() -> danmaku.getDanmakuCount() == 1);
        controller.pause().stop().destroy();
    }

    @Test
    public void theFullScreenButtonTurnsToLandscapeAndBackTurnsToPortrait() throws Exception {
        ActivityController<ComVideoActivity> controller = openReplay();
        ComVideoActivity screen = controller.get();
        screen.findViewById(R.id.btn_full_screen).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aReportWhoseTypedReasonIsClearedAgainIsStillSent() throws Exception {
        ActivityController<ComVideoActivity> controller = openReplay();
        ComVideoActivity screen = controller.get();
        signIn(login("13800000051"));
        screen.findViewById(R.id.btn_report).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = ((ReportDialog) screen.getSupportFragmentManager().findFragmentByTag("report")).requireView();

        // the viewer types a reason, deletes it again and confirms: the report goes out all the same
        TextView reason = dialog.findViewById(R.id.tvContext);
        reason.setText("spam");
        reason.setText("");
        dialog.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast()); // the success toast is a layout; a failure says so in words
        controller.pause().stop().destroy();
    }

    private ActivityController<ComVideoActivity> openReplay() throws Exception {
        network(android.net.ConnectivityManager.TYPE_WIFI);
        initFresco();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComVideoActivity.class)
                .putExtra("common_video_provider", "navigate_from_native")
                .putExtra("video_id", 5001)
                .putExtra("page_index", 0)
                .putExtra("page_size", 20);
        return Robolectric.buildActivity(ComVideoActivity.class, intent).setup();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
