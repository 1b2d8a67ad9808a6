package com.selterel.tga.clean.liveroom.popwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen player's hot words, opened as its bottom bar opens them: the phrases come from
 * the server; a tapped one goes to the room's chat, and a second within 5 seconds is held back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotPopupWindowTest {

    private static Main backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void aTappedHotWordGoesToTheChatAndASecondWithinFiveSecondsDoesNot() throws Exception {
        ApiUrls.HostPrefix.a4Prefix = ApiUrls.baseUrl("a4");
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> sent = new ArrayList<>();
        LiveMediaController player = (LiveMediaController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LiveMediaController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendMessage")) sent.add((String) args[0]);
                    return null;
                });

        HotPopupWindow popup = new HotPopupWindow(activity);
        popup.setListener(player);
        popup.showAt(root, 0);
        ListView words = popup.getContentView().findViewById(R.id.lv_hot);
        for (int i = 0; i < 500 && words.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, words.getAdapter().getCount());

        words.performItemClick(null, 1, 1);
        assertEquals(List.of("hot_word_2"), sent);
        assertTrue(!popup.isShowing());
        popup.showAt(root, 0);
        words.performItemClick(null, 0, 0);
        assertEquals(List.of("hot_word_2"), sent);
    }
}
