package com.selterel.account.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selterel.account.R;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The account module's password reset, from its first step: the number gets a code, the code is
 * checked, the new password replaces the old one on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ResetStepsTest extends RoomBackend {

    @Test
    public void resetReplacesThePassword() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginMobile("13700137000", "1").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("old111", "1").toBlocking().first();
        AccountApi.Client.setSession(null);

        ResetStep1Activity step1 = Robolectric.buildActivity(ResetStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.edit_phone_num)).setText("13700137000");
        step1.findViewById(R.id.btn_next).performClick();
        ResetStep2Activity step2 = next(step1, ResetStep2Activity.class);
        assertTrue(((TextView) step2.findViewById(R.id.tv_register_tip)).getText().toString().endsWith("13700137000"));

        ((EditText) step2.findViewById(R.id.edit_code)).setText("1234");
        step2.findViewById(R.id.btn_next).performClick();
        ResetStep3Activity step3 = next(step2, ResetStep3Activity.class);
        ((EditText) step3.findViewById(R.id.edit_pass)).setText("new222");
        ((EditText) step3.findViewById(R.id.edit_rePass)).setText("new222");
        step3.findViewById(R.id.btn_complete).performClick();
        await(step3::isFinishing);

        assertTrue(step3.isFinishing());
        assertEquals(1002, api.loginByAccount("13700137000", "old111").toBlocking().first().getCode());
        assertEquals(200, api.loginByAccount("13700137000", "new222").toBlocking().first().getCode());
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
