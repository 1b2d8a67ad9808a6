package com.selterel.module_user.activity;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selterel.module_user.MineTest;
import com.selterel.module_user.R;
import com.selterel.module_user.viewmodel.UserViewModel;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The profile, from the user tab: the nickname is changed on its edit page and the profile shows the new one; the
 * region is picked from the province list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoAcTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    /** The profile page of [mobile], logged in, from the user tab. */
    private UserInfoAc openProfile(String mobile) throws Exception {
        MainAc main = app.startLoggedIn(mobile);
        MineTest.mineTab(main).requireView().findViewById(R.id.tvEditUser).performClick();
        Intent toProfile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoAc.class.getName(), toProfile.getComponent().getClassName());
        UserInfoAc profile = app.start(UserInfoAc.class, toProfile);
        TextView name = profile.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().toString().startsWith("User"));
        return profile;
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheProfile() throws Exception {
        UserInfoAc profile = openProfile("13977770002");
        TextView name = profile.findViewById(R.id.tv_name);
        name.performClick();
        EditUserInfoAc edit = app.start(EditUserInfoAc.class, shadowOf(profile).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.edtContent)).setText("Night Owl");
        edit.findViewById(R.id.tvSubTitle).performClick();
        idleUntil(edit::isFinishing);
        idleUntil(() -> "Night Owl".contentEquals(name.getText()));
        assertEquals("Night Owl", name.getText().toString());
    }

    /** The address row picks a province, then one of its cities, from the app's province list; the server keeps it. */
    @Test
    public void aCityPickedForTheRegionIsSavedAndShown() throws Exception {
        UserInfoAc profile = openProfile("13977770004");
        UserViewModel model = new ViewModelProvider(profile).get(UserViewModel.class);
        idleUntil(() -> model.getProvinceLiveData().getValue() != null);
        TextView address = profile.findViewById(R.id.tv_address);
        address.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idleUntil(() -> "广东深圳".contentEquals(address.getText()));
        assertEquals("广东深圳", address.getText().toString());
        Map<?, ?> me = (Map<?, ?>) ((Map<?, ?>) MineTest.call("GET /v1/profile/user", Services.Companion.getLoginService().getToken())).get("userInfo");
        assertEquals("广东深圳", me.get("region"));
    }
}
