package com.selviren.liveroom.view.pushfunction;

import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selviren.liveroom.R;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.WishInfoRecord;
import com.selviren.liveroom.room.instance.Mode;
import com.selviren.liveroom.serverapi.HostUrls;
import com.selviren.liveroom.serverapi.TaskServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The host's wish pool, opened from the start-live screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WishPoolTest extends RoomBackend {

    @After
    public void tearDown() throws Exception {
        TestYoyo.reset();
    }

    @Test
    public void hostWishesForAGiftAndTheRoomShowsTheWish() throws Exception {
        WishInfoRecord wish = wishFor("three hearts tonight");
        assertEquals("Heart", wish.getTitle());
        assertEquals(3, wish.getFinishStep());
        assertEquals("three hearts tonight", wish.getDescription());
    }

    @Test
    public void aPastedWishOverFiftyCharactersIsSentAsTheFiftyTheFieldKeeps() throws Exception {
        String pasted = "0123456789abcdefghij0123456789abcdefghij0123456789XYZ"; // 53 characters
        assertEquals(pasted.substring(0, 50), wishFor(pasted).getDescription());
    }

    /** The stand-in's first host wishes for three "Heart" gifts with the given text typed in; returns the
     *  wish that the room then loads from the stand-in. */
    private static WishInfoRecord wishFor(String text) throws Exception {
        TestYoyo.init();
        HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        TestYoyo.signIn(backend.apiUrl(), "13800000001"); // the stand-in's first host
        int room = Integer.parseInt(TestYoyo.uid);
        RoomModel.init(room, Mode.SHOW);
        ConfigModel.getInstance().setWishListRecord(null);
        TaskServer.getWishPoolList(room);
        TestYoyo.await(() -> ConfigModel.getInstance().getWishListRecord() != null);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishPoolDialogFragment dialog = new WishPoolDialogFragment();
        dialog.setRoomId(room);
        dialog.show(activity.getSupportFragmentManager(), "WISH_DIALOG");
        shadowOf(Looper.getMainLooper()).idle();

        AdapterView<?> gifts = dialog.getView().findViewById(R.id.gallery);
        assertEquals(4, gifts.getAdapter().getCount()); // three recommended, then the one for BIG_GIFT
        gifts.getOnItemSelectedListener().onItemSelected(gifts, null, 1, 1); // the user settles on "Heart"
        ((EditText) dialog.getView().findViewById(R.id.edit_five)).setText("3");
        ((EditText) dialog.getView().findViewById(R.id.wish_edit)).setText(text);
        dialog.getView().findViewById(R.id.wish_text).performClick();
        TestYoyo.await(() -> dialog.getDialog() == null);

        TaskServer.getRoomWishInfo(room);
        TestYoyo.await(() -> RoomModel.getInstance().getWishInfoRecord() != null);
        return RoomModel.getInstance().getWishInfoRecord();
    }
}
