package com.selterel.answerroom.live;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.answerroom.R;
import com.selterel.answerroom.common.AnswerRoomState;
import com.selterel.answerroom.view.BonusDialog;
import com.selterel.answerroom.view.OutDialog;
import com.selterel.answerroom.view.ReviveDialog;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A signed-in viewer in the answer room while its host runs a match from the stand-in's console: the
 * question shows, the right option keeps the viewer in, a wrong one (no revive coin) puts them out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AnswerLiveActivityTest extends RoomBackend {

    private String[] host;
    private AnswerLiveFragment room;
    private ActivityController<AnswerLiveActivity> screen;
    private boolean last; // the next answer ends the match

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy(); // its chat line and match state go with it
        signOut();
    }

    @Test
    public void rightAnswerKeepsTheViewerInAndAWrongOnePutsThemOut() throws Exception {
        enter("13800000001", login("13911110002"));

        answer("1 + 1 ?", "1|2|3", 2, 2);
        assertFalse(AnswerRoomState.eliminated);
        assertTrue(AnswerRoomState.questions.get(0).isAnswerRight());
        // one back press (its key down and up) on the answer panel while still in opens the revive dialog once
        room.getAnswerDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.getAnswerDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ReviveDialog).count());

        answer("2 + 2 ?", "4|5", 1, 2);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OutDialog);
        assertTrue(AnswerRoomState.eliminated);
        assertFalse(AnswerRoomState.questions.get(1).isAnswerRight());
    }

    @Test
    public void aReviveCoinKeepsAViewerWithAWrongAnswerIn() throws Exception {
        String[] viewer = login("13911110003");
        post("/answer/console/revivecoin", login("13800000002")[0], "uid", viewer[1], "count", "1");
        enter("13800000002", viewer); // another host's room: each test's match is its own

        answer("1 + 1 ?", "1|2|3", 2, 3);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReviveDialog);
        assertFalse(AnswerRoomState.eliminated);
        assertEquals(0, AnswerRoomState.reviveCoinCount);
    }

    @Test
    public void aViewerRightOnAllTwelveQuestionsIsShownTheirShareOfThePool() throws Exception {
        enter("13800000003", login("13911110004"));
        for (int i = 1; i < 12; i++) answer(i + " + 1 ?", (i + 1) + "|0", 1, 1);
        last = true; // the twelfth question ends the match: its answer brings the only player the whole pool
        answer("12 + 1 ?", "13|0", 1, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BonusDialog);
        assertEquals("100.00", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bonus_num)).getText().toString());
    }

    /** A signed-in [viewer] in the answer room of the host signed in by [hostMobile], its chat line up. */
    private void enter(String hostMobile, String[] viewer) throws Exception {
        initFresco();
        network(ConnectivityManager.TYPE_WIFI);
        host = login(hostMobile);
        signIn(viewer);
        screen = Robolectric.buildActivity(AnswerLiveActivity.class, new Intent().putExtra("roomId", Integer.parseInt(host[1]))).setup();
        AnswerLiveActivity activity = screen.get();
        room = (AnswerLiveFragment) activity.getSupportFragmentManager().findFragmentByTag("AnswerLiveFragment");
        final RecyclerView chat = activity.findViewById(R.id.chat_recycle);
        // the room's chat line is up when its connect line shows in the chat
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return chat.getAdapter() != null && chat.getAdapter().getItemCount() > 0;
        });
        Thread.sleep(1000); // the stand-in takes the line in just after the app sees it open
    }

    /** The host publishes a question (options "a|b", the right one's number); the viewer's pick [pick] is in when its panel
     *  shows, goes out when the panel's time is up (Robolectric runs the time ring at once), the host publishes the answer
     *  and its panel shows. */
    private void answer(String title, String options, int right, int pick) throws Exception {
        final int stage = AnswerRoomState.questions.size() + 1, sent = AdvertStats.getEvents().size();
        post("/answer/console/question", host[0], "title", title, "options", options, "right", String.valueOf(right),
                "cd", "3", "pool", "100");
        waitFor(() -> AnswerRoomState.questions.size() == stage);
        AnswerRoomState.questions.get(stage - 1).setUserChoiceOption(pick); // as the panel's option row does
        waitFor(() -> AnswerRoomState.questions.get(stage - 1).isQuestionShow() && AdvertStats.getEvents().size() > sent
                && !AnswerRoomState.answerError);

        post("/answer/console/answer", host[0], "last", last ? "1" : "0");
        // (the match's last answer starts the next round as its panel shows: no stages kept)
        waitFor(() -> AnswerRoomState.questions.size() < stage || AnswerRoomState.questions.get(stage - 1).isAnswerShow() && room.getAnswerDialog() != null);
    }
}
