package com.selterel.tga.clean.userspace.guard;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A space's guard page, opened with its launch arguments (host A's room), lists the room's guards and offers
 * the signed-in guard a renewal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UserSpaceGuardFragmentTest extends RoomBackend {

    @Test
    public void theGuardPageListsTheRoomsGuards() throws Exception {
        String[] viewer = login("13700137054");
        post("/guard/open", viewer[0], "token", viewer[0], "roomId", "100001", "type", "2");
        initApp();
        signIn(viewer);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Bundle args = new Bundle();
        args.putString("hId", "100001");
        args.putInt("roomId", 100001);
        UserSpaceGuardFragment page = new UserSpaceGuardFragment();
        page.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        waitFor(() -> {
            layout(list);
            return list.getChildCount() > 0;
        });
        assertEquals("User" + viewer[1], ((TextView) list.getChildAt(0).findViewById(R.id.tv_guard_name)).getText().toString());
        Button purchase = page.getView().findViewById(R.id.btn_purchase_guard);
        waitFor(() -> page.getString(R.string.renew_guard).contentEquals(purchase.getText()));
        assertTrue(page.getView().findViewById(R.id.rl_purchase_guard).isShown());
        host.pause().stop().destroy();
    }
}
