package com.selterel.tga.clean.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.navigator.LoginNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The password login screen, opened through LoginNavigator, signs in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginActivityTest extends RoomBackend {

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void navigatorOpensLoginAndPasswordSignsIn() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        // The tap guard is app-wide and the clock starts over in each test: start it at this test's start.
        com.selterel.utils.click.ClickGuard.isFastClick(0);
        // an account with a password: signed in by SMS code, then the password set
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginMobile("13700137000", "1234").toBlocking().first().getData().get("lzid").getAsString());
        assertEquals(200, api.changePassword("secret1", "1234").toBlocking().first().getCode());
        AccountApi.Client.setSession(null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginNavigator.toLogin(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        assertNotNull(login.getPresenter());

        login.editPhoneNum.setText("13700137000");
        login.editPass.setText("wrong");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.btnLogin.performClick();
        await(() -> login.tvErrorHint.length() > 0);
        assertEquals("wrong password", login.tvErrorHint.getText().toString());

        login.editPass.setText("secret1");
        // the login button drops a second tap within its fast-click window
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.btnLogin.performClick();
        await(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(AccountApi.Client.getSession());
    }

    /** The user tab's login button: the password sign-in makes the app signed in, and the tab shows the user. */
    @Test
    public void userTabLoginSignsTheAppIn() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        com.selterel.utils.click.ClickGuard.isFastClick(0);
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginMobile("13700137002", "1234").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("secret2", "1234").toBlocking().first();
        api.modifyNickname("登录者").toBlocking().first();
        AccountApi.Client.setSession(null);
        signOut();

        org.robolectric.android.controller.ActivityController<com.selterel.tga.clean.main.MainActivity> controller =
                Robolectric.buildActivity(com.selterel.tga.clean.main.MainActivity.class).setup();
        Activity main = controller.get();
        main.findViewById(com.selterel.tga.R.id.rbUserCenter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.selterel.tga.R.id.btn_login).performClick();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.editPhoneNum.setText("13700137002");
        login.editPass.setText("secret2");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.btnLogin.performClick();
        await(login::isFinishing);

        controller.pause().resume();
        android.widget.TextView nickname = main.findViewById(com.selterel.tga.R.id.tv_user_nickName);
        com.selterel.livecore.live.RoomJobsTest.waitFor(() -> "登录者".contentEquals(nickname.getText()));
        assertEquals(android.view.View.VISIBLE, main.findViewById(com.selterel.tga.R.id.rl_has_login).getVisibility());
        assertEquals(AccountApi.Client.getSession(), com.selterel.tga.data.DataCacheManager.getInstance().getAccountCache().getToken());
        // the account's phone came with the sign-in: no bind prompt
        org.junit.Assert.assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("bindPhoneDlg"));
        controller.pause().stop().destroy();
        AccountApi.Client.setSession(null);
        signOut();
    }
    /** A WeChat account bound to a phone signs the app in from the login screen's WeChat icon. */
    @Test
    public void wechatSignInSignsTheAppIn() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        post("/v1/third/bindUser", null, "thirdName", "wechat", "code", "wx-7", "mobile", "13700137005", "token", "1");
        signOut();
        cn.sharesdk.framework.ShareSDK.getPlatform("Wechat").getDb().setToken("wx-7");

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(com.selterel.tga.R.id.icon_wechat).performClick();
        await(login::isFinishing);
        cn.sharesdk.framework.ShareSDK.getPlatform("Wechat").getDb().setToken(null);
        com.selterel.tga.data.cache.UserCache cache = com.selterel.tga.data.DataCacheManager.getInstance().getUserCache();
        assertTrue(cache.isLogin());
        assertEquals(login("13700137005")[1], cache.getUserInfo().getUid());
        AccountApi.Client.setSession(null);
        signOut();
    }
}
