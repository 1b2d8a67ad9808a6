package com.selterel.tga.clean.personal.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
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
public class MyMessageDialogFragmentTest {

    private Main backend;
    private FragmentActivity activity;
    private org.robolectric.android.controller.ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @After
    public void tearDown() throws Exception {
        // the sheet and its chat leave EventBus with the activity
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    private JsonObject call(String path, String session, FormBody form) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.apiUrl() + path);
        if (session != null) request.header("Set-Cookie", session);
        if (form != null) request.post(form);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString("{\"a\":" + response.body().string() + "}").getAsJsonObject();
        }
    }

    private JsonObject login(String mobile) throws Exception {
        return call("/v1/login/mobile", null, new FormBody.Builder().add("mobile", mobile).add("token", "t").build())
                .getAsJsonObject("a").getAsJsonObject("data");
    }

    /** Signs the app in as the user and returns the uid. */
    private String signIn(JsonObject login) {
        RoomBackend.initApp();
        RoomBackend.signIn(login.get("lzid").getAsString());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        return login.getAsJsonObject("userInfo").get("uid").getAsString();
    }

    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MyMessageDialogFragment sheet() {
        return (MyMessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyMessageDialogFragment");
    }

    @Test
    public void listsTheStationMessagesOfTheUser() throws Exception {
        String me = signIn(login("13700137021"));
        call("/a4/message/send", null, new FormBody.Builder().add("uid", me).add("title", "older").add("content", "first").build());
        call("/a4/message/send", null, new FormBody.Builder().add("uid", me).add("title", "newer").add("content", "second").build());

        MyMessageDialogFragment.showMessageDialog(activity.getSupportFragmentManager(), true);
        activity.getSupportFragmentManager().executePendingTransactions();
        final RecyclerView list = sheet().getView().findViewById(R.id.flMsgContent).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() >= 2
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
        JsonObject partner = login("13700137022");
        String me = signIn(login("13700137023"));
        ImMessageBean.SenderInfoBean sender = new ImMessageBean.SenderInfoBean();
        sender.setUid(partner.getAsJsonObject("userInfo").get("uid").getAsString());
        sender.setUsername("partner");

        MyMessageDialogFragment.showMessageDialog(activity.getSupportFragmentManager(), false, sender);
        activity.getSupportFragmentManager().executePendingTransactions();
        final android.view.View chat = sheet().getChildFragmentManager().findFragmentByTag("chat").getView();
        waitUntil(() -> "partner".equals(((TextView) chat.findViewById(R.id.tvImName)).getText().toString()));
        assertEquals("partner", ((TextView) chat.findViewById(R.id.tvImName)).getText().toString());

        ((EditText) chat.findViewById(R.id.im_edit_text)).setText("hello there");
        chat.findViewById(R.id.im_send_btn).performClick();
        final RecyclerView lines = chat.findViewById(R.id.chatlist);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals(1, lines.getAdapter().getItemCount());

        JsonObject history = call("/a4/im/history?uid=" + me, partner.get("lzid").getAsString(), null);
        assertTrue(history.toString().contains("hello there"));
    }
}
