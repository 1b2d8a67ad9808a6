package com.selterel.tga.clean.hometab.newstreams;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The stream list of a category: its live streams from the backend stand-in, and its label tabs
 * that narrow the list to a sub-category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AllStreamRCSActivityTest extends RoomBackend {

    private ActivityController<AllStreamRCSActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The titles shown once a page other than the one before has come in (waits up to 5 s). */
    private static List<String> titlesAfter(AllStreamRCSActivity list, List<String> before) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            titles.clear();
            for (Object item : list.adapter.getDatas()) {
                titles.add(((SuipaiStream) item).getRoom().getTitle());
            }
            if (!titles.isEmpty() && !titles.equals(before)) break;
        }
        return titles;
    }

    @Test
    public void categoryListShowsItsStreamsAndALabelNarrowsThem() throws Exception {
        Intent intent = QtAllStreamRCSActivity.getBuilder().withType("category").withTitle("Entertainment")
                .withTarget("1").createIntent(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(AllStreamRCSActivity.class, intent).setup();
        AllStreamRCSActivity list = controller.get();

        List<String> all = titlesAfter(list, new ArrayList<String>());
        assertEquals(2, all.size());
        assertEquals(true, all.containsAll(List.of("Morning Songs", "Late Talk")));

        // "all" and the category's two children
        TabLayout tabs = list.findViewById(R.id.materialup_tabs);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(List.of("Late Talk"), titlesAfter(list, all));
    }
}
