package com.mivaro.mobile.epa.logonpwdmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPAccountActivity;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPByOldPwdActivity;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPCheckMethodsActivity;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPManagerActivity;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPNewPwdActivity;
import com.mivaro.mobile.epa.logonpwdmanager.model.LogonAccountInfo;
import com.mivaro.mobile.epa.logonpwdmanager.model.VerifyMethod;
import com.mivaro.mobile.epa.logonpwdmanager.util.UserInfoHolder;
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

/**
 * The EPA logon-password manager (nothing in the tree starts it: its entry, RLPPwdManager.setLogonPwd): retrieving the
 * password of an account through the account, safety-check and new-password screens sets it on the password service;
 * a signed-in account changes it on the change screen by its current password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RLPPwdManagerTest extends RoomBackend {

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

    @Test
    public void retrieveSetsTheNewLogonPassword() throws Exception {
        login("13800138000");
        Environment_Config.getInstance().serviceUrl = backend.apiUrl() + "/phonepad/";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<RLPPwdManager.RLPResult> results = new ArrayList<>();
        RLPPwdManager.getInstance().setLogonPwd("13800138000", RLPPwdManager.SourceType.OTHER_ANDROID, "dev1", null, null, null,
                host, new LogonAccountInfo("13800138000"), null, (result, code) -> results.add(result), null, false);

        RLPAccountActivity account = Robolectric.buildActivity(RLPAccountActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        account.findViewById(R.id.rlp_sdk_account_confirm).performClick();
        ShadowActivity.IntentForResult check = shadowOf(account).getNextStartedActivityForResult();
        RLPManagerActivity manager = Robolectric.buildActivity(RLPManagerActivity.class, check.intent).setup().get();
        await(manager::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        shadowOf(account).receiveResult(check.intent, Activity.RESULT_OK, shadowOf(manager).getResultIntent());

        // the only way offered is setting a new password at once
        ShadowActivity.IntentForResult next = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(RLPNewPwdActivity.class.getName(), next.intent.getComponent().getClassName());
        RLPNewPwdActivity newPwd = Robolectric.buildActivity(RLPNewPwdActivity.class, next.intent).setup().get();
        ((CommEdit) newPwd.findViewById(R.id.rlp_old_pwd)).getEditText().setText("abc12345");
        ((CommEdit) newPwd.findViewById(R.id.rlp_new_pwd)).getEditText().setText("abc12345");
        newPwd.findViewById(R.id.rlp_sdk_confirm).performClick();
        await(newPwd::isFinishing);

        assertEquals(List.of(RLPPwdManager.RLPResult.SUCCESS), results);
        assertTrue(post("/v1/login/account", null, "account", "13800138000", "password", "abc12345").contains("\"code\":200"));
        assertTrue(post("/v1/login/account", null, "account", "13800138000", "password", "other999").contains("1002"));
    }

    @Test
    public void signedInChangeByTheCurrentPassword() throws Exception {
        String session = login("13800138001")[0];
        post("/v1/profile/password", session, "password", "old111", "token", "1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<RLPPwdManager.RLPResult> results = new ArrayList<>();
        RLPPwdManager.getInstance().setLogonPwd("13800138001", RLPPwdManager.SourceType.OTHER_ANDROID, "dev1", null, null, null,
                host, new LogonAccountInfo("13800138001"), null, (result, code) -> results.add(result), null, true);
        Environment_Config.getInstance().serviceUrl = backend.apiUrl() + "/phonepad/";

        RLPByOldPwdActivity change = Robolectric.buildActivity(RLPByOldPwdActivity.class).setup().get();
        ((CommEdit) change.findViewById(R.id.rlp_old_pwd)).getEditText().setText("old111");
        ((CommEdit) change.findViewById(R.id.rlp_new_pwd)).getEditText().setText("new22222");
        change.findViewById(R.id.rlp_sdk_confirm).performClick();
        await(change::isFinishing);

        assertEquals(List.of(RLPPwdManager.RLPResult.SUCCESS), results);
        assertTrue(post("/v1/login/account", null, "account", "13800138001", "password", "new22222").contains("\"code\":200"));
    }

    @Test
    public void aSingleWayWhoseUserIsNotFoundClosesItsPage() throws Exception {
        Environment_Config.getInstance().serviceUrl = backend.apiUrl() + "/phonepad/";
        RLPPwdManager.getInstance().savePwdTokens("0", null);
        UserInfoHolder.clear();
        VerifyMethod sms = new VerifyMethod();
        sms.code = "0100000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RLPCheckMethodsActivity.class)
                .putExtra("alias", "13800138099")
                .putParcelableArrayListExtra("methods", new ArrayList<>(List.of(sms)));

        // the one way is taken without a list; the lookup of the unknown account fails, and no blank page stays
        RLPCheckMethodsActivity check = Robolectric.buildActivity(RLPCheckMethodsActivity.class, intent).setup().get();
        await(check::isFinishing);
        assertTrue(check.isFinishing());
    }
}
