package com.selterel.tga.clean.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The X5 web fragment, opened with its launch arguments, loads its page (the app's version after the address) and
 * shows the page's title; from it, as from the WebKit one, a link to another site opens in the browser, away from the
 * page's bridge.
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

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        initApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TbsWebViewFragment page = new TbsWebViewFragment();
        page.setArguments(QtTbsWebViewFragment.getInstance().setUrl("https://example.com/faq").setActivityTitle("FAQ").toBundle());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = page.getView().findViewById(R.id.webview);
        // a link on the page's own site stays in the page, one to another site leaves it for the browser
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/faq/2"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://other.example/", opened.getDataString());
        host.pause().stop().destroy();
    }

    @Test
    public void theWebKitPageSendsALinkToAnotherSiteToTheBrowser() throws Exception {
        initApp();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WebKitWebViewFragment page = new WebKitWebViewFragment();
        page.setArguments(QtWebKitWebViewFragment.getInstance().setUrl("https://example.com/faq").setActivityTitle("FAQ").toBundle());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        android.webkit.WebView web = page.getView().findViewById(R.id.webview);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/faq/2"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        host.pause().stop().destroy();
    }
}
