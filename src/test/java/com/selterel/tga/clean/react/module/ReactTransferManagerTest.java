package com.selterel.tga.clean.react.module;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.selterel.basedomain.db.ViewHistory;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.react.ReactNativeActivity;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.test.ShadowReactBridge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * JS's ReactPluTransfer on the watch-record page: lists the stored viewing history newest first,
 * deletes one room's entries, then all, each answered through the JS callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = {ShadowReactBridge.Collections.class, ShadowReactBridge.NoCatalyst.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class ReactTransferManagerTest {

    @Rule
    public final ShadowReactBridge.EngineThread engine = new ShadowReactBridge.EngineThread();

    private static ViewHistory record(long roomId, String name, long time) {
        ViewHistory history = new ViewHistory();
        history.setRoomId(roomId);
        history.setRoomName(name);
        history.setTime(time);
        return history;
    }

    @Test
    public void watchRecordPageListsAndDeletesTheHistory() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        DbUtils db = DbUtils.create(app, "app_data.db");
        db.save(record(301, "older", 1000));
        db.save(record(302, "newer", 2000));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceInit.getInstance().route(host, new RouterRequest.Builder().provider("reactprovider")
                .action("entry_rn_page").data("pageNo", "44").build());
        Intent opened = shadowOf(host).getNextStartedActivity();
        ReactNativeActivity page = Robolectric.buildActivity(ReactNativeActivity.class, opened).setup().get();

        ReactApplicationContext js = new ReactApplicationContext(app);
        js.onHostResume(page);
        ReactTransferManager transfer = new ReactTransferManager(js);
        final List<Object> answers = new ArrayList<>();

        transfer.getWatchRecordList(args -> answers.add(args[0]));
        waitFor(() -> answers.size() == 1);
        JavaOnlyArray list = (JavaOnlyArray) answers.get(0);
        assertEquals(2, list.size());
        assertEquals("newer", list.getMap(0).getString("roomName"));
        assertEquals("301", list.getMap(1).getString("roomId"));

        transfer.deleteVhByRoomId("302", args -> answers.add(args[0]));
        waitFor(() -> answers.size() == 2);
        assertEquals(true, answers.get(1));
        transfer.getWatchRecordList(args -> answers.add(args[0]));
        waitFor(() -> answers.size() == 3);
        assertEquals(1, ((JavaOnlyArray) answers.get(2)).size());

        transfer.deleteAllVh(args -> answers.add(args[0]));
        waitFor(() -> answers.size() == 4);
        transfer.getWatchRecordList(args -> answers.add(args[0]));
        waitFor(() -> answers.size() == 5);
        assertEquals(0, ((JavaOnlyArray) answers.get(4)).size());
    }
}
