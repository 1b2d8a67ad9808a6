package com.selterel.tga.clean.personal.message;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.PushMessageEntity;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An in-station message's page, started with its message: it shows the message, and its delete
 * button, once confirmed, deletes the message on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyInStationMessageDetailActivityTest extends RoomBackend {

    @Test
    public void deletesTheMessageShown() throws Exception {
        initApp();
        final String[] me = login("13700137031");
        signIn(me[0]);
        PushMessageEntity message = new PushMessageEntity();
        message.setId(Long.parseLong(post("/a4/message/send", null, "uid", me[1], "title", "notice", "content", "read me").trim()));
        message.setTitle("notice");
        message.setContent("read me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInStationMessageDetailActivity.class).putExtra("data", message);
        MyInStationMessageDetailActivity activity = Robolectric.buildActivity(MyInStationMessageDetailActivity.class, intent).setup().get();
        assertEquals("notice", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        activity.findViewById(R.id.ctv_titlebar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> !get("/a4/message/list", me[0]).contains("notice"));
        assertFalse(get("/a4/message/list", me[0]).contains("notice"));
    }
}
