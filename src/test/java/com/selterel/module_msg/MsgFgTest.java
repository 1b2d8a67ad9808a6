package com.selterel.module_msg;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selterel.module_msg.activity.MsgActivity;
import com.selterel.module_msg.activity.NewsAddFollowAc;
import com.selterel.module_msg.fragment.CommunicateFragment;
import com.selterel.module_msg.fragment.MsgListFragment;
import com.selterel.module_user.MineTest;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.service.Services;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The messages module, which nothing in the K app opens: its tab page (route /module_msg/Fragment/Main) lists the
 * messages on its first tab (a row answers a tap) and switches to the interaction tab; the new-follower screen's
 * follow button answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MsgFgTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    @Test
    public void messageTabListsMessagesThenInteractionTabAndFollow() throws Exception {
        MsgActivity host = app.start(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        Fragment msg = Services.Companion.getFragment("/module_msg/Fragment/Main");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, msg).commitNow();
        ViewPager pager = msg.getView().findViewById(R.id.viewPager);
        idleUntil(() -> pager.getChildCount() > 0);

        MsgListFragment list = (MsgListFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getChildCount() > 0);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("嗓子卡住石头了先生", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // a tap on a message row reaches the page's row handler
        rows.getChildAt(0).findViewById(R.id.cl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击", MineTest.latestToast());

        // the second title of the tab bar opens the interaction page
        MagicIndicator tabs = msg.getView().findViewById(R.id.magicIndicator);
        ((View) ((CommonNavigator) tabs.getNavigator()).getPagerTitleView(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(CommunicateFragment.class, msg.getChildFragmentManager().getFragments().get(1).getClass());

        // new followers: the day header heads the first row only; follow answers
        NewsAddFollowAc follow = app.start(NewsAddFollowAc.class, new Intent(host, NewsAddFollowAc.class));
        RecyclerView followers = follow.findViewById(R.id.recyclerView);
        idleUntil(() -> followers.getChildCount() > 1);
        assertEquals(View.VISIBLE, followers.getChildAt(0).findViewById(R.id.tv_day).getVisibility());
        assertEquals(View.GONE, followers.getChildAt(1).findViewById(R.id.tv_day).getVisibility());
        followers.getChildAt(1).findViewById(R.id.tv_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注", MineTest.latestToast());
    }
}
