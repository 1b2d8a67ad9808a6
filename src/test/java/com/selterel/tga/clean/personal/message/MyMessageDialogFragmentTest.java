package com.selterel.tga.clean.personal.message;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message sheet (as the home tab's message icon and a user's card open it): the station
 * messages the server holds for the user are listed, unread marked; the private chat with the user
 * whose card opened it sends a line that the partner then has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyMessageDialogFragmentTest extends RoomBackend {

    private FragmentActivity activity;
    private org.robolectric.android.controller.ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        // the sheet and its chat leave EventBus with the activity
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Signs the app in as [user] ({session, uid}) on a started activity and returns the uid. */
    private String open(String[] user) {
        initApp();
        signIn(user[0]);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        return user[1];
    }

    private MyMessageDialogFragment sheet() {
        return (MyMessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyMessageDialogFragment");
    }

    @Test
    public void listsTheStationMessagesOfTheUser() throws Exception {
        String me = open(login("13700137021"));
        post("/a4/message/send", null, "uid", me, "title", "older", "content", "first");
        post("/a4/message/send", null, "uid", me, "title", "newer", "content", "second");

        MyMessageDialogFragment.showMessageDialog(activity.getSupportFragmentManager(), true);
        activity.getSupportFragmentManager().executePendingTransactions();
        final RecyclerView list = sheet().getView().findViewById(R.id.flMsgContent).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 2
                && sheet().getView().findViewById(R.id.ivMsgUnread).isShown());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("newer", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("older", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.ivUnread).isShown());
        assertTrue(sheet().getView().findViewById(R.id.ivMsgUnread).isShown());
    }

    @Test
    public void sendsALineToThePartnerOfTheCard() throws Exception {
        String[] partner = login("13700137022");
        String me = open(login("13700137023"));
        ImMessageBean.SenderInfoBean sender = new ImMessageBean.SenderInfoBean();
        sender.setUid(partner[1]);
        sender.setUsername("partner");

        MyMessageDialogFragment.showMessageDialog(activity.getSupportFragmentManager(), false, sender);
        activity.getSupportFragmentManager().executePendingTransactions();
        final android.view.View chat = sheet().getChildFragmentManager().findFragmentByTag("chat").getView();
        waitFor(() -> "partner".equals(((TextView) chat.findViewById(R.id.tvImName)).getText().toString()));
        assertEquals("partner", ((TextView) chat.findViewById(R.id.tvImName)).getText().toString());

        ((EditText) chat.findViewById(R.id.im_edit_text)).setText("hello there");
        chat.findViewById(R.id.im_send_btn).performClick();
        final RecyclerView lines = chat.findViewById(R.id.chatlist);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals(1, lines.getAdapter().getItemCount());

        assertTrue(get("/a4/im/history?uid=" + me, partner[0]).contains("hello there"));
    }

    /** A line from a listed partner other than the open one brings that partner's chat up with the line. */
    @Test
    public void aLineFromAnotherListedPartnerOpensTheirChat() throws Exception {
        String[] partner = login("13700137026"), other = login("13700137027");
        String me = open(login("13700137028"));
        post("/a4/im/send", other[0], "uid", me, "content", "earlier");
        ImMessageBean.SenderInfoBean sender = new ImMessageBean.SenderInfoBean();
        sender.setUid(partner[1]);
        sender.setUsername("partner");

        MyMessageDialogFragment.showMessageDialog(activity.getSupportFragmentManager(), false, sender);
        activity.getSupportFragmentManager().executePendingTransactions();
        final android.view.View chat = sheet().getChildFragmentManager().findFragmentByTag("chat").getView();
        final RecyclerView users = chat.findViewById(R.id.userlist);
        waitFor(() -> users.getAdapter().getItemCount() == 2);
        // the other partner's next line, as the IM link hands it on
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.google.gson.Gson().fromJson(
                post("/a4/im/send", other[0], "uid", me, "content", "still there?"), ImMessageBean.class));
        assertEquals(2, users.getAdapter().getItemCount());
        final RecyclerView lines = chat.findViewById(R.id.chatlist);
        assertEquals(1, lines.getAdapter().getItemCount());
        layout(lines);
        assertTrue(((TextView) lines.getChildAt(0).findViewById(R.id.tvImLine)).getText().toString().contains("still there?"));
    }

    /** The sheet binds the IM service (run for real here): a line the partner sends reaches the open chat live, no reload. */
    @Test
    public void showsALineThePartnerSendsLive() throws Exception {
        String[] partner = login("13700137024");
        String me = open(login("13700137025"));
        ImMessageBean.SenderInfoBean sender = new ImMessageBean.SenderInfoBean();
        sender.setUid(partner[1]);
        sender.setUsername("partner");
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            MyMessageDialogFragment.showMessageDialog(activity.getSupportFragmentManager(), false, sender);
            activity.getSupportFragmentManager().executePendingTransactions();
            final android.view.View chat = sheet().getChildFragmentManager().findFragmentByTag("chat").getView();
            waitFor(() -> "partner".equals(((TextView) chat.findViewById(R.id.tvImName)).getText().toString()));
            // the service's line is signed in
            waitFor(() -> {
                for (android.content.Intent sent : org.robolectric.Shadows.shadowOf(activity.getApplication()).getBroadcastIntents())
                    if ("connect".equals(sent.getStringExtra("type"))) return true;
                return false;
            });

            post("/a4/im/send", partner[0], "uid", me, "content", "are you there");
            final RecyclerView lines = chat.findViewById(R.id.chatlist);
            waitFor(() -> lines.getAdapter().getItemCount() == 1);
            layout(lines);
            assertTrue(((TextView) lines.getChildAt(0).findViewById(R.id.tvImLine)).getText().toString().contains("are you there"));
        } finally {
            tearDown();
            controller = null;
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
