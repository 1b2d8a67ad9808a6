package com.selterel.module_home.fragment;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static com.selterel.module_user.MineTest.call;
import static com.selterel.module_user.MineTest.tokenOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lz.lib.util.MmkvStore;
import com.selterel.module_home.R;
import com.selterel.module_login.activity.LoginAc;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.AccountManager;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.server.dto.HomeRoomItemDto;
import com.selterel.tga.service.Services;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void resetApp() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        Services.Companion.getLoginService().logout();
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", false);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(0, c);
        return c.get();
    }

    @Test
    public void afterLoginTheFollowPageListsTheFollowedHosts() throws Exception {
        String mobile = "13977770001";
        // this user follows Host C (from another phone)
        call("POST /v1/relation/follow", tokenOf(mobile), "actionUid", "100003");
        MmkvStore.INSTANCE.putBoolean("check_user_agreement_main_protocol_privacy_7.0.6", true);
        MainAc main = start(MainAc.class, null);
        HomeFg home = (HomeFg) main.getSupportFragmentManager().findFragmentByTag("f0");
        home.selectTab(0);
        Services.Companion.getLoginService().startLogin(main);
        LoginAc login = start(LoginAc.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_ems)).setText("1234");
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(AccountManager.INSTANCE::isLoggedIn);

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
    }
}
