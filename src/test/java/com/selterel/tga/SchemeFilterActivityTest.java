package com.selterel.tga;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lz.lib.util.MmkvStore;
import com.lz.module_live.R;
import com.lz.module_live.activity.HorizontalLiveRoomActivity;
import com.selterel.module_web.activity.WebAc;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Deep links: a selterel:// link opened from outside goes through SchemeFilterActivity to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchemeFilterActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    /** Opens [link] as a browser would and returns the screen it led to. */
    private Intent open(String link) {
        SchemeFilterActivity filter = app.start(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertTrue(filter.isFinishing());
        return shadowOf(filter).getNextStartedActivity();
    }

    @Test
    public void aRoomLinkOpensTheLiveRoom() throws Exception {
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true);
        KApp.startWorkManager();
        // Host A's room (the stand-in's first host)
        Intent toRoom = open("selterel://app/openLiveRoom?roomId=100001&isVertical=0");
        assertEquals(HorizontalLiveRoomActivity.class.getName(), toRoom.getComponent().getClassName());
        TextView host = app.start(HorizontalLiveRoomActivity.class, toRoom).findViewById(R.id.tvHostName);
        idleUntil(() -> "Host A".contentEquals(host.getText()));
        assertEquals("Host A", host.getText().toString());
    }

    @Test
    public void aRoomLinkNamedByItsHostOpensTheLiveRoom() {
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true);
        // the link's form as SchemeJumper documents it: the page is the host, no path
        Intent toRoom = open("selterel://openLiveRoom?roomId=100001&isVertical=0");
        assertEquals(HorizontalLiveRoomActivity.class.getName(), toRoom.getComponent().getClassName());
    }

    @Test
    public void anInnerWebLinkOpensTheWebPageOnItsUrl() {
        Intent toWeb = open("selterel://app/openInnerWeb?url=" + Uri.encode("http://h5.app.example/h5/android/live.html"));
        assertEquals(WebAc.class.getName(), toWeb.getComponent().getClassName());
        WebAc web = app.start(WebAc.class, toWeb);
        WebView page = (WebView) ((ViewGroup) web.findViewById(com.selterel.module_web.R.id.webContainer)).getChildAt(0);
        assertEquals("http://h5.app.example/h5/android/live.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aLinkToNoKnownPageOpensMain() {
        assertEquals(MainAc.class.getName(), open("selterel://app/somewhereElse").getComponent().getClassName());
    }
}
