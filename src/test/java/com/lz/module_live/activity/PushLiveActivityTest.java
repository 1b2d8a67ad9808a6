package com.lz.module_live.activity;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alivc.live.pusher.AlivcLivePusher;
import com.lz.module_live.R;
import com.lz.module_live.dialog.pk.PushExistDialog;
import com.lz.module_live.fragment.RoomInfoFg;
import com.lz.module_live.fragment.push.PushLivePreFragment;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.service.Services;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Going live (K): a verified host taps the camera button on the main screen; the live service opens the push
 * screen, which finds the host live already and pushes at once; the exit dialog ends the live; the camera
 * button again gives the start page, and its start button goes live again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushLiveActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static AlivcLivePusher pusher(PushLiveActivity push) throws Exception {
        java.lang.reflect.Field f = PushLiveActivity.class.getDeclaredField("pusher");
        f.setAccessible(true);
        return (AlivcLivePusher) f.get(push);
    }

    private long lastClick;

    /** The camera button of the main screen, through the live service, to the push screen. */
    private PushLiveActivity openPush(MainAc main) throws InterruptedException {
        // the button takes one click in 800 ms (its gate reopens on another thread: leave it some slack)
        Thread.sleep(Math.max(0, lastClick + 1200 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        main.findViewById(R.id.imageViewVerify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPush = shadowOf(main).getNextStartedActivity();
        assertNotNull(toPush);
        assertEquals(PushLiveActivity.class.getName(), toPush.getComponent().getClassName());
        return app.start(PushLiveActivity.class, toPush);
    }

    /** The end-live work the exit dialog handed to WorkManager has run. */
    private static boolean ended() {
        try {
            List<androidx.work.WorkInfo> works = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosByTag(com.lz.module_live.worker.EndLiveWorker.class.getName()).get();
            return !works.isEmpty() && works.get(works.size() - 1).getState() == androidx.work.WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aHostGoesLiveFromTheCameraButtonAndEndsTheLive() throws Exception {
        // the exit dialog hands the end call to WorkManager
        KApp.startWorkManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainAc main = app.startMain();
        assertNotNull(Services.Companion.getLiveService());

        // a verified host (live now) logs in with an SMS code
        app.logIn(main, "13800000003");

        // live already: the push screen pushes at once to the url the server gave
        PushLiveActivity push = openPush(main);
        idleUntil(() -> fragment(push, RoomInfoFg.class) != null);
        assertNotNull(fragment(push, RoomInfoFg.class));
        assertTrue(pusher(push).isPushing());
        assertEquals(View.GONE, push.findViewById(R.id.fragmentPreContainer).getVisibility());

        // back: the exit dialog; leaving ends the live in the background and closes the screen
        push.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        PushExistDialog exit = fragment(push, PushExistDialog.class);
        exit.requireDialog().findViewById(R.id.exitRoom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isFinishing());

        // no longer live once the end call ran: the push screen shows the start page; its start button goes live again
        idleUntil(() -> ended());
        assertTrue(ended());
        PushLiveActivity[] again = {openPush(main)};
        idleUntil(() -> fragment(again[0], PushLivePreFragment.class) != null);
        PushLivePreFragment pre = fragment(again[0], PushLivePreFragment.class);
        assertNotNull(pre);
        assertFalse(pusher(again[0]).isPushing());
        EditText title = pre.requireView().findViewById(R.id.edtRoomTitle);
        idleUntil(() -> title.getText().length() > 0);
        pre.requireView().findViewById(R.id.btnStart).performClick();
        idleUntil(() -> fragment(again[0], RoomInfoFg.class) != null);
        assertTrue(pusher(again[0]).isPushing());
        assertEquals(View.GONE, again[0].findViewById(R.id.fragmentPreContainer).getVisibility());
    }

    @Test
    public void aLiveHostInvitesAnotherHostFromThePkButton() throws Exception {
        KApp.startWorkManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainAc main = app.startMain();
        app.logIn(main, "13800000003");
        PushLiveActivity push = openPush(main);
        com.lz.module_live.fragment.push.SoftInputHostFragment[] tools = new com.lz.module_live.fragment.push.SoftInputHostFragment[1];
        idleUntil(() -> (tools[0] = fragment(push, com.lz.module_live.fragment.push.SoftInputHostFragment.class)) != null
                && tools[0].getView() != null && tools[0].requireView().findViewById(R.id.imageViewPk).getVisibility() == View.VISIBLE);
        // the PK button lists the hosts live now; Host B is invited from its row
        java.util.concurrent.BlockingQueue<String> roomB = com.selterel.tga.server.BackendStandInTest.roomSocket("100002");
        tools[0].requireView().findViewById(R.id.imageViewPk).performClick();
        com.lz.module_live.dialog.pk.BottomStartPkDialog pk = RoomPanelsTest.shown(tools[0], com.lz.module_live.dialog.pk.BottomStartPkDialog.class);
        androidx.recyclerview.widget.RecyclerView recs = pk.requireView().findViewById(R.id.recyclerViewRecs);
        List<com.selterel.tga.server.dto.PkMatchItemDto> rivals = ((com.chad.library.adapter.base.BaseQuickAdapter<com.selterel.tga.server.dto.PkMatchItemDto, ?>) recs.getAdapter()).getData();
        idleUntil(() -> !rivals.isEmpty());
        int b = 0;
        while (!"100002".equals(rivals.get(b).getUserInfo().getUid())) b++;
        recs.scrollToPosition(b);
        recs.measure(0, 0);
        recs.layout(0, 0, 1080, 1920);
        recs.findViewHolderForAdapterPosition(b).itemView.findViewById(R.id.btnStartPk).performClick();
        // the dialog closes once the invitation is sent
        idleUntil(() -> !pk.isAdded());
        assertFalse(com.selterel.module_user.MineTest.latestToast(), pk.isAdded());
        com.lz.module_live.socket.message.live.PkInviteAttachment invite = com.selterel.tga.server.BackendStandInTest.next(roomB,
                com.lz.module_live.socket.message.live.PkInviteAttachment.class);
        // Host B declines, so no PK outlives the test
        com.selterel.module_user.MineTest.call("POST /v1/interflow/reply", com.selterel.module_user.MineTest.tokenOf("13800000002"),
                "log_id", invite.getDetail().getId(), "status", "2");
        assertEquals("100003", invite.getDetail().getUser().getUid());
        assertNotNull(invite.getDetail().getUser().getUserCnt());
    }

    @Test
    public void aUserNotYetVerifiedIsSentToTheRealNameCheckAndStaysOffAir() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainAc main = app.startMain();
        app.logIn(main, "13966661501");
        Thread.sleep(Math.max(0, lastClick + 1200 - System.currentTimeMillis()));
        main.findViewById(R.id.imageViewVerify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toVerify = shadowOf(main).getNextStartedActivity();
        assertEquals(com.selterel.module_user.activity.AliVerifyAc.class.getName(), toVerify.getComponent().getClassName());

        // name and ID number go to the server; the face check (stand-in: no face here) does not pass
        com.selterel.module_user.activity.AliVerifyAc verify = app.start(com.selterel.module_user.activity.AliVerifyAc.class, toVerify);
        ((EditText) verify.findViewById(R.id.etName)).setText("Li Lei");
        ((EditText) verify.findViewById(R.id.etCard)).setText("110101199001011234");
        verify.findViewById(R.id.tvCommit).performClick();
        idleUntil(() -> "认证失败".equals(com.selterel.module_user.MineTest.latestToast()));
        assertEquals("认证失败", com.selterel.module_user.MineTest.latestToast());
        assertFalse(verify.isFinishing());
        assertFalse(Services.Companion.getLoginService().getLoginUser().isIdentityTwo());
    }
}
