package com.selterel.tga.clean.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.account.login.LoginPresenter;
import com.selterel.tga.clean.account.login.LoginView;
import com.selterel.tga.clean.account.quicklogin.AccountView;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;
import com.selterel.tga.clean.account.register.RegisterPresenter;
import com.selterel.tga.clean.account.register.RegisterView;
import com.selterel.tga.clean.account.reset.ResetPassPresenter;
import com.selterel.tga.clean.account.reset.ResetPassView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sign-in, register and password flows against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountFlowsTest {

    private static Main backend;

    /** What the screens were told, in order. */
    private final List<String> shown = new ArrayList<>();
    private UserInfoBean signedIn;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0);
        AccountApi.Client.setBaseUrl(backend.apiUrl());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private void await(int answers) throws InterruptedException {
        for (int i = 0; i < 300 && shown.size() < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private final AccountView quickScreen = new AccountView() {
        @Override
        public void showPhoneError(String phone) {
            shown.add("phone:" + phone);
        }

        @Override
        public void showPasswordError(String password) {
            shown.add("code:" + password);
        }

        @Override
        public void showCodeSent() {
            shown.add("sent");
        }

        @Override
        public void onLoginSuccess(UserInfoBean userInfoBean) {
            signedIn = userInfoBean;
            shown.add("in");
        }
    };

    private final LoginView loginScreen = new LoginView() {
        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void onLoginSuccess(UserInfoBean userInfoBean) {
            signedIn = userInfoBean;
            shown.add("in");
        }

        public void onError(String tips) {
            shown.add(tips);
        }

        public void showError(String errorMessage) {
            shown.add(errorMessage);
        }

        public void clearErrorHint() {
        }
    };

    @Test
    public void phoneLoginChecksTheNumberSendsTheCodeAndSignsIn() throws Exception {
        QuickLoginPresenter presenter = new QuickLoginPresenter(quickScreen);
        presenter.sendCode("1380013800");
        presenter.sendCode(" ");
        presenter.login("13800138000", "");
        assertEquals("[phone:手机号码格式不正确, phone:未填写手机号码, code:验证码不能为空]", shown.toString());

        shown.clear();
        presenter.sendCode("13800138000");
        await(1);
        presenter.login("13800138000", "1234");
        await(2);
        assertEquals("[sent, in]", shown.toString());
        assertEquals("13800138000", signedIn.getPhoneNum());
        assertNotNull(AccountApi.Client.getSession());
    }

    @Test
    public void registerSetsNicknameAndPasswordThenPasswordLoginSignsIn() throws Exception {
        new QuickLoginPresenter(quickScreen).login("13900139000", "1234");
        await(1);
        shown.clear();
        RegisterView registerScreen = new RegisterView() {
            public void showError(String error) {
                shown.add(error);
            }

            public void clearError() {
            }

            public void onRegisterSuccess() {
                shown.add("registered");
            }

            public void showHint(String hint) {
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }
        };
        RegisterPresenter register = new RegisterPresenter(registerScreen);
        register.register("13900139000", " ", "secret1", "secret1");
        register.register("13900139000", "nick", "secret1", "secret2");
        register.register("13900139000", "nick", "secret1 ", "secret1");
        await(3);
        assertEquals("[昵称不能为空, 两次输入的密码不一致, registered]", shown.toString());

        shown.clear();
        LoginPresenter login = new LoginPresenter(loginScreen);
        login.login("13900139000", "secret1", false);
        await(1);
        assertEquals("[in]", shown.toString());
        assertNotNull(signedIn.getAccess_token());
    }

    @Test
    public void passwordRules() {
        LoginPresenter login = new LoginPresenter(loginScreen);
        login.login("abc", "secret", false);
        login.login("13800138000", "  ", false);
        login.loginByThirdParty(0);

        ResetPassPresenter reset = new ResetPassPresenter(new ResetPassView() {
            public void onResetSuccess() {
                shown.add("reset");
            }

            public void showMessage(String msg) {
                shown.add(msg);
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }
        });
        reset.resetPass("13800138000", "secret", "secret", "");
        reset.resetPass("13800138000", "", "", "1234");
        reset.resetPass("13800138000", "secret", "secreT", "1234");
        assertEquals("[手机号码格式不正确, 密码不能为空, 未安装该应用, 验证码不能为空, 密码不能为空, 两次输入的密码不一致]",
                shown.toString());
        assertNull(signedIn);
    }
}
