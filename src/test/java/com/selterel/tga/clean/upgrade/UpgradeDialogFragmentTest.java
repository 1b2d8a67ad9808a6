package com.selterel.tga.clean.upgrade;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The room's level-up dialog (its opener, the dragon egg, is placed by no layout: the dialog itself): a signed-in
 * viewer is told how many level-up gifts take them to the next level; a signed-out viewer's tap on upgrade goes to
 * sign-in and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UpgradeDialogFragmentTest extends RoomBackend {

    @After
    public void tearDown() {
        signOut();
    }

    private static UpgradeDialogFragment show(FragmentActivity host) {
        UpgradeDialogFragment dialog = (UpgradeDialogFragment) QtUpgradeDialogFragment.getInstance().setRoomID2(1001).build();
        dialog.show(host.getSupportFragmentManager(), "dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void signedInViewerSeesTheGiftsToTheNextLevel() throws Exception {
        String[] user = login("13700137032");
        initApp();
        signIn(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeDialogFragment dialog = show(host);
        TextView text = dialog.getView().findViewById(R.id.tvDialogUpgradeTitle);
        // a new viewer (level 1, no points) needs 100 points: ten gifts of 10
        waitFor(() -> { ShadowLooper.idleMainLooper(); return text.getText().toString().contains("10个"); });
        assertEquals("还需送出10个升级礼物，即可升级到下一等级啦！", text.getText().toString());
    }

    @Test
    public void signedInTapWithoutTheUpgradeGiftToldItFailed() throws Exception {
        String[] user = login("13700137033");
        initApp();
        signIn(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeDialogFragment dialog = show(host);
        // no gift catalog is loaded, so the level-up gift is unknown
        dialog.getView().findViewById(R.id.btDialogUpgrade).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("获取接升信息失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutTapOnUpgradeGoesToSignIn() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeDialogFragment dialog = show(host);
        dialog.getView().findViewById(R.id.btDialogUpgrade).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().endsWith("LoginActivity"));
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
