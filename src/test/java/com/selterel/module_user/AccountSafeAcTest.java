package com.selterel.module_user;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.selterel.module_user.activity.AccountSafeAc;
import com.selterel.module_user.fragment.ResetMobileFirstFg;
import com.selterel.module_user.fragment.ResetMobileSecondFg;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.service.Services;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Account safety, from the drawer: the mobile is changed after an SMS check of the old one and of the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountSafeAcTest {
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
    public void theMobileIsChangedAfterBothSmsChecks() throws Exception {
        MainAc main = app.startLoggedIn("13977770003");
        AccountSafeAc safe = MineTest.fromDrawer(app, main, R.id.safeArea, AccountSafeAc.class);
        shadowOf(Looper.getMainLooper()).idle();
        safe.findViewById(R.id.rlMobileArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the old mobile's code
        ResetMobileFirstFg first = (ResetMobileFirstFg) MineTest.current(safe, R.id.fragmentContainer);
        first.requireView().findViewById(R.id.tvEms).performClick();
        ((EditText) first.requireView().findViewById(R.id.edtCodeValue)).setText("1234");
        first.requireView().findViewById(R.id.tvNext).performClick();
        idleUntil(() -> MineTest.current(safe, R.id.fragmentContainer) instanceof ResetMobileSecondFg);

        // the new mobile and its code
        ResetMobileSecondFg second = (ResetMobileSecondFg) MineTest.current(safe, R.id.fragmentContainer);
        ((EditText) second.requireView().findViewById(R.id.edtMobileValue)).setText("13977770033");
        second.requireView().findViewById(R.id.tvEms).performClick();
        ((EditText) second.requireView().findViewById(R.id.edtCodeValue)).setText("1234");
        second.requireView().findViewById(R.id.tvNext).performClick();
        // the page is left once the change is done
        idleUntil(() -> !(MineTest.current(safe, R.id.fragmentContainer) instanceof ResetMobileSecondFg));
        assertTrue(!(MineTest.current(safe, R.id.fragmentContainer) instanceof ResetMobileSecondFg));
        Map<?, ?> me = (Map<?, ?>) ((Map<?, ?>) MineTest.call("GET /v1/profile/user", Services.Companion.getLoginService().getToken())).get("userInfo");
        assertEquals("13977770033", me.get("mobile"));
    }
}
