package com.selterel.tga.clean.liveroom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.selterel.basedata.local.LocalDataManager;
import com.selterel.livecore.linkmic.dialog.RequestForLinkDialogFragment;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.router.room.EventPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Link mic in the clean watching room: the host opens a channel with the viewer whose invite it
 * accepted, the viewer's room hears the invitation on its chat line and opens the accept dialog,
 * and accepting it joins the viewer to the host's channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RoomLinkMicTest extends WatchingRoom {

    @Test
    public void viewerGetsTheHostsInvitationAndAcceptsIt() throws Exception {
        String[] viewer = login("13900000041");
        final LiveActivity room = openRoom("13900000041", new EventPayload());
        waitForChatLine(room);
        // the viewer asked for the host's link-mic chat; the host accepts it and opens the channel
        post("/interact/invite", null, "roomId", ROOM, "interactiveId", "3", "token", viewer[0]);
        String host = login("13800000001")[0];
        String inviteId = JsonParser.parseString(get("/a4/interact/host/invites?hostInteractiveId=3", host)).getAsJsonArray()
                .get(0).getAsJsonObject().get("inviteId").getAsString();
        post("/a4/interact/host/handle", host, "inviteId", inviteId, "type", "1");
        post("/a4/interact/host/channel", host, "inviteId", inviteId, "roomId", ROOM);

        waitFor(() -> dialog(room) != null && dialog(room).getView() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        dialog(room).getView().findViewById(com.selterel.tga.R.id.tv_confirm).performClick();
        // the stand-in answered the invite's channel: the viewer is in the link and the dialog is gone
        waitFor(() -> Boolean.TRUE.equals(LocalDataManager.getInstance().get("key_in_linkmic")) && dialog(room) == null);
    }

    private static RequestForLinkDialogFragment dialog(LiveActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof RequestForLinkDialogFragment) return (RequestForLinkDialogFragment) f;
        }
        return null;
    }
}
