package com.selterel.tga.clean.liveroom.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The room's side web popup (nothing built opens it: the sports room's team picker is out), shown as the picker
 * shows it: it opens at the screen's right side loading the page, shows its error face when the page fails, and the
 * page's close call dismisses it; a link to another site opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ActPopWebViewTest extends RoomBackend {

    @After
    public void tearDown() {
        EventBus.clearCaches();
    }

    @Test
    public void popupLoadsThePageAndThePageClosesIt() throws Exception {
        initApp();
        FrameLayout root = screen(FragmentActivity.class);
        String page = backend.apiUrl() + "/i/topic/notice";

        ActPopWebView popup = new ActPopWebView(root.getContext());
        popup.setUrl(page);
        popup.onContentViewBound(root);

        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ActWebView web = content.findViewById(R.id.web_actwebview);
        assertEquals(page, shadowOf((WebView) web).getLastLoadedUrl());

        // a failed page shows the error face instead of the loading one
        shadowOf((WebView) web).getWebViewClient().onReceivedError(web, -2, "down", page);
        assertEquals(View.VISIBLE, content.findViewById(R.id.layout_errorview).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.layout_loadingview).getVisibility());

        // the page's own close button (LZJSBridge.toClose)
        ((ActWebView.JsBridge) shadowOf((WebView) web).getJavascriptInterface("LZJSBridge")).toClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        EventBus.getDefault().unregister(web);
    }

    @Test
    public void aFailedImageOnThePageLeavesThePageShown() throws Exception {
        initApp();
        FrameLayout root = screen(FragmentActivity.class);
        String page = backend.apiUrl() + "/i/topic/notice";
        ActPopWebView popup = new ActPopWebView(root.getContext());
        popup.setUrl(page);
        popup.onContentViewBound(root);
        View content = popup.getContentView();
        WebView web = content.findViewById(R.id.web_actwebview);

        android.webkit.WebResourceRequest image = com.selviren.liveroom.TestYoyo.host(android.webkit.WebResourceRequest.class); // not for the main frame
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(View.GONE, content.findViewById(R.id.layout_errorview).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.layout_loadingview).getVisibility());
        EventBus.getDefault().unregister(web);
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        initApp();
        FrameLayout root = screen(FragmentActivity.class);
        String page = backend.apiUrl() + "/i/topic/notice";
        ActPopWebView popup = new ActPopWebView(root.getContext());
        popup.setUrl(page);
        popup.onContentViewBound(root);
        WebView web = popup.getContentView().findViewById(R.id.web_actwebview);

        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "/rules"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        EventBus.getDefault().unregister(web);
    }
}
