package com.selterel.tga.clean.hometab.mylive;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A host's own page (nothing opens it): it fills its grid with its placeholder cells and asks for the card of the
 * signed-in user's room (the room on the user's card); signed out, it has none, so the card stays empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyLiveActivityTest extends RoomBackend {

    @Test
    public void thePageShowsItsPlaceholdersWithoutACard() throws Exception {
        initApp();
        ActivityController<MyLiveActivity> opener = Robolectric.buildActivity(MyLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class)).setup();
        MyLiveActivity page = opener.get();
        waitFor(() -> {
            layout(page.contentList);
            return page.contentList.getChildCount() > 0;
        });
        assertEquals(15, page.contentList.getAdapter().getItemCount());
        assertEquals("content:0", ((TextView) page.contentList.getChildAt(0).findViewById(R.id.tvMyLiveItem)).getText().toString());
        assertEquals("", page.name.getText().toString());
        opener.pause().stop().destroy();
    }

    @Test
    public void aSignedInHostSeesTheCardOfItsOwnRoom() throws Exception {
        initApp();
        signIn(login("13800000001"));
        ActivityController<MyLiveActivity> opener = Robolectric.buildActivity(MyLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class)).setup();
        MyLiveActivity page = opener.get();
        try {
            waitFor(() -> page.name.getText().length() > 0);
            assertEquals("Host A", page.name.getText().toString());
        } finally {
            opener.pause().stop().destroy();
            signOut();
        }
    }
}
