package com.selterel.tga.clean.react.module;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.LiveActivity;
import com.selterel.tga.clean.react.QtReactDialogActivity;
import com.selterel.tga.clean.react.ReactDialogActivity;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * The React pages' native modules as their JS calls them, on a page opened as the app opens it: the
 * navigator (ReactNativeNavigator) asks the room's live state and opens the room through the app's
 * dispatcher; the title (PLUReactTitle) puts the rank choice on the title bar and keeps it; the event
 * module (ReactEvent) starts a failed host certification over from the dialog page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = {ShadowReactBridge.Collections.class, ShadowReactBridge.NoCatalyst.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class ReactPageModulesTest extends RoomBackend {

    @Rule
    public final ShadowReactBridge.EngineThread engine = new ShadowReactBridge.EngineThread();

    /** A React page (pageNo) opened through the "reactprovider" route, and the JS side's context on it. */
    private static ReactApplicationContext js(Activity page) {
        ReactApplicationContext js = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        js.onHostResume(page);
        return js;
    }

    private static ReactNativeActivity page(String pageNo) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceInit.getInstance().route(host, new RouterRequest.Builder().provider("reactprovider")
                .action("entry_rn_page").data("pageNo", pageNo).build());
        return Robolectric.buildActivity(ReactNativeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void watchRecordRoomOpensTheLiveRoomThroughTheDispatcher() throws Exception {
        ReactNativeActivity page = page("2");
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        new ReactNavigatorManager(js(page)).jumpRoomNoGameId(JavaOnlyMap.of("roomId", "100001", "mIndex", "0", "tag", "watch_record"));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(100001, opened.getIntExtra("roomId", 0));
    }

    @Test
    public void rankChoiceShowsOnTheTitleBarAndIsKept() {
        ReactNativeActivity page = page("5");
        ReactTitleManager title = new ReactTitleManager(js(page));
        title.showRankTitle("false");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("日榜", page.getTitleBar().getRightCtv().getText().toString());

        page.getTitleBar().getRightCtv().performClick();
        PopupWindow ranks = ReflectionHelpers.getField(title, "rankSelectPop");
        assertTrue(ranks.isShowing());
        ranks.getContentView().findViewById(R.id.tv_rankWeek).performClick();
        assertEquals("周榜", page.getTitleBar().getRightCtv().getText().toString());
        title.showRankTitle("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周榜", page.getTitleBar().getRightCtv().getText().toString());
    }

    @Test
    public void certificationRetryMakesANewApplicationAndOpensIt() throws Exception {
        signIn(login("13900000061"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QtReactDialogActivity.getInstance().withPageNo(30).start(host);
        ReactDialogActivity dialog = Robolectric.buildActivity(ReactDialogActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        new ReactEventManager(js(dialog)).retryAuthenticationActivity();
        waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        String url = QtWebViewActivity.getArgsData(shadowOf(dialog).getNextStartedActivity()).getUrl();
        assertTrue(url, url.matches(".*i/anchorauth\\?serialNum=HA\\d+"));
        assertTrue(dialog.isFinishing());
    }
}
