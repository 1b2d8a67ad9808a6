package com.selterel.module_home.fragment;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static com.selterel.module_user.MineTest.call;
import static com.selterel.module_user.MineTest.tokenOf;
import static org.junit.Assert.assertEquals;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selterel.module_home.R;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.server.dto.HomeRoomItemDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The home tab's follow page: once the user logs in, it lists the hosts the user follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFollowFgTest {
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
    public void afterLoginTheFollowPageListsTheFollowedHosts() throws Exception {
        String mobile = "13977770001";
        // this user follows Host C (from another phone)
        call("POST /v1/relation/follow", tokenOf(mobile), "actionUid", "100003");
        MainAc main = app.startMain();
        HomeFg home = (HomeFg) main.getSupportFragmentManager().findFragmentByTag("f0");
        home.selectTab(0);
        app.logIn(main, mobile);

        List<String> names = new ArrayList<>();
        idleUntil(() -> {
            HomeFollowFg follow = null;
            for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeFollowFg) follow = (HomeFollowFg) f;
            if (follow == null || follow.getView() == null) return false;
            RecyclerView rows = follow.requireView().findViewById(R.id.recyclerView);
            names.clear();
            if (rows.getAdapter() != null) {
                for (Object o : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) names.add(((HomeRoomItemDto) o).getNickname());
            }
            return !names.isEmpty();
        });
        assertEquals(List.of("Host C"), names);
        // and shows its row
        RecyclerView rows = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeFollowFg) rows = f.requireView().findViewById(R.id.recyclerView);
        RecyclerView list = rows;
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
    }
}
