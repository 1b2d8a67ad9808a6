package com.selterel.livecore.gift.envelope.giftenvelope;

import static com.selterel.livecore.live.RoomBackend.login;
import static com.selterel.livecore.live.RoomBackend.signIn;
import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.chat.WsStatus;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.envelope.giftenvelope.drawresult.DrawResultDialog;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.livecore.ws.msg.config.ChatMsgConfig;
import com.selterel.livecore.ws.msg.request.ChatRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/**
 * The gift panel's gift envelope: a big gift drops one into the room (heard on the room's chat
 * line); it opens after its countdown, a tap draws it against the stand-in and shows the gifts won,
 * and the winners list names the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiftEnvelopeViewTest extends RoomBackend {

    @Test
    public void droppedGiftEnvelopeIsDrawnAfterItsCountdown() throws Exception {
        String[] host = login("13800000001"), sender = login("13911120001"), viewer = login("13911120002");
        signIn(viewer);
        RoomBackend.initFresco();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(Integer.parseInt(host[1]));
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        final List<ChatEvent> events = new ArrayList<>();
        final List<WsStatus> statuses = new ArrayList<>();
        WsMsgService line = new WsMsgService(activity);
        line.setCallback(events::add);
        line.setStatusListener((status, isMainChat) -> { if (isMainChat) statuses.add(status); });
        line.connect(activity, new ChatRequest(host[1], Long.parseLong(viewer[1]), viewer[0], "dev", "1", null));
        waitFor(() -> statuses.contains(WsStatus.CONNECTED));

        GiftEnvelopeView icon = new GiftEnvelopeView(activity);
        icon.setRoomId(Integer.parseInt(host[1]));
        final List<Boolean> visible = new ArrayList<>();
        icon.setCallback(new GiftEnvelopeView.Callback() {
            public void onVisibilityChanged(boolean v) { visible.add(v); }
            public boolean canDraw() { return true; }
            public void onSendGift(SendGiftReq req) { }
        });
        activity.setContentView(icon);

        post("/item/send", null, "token", sender[0], "roomId", host[1], "itemType", "Rocket", "number", "1");
        waitFor(() -> events.stream().anyMatch(e -> ChatMsgConfig.TYPE_RED_ENVELOPE.equals(e.type)));
        EnvelopeModel envelope = (EnvelopeModel) events.stream().filter(e -> ChatMsgConfig.TYPE_RED_ENVELOPE.equals(e.type))
                .findFirst().get().data;
        ViewModelProvider.get(activity, GiftEnvelopeViewModel.class).setData(envelope);
        View container = icon.findViewById(R.id.rl_container);
        waitFor(() -> container.getVisibility() == View.VISIBLE);

        // before the countdown ends a tap draws nothing
        container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(DrawResultDialog.TAG));

        waitFor(() -> System.currentTimeMillis() > envelope.getOpenTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DrawResultDialog dialog = (DrawResultDialog) activity.getSupportFragmentManager().findFragmentByTag(DrawResultDialog.TAG);
        View root = dialog.getView();
        waitFor(() -> ((TextView) root.findViewById(R.id.tv_draw_num)).length() > 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_draw_success).getVisibility());
        assertEquals("10", ((TextView) root.findViewById(R.id.tv_draw_num)).getText().toString());
        assertEquals(View.GONE, container.getVisibility());

        root.findViewById(R.id.tv_show_detail).performClick();
        RecyclerView winners = root.findViewById(R.id.rl_draw_list);
        waitFor(() -> winners.getAdapter().getItemCount() == 1);
        assertEquals(List.of(true, false), visible);
        line.onDestroy();
    }
}
