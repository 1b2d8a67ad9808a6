package com.selterel.account.sregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selterel.account.R;
import com.selterel.account.nickname.ResetNickNameActivity;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account module's register page: the number gets its SMS code, the code and password make the
 * account on the backend stand-in, then the nickname page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SRegisterActivityTest extends RoomBackend {

    @Test
    public void registerSetsThePasswordAndAsksTheNickname() throws Exception {
        RoomBackend.initFresco();
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi.Client.setSession(null);

        SRegisterActivity register = Robolectric.buildActivity(SRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_phone_num)).setText("13700137002");
        register.findViewById(R.id.btn_next).performClick();
        Intent toPass = next(register, SInputPassActivity.class);
        SInputPassActivity pass = Robolectric.buildActivity(SInputPassActivity.class, toPass).setup().get();
        assertTrue(((TextView) pass.findViewById(R.id.tv_register_tip)).getText().toString().endsWith("13700137002"));

        ((EditText) pass.findViewById(R.id.edit_code)).setText("1234");
        ((EditText) pass.findViewById(R.id.edit_pass)).setText("pw5678");
        pass.findViewById(R.id.btn_submit).performClick();
        next(pass, ResetNickNameActivity.class);

        assertEquals(200, AccountApi.Client.get().loginByAccount("13700137002", "pw5678").toBlocking().first().getCode());
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        for (int i = 0; i < 300 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
