package com.lz.module_live.activity;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static com.selterel.module_user.MineTest.call;
import static com.selterel.module_user.MineTest.tokenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lz.module_live.R;
import com.lz.module_live.dialog.BottomOnlineUserDialog;
import com.lz.module_live.dialog.RedPacketDialog;
import com.lz.module_live.dialog.RoomRankDialog;
import com.lz.module_live.dialog.BottomOptionDialog;
import com.lz.module_live.dialog.BottomProjectionDialog;
import com.lz.module_live.projection.ProjectionPlayer;
import com.lz.module_live.viewmodel.LiveViewModel;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.lz.module_live.fragment.RoomInfoFg;
import com.lz.module_live.fragment.SoftInputFragment;
import com.lz.module_live.fragment.pk.PkStateFg;
import com.lz.module_live.socket.message.live.PkInviteAttachment;
import com.selterel.tga.server.BackendStandInTest;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.server.dto.ContributionItemDto;
import com.selterel.tga.service.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The live room's header panels, from the K start: red packets, the rank dialog, the guard list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomPanelsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    /** Logs [mobile] in from MainAc (SMS login) and enters the room of host [hostUid] as the live service does. */
    private RoomInfoFg enter(String mobile, String hostUid, String hostName) throws Exception {
        KApp.startWorkManager();
        MainAc main = app.startLoggedIn(mobile);
        Services.Companion.getLiveService().enterLiveRoom(main, hostUid, false);
        HorizontalLiveRoomActivity room = app.start(HorizontalLiveRoomActivity.class, shadowOf(main).getNextStartedActivity());
        TextView name = room.findViewById(R.id.tvHostName);
        idleUntil(() -> hostName.contentEquals(name.getText()));
        assertEquals(hostName, name.getText().toString());
        return HorizontalLiveRoomActivityTest.fragment(room, RoomInfoFg.class);
    }

    static <T extends Fragment> T shown(Fragment parent, Class<T> type) throws Exception {
        Object[] f = new Object[1];
        idleUntil(() -> (f[0] = parent.getChildFragmentManager().findFragmentByTag(type.getSimpleName())) != null
                && ((Fragment) f[0]).getView() != null);
        return type.cast(f[0]);
    }

    @Test
    public void aRedPacketDroppedInTheRoomIsGrabbedByAViewer() throws Exception {
        RoomInfoFg info = enter("13966660001", "100002", "Host B");
        View icon = info.requireView().findViewById(R.id.imageViewRedPacket);
        assertEquals(View.GONE, icon.getVisibility());
        // another user drops 100 coins in two shares into the room while the viewer is in it
        call("POST /envelope/send", null, "token", tokenOf("13966660002"), "roomId", "100002", "total", "100", "count", "2");
        idleUntil(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        RedPacketDialog dialog = shown(info, RedPacketDialog.class);
        dialog.requireView().findViewById(R.id.imageViewRedPacket).performClick();
        TextView money = dialog.requireView().findViewById(R.id.textViewPrice);
        idleUntil(() -> "50".contentEquals(money.getText()));
        assertEquals("50", money.getText().toString());
        assertEquals("1050", ((Map<?, ?>) call("GET /v1/wallet/info", Services.Companion.getLoginService().getToken())).get("balance"));
    }

    /** The names a ranked list shows, once it has any. */
    static List<String> names(Fragment page) throws Exception {
        RecyclerView rows = page.requireView().findViewById(R.id.recyclerView);
        // the data, not the item count (an empty list counts its empty view as an item)
        idleUntil(() -> rows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) names.add(((ContributionItemDto) o).getUserInfo().getNickname());
        return names;
    }

    @Test
    public void theHeatRankPutsTheRoomWithTheMostGiftsFirst() throws Exception {
        // a rocket (500 coins) to Host C today
        call("POST /v1/gift/send", tokenOf("13966660003"), "roomId", "100003", "giftId", "3", "num", "1");
        RoomInfoFg info = enter("13966660004", "100003", "Host C");
        info.requireView().findViewById(R.id.textViewRank).performClick();
        RoomRankDialog rank = shown(info, RoomRankDialog.class);
        Fragment[] heat = new Fragment[1];
        idleUntil(() -> (heat[0] = rank.getChildFragmentManager().findFragmentByTag("f1")) != null && heat[0].getView() != null);
        assertEquals("Host C", names(heat[0]).get(0));
    }

    @Test
    public void theGuardTabListsTheRoomsGivers() throws Exception {
        String giver = tokenOf("13966660005");
        call("POST /v1/gift/send", giver, "roomId", "100001", "giftId", "2", "num", "1");
        String giverName = (String) ((Map<?, ?>) ((Map<?, ?>) call("GET /v1/profile/user", giver)).get("userInfo")).get("nickname");
        RoomInfoFg info = enter("13966660006", "100001", "Host A");
        info.requireView().findViewById(R.id.textViewOnlineUser).performClick();
        BottomOnlineUserDialog online = shown(info, BottomOnlineUserDialog.class);
        Fragment[] guards = new Fragment[1];
        idleUntil(() -> (guards[0] = online.getChildFragmentManager().findFragmentByTag("f2")) != null && guards[0].getView() != null);
        assertTrue(names(guards[0]).contains(giverName));
    }

    @Test
    public void aPkOfTheRoomsHostShowsTheScoreOfTheGiftsToEachSide() throws Exception {
        RoomInfoFg info = enter("13966660007", "100001", "Host A");
        // Host A invites Host B, who accepts on the invitation that reached the room
        BlockingQueue<String> roomB = BackendStandInTest.roomSocket("100002");
        String hostA = tokenOf("13800000001");
        call("POST /v1/interflow/invite", hostA, "host_id", "100002");
        String pkId = BackendStandInTest.next(roomB, PkInviteAttachment.class).getDetail().getId();
        try {
            call("POST /v1/interflow/reply", tokenOf("13800000002"), "log_id", pkId, "status", "1");
            // the room has the PK's info (its arrival starts the score panel afresh)
            com.lz.module_live.viewmodel.LiveViewModel live = new androidx.lifecycle.ViewModelProvider(info.requireActivity())
                    .get(com.lz.module_live.viewmodel.LiveViewModel.class);
            idleUntil(() -> live.getPkInfo().getValue() != null);
            // a heart (10 coins) to Host A scores for the room's side
            call("POST /v1/gift/send", tokenOf("13966660008"), "roomId", "100001", "giftId", "2", "num", "1");
            // the score panel the room shows now, on the room's (red) side
            java.util.function.Supplier<String> red = () -> ((TextView) HorizontalLiveRoomActivityTest.fragment(info.requireActivity(),
                    PkStateFg.class).requireView().findViewById(R.id.textViewScoreRed)).getText().toString();
            idleUntil(() -> "10".equals(red.get()));
            assertEquals("10", red.get());
        } finally {
            call("POST /v1/interflow/surrender", hostA);
        }
    }

    @Test
    public void castToTvPlaysTheRoomsStreamOnATvFoundFromTheMoreMenu() throws Exception {
        LelinkServiceInfo tv = new LelinkServiceInfo("Living-room TV", "tv-1", "192.168.1.20");
        LelinkSourceSDK.getInstance().network().add(tv);
        try {
            castToTv(tv);
        } finally {
            LelinkSourceSDK.getInstance().network().clear();
        }
    }

    private void castToTv(LelinkServiceInfo tv) throws Exception {
        RoomInfoFg info = enter("13966660009", "100003", "Host C");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        SoftInputFragment input = HorizontalLiveRoomActivityTest.fragment(info.requireActivity(), SoftInputFragment.class);
        input.requireView().findViewById(R.id.imageViewMore).performClick();
        BottomOptionDialog more = shown(input, BottomOptionDialog.class);
        more.requireView().findViewById(R.id.textViewProjection).performClick();
        BottomProjectionDialog[] cast = new BottomProjectionDialog[1];
        idleUntil(() -> (cast[0] = (BottomProjectionDialog) info.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("BottomProjectionDialog")) != null && cast[0].getView() != null);
        RecyclerView targets = cast[0].requireView().findViewById(R.id.recyclerViewTargets);
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) targets.getAdapter()).getData().size() == 1);
        com.selterel.livecore.live.RoomBackend.layout(targets);
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        String stream = new androidx.lifecycle.ViewModelProvider(info.requireActivity()).get(LiveViewModel.class).getPlayUrl().getValue();
        assertTrue(stream != null && !stream.isEmpty());
        assertEquals(stream, LelinkSourceSDK.getInstance().playing().getUrl());
        assertEquals(tv, LelinkSourceSDK.getInstance().playing().getLelinkServiceInfo());
        assertTrue(ProjectionPlayer.getInstance().isPlaying());
    }

    @Test
    public void aTipTheHostPublishesShowsInTheRoomAndIsBought() throws Exception {
        RoomInfoFg info = enter("13966660010", "100001", "Host A");
        // Host A publishes a tip (stage 1, 30 coins) while the viewer is in the room
        call("POST /v1/quiz/publish", tokenOf("13800000001"), "title", "Late pick", "content", "away wins", "stage", "1\n30");
        View card = HorizontalLiveRoomActivityTest.fragment(info.requireActivity(), com.lz.module_live.fragment.ChatPanelFragment.class)
                .requireView().findViewById(R.id.pushOrderArea);
        TextView title = card.findViewById(R.id.textViewTitle);
        idleUntil(() -> "Late pick".contentEquals(title.getText()));
        assertEquals("Late pick", title.getText().toString());
        // the card's buy button opens the tip's page, bought there through the confirm dialog
        card.findViewById(R.id.btnBuy).performClick();
        PushOrderDetailActivity order = app.start(PushOrderDetailActivity.class, shadowOf(info.requireActivity()).getNextStartedActivity());
        order.findViewById(R.id.btnBuy).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.selterel.tga.dialog.ConfirmDialog confirm = HorizontalLiveRoomActivityTest.fragment(order, com.selterel.tga.dialog.ConfirmDialog.class);
        confirm.requireView().findViewById(R.id.textViewRight).performClick();
        TextView content = order.findViewById(R.id.textViewContent);
        idleUntil(() -> "away wins".contentEquals(content.getText()));
        assertEquals("away wins", content.getText().toString());
        assertEquals("970", ((Map<?, ?>) call("GET /v1/wallet/info", Services.Companion.getLoginService().getToken())).get("balance"));
    }

    @Test
    public void followingTheHostFromTheRoomAddsThemToMyFollowsAndOffersNotices() throws Exception {
        RoomInfoFg info = enter("13966660011", "100003", "Host C");
        TextView follow = info.requireView().findViewById(R.id.textViewFollowStatus);
        follow.performClick();
        assertEquals("已关注", follow.getText().toString());
        String token = Services.Companion.getLoginService().getToken();
        idleUntil(() -> {
            try {
                return call("GET /v1/relation/otfollow", token).toString().contains("Host C");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(call("GET /v1/relation/otfollow", token).toString().contains("Host C"));
        // the first follow offers live notices: its "turn on now" opens the notice settings
        com.selterel.tga.dialog.ConfirmDialog guide = HorizontalLiveRoomActivityTest.child(info, com.selterel.tga.dialog.ConfirmDialog.class);
        guide.requireView().findViewById(R.id.textViewRight).performClick();
        assertEquals(com.selterel.module_user.activity.NotifySettingAc.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHostsCardOpensFromTheRoomAndAddressesThemInTheChat() throws Exception {
        RoomInfoFg info = enter("13966660012", "100003", "Host C");
        info.requireView().findViewById(R.id.imageViewAvatar).performClick();
        com.lz.module_live.dialog.UserCardDialog card = shown(info, com.lz.module_live.dialog.UserCardDialog.class);
        TextView nick = card.requireView().findViewById(R.id.textViewNick);
        idleUntil(() -> "Host C".contentEquals(nick.getText()));
        assertEquals("Host C", nick.getText().toString());
        // "@" puts the host's name into the room's chat input
        card.requireView().findViewById(R.id.textViewAt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.EditText input = HorizontalLiveRoomActivityTest.fragment(info.requireActivity(), SoftInputFragment.class)
                .requireView().findViewById(R.id.editText);
        assertEquals("@Host C ", input.getText().toString());
    }

    @Test
    public void theHostIsReportedFromTheirCardWithAPickedPicture() throws Exception {
        RoomInfoFg info = enter("13966660019", "100003", "Host C");
        info.requireView().findViewById(R.id.imageViewAvatar).performClick();
        com.lz.module_live.dialog.UserCardDialog card = shown(info, com.lz.module_live.dialog.UserCardDialog.class);
        card.requireView().findViewById(R.id.report).performClick();
        ReportActivity report = app.start(ReportActivity.class, shadowOf(info.requireActivity()).getNextStartedActivity());
        ((android.widget.EditText) report.findViewById(R.id.edtIntro)).setText("insults in the chat");
        ((android.widget.EditText) report.findViewById(R.id.edtContact)).setText("13966660019");
        // the user picks a picture on the picker's screen, then the crop screen writes the square it cut
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.zhihu.matisse.Matisse.pick(android.net.Uri.fromFile(new java.io.File(report.getCacheDir(), "shot.png")));
        report.findViewById(R.id.imageViewPreView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new android.content.Intent());
        android.content.Intent crop = shadowOf(report).getNextStartedActivityForResult().intent;
        android.net.Uri cut = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.write(new java.io.File(cut.getPath()).toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(report).receiveResult(crop, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cut));
        idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(report, "imagePath") != null);
        report.findViewById(R.id.btnCommit).performClick();
        idleUntil(report::isFinishing);
        assertEquals("举报成功", com.selterel.module_user.MineTest.latestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void aRoomAdminMutesAViewerFromTheOnlineList() throws Exception {
        // Host C makes the first user an admin of the room; the second is watching it
        Map<?, ?> admin = (Map<?, ?>) ((Map<?, ?>) call("POST /v1/login/mobile", null, "mobile", "13966660020", "token", "1234")).get("userInfo");
        String hostC = tokenOf("13800000003");
        call("POST /v1/manage/room/add", hostC, "roomId", "100003", "uid", (String) admin.get("uid"));
        String viewer = tokenOf("13966660021");
        String viewerUid = (String) ((Map<?, ?>) ((Map<?, ?>) call("GET /v1/profile/user", viewer)).get("userInfo")).get("uid");
        call("POST /v1/room/join", viewer, "roomId", "100003");

        RoomInfoFg info = enter("13966660020", "100003", "Host C");
        info.requireView().findViewById(R.id.textViewOnlineUser).performClick();
        BottomOnlineUserDialog online = shown(info, BottomOnlineUserDialog.class);
        Fragment[] users = new Fragment[1];
        idleUntil(() -> (users[0] = online.getChildFragmentManager().findFragmentByTag("f0")) != null && users[0].getView() != null);
        RecyclerView rows = users[0].requireView().findViewById(R.id.recyclerView);
        int[] at = {-1};
        idleUntil(() -> {
            if (rows.getAdapter() == null) return false;
            List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (viewerUid.equals(((com.selterel.tga.server.dto.UserInfoDto) data.get(i)).getUid())) at[0] = i;
            }
            return at[0] >= 0 && rows.findViewHolderForAdapterPosition(at[0]) != null;
        });
        rows.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        com.lz.module_live.dialog.UserCardDialog[] card = new com.lz.module_live.dialog.UserCardDialog[1];
        idleUntil(() -> {
            for (Fragment f : info.requireActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof com.lz.module_live.dialog.UserCardDialog && f.getView() != null) card[0] = (com.lz.module_live.dialog.UserCardDialog) f;
            }
            return card[0] != null && "禁言".contentEquals(((TextView) card[0].requireView().findViewById(R.id.textViewMute)).getText());
        });
        card[0].requireView().findViewById(R.id.textViewMute).performClick();
        idleUntil(() -> "禁言成功".equals(com.selterel.module_user.MineTest.latestToast()));
        assertEquals("禁言成功", com.selterel.module_user.MineTest.latestToast());
        assertTrue(call("GET /v1/manage/user/mutelist?uid=100003", hostC).toString().contains(viewerUid));
    }

    @Test
    public void aShareOfTheRoomIsToldToTheServerAndShowsInTheRoomsChat() throws Exception {
        RoomInfoFg info = enter("13966660013", "100003", "Host C");
        SoftInputFragment input = HorizontalLiveRoomActivityTest.fragment(info.requireActivity(), SoftInputFragment.class);
        input.requireView().findViewById(R.id.imageViewMore).performClick();
        BottomOptionDialog more = shown(input, BottomOptionDialog.class);
        more.requireView().findViewById(R.id.textViewShare).performClick();
        idleUntil(() -> info.requireActivity().getSupportFragmentManager().findFragmentByTag("BottomShareDialog") != null);
        // a share the share SDK reports done (its stand-in has no share client: the test reports it as UmengUtil does)
        com.jeremyliao.liveeventbus.LiveEventBus.get("SHARE_ROOM_RESULT").post(true);
        com.lz.module_live.adapter.LiveMsgAdapter chat = (com.lz.module_live.adapter.LiveMsgAdapter) ((RecyclerView) HorizontalLiveRoomActivityTest
                .fragment(info.requireActivity(), com.lz.module_live.fragment.ChatPanelFragment.class).requireView()
                .findViewById(R.id.recyclerViewMsg)).getAdapter();
        idleUntil(() -> HorizontalLiveRoomActivityTest.chatHas(chat, com.lz.module_live.socket.message.live.ShareRoomAttachment.class));
        assertTrue(HorizontalLiveRoomActivityTest.chatHas(chat, com.lz.module_live.socket.message.live.ShareRoomAttachment.class));
    }

    /** The gifts a panel's page lists, once it has any. */
    private static List<String> giftNames(Fragment page) throws Exception {
        RecyclerView rows = page.requireView().findViewById(R.id.recyclerViewGift);
        idleUntil(() -> rows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) names.add(((com.selterel.tga.server.dto.GiftItem) o).getName());
        return names;
    }

    @Test
    public void theGuardEntryOpensTheGiftPanelOnTheGuards() throws Exception {
        RoomInfoFg info = enter("13966660014", "100001", "Host A");
        androidx.fragment.app.FragmentActivity room = info.requireActivity();
        room.findViewById(R.id.imageViewGuardEntry).performClick();
        Fragment[] panel = new Fragment[1], page = new Fragment[1];
        idleUntil(() -> (panel[0] = room.getSupportFragmentManager().findFragmentByTag("GiftPanelFragment")) != null && panel[0].getView() != null);
        // the panel opens on its fourth tab, whose first page lists the guards
        idleUntil(() -> {
            Fragment tab = panel[0].getChildFragmentManager().findFragmentByTag("f3");
            return tab != null && tab.getView() != null && (page[0] = tab.getChildFragmentManager().findFragmentByTag("f0")) != null && page[0].getView() != null;
        });
        assertEquals(List.of("Gold guard", "Silver guard"), giftNames(page[0]));
        // the silver guard (1000 coins, a new user's balance) sent from the panel is bought
        RecyclerView guards = page[0].requireView().findViewById(R.id.recyclerViewGift);
        idleUntil(() -> guards.getChildCount() > 1);
        guards.getChildAt(1).performClick();
        panel[0].requireView().findViewById(R.id.btnGiftSend).performClick();
        String token = Services.Companion.getLoginService().getToken();
        idleUntil(() -> {
            try {
                return call("GET /v1/propety/list", token).toString().contains("Silver guard");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(call("GET /v1/propety/list", token).toString().contains("Silver guard"));
        assertEquals("0", ((Map<?, ?>) call("GET /v1/wallet/info", token)).get("balance"));
    }

    @Test
    public void aBigGiftInAnotherRoomShowsItsBannerWhichOpensThatRoom() throws Exception {
        RoomInfoFg info = enter("13966660015", "100002", "Host B");
        String giver = tokenOf("13966660016");
        Object uid = ((Map<?, ?>) ((Map<?, ?>) call("GET /v1/profile/user", giver)).get("userInfo")).get("uid");
        // a dragon (5000 coins) is beyond a new user's balance, and the payment stand-in never pays
        Object user = ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(KBackend.get(), "state"), "users")).get(uid);
        org.robolectric.util.ReflectionHelpers.setField(user, "balance", 10_000L);
        call("POST /v1/gift/send", giver, "roomId", "100001", "giftId", "4", "num", "1");
        View banner = info.requireActivity().findViewById(R.id.topGiftArea);
        TextView roomName = banner.findViewById(R.id.textViewRoomName);
        idleUntil(() -> "Host A".contentEquals(roomName.getText()));
        assertEquals("Host A", roomName.getText().toString());
        banner.performClick();
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HorizontalLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("100001"));
    }

    @Test
    public void aGuardBoughtInAnotherRoomShowsTheGuardBannerWhichOpensThatRoom() throws Exception {
        RoomInfoFg info = enter("13966660017", "100002", "Host B");
        // a silver guard (1000 coins, a new user's balance) sent from room 100001's gift panel
        call("POST /v1/gift/send", tokenOf("13966660018"), "roomId", "100001", "giftId", "s1", "num", "1");
        View banner = info.requireActivity().findViewById(R.id.topGiftArea);
        TextView roomName = banner.findViewById(R.id.textViewRoomName);
        idleUntil(() -> "Host A".contentEquals(roomName.getText()));
        assertEquals("开通", ((TextView) banner.findViewById(R.id.textViewAction)).getText().toString());
        banner.performClick();
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HorizontalLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("100001"));
    }
}
