package com.selterel.tga.clean.view.subscribe;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The follow button of a room (a Dagger layout): a signed-in viewer taps it, the room's host is
 * followed on the server and the button shows it with the new count; a second tap unfollows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SubscribeBtnTest extends RoomBackend {

    @Test
    public void tapFollowsAndUnfollowsTheHost() throws Exception {
        signIn(login("13700137021"));
        initApp(); // the deferred start the splash runs

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_content, "@layout/view_subscribe_btn").build();
        SubscribeBtn button = new SubscribeBtn(room, attrs);
        room.setContentView(button);
        SubInfo host = new SubInfo();
        host.setRoomId("100001");
        host.setUserId(100001);
        button.setSubInfo(host);
        TextView count = button.findViewById(R.id.tv_sub_count);

        button.getChildAt(0).performClick();
        waitFor(button::isSelected);
        assertEquals("1", count.getText().toString());

        Thread.sleep(1100); // one tap a second counts
        button.getChildAt(0).performClick();
        waitFor(() -> !button.isSelected());
        assertEquals("0", count.getText().toString());
        assertFalse(button.getSubInfo().isHasSub());
    }
}
