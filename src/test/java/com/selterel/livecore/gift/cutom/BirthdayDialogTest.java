package com.selterel.livecore.gift.cutom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.R;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.live.RoomBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The capture screen's birthday dialog polls how many cakes and cards the room got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BirthdayDialogTest extends RoomBackend {

    @Test
    public void dialogShowsTheRoomsBirthdayGiftCounts() throws Exception {
        RoomBackend.initFresco();
        com.selterel.tga.data.DataCacheManager.init(RuntimeEnvironment.getApplication());
        int roomId = Integer.parseInt(RoomBackend.login("13800000001")[1]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final PortraitCaptureBithdayDialog dialog = PortraitCaptureBithdayDialog.newInstance(0, new Gifts(), new Gifts(), roomId, 0L);
        dialog.show(activity.getSupportFragmentManager(), "birthday");
        waitFor(() -> dialog.getView() != null
                && ((TextView) dialog.getView().findViewById(R.id.tv_cake_num)).getText().toString().equals("共收到0个")
                && ((TextView) dialog.getView().findViewById(R.id.tv_card_num)).getText().toString().equals("共收到0个"));
        dialog.dismissAllowingStateLoss();
    }
}
