package com.mivaro.mobile.epa.opensdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.opensdk.R;
import com.mivaro.mobile.epa.opensdk.ResultCallback;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The open SDK's registration-free sign-up (nothing in the tree opens the open SDK, so it opens with no launch
 * arguments): another number signs in on the account/password page it opens; a wrong password is told and the
 * slider goes back, the account's password signs in, the open SDK's caller hears of it and both pages close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OpenAutoRegisterActivityTest extends RoomBackend {

    @After
    public void tearDown() {
        Environment_Config.setNetType(Environment_Config.NetType.PRD);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void slide(View slider) {
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, slider.getWidth(), 5, 0));
    }

    @Test
    public void otherNumberSignsInWithItsPassword() throws Exception {
        post("/v1/profile/password", login("13800138021")[0], "password", "abc12345", "token", "1");
        Environment_Config.getInstance().serviceUrl = backend.apiUrl() + "/phonepad/";
        AppContext.setContext(RuntimeEnvironment.getApplication()); // as the open SDK's entry does
        List<Boolean> heard = new ArrayList<>();
        ResultCallback.init(new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                heard.add(success);
            }
        }, "", Environment_Config.NetType.PRD);
        OpenAutoRegisterActivity register = Robolectric.buildActivity(OpenAutoRegisterActivity.class).setup().get();

        register.findViewById(R.id.d).performClick();
        ShadowActivity.IntentForResult next = shadowOf(register).getNextStartedActivityForResult();
        OpenAuthAccountPwdActivity page = Robolectric.buildActivity(OpenAuthAccountPwdActivity.class, next.intent)
                .setup().get();
        layout(page.getWindow().getDecorView());
        ((CommEdit) page.findViewById(R.id.n)).getEditText().setText("13800138021");
        CommEdit pwd = page.findViewById(R.id.p);
        pwd.getEditText().setText("abc99999");
        slide(page.findViewById(R.id.o));
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        pwd.getEditText().setText("abc12345");
        slide(page.findViewById(R.id.o));
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(List.of(true), heard);
        shadowOf(register).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
    }
}
