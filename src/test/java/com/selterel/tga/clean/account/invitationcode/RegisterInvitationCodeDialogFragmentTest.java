package com.selterel.tga.clean.account.invitationcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The invitation-code dialog (nothing in the tree shows it: the dialog itself): a host's code is checked for the
 * signed-in user, then the result dialog shows the inviting host and the reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RegisterInvitationCodeDialogFragmentTest extends RoomBackend {

    @After
    public void tearDown() {
        AccountApi.Client.setSession(null);
        signOut();
    }

    @Test
    public void hostCodeShowsTheInvitationReward() throws Exception {
        initApp();
        initFresco();
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        String hostUid = login("13900139001")[1];
        AccountApi.Client.setSession(login("13900139002")[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegisterInvitationCodeDialogFragment code = RegisterInvitationCodeDialogFragment.newInstance(null, null);
        code.show(activity.getSupportFragmentManager(), "invite");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) code.getView().findViewById(R.id.invitationCodeEdt)).setText(hostUid);
        code.getView().findViewById(R.id.verifyInvitationCodeFl).performClick();

        RegisterInvitationResultDialogFragment result = null;
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            result = (RegisterInvitationResultDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("inviteResultDlg");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(code.isRemoving() || code.getDialog() == null);
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.invitedHostBtn).getVisibility());
        assertEquals(1, ((LinearLayout) result.getView().findViewById(R.id.rewardItemGroupLayout)).getChildCount());
    }
}
