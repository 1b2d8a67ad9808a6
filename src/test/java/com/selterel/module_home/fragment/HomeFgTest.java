package com.selterel.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lz.lib.util.MmkvStore;
import com.selterel.module_home.R;
import com.selterel.module_home.adapters.RoomListAdapter;
import com.selterel.stub.backend.Main;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.dto.RecPlayItemDto;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The home tab of the K start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFgTest {
    private static Main backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    /** The screens a test opened, destroyed after it so that none stays in the app's activity stack. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <T extends android.app.Activity> T open(org.robolectric.android.controller.ActivityController<T> screen) {
        opened.add(0, screen);
        return screen.setup().get();
    }

    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment child(Fragment parent, Class<?> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void homeTabListsTheLiveRoomsOfTheFirstCategoryWithTheirBanners() throws Exception {
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true);
        MainAc main = open(Robolectric.buildActivity(MainAc.class));
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        HomeFg home = (HomeFg) main.getSupportFragmentManager().findFragmentByTag("f0");

        Fragment[] rec = new Fragment[1];
        idleUntil(() -> {
            Fragment container = child(home, HomeRecContainerFg.class);
            rec[0] = container == null ? null : child(container, HomeRecFg.class);
            return rec[0] != null && rec[0].getView() != null
                    && ((RecyclerView) rec[0].getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1;
        });
        RecyclerView list = rec[0].requireView().findViewById(R.id.recyclerView);
        RoomListAdapter adapter = (RoomListAdapter) list.getAdapter();
        // Entertainment holds the two live rooms of its sub-categories, hottest first; the banner is the header.
        assertEquals(2, adapter.getData().size());
        assertTrue(adapter.hasHeaderLayout());
        assertEquals(3, adapter.getItemCount());
        RecPlayItemDto first = adapter.getData().get(0);
        assertTrue(first.getItem().getTitle().equals("Morning Songs") || first.getItem().getTitle().equals("Late Talk"));
    }
}
