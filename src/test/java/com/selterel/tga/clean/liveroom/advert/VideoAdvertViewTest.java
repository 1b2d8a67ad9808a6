package com.selterel.tga.clean.liveroom.advert;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.VideoAdvertEntity;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.data.DataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's video advert, shown over the player as the room shows it: downloaded, added over the
 * player and played; its full-screen button turns the half-screen player full screen without its
 * controls, back goes to the player's back; at its end it leaves the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoAdvertViewTest extends RoomBackend {

    private static VideoView videoOf(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = videoOf(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void advertIsPlayedOverThePlayerAndLeavesAtItsEnd() throws Exception {
        // a plain application registers no player factory (the app's, set by earlier tests, stays in the static)
        com.selterel.playproxy.LzPlayerInit.getInstance().setPlayerProxyClass(com.selterel.playproxy.proxy.DefPlayerProxyFactory.class);
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(100001);
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        FrameLayout playerView = new FrameLayout(activity);
        activity.setContentView(playerView);
        final List<String> asked = new ArrayList<>();
        LiveMediaController controller = RoomBackend.player(1, asked);

        VideoAdvertEntity advert = new VideoAdvertEntity();
        advert.setAid(3);
        advert.setDuration(15);
        advert.setAdvertisingUrl(backend.apiUrl() + "/advert/video.mp4");
        VideoAdvertView advertView = new VideoAdvertView(activity);
        advertView.setLiveMediaController(controller);
        advertView.show(advert, playerView);
        waitFor(() -> advertView.getParent() == playerView);

        VideoView video = videoOf(advertView.findViewById(R.id.video_advert_player));
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(advertView.isAdvertShown());
        assertEquals(View.VISIBLE, advertView.findViewById(R.id.video_advert_panel).getVisibility());

        advertView.findViewById(R.id.img_full).performClick();
        advertView.findViewById(R.id.img_back).performClick();
        assertEquals(List.of("getScreenMode", "setScreenMode:0", "showControlPanel:false", "onBackPressed"), asked);

        // the player knows no length for this file: the count-down is over at its first tick
        waitFor(() -> advertView.getParent() == null);
        assertEquals(false, advertView.isAdvertShown());
    }
}
