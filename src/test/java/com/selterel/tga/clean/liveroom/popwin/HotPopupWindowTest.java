package com.selterel.tga.clean.liveroom.popwin;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen player's hot words, opened as its bottom bar opens them: the phrases come from
 * the server; a tapped one goes to the room's chat, and a second within 5 seconds is held back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotPopupWindowTest extends RoomBackend {

    @Test
    public void aTappedHotWordGoesToTheChatAndASecondWithinFiveSecondsDoesNot() throws Exception {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(Activity.class);
        Activity activity = (Activity) root.getContext();
        final List<String> sent = new ArrayList<>();
        LiveMediaController player = RoomBackend.player(0, sent);

        HotPopupWindow popup = new HotPopupWindow(activity);
        popup.setListener(player);
        popup.showAt(root, 0);
        ListView words = popup.getContentView().findViewById(R.id.lv_hot);
        waitFor(() -> words.getAdapter() != null);
        assertEquals(3, words.getAdapter().getCount());

        words.performItemClick(null, 1, 1);
        assertEquals(List.of("sendMessage:hot_word_2"), sent);
        assertTrue(!popup.isShowing());
        popup.showAt(root, 0);
        words.performItemClick(null, 0, 0);
        assertEquals(List.of("sendMessage:hot_word_2"), sent);
    }
}
