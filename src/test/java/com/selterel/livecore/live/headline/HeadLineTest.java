package com.selterel.livecore.live.headline;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.domain.model.headline.GiftHeadModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.tga.data.DataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * The room's headline bar: a headline handed to the room's HeadLineViewModel scrolls in, and a tap
 * on a headline of another room opens that room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeadLineTest {

    @Test
    public void giftHeadlineIsShownAndOpensItsRoom() throws Exception {
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(5);
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        HeadLineView bar = new HeadLineView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();

        GiftHeadModel gift = new GiftHeadModel();
        gift.setGiftName("Rocket");
        gift.setGiftNum(2);
        gift.setHostName("Host B");
        gift.setRoomId(7);
        gift.setUserName("Fan");
        gift.setSale("10");
        ViewModelProvider.get(activity, HeadLineViewModel.class).setData(gift);
        HeadLineSwitcher switcher = bar.findViewById(R.id.switcher);
        waitFor(() -> switcher.getCurrentView() != null
                && ((TextView) switcher.getCurrentView()).getText().toString().contains("Rocket"));
        assertEquals("Fan 送给 Host B Rocketx2", ((TextView) switcher.getCurrentView()).getText().toString().trim());

        bar.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selterel.tga.clean.liveroom.LiveActivity", opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("roomId", 0));
    }
}
