package com.selterel.tga.clean.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The X5 web fragment, opened with its launch arguments, loads its page (the app's version after the address) and
 * shows the page's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TbsWebViewFragmentTest extends RoomBackend {

    @Test
    public void theFragmentLoadsItsPage() throws Exception {
        initApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TbsWebViewFragment page = new TbsWebViewFragment();
        page.setArguments(QtTbsWebViewFragment.getInstance().setUrl("https://example.com/faq").setActivityTitle("FAQ").toBundle());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = page.getView().findViewById(R.id.webview);
        assertTrue(web.getUrl(), web.getUrl().startsWith("https://example.com/faq?"));
        assertEquals("FAQ", ((com.selterel.coreviews.TitleBarView) page.getView().findViewById(R.id.titleBar)).getTitleCtv().getText().toString());
        host.pause().stop().destroy();
    }
}
