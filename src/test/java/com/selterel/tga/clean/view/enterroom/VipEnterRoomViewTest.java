package com.selterel.tga.clean.view.enterroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.basedomain.entity.UserBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.event.EnterRoomEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The room's VIP entry banner, a Dagger layout: the layout scope of the app graph gives it its
 * presenter; a VIP's entry slides in with their name, and one that arrives meanwhile waits and is
 * shown when the first banner has gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VipEnterRoomViewTest {

    @Test
    public void entriesShowOneAfterAnother() throws Exception {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(Activity.class);
        Activity room = (Activity) root.getContext();
        VipEnterRoomView banner = new VipEnterRoomView(room);
        root.addView(banner);
        assertNotNull(banner.getPresenter());

        EnterRoomTextView text = banner.findViewById(R.id.tv_content);
        List<String> shown = new ArrayList<>();
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString().trim());
            }
        });
        banner.showEnterRoom(new EnterRoomEvent(vip("7", "first")));
        banner.showEnterRoom(new EnterRoomEvent(vip("8", "second")));

        // enter 500 ms, hold 2000 ms, leave 500 ms: then the waiting entry plays
        waitUntil(banner, () -> shown.size() >= 2);
        assertTrue(shown.get(0).startsWith("first"));
        assertTrue(shown.get(1).startsWith("second"));
    }

    @Test
    public void entryWithoutIconDoesNotStopLaterEntries() throws Exception {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(Activity.class);
        VipEnterRoomView banner = new VipEnterRoomView(root.getContext());
        root.addView(banner);
        EnterRoomTextView text = banner.findViewById(R.id.tv_content);

        UserBean plain = vip("7", "first");
        plain.setViptype(0);
        banner.showEnterRoom(new EnterRoomEvent(plain));
        banner.showEnterRoom(new EnterRoomEvent(vip("8", "second")));

        waitUntil(banner, () -> text.getText().toString().trim().startsWith("second"));
    }

    private static UserBean vip(String uid, String name) {
        UserBean user = new UserBean();
        user.setUid(uid);
        user.setUsername(name);
        user.setViptype(1);
        return user;
    }

    private static void waitUntil(View view, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
