package com.selterel.tga.clean.personal.message;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertFalse;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The push message list: it lists the signed-in user's messages; in edit mode, all selected and
 * the delete confirmed, they are deleted on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyMessageActivityTest extends RoomBackend {

    @Test
    public void deletesTheSelectedMessages() throws Exception {
        initApp();
        final String[] me = login("13700137032");
        signIn(me[0]);
        post("/a4/message/send", null, "uid", me[1], "title", "first", "content", "one");
        post("/a4/message/send", null, "uid", me[1], "title", "second", "content", "two");
        final MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor(() -> activity.adapter.getDataCount() == 2);

        activity.findViewById(R.id.ctv_titlebar_right).performClick();
        activity.findViewById(R.id.btnSelectAll).performClick();
        activity.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // each message is deleted by its own request, in either order
        waitFor(() -> {
            String left = get("/a4/message/list", me[0]);
            return !left.contains("first") && !left.contains("second");
        });
        String left = get("/a4/message/list", me[0]);
        assertFalse(left.contains("second"));
        assertFalse(left.contains("first"));
    }

    @Test
    public void deletingACheckedRowTurnsDeleteOff() throws Exception {
        initApp();
        final String[] me = login("13700137036");
        signIn(me[0]);
        post("/a4/message/send", null, "uid", me[1], "title", "only", "content", "one");
        final MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor(() -> activity.adapter.getDataCount() == 1);

        activity.findViewById(R.id.ctv_titlebar_right).performClick();
        RoomBackend.layout(activity.getWindow().getDecorView());
        activity.getRecyclerView().getChildAt(0).performClick();
        activity.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> activity.adapter.getDataCount() == 0);
        assertFalse(activity.findViewById(R.id.btnDelete).isEnabled());
    }
}
