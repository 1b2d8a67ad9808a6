package com.selterel.account.slogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import com.selterel.account.R;
import com.selterel.account.reset.ResetStep1Activity;
import com.selterel.account.sregister.SInputPassActivity;
import com.selterel.account.sregister.SRegisterActivity;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account module's login page signs in from its account form against the backend stand-in, and
 * its register link registers without an image code after its forgotten-password link was tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SLoginActivityTest extends RoomBackend {

    @Test
    public void accountFormSignsIn() throws Exception {
        RoomBackend.initFresco();
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginMobile("13700137001", "1").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("pw1234", "1").toBlocking().first();
        AccountApi.Client.setSession(null);

        SLoginActivity login = Robolectric.buildActivity(SLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the login button's fast-tap guard
        View form = login.adapter.getItem(0).getView();
        ((EditText) form.findViewById(R.id.edit_phone_num)).setText("13700137001");
        ((EditText) form.findViewById(R.id.edit_pass)).setText("pw1234");
        form.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 300 && !login.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(login.isFinishing());
        assertTrue(DataCacheManager.getInstance().getUserCache().isLogin());
        assertEquals(AccountApi.Client.getSession(), DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Test
    public void registerAfterForgotPasswordAsksNoImageCode() throws Exception {
        RoomBackend.initFresco();
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi.Client.setSession(null);

        SLoginActivity login = Robolectric.buildActivity(SLoginActivity.class).setup().get();
        View form = login.adapter.getItem(0).getView();
        form.findViewById(R.id.tv_forgetPwd).performClick();
        assertEquals(ResetStep1Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the links' tap guard
        form.findViewById(R.id.tv_register).performClick();
        SRegisterActivity register = Robolectric.buildActivity(SRegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.edit_phone_num)).setText("13700137003");
        register.findViewById(R.id.btn_next).performClick();
        Intent next = null;
        for (int i = 0; i < 300 && (next = shadowOf(register).getNextStartedActivity()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(SInputPassActivity.class.getName(), next == null ? "nothing opened" : next.getComponent().getClassName());
    }
}
