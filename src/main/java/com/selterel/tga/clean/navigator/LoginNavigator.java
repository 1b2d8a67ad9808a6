package com.selterel.tga.clean.navigator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.tga.activity.WebViewActivity;


/**
 * The way to the sign-in screen.
 */
public class LoginNavigator {

    static final String LOGIN_SCREEN = "com.selterel.tga.clean.account.login.LoginActivity";

    public static void toLogin(Context context) {
        if (context == null) return;
        Intent intent = new Intent().setClassName(context, LOGIN_SCREEN);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The list of every host the user follows: the signed-in user's follow list (RelationshipActivity). */
    public void toSubscribeList(Context context) {
        if (context == null) return;
        com.selterel.tga.clean.userspace.relation.QtRelationshipActivity.getInstance()
                .withTargetUid(com.selterel.tga.component.LoginHelper.getInstance().getUid())
                .withPageType(1)
                .start(context);
    }

    public static void startLogin(Context context) {
        toLogin(context);
    }

    /**
     * forResult asks for the sign-in screen's answer; the screens here hear of a sign-in through
     * LoginEvent, so both forms start it the same way.
     */
    public static void toLogin(Context context, boolean forResult) {
        toLogin(context);
    }

    public static void startLogin(Context context, boolean forResult) {
        toLogin(context, forResult);
    }

    /** A screen that needs the user signed in sends them to the sign-in screen. */
    public void requestLogin(Activity activity, boolean forResult) {
        toLogin(activity, forResult);
    }

    public void navigateToLogin(Activity activity, boolean forResult) {
        toLogin(activity, forResult);
    }

    // ---- the user-centre tab's ways out (one navigator per screen that shows a checking dialog) ----

    static final String REGISTER_SCREEN = "com.selterel.tga.clean.account.register.RegisterStep1Activity";
    static final String QUICK_LOGIN_SCREEN = "com.selterel.tga.clean.account.quicklogin.QuickLoginActivity";
    static final String RELATIONS_SCREEN = "com.selterel.tga.clean.userspace.relation.RelationshipActivity";
    static final String ACTIVITY_CENTER_SCREEN = "com.selterel.tga.clean.personal.activitcenter.ActivityCenterActivity";

    private ProgressDialog checking;

    private static void open(Activity activity, String screen) {
        if (activity == null) return;
        activity.startActivity(new Intent().setClassName(activity, screen));
    }

    /** A page of the web host (ApiUrls "m"). */
    private static void openPage(Activity activity, String title, String path) {
        if (activity == null) return;
        WebViewActivity.open(activity, title, ApiUrls.baseUrl("m") + path, "others");
    }

    public void openLogin(Activity activity) {
        toLogin(activity);
    }

    public void openRegister(Activity activity) {
        open(activity, REGISTER_SCREEN);
    }

    /** Signed out, a tap that needs an account: the one-tap sign-in, or the password sign-in. */
    public void openChecked(Activity activity, boolean quick) {
        if (quick) {
            open(activity, QUICK_LOGIN_SCREEN);
        } else {
            toLogin(activity);
        }
    }

    /** The users the signed-in user subscribed to. */
    public void openLoginFromDialog(Activity activity) {
        toSubscribeList(activity);
    }

    public void openActivityCenter(Activity activity) {
        open(activity, ACTIVITY_CENTER_SCREEN);
    }

    public void openWatchRecord(Activity activity) {
        openPage(activity, "观看记录", "i/history");
    }

    public void openNoble(Activity activity) {
        openPage(activity, "贵族", "i/noble");
    }

    public void openMedals(Activity activity) {
        openPage(activity, "我的勋章", "i/medal");
    }

    public void openGiftExchange(Activity activity) {
        openPage(activity, "天赐兑换", "i/exchange");
    }

    public void openVip(Activity activity) {
        openPage(activity, "新人礼包", "i/vip");
    }

    static final String VIDEO_SCREEN = "com.selterel.tga.clean.video.VideoActivity";

    /** The replay (recorded video videoId) of a match: the player screen takes it as its "qtMediaId". */
    public static void openReplay(Activity activity, int videoId, int position, int seek, boolean forResult) {
        if (activity == null) return;
        activity.startActivity(new Intent().setClassName(activity, VIDEO_SCREEN).putExtra("qtMediaId", String.valueOf(videoId)));
    }

    /** A recorded video by its id, from a web page (the context may be the application's). */
    public static void toVideo(Context context, String videoId) {
        context.startActivity(new Intent().setClassName(context, VIDEO_SCREEN).putExtra("qtMediaId", videoId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openPlayBack(Activity activity) {
        openPage(activity, "录播", "i/playback");
    }

    /** A recorded broadcast of a room's replay list, with the list page it is on (the owner may edit it there). */
    public static void openPlayback(Activity activity, int playbackId, int page, int pageSize, boolean isOwner) {
        openPage(activity, "录播", "i/playback?id=" + playbackId + "&page=" + page + "&pageSize=" + pageSize + "&owner=" + (isOwner ? 1 : 0));
    }

    /** The guard page of a user's room (the private chat's partner header opens it). */
    public void showGuardRoom(Activity activity, long userId, com.selterel.tga.clean.react.GuardRoomInfo info) {
        openPage(activity, "守护", "i/guard?uid=" + userId);
    }

    /** The guard page of a room's host, to open or renew a guard (the user card's button). */
    public void toOpenGuard(Activity activity, com.selterel.basedomain.entity.GuardRoomInfo info) {
        openPage(activity, "守护", "i/guard?uid=" + info.getToUserId());
    }

    /** A report of a video; this version has no video report screen, so the room report is used. */
    public boolean handleVideoReport(androidx.fragment.app.FragmentActivity activity) {
        return false;
    }

    /** The checking dialog shown while a check runs; cancelling it calls onCancel. */
    public void showLoading(Activity activity, DialogInterface.OnCancelListener onCancel, int messageRes) {
        dismissLoading();
        if (activity == null || activity.isFinishing()) return;
        checking = new ProgressDialog(activity);
        checking.setMessage(activity.getString(messageRes));
        checking.setCancelable(true);
        checking.setOnCancelListener(onCancel);
        checking.show();
    }

    public void dismissLoading() {
        if (checking != null) {
            checking.dismiss();
            checking = null;
        }
    }

    public boolean isShowing() {
        return checking != null && checking.isShowing();
    }

    public void setCheckingVisible(boolean visible) {
        if (!visible) dismissLoading();
    }

    /** The home tab came into view: a checking overlay another tab left up (the navigator is shared) goes. */
    public void onHomeShow(Context context) {
        setCheckingVisible(false);
    }

    public void showPermissionDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, onConfirm).show();
    }

    /**
     * Lays the avatar picker (camera, album, cancel) over the screen's containerId view; after an
     * upload it goes away and the listener hears of it, a failed upload or a cancel only takes it away.
     */
    public void showAvatarPicker(Activity activity, int containerId,
                                 final com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment.ActionListener listener) {
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) return;
        final androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        final com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment picker =
                new com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment();
        fm.beginTransaction().add(containerId, picker, "avatar_picker").commitNowAllowingStateLoss();
        picker.openPicker();
        picker.setCallback(new com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment.UploadCallback() {
            @Override
            public void onSuccess() {
                fm.beginTransaction().remove(picker).commitAllowingStateLoss();
                if (listener != null) listener.onAction();
            }

            @Override
            public void onFailure() {
                fm.beginTransaction().remove(picker).commitAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                fm.beginTransaction().remove(picker).commitAllowingStateLoss();
            }
        });
    }

    // ---- the room's guard-power notices (kick-out, block) offer guard and VIP purchase ----

    /** The guard purchase page of the room's host. */
    public void openGuardPurchase(Context context, com.selterel.basedomain.entity.GuardRoomInfo info) {
        if (info == null) {
            com.selterel.livearch.router.Router.openGuard(context);
        } else {
            com.selterel.livearch.router.Router.openGuard(context, String.valueOf(info.getAvatar()), com.selterel.utils.android.StringUtil.parseInt(info.getToUserId()));
        }
    }

    /** The VIP purchase page. */
    public void openVipPurchase(Context context) {
        com.selterel.livearch.router.Router.openVipPage(context, 0);
    }

    // ---- what the watching room (BaseLiveActivity) and its link mic open ----

    /** The room's fire-box reward result (the birthday cake's when cake is true). */
    public void showRewardDialog(androidx.fragment.app.FragmentManager fm, java.util.List<com.selterel.basedomain.entity.clean.task.RewardsBean> rewards, boolean cake) {
        com.selterel.tga.clean.view.roomtast.result.QtRoomRewardResultFragment.getInstance().withRewards(rewards)
                .withBirthReward(cake).toFragment().show(fm, com.selterel.tga.clean.view.roomtast.result.RoomRewardResultFragment.TAG);
    }

    /** The VIP privilege page. */
    public void showPrivilege(Activity activity, boolean fromRoom) {
        openVip(activity);
    }

    public void showPrivilegeWithFlag(Activity activity, boolean fromRoom, boolean show) {
        if (show) {
            showPrivilege(activity, fromRoom);
        }
    }

    /** The notice that the user was put out of the room (for time), offering guard and VIP. */
    public void showKickOut(androidx.fragment.app.FragmentActivity activity, long time, com.selterel.basedomain.entity.GuardRoomInfo info) {
        com.selterel.tga.clean.liveroom.dialog.QtKickOutDialog.getInstance().withTime(time).withGuardRoomInfo(info).build()
                .show(activity.getSupportFragmentManager(), "kickOut");
    }

    /** The notice that the user was muted in the room (for time), offering guard and VIP. */
    public void showBan(androidx.fragment.app.FragmentActivity activity, long time, com.selterel.basedomain.entity.GuardRoomInfo info) {
        com.selterel.tga.clean.liveroom.dialog.QtBlockDialog.getInstance().withTime(time).withGuardRoomInfo(info).build()
                .show(activity.getSupportFragmentManager(), "block");
    }

    /** The guard purchase of the room. */
    public void showGuard(Activity activity, int roomId) {
        com.selterel.livearch.router.Router.openGuard(activity);
    }

    public void goLogin(Context context, boolean forResult) {
        toLogin(context, forResult);
    }

    /** Sign-in asked by a PK or link-mic action (from names where it was asked). */
    public void goPkLogin(Context context, String from) {
        toLogin(context);
    }

    public void goBindPhone(Context context) {
        com.selterel.tga.clean.account.bind.PhoneBindNavigator.navigate(true);
    }

    /** The ranking lists screen, at the given page. */
    public void startRankPage(Activity activity, int page) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, com.selterel.tga.clean.rankinglist.main.RankingListActivity.class).putExtra("page", page));
    }

    /** The live room roomId (the J watching room, as the lists open it); gameId may be empty. */
    public void startLiveRoom(Context context, String roomId, String gameId) {
        if (!(context instanceof Activity)) return;
        com.selterel.tga.clean.router.room.AnalyticsDispatcher.dispatch(new com.selterel.tga.clean.router.room.RoomJumpParams.AnalyticsEventBuilder()
                .setActivity((Activity) context).setRoomId(roomId).setGameId(gameId).build());
    }
}
