package com.selterel.livecore.live.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.enume.LiveStatus;
import com.selterel.livecore.live.LiveRoomHelper;
import com.selterel.livenet.bean.RoomStatusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomStateTest {

    /** The room a screen shows becomes the room every room view of that screen reads. */
    @Test
    public void roomInfoOfTheScreenIsSharedByItsViews() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        assertEquals(0, LiveRoomHelper.getRoomId(activity));

        RoomStatusBean bean = new RoomStatusBean();
        bean.setIsBroadcasting(true);
        RoomStatusBean.BroadcastBean broadcast = new RoomStatusBean.BroadcastBean();
        broadcast.setRoomId(321);
        bean.setBroadcast(broadcast);
        com.selterel.livearch.viewmodel.ViewModelProvider.get(activity, RoomViewModel.class)
                .setData(new LiveRoomInfoModel(bean));
        for (int i = 0; i < 100 && LiveRoomHelper.getRoomId(activity) == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(321, LiveRoomHelper.getRoomId(activity));
    }

    /** Live state changes reach the subscribers of the screen in order. */
    @Test
    public void liveStatusChangesReachSubscribers() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        final List<LiveStatus> seen = new ArrayList<>();
        LiveStatusViewModel.subscribeStatus(activity, new DataCallback<LiveStatus>() {
            @Override
            public void run(LiveStatus status) {
                seen.add(status);
            }
        });
        LiveStatusViewModel.setStatus(LiveStatus.ROOM_STATUS_LIVE_STARTED, activity);
        LiveStatusViewModel.setStatus(LiveStatus.WS_LIVE_END, activity);
        LiveStatusViewModel.setStatus(LiveStatus.WS_LIVE_END, null);

        assertEquals("[ROOM_STATUS_LIVE_STARTED, WS_LIVE_END]", seen.toString());
    }
}
