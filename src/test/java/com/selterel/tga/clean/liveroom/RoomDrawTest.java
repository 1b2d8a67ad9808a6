package com.selterel.tga.clean.liveroom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.PollMsgBean;

import com.selterel.livecore.gift.drawlotterydialog.LotteryInfoDialog;
import com.selterel.livecore.live.chatinput.ChatInputEvent;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.router.room.EventPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A draw in the clean watching room: the host starts one, the viewer's room hears it on its chat
 * line and opens the draw's dialog, the viewer takes part with the draw's line and, the only one
 * taking part, wins when the draw ends. A draw nobody takes part in ends with no winner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RoomDrawTest extends WatchingRoom {

    @Test
    public void viewerSeesTheHostsDrawTakesPartAndWins() throws Exception {
        final LiveActivity room = openRoom("13900000051", new EventPayload());
        waitForChatLine(room);
        post("/lottery/start", null, "token", login("13800000001")[0], "award", "Signed photo", "awardCount", "1",
                "duration", "3", "type", "1", "requireItem", "count me in");
        waitFor(() -> info(room) != null && info(room).getView() != null);

        // the dialog's send: the viewer may take part, the dialog closes and the room's chat input gets the line
        info(room).getView().findViewById(com.selterel.tga.R.id.tv_lottery_quick_send).performClick();
        waitFor(() -> info(room) == null);
        ChatInputEvent.reporter.report(room, 0, "count me in");
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("LotteryWinnerDialog") != null);
    }

    @Test
    public void aDrawNobodyTookPartInEndsWithoutWinners() throws Exception {
        final LiveActivity room = openRoom("13900000052", new EventPayload());
        waitForChatLine(room);
        post("/lottery/start", null, "token", login("13800000001")[0], "award", "Signed photo", "awardCount", "1",
                "duration", "1", "type", "1", "requireItem", "count me in");

        // at its end the room lists no winner and its chat list draws the result without a winner's name
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("LotteryListDialog") != null);
        com.selterel.tga.clean.commonlive.chatlist.ChatListLayout chat = ReflectionHelpers.getField(room.getChatListFragment(), "chatListLy");
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1200);
        assertEquals("drawresult", ((PollMsgBean) ReflectionHelpers.callInstanceMethod(((RecyclerView) chat.getChildAt(0)).getAdapter(),
                "getItem", ReflectionHelpers.ClassParameter.from(int.class, chat.getMsgCount() - 1))).getType());
    }

    private static LotteryInfoDialog info(LiveActivity room) {
        Fragment f = room.getSupportFragmentManager().findFragmentByTag(LotteryInfoDialog.Companion.getDialogTag());
        return f instanceof LotteryInfoDialog && f.isAdded() ? (LotteryInfoDialog) f : null;
    }
}
