package com.selterel.module_user.activity;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selterel.module_user.MineTest;
import com.selterel.module_user.R;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The profile, from the user tab: the nickname is changed on its edit page and the profile shows the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoAcTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final MineTest app = new MineTest();
    private ActivityController<UserInfoAc> profile;

    @After
    public void resetApp() {
        if (profile != null) profile.pause().stop().destroy();
        app.resetApp();
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheProfile() throws Exception {
        MainAc main = app.startLoggedIn("13977770002");
        MineTest.mineTab(main).requireView().findViewById(R.id.tvEditUser).performClick();
        Intent toProfile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoAc.class.getName(), toProfile.getComponent().getClassName());
        profile = Robolectric.buildActivity(UserInfoAc.class, toProfile).setup();
        TextView name = profile.get().findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().toString().startsWith("User"));

        name.performClick();
        Intent toEdit = shadowOf(profile.get()).getNextStartedActivity();
        EditUserInfoAc edit = Robolectric.buildActivity(EditUserInfoAc.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.edtContent)).setText("Night Owl");
        edit.findViewById(R.id.tvSubTitle).performClick();
        idleUntil(edit::isFinishing);
        idleUntil(() -> "Night Owl".contentEquals(name.getText()));
        assertEquals("Night Owl", name.getText().toString());
    }
}
