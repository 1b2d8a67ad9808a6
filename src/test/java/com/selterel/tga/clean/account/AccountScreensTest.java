package com.selterel.tga.clean.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.bind.PhoneBindNavigator;
import com.selterel.tga.clean.account.bindmobile.BindPhoneNumActivity;
import com.selterel.tga.clean.account.login.LoginActivity;
import com.selterel.tga.clean.account.register.RegisterStep1Activity;
import com.selterel.tga.clean.account.register.RegisterStep2Activity;
import com.selterel.tga.clean.account.reset.ResetPassStep1Activity;
import com.selterel.tga.clean.account.reset.ResetPassStep2Activity;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity;
import com.selterel.tga.clean.app.App;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Register (and the nickname screen after it), reset password and bind phone, each driven from the screen that opens it, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AccountScreensTest extends RoomBackend {

    @Before
    public void setUp() {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi.Client.setSession(null);
        // The tap guard is app-wide and the clock starts over in each test: start it at this test's start.
        com.selterel.utils.click.ClickGuard.isFastClick(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // past the screens' fast-click windows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started; hint: " + ((android.widget.TextView) from.findViewById(R.id.tv_error_hint)).getText()
                + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Sends the code to the number, then types the code and goes on. */
    private static void phoneAndCode(final AbstractVerCodeActivity screen, String phone) throws Exception {
        text(screen, R.id.edit_phone_num, phone);
        screen.findViewById(R.id.tv_countdown).performClick();
        await(() -> false);
        text(screen, R.id.edit_vercode, "1234");
        screen.findViewById(R.id.btn_next).performClick();
        await(screen::isFinishing);
    }

    private static int signIn(String phone, String password) {
        return AccountApi.Client.get().loginByAccount(phone, password).toBlocking().first().getCode();
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registerFromLoginSetsNicknameAndPassword() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.tv_register).performClick();
        RegisterStep1Activity step1 = next(login, RegisterStep1Activity.class);
        phoneAndCode(step1, "13600136000");

        final RegisterStep2Activity step2 = next(step1, RegisterStep2Activity.class);
        text(step2, R.id.et_nickName, "Newbie");
        text(step2, R.id.et_password, "pass123");
        text(step2, R.id.et_rePwd, "pass123");
        step2.findViewById(R.id.btn_complete).performClick();
        await(step2::isFinishing);
        assertTrue(step2.isFinishing());
        assertEquals(1002, signIn("13600136000", "other"));
        assertEquals(200, signIn("13600136000", "pass123"));
        // the code check signed the new account in: the app is signed in as it
        com.selterel.tga.data.cache.UserCache cache = com.selterel.tga.data.DataCacheManager.getInstance().getUserCache();
        assertTrue(cache.isLogin());
        assertEquals(login("13600136000")[1], cache.getUserInfo().getUid());
        // the login screen the register was opened from is closed by the sign-in
        assertTrue(login.isFinishing());
        signOut();
    }

    @Test
    public void renameAfterRegisterSavesTheNickname() throws Exception {
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginMobile("13300133000", "1").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("pw3333", "1").toBlocking().first();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.selterel.tga.clean.account.register.RenameActivity.class)
                .putExtra("nickName", "User1").putExtra("uid", "1");
        final Activity rename = Robolectric.buildActivity(com.selterel.tga.clean.account.register.RenameActivity.class, intent).setup().get();
        text(rename, R.id.edit_nick_name, "Nova");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rename.findViewById(R.id.tv_complete).performClick();
        await(rename::isFinishing);
        assertTrue(rename.isFinishing());
        assertEquals("Nova", api.loginByAccount("13300133000", "pw3333").toBlocking().first().getData()
                .getAsJsonObject("userInfo").get("nickname").getAsString());
    }

    @Test
    public void resetPasswordFromLoginReplacesThePassword() throws Exception {
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginMobile("13500135000", "1").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("old111", "1").toBlocking().first();
        AccountApi.Client.setSession(null);

        LoginActivity login = login();
        login.findViewById(R.id.tv_forgetPwd).performClick();
        ResetPassStep1Activity step1 = next(login, ResetPassStep1Activity.class);
        phoneAndCode(step1, "13500135000");

        final ResetPassStep2Activity step2 = next(step1, ResetPassStep2Activity.class);
        text(step2, R.id.edit_pass, "new222");
        text(step2, R.id.edit_rePass, "new222");
        step2.findViewById(R.id.btn_complete).performClick();
        await(step2::isFinishing);
        assertTrue(step2.isFinishing());
        assertEquals(1002, signIn("13500135000", "old111"));
        assertEquals(200, signIn("13500135000", "new222"));
    }

    @Test
    public void bindPhoneBindsTheNumberToTheSignedInAccount() throws Exception {
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginOnePass("carrier-7").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("third1", "1").toBlocking().first();

        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        com.selterel.tga.tracker.ActivityTracker.add(top);
        PhoneBindNavigator.navigate(false);
        BindPhoneNumActivity bind = next(top, BindPhoneNumActivity.class);
        phoneAndCode(bind, "13400134000");
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(200, signIn("13400134000", "third1"));
    }

    /** A sign-in of an account without a phone (by account name: five taps on the empty form) is asked by the main screen to bind one. */
    @Test
    public void aSignInWithoutAPhoneIsAskedToBindOne() throws Exception {
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginOnePass("carrier-8").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("third8", "1").toBlocking().first();
        AccountApi.Client.setSession(null);
        signOut();

        Activity main = Robolectric.buildActivity(com.selterel.tga.clean.main.MainActivity.class).setup().get();
        com.selterel.tga.clean.navigator.LoginNavigator.toLogin(main);
        final LoginActivity login = next(main, LoginActivity.class);
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.btn_login).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        text(login, R.id.edit_phone_num, "onepass:carrier-8");
        text(login, R.id.edit_pass, "third8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);

        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("bindPhoneDlg");
        prompt.getDialog().findViewById(R.id.button_bound_phone).performClick();
        next(main, BindPhoneNumActivity.class);
        signOut();
    }
}
