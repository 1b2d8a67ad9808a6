package com.lz.module_live.fragment;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lz.module_live.R;
import com.lz.module_live.activity.PushOrderDetailActivity;
import com.lz.module_live.viewmodel.LiveViewModel;
import com.selterel.module_user.MineTest;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KBackend;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The room panel's order-history page lists the tips its host has published (stand-in), unpaid for a guest; a tap
 * opens the order's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HistoryRecOrderFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    @Test
    public void listsTheHostsPublishedOrders() throws Exception {
        // Host A of the stand-in is live and publishes a tip (stage 1, 30 coins)
        Map<?, ?> login = (Map<?, ?>) MineTest.call("POST /v1/login/mobile", null, "mobile", "13800000001", "token", "1234");
        String hostUid = (String) ((Map<?, ?>) login.get("userInfo")).get("uid");
        MineTest.call("POST /v1/quiz/publish", (String) login.get("lzid"), "title", "Tonight's pick", "content", "home wins", "stage", "1\n30");

        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity room = c.get();
        LiveViewModel roomModel = new ViewModelProvider(room).get(LiveViewModel.class);
        roomModel.enterRoom(hostUid);
        HistoryRecOrderFragment page = new HistoryRecOrderFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView rows = page.requireView().findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView title = rows.getChildAt(0).findViewById(R.id.textViewTitle);
        assertEquals("Tonight's pick", title.getText().toString());
        assertEquals("购买方案", ((TextView) rows.getChildAt(0).findViewById(R.id.btnBuy)).getText().toString());

        // a tap on the row opens the order's details with the room's host
        idleUntil(() -> roomModel.getRoomInfo().getValue() != null);
        rows.getChildAt(0).performClick();
        assertEquals(PushOrderDetailActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
    }
}
