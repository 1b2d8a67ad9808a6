package com.selterel.tga.clean.liveroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The notice a room shows a viewer it kicked out: the time left, a way to buy the host's guard
 * (which lets one stay), and leaving the room once it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class KickOutDialogTest {

    @Test
    public void kickOutNoticeOffersTheHostsGuardAndLeavesTheRoom() {
        RoomBackend.initApp();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        KickOutDialog notice = QtKickOutDialog.getInstance().withTime(600)
                .withGuardRoomInfo(new GuardRoomInfo("100001", 0, "http://img.example/a.png")).build();
        notice.show(room.getSupportFragmentManager(), "kick_out");
        room.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(room.getString(R.string.kick_out_room), notice.tvTitle.getText().toString());
        String time = notice.tvTime.getText().toString();
        assertTrue(time, time.endsWith(room.getString(R.string.kick_out_room_time)));

        notice.tvBuyGuard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(room).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/i/topic/guard?hostId=100001"));
        assertTrue(room.isFinishing());
    }
}
