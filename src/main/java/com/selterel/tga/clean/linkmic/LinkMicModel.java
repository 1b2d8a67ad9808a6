/*
 * Runs a viewer's link-mic session in a room. It fetches the user's link permission, shows the
 * request dialog, sends the invite, hands the returned channel to a LinkMicCore, and tears the
 * session down on quit, error, host exit or cancellation. The constructor wires three inputs:
 * state callbacks from the core, invite results from InteractViewModel, and permission updates
 * from UserInteractViewModel. setRoomInfo should run before any request, because roomId and
 * linkMicType gate the leave and cancel calls and filter core events. inviteId and interactChannel
 * hold the shared session state, and most exit paths reach endLinkMic, which reports, optionally
 * tells the server, and clears both.
 */
package com.selterel.tga.clean.linkmic;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.selterel.basedata.local.LocalDataManager;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.livecore.domain.usecase.linkmic.CancelInviteUseCase;
import com.selterel.livecore.domain.usecase.linkmic.InviteUseCase;
import com.selterel.livecore.domain.usecase.linkmic.LeaveChannelUseCase;
import com.selterel.livecore.domain.usecase.linkmic.UserInterActUseCase;
import com.selterel.livecore.domain.usecase.linkmic.UserInviteException;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livecore.linkmic.data.InteractEvent;
import com.selterel.livecore.linkmic.data.InteractViewModel;
import com.selterel.livecore.linkmic.data.UserInteractViewModel;
import com.selterel.livecore.linkmic.dialog.CommonDialogFragment;
import com.selterel.livecore.linkmic.dialog.ErrorLinkDialogFragment;
import com.selterel.livecore.linkmic.dialog.PermissionListener;
import com.selterel.livecore.linkmic.dialog.RequestForLinkDialogFragment;
import com.selterel.livecore.linkmic.dialog.ToastTipLinkTime;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livenet.bean.InteractChannel;
import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.livenet.bean.UserInterActItem;
import com.selterel.livenet.bean.UserInviteData;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.streamproxy.permission.StreamPermissions;
import com.selterel.tga.R;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.linkmic.core.LinkMicCore;
import com.selterel.tga.clean.linkmic.core.OriginalLinkMicHelper;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.event.LinkMicEvent;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.android.ToastUtils;
import com.selviren.liveroom.base.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 连麦功能
 */
public class LinkMicModel implements LifecycleObserver {


    UserInterActUseCase interActUseCase;//查询连麦权限
    InviteUseCase inviteUseCase;//请求连麦
    LeaveChannelUseCase leaveChannelUseCase;//主动退出连麦
    CancelInviteUseCase cancelInviteUseCase;//取消连麦请求
    private int roomId;

    /**
     * Compared with the state passed to onStateChanged and the channel type passed to
     * onInviteCanceled, so events for other channels are ignored.
     */
    private int linkMicType;//在哪个频道接受的连麦
    /**
     * Set only when an invite succeeds; cleared after the first state report or in endLinkMic, so
     * at most one state is reported per session.
     */
    private InteractChannel interactChannel;

    LoginNavigator linkMicHelper;
    InteractViewModel interactViewModel;
    UserInteractViewModel userInteractViewModel;
    private CommonDialogFragment commonDialog;
    MyDialog kickedDialog;
    RequestForLinkDialogFragment requestDialog;
    private ErrorLinkDialogFragment errorDialog;

    private LinkMicCore linkMicCore;
    /**
     * Zero means no invite; it is taken from the request dialog when the user confirms or refuses,
     * and it must be positive for leaveChannel to call the server.
     */
    private int inviteId;
    private LinkMicCallback listener;
    Context context;
    private LifecycleRegistry lifecycleRegistry;

    public LinkMicModel(Context context) {
        this(context, 1);
    }

    /**
     * The context is cast to LifecycleRegistryOwner and LifecycleOwner below, so passing anything
     * else throws ClassCastException; the one-argument constructor uses render mode 1.
     */
    public LinkMicModel(Context context, int renderMode) {
        this.context = context;
        registerLifecycle();
        linkMicHelper = new LoginNavigator();
        interActUseCase = new UserInterActUseCase();
        inviteUseCase = new InviteUseCase();
        cancelInviteUseCase = new CancelInviteUseCase();
        userInteractViewModel = ViewModelProvider.get(this.context, UserInteractViewModel.class);
        // Stores one of two string values in preferences, chosen by the global link-mic flag at
        // construction time.
        AppDataStore.getInstance().getPreferences().putString("key_eableLinkMic", ApiConstants.LinkMicFlags.linkMicEnabled ? "eable" : "");
        //创建连麦
        linkMicCore = new OriginalLinkMicHelper(context);
        linkMicCore.setRemoteRenderMode(renderMode);
        // The core reports cancel, error and channel-state changes here; each handler works on the
        // inviteId current at callback time.
        linkMicCore.setStateListener(new LinkMicCore.LinkMicCoreCallback() {
            @Override
            public void onInviteCancel() {
                // Tells the server to drop the current invite, with no callback, so failures are
                // not surfaced.
                InviteRequest inviteRequest = new InviteRequest();
                inviteRequest.setRoomId(roomId);
                Map<String, Object> map = new HashMap<>();
                map.put("inviteId", inviteId);
                inviteRequest.setParams(map);
                cancelInviteUseCase.executeNow(inviteRequest, null);
            }

            @Override
            public void onError(int error) {
                if (context == null) {
                    return;
                }
                // With no invite id the session never started, so there is nothing to report or
                // close.
                if (inviteId == 0) {
                    //连麦没有成功
                    return;
                }
                // Reporting before closeLinkMic matters: the report clears interactChannel, so the
                // state-3 report inside endLinkMic is then skipped and only error state 4 is sent.
                reportLinkMicState(4);
                closeLinkMic();
                //主播退出dialog显示中，不做操作；错误dialog显示中也不做操作
                if (kickedDialog != null && kickedDialog.isShowing()) {
                    return;
                }
                if (errorDialog != null && errorDialog.getDialog() != null && errorDialog.getDialog().isShowing()) {
                    return;
                }
                if (context instanceof FragmentActivity) {
                    errorDialog = ErrorLinkDialogFragment.newInstance(3, error);
                    errorDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onStateChanged(int state) {
                //仅处理当前连麦频道的状态变化
                if (state == linkMicType) {
                    // leaveChannel and the inviteId check must come before closeLinkMic, because
                    // endLinkMic resets inviteId to 0 and leaveChannel then makes no server call.
                    leaveChannel();
                    if (inviteId != 0) {
                        showHostQuitDialog();
                    }
                    closeLinkMic();
                }
            }
        });
        interactViewModel = ViewModelProvider.get(this.context, InteractViewModel.class);
        // Invite results arrive here after the invite is sent; a null event is ignored, which is
        // how endLinkMic clears the stored event without triggering a toast.
        interactViewModel.observer((LifecycleRegistryOwner) this.context, new DataCallback<InteractEvent>() {
            @Override
            public void run(InteractEvent interactEvent) {
                if (interactEvent == null) {
                    return;
                }
                handleInteractResult(interactEvent);
            }

        });
        userInteractViewModel.observer((LifecycleOwner) this.context, new DataCallback<UserInterActData>() {
            @Override
            public void run(UserInterActData userInterAct) {
                if (userInterAct == null) {
                    return;
                }
                // Only type 2 acts here: it refetches the permission while keeping the old data
                // visible.
                if (userInterAct.getType() == 2) {
                    //刷新权限
                    refreshUserInterAct(true);
                    return;
                }
            }
        });

    }

    /**
     * 绑定生命周期
     */
    private void registerLifecycle() {
        // Without a LifecycleRegistryOwner context the model is never added as an observer, and
        // lifecycleRegistry stays null.
        if (context instanceof LifecycleRegistryOwner) {
            LifecycleRegistryOwner ownerActivity = (LifecycleRegistryOwner) context;
            lifecycleRegistry = ownerActivity.getLifecycle();
            lifecycleRegistry.addObserver(this);
        }
    }


    /**
     * 刷新用户连麦权限
     *
     * @param showLoading 是否保留上次的权限，false则先置为空
     */
    public void refreshUserInterAct(boolean showLoading) {
        //如果不显示上次的权限，先置为空
        if (!showLoading) {
            // Posting an empty UserInterActData makes observers see a blank permission while the
            // request runs.
            userInteractViewModel.setInteractData(new UserInterActData());
        }

        InviteRequest inviteRequest = new InviteRequest();
        inviteRequest.setRoomId(roomId);
        // The result replaces the view-model data, which wakes the observer registered in the
        // constructor.
        interActUseCase.execute(inviteRequest, new UserInterActUseCase.UserInterActCallback() {
            @Override
            public void onResult(UserInterActData userInterActData) {
                userInteractViewModel.setInteractData(userInterActData);
            }
        });
    }


    /**
     * Releases any previous core session before switching rooms, then clears and refetches the
     * permission for the new room.
     */
    public void setRoomInfo(int roomId, int linkMicType) {
        this.roomId = roomId;
        this.linkMicType = linkMicType;
        if (null != linkMicCore) {
            linkMicCore.release();
        }
        refreshUserInterAct(false);

    }

    /**
     * Each failure code selects one follow-up: login, PK login, bind phone, a wait-time toast, a
     * medal dialog, or a generic toast with a refresh for code 1000030.
     */
    private void handleInteractResult(InteractEvent interactEvent) {
        if (interactEvent.isSuccess()) {
            onRequestSuccess();
        } else {
            final UserInviteException userInviteException = interactEvent.getException();
            // A failure without an exception carries no code, so nothing is shown.
            if (userInviteException == null) {
                return;
            }
            switch (userInviteException.getCode()) {
                case 10:
                    AdvertStats.LinkMicStats.reportLogin(roomId);
                    linkMicHelper.goLogin(context, true);
                    break;
                case 160008:
                    AdvertStats.LinkMicStats.reportPkLogin(roomId);
                    linkMicHelper.goPkLogin(context, "Default");

                    break;
                case 1000030:
                    String invalidLinkTip = context.getResources().getString(R.string.invalid_link);
                    ToastTipLinkTime.show(context, 1, invalidLinkTip, "", 2000);
                    refreshUserInterAct(true);
                    break;
                case 1000035:
                    AdvertStats.LinkMicStats.reportBindPhone(roomId);
                    linkMicHelper.goBindPhone(context);
                    break;
                case 1000036:
                    UserInviteData userInviteData = userInviteException.getUserInviteData();
                    // The value is (firstTime + 600 - now) * 1000; for example, firstTime 1000 and
                    // now 1300 give (1000 + 600 - 1300) * 1000 = 300000, which is formatted into
                    // the tip.
                    long time = (userInviteData.getFirstTime() + 600L - userInviteData.getNow()) * 1000L;
                    String formatTime = TimeUtil.formatTime(time);
                    final String tip = String.format(context.getResources().getString(R.string.need_time), formatTime);
                    ToastTipLinkTime.show(context, 2, tip, formatTime, 2000);
                    break;
                case 1000038:
                    UserInterActItem userInterActItem = interactEvent.getUserInterActItem();
                    // The medal dialog appears only when the item, its medal and a level above
                    // zero are all present; otherwise the failure is silent.
                    if (userInterActItem != null && userInterActItem.getMedal() != null) {
                        int level = userInterActItem.getMedal().getLevel();
                        if (level > 0) {
                            commonDialog = CommonDialogFragment.newInstance(1, level, "", "");
                            showCommonDialog(commonDialog);
                        }
                    }
                    break;
                default:
                    String msg = userInviteException.getMessage();
                    // An empty server message falls back to the built-in Chinese failure text.
                    msg = TextUtils.isEmpty(msg) ? "发出邀请失败" : msg;
                    ToastTipLinkTime.show(context, 3, msg, "", 2000);
                    break;
            }
        }
    }

    /**
     * The same listener is notified by endLinkMic and handed to the core as its video listener, so
     * set it before a session starts.
     */
    public void setListener(LinkMicCallback listener) {
        this.listener = listener;
        if (null != linkMicCore) {
            linkMicCore.setVideoListener(this.listener);
        }
    }


    public void stopLinkMic() {
        if (null != linkMicCore) {
            linkMicCore.joinChannel();

        }
    }


    /**
     * A successful request shows a toast and broadcasts a LinkMicEvent over EventBus.
     */
    private void onRequestSuccess() {
        String success = context.getString(R.string.success_request);
        ToastTipLinkTime.show(context, 3, success, "", 2000);
        postLinkMicEvent();
    }
    /**
     * Shows a message-only common dialog and then broadcasts the same event as a successful
     * request.
     */
    public void showTipDialog(String msg){
        commonDialog = CommonDialogFragment.newInstance(2, 0, null, msg);
        showCommonDialog(commonDialog);
        postLinkMicEvent();
    }


    private void postLinkMicEvent() {
        LinkMicEvent linkMicEvent = new LinkMicEvent(3, null);
        EventBus.getDefault().post(linkMicEvent);
    }

    public void showRequestDialog(int layout) {
        // Any earlier request dialog and the host-quit dialog are closed first, so only the new
        // request dialog is on screen.
        if (null != requestDialog) {
            requestDialog.dismissAllowingStateLoss();
        }
        if (kickedDialog != null && kickedDialog.isShowing()) {
            kickedDialog.dismiss();
        }
        requestDialog = RequestForLinkDialogFragment.newInstance(layout);
        requestDialog.setListener(new PermissionListener() {
            @Override
            public void onConfirm() {
                // Repeated taps within the fast-click window are dropped, which prevents duplicate
                // invites.
                if (Utils.isFastClick()) {
                    return;
                }
                // Used by the core's permission check: confirming asks for stream permissions, and
                // refusing tells the server to leave and closes the dialog.
                PermissionListener listener = new PermissionListener() {
                    @Override
                    public void onConfirm() {
                        StreamPermissions.requestPermissions(context);
                    }

                    @Override
                    public void onRefuse() {
                        inviteId = requestDialog.getRequestId();
                        leaveChannel();
                        if (requestDialog != null) {
                            requestDialog.dismissAllowingStateLoss();
                        }
                    }
                };
                // When permission is missing the invite is not sent; the user has to confirm again
                // after granting it.
                if (!linkMicCore.ensureCameraPermission(listener)) {
                    return;
                }
                //发起邀请
                InviteRequest inviteRequest = new InviteRequest();
                inviteRequest.setRoomId(roomId);
                HashMap<String, Object> map = new HashMap<>();
                // inviteId is set before the request returns, so a cancel or error during the call
                // already refers to this invite.
                inviteId = requestDialog.getRequestId();
                map.put(InviteUseCase.KEY_INVITE_ID, inviteId);
                inviteRequest.setParams(map);
                inviteUseCase.execute(inviteRequest, new InviteUseCase.InviteCallback() {
                    @Override
                    public void onSuccess(InteractChannel channelInfo) {
                        requestDialog.dismissAllowingStateLoss();
                        interactChannel = channelInfo;
                        // If the account uid is not numeric, the parse fails and uid stays 0 when
                        // joining the channel.
                        int uid = 0;
                        try {
                            uid = Integer.valueOf(LoginHelper.getUserAccount().getUid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AdvertStats.LinkMicStats.reportLinkSuccess(roomId, inviteId, channelInfo.getChannelKey());
                        linkMicCore.setChannelInfo(channelInfo.getChannelName(), channelInfo.getChannelKey(), uid);
                        // Marks the user as in link-mic in local data; endLinkMic resets this flag
                        // to false.
                        LocalDataManager.getInstance().put("key_in_linkmic", true);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        requestDialog.dismissAllowingStateLoss();
                        String error = throwable.getMessage();
                        // With no network, the connectivity hint replaces the throwable's message;
                        // an empty message shows no toast.
                        if (!NetworkUtils.isAvailable(context)) {
                            error = context.getString(R.string.network_exception_hint);
                        }
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.show(context, error);
                        }
                    }
                });

            }

            @Override
            public void onRefuse() {
                inviteId = requestDialog.getRequestId();
                leaveChannel();
                requestDialog.dismissAllowingStateLoss();
            }
        });
        FragmentActivity activity = (FragmentActivity) context;
        if (null != activity) {
            requestDialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Returns true when a confirm dialog was shown and the quit is still pending; with a null
     * context it ends the session at once, telling the server, and returns false.
     */
    public boolean confirmQuitLinkMic() {
        boolean isLinkMicOn = false;
        if (context == null) {
            endLinkMic(true);
            isLinkMicOn = false;
        } else {
            MyDialog.Builder builder = new MyDialog.Builder(context);
            builder.setMessage("确定退出连麦吗?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Reports state 1 before endLinkMic, so its own state-3 report finds
                    // interactChannel cleared and is skipped.
                    reportLinkMicState(1);
                    endLinkMic(true);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            builder.setCancelable(false);
            MyDialog doubleQuestionDialog = builder.create();
            doubleQuestionDialog.show();
            isLinkMicOn = true;
        }
        return isLinkMicOn;
    }

    /**
     * Returns whether the warning dialog was shown; with a null context the action is not run and
     * the result is false.
     */
    public boolean confirmLeaveRoom(final Runnable action) {
        boolean isLinkMicOn = false;
        if (context != null) {
            MyDialog.Builder builder = new MyDialog.Builder(context);
            builder.setMessage("离开房间会断开和主播的连麦");
            // The positive button only dismisses; the negative button labelled leave room runs the
            // action.
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            builder.setNegativeButton("离开房间", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    if (action != null) {
                        action.run();
                    }
                }
            });
            builder.setCancelable(false);
            MyDialog doubleQuestionDialog = builder.create();
            doubleQuestionDialog.show();
            isLinkMicOn = true;
        }
        return isLinkMicOn;
    }

    /**
     * Reports state 2 while inviteId and the channel are still set, so callers call it before
     * closeLinkMic.
     */
    public void showHostQuitDialog() {
        reportLinkMicState(2);
        MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setMessage("主播退出了连麦");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        builder.setCancelable(false);
        // Kept in a field so onError can avoid stacking an error dialog on top of it and
        // showRequestDialog can dismiss it.
        kickedDialog = builder.create();
        kickedDialog.show();
    }

    private void showCommonDialog(CommonDialogFragment dialogFragment) {
        if (null != dialogFragment && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            dialogFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Only an active core is told to leave the channel; release is then handled separately by
     * endLinkMic.
     */
    private void stopLinkMicCoreIfActive() {
        if (linkMicCore != null && linkMicCore.isActive()) {
            linkMicCore.leaveChannel();
        }
    }


    /**
     * 只处理离开频道接口
     */
    public void leaveChannel() {
        // The server call needs both a positive room and a positive invite id; otherwise only a
        // debug line is logged.
        if (roomId > 0 && inviteId > 0) {
            LogUtil.debug("leaveChannelApi =" + inviteId);
            InviteRequest inviteRequest = new InviteRequest();
            inviteRequest.setRoomId(roomId);
            HashMap<String, Object> map = new HashMap<>();
            map.put(LeaveChannelUseCase.KEY_INVITE_ID, inviteId);
            inviteRequest.setParams(map);
            // The use case is created on first use, unlike the three created in the constructor.
            if (leaveChannelUseCase == null) {
                leaveChannelUseCase = new LeaveChannelUseCase();
            }
            leaveChannelUseCase.execute(inviteRequest, null);
        } else {
            LogUtil.debug("leaveChannelApi 参数无效");
        }

    }

    public void closeLinkMic() {
        endLinkMic(false);
    }

    /**
     * Shared teardown: report state 3, stop the pending use cases, notify the listener, clear the
     * stored invite event, reset the in-link flag, optionally tell the server, zero the session
     * state, then stop and release the core.
     */
    public void endLinkMic(boolean tellServer) {
        reportLinkMicState(3);
        interActUseCase.release();
        inviteUseCase.release();
        cancelInviteUseCase.release();
        // The listener's onConfirm runs on every teardown, whether the user quit, hit an error, or
        // the host left.
        if (null != listener) {
            listener.onConfirm();
        }
        if (null != interactViewModel) {
            interactViewModel.postEvent(null);
        }


        LocalDataManager.getInstance().put("key_in_linkmic", false);
        // leaveChannel must run before inviteId is zeroed below, since it sends nothing when
        // inviteId is 0.
        if (tellServer) {
            leaveChannel();
        }
        interactChannel = null;
        inviteId = 0;

        stopLinkMicCoreIfActive();

        if (null != linkMicCore) {
            linkMicCore.release();

        }
    }

    //当前频道的当前邀请被取消时关闭连麦
    public void onInviteCanceled(int channelType, int invitedId) {
        // Both the channel type and the invite id must match; a cancel for an older invite leaves
        // the current session alone.
        if (channelType == linkMicType && invitedId == inviteId) {
            if (requestDialog != null) {
                requestDialog.dismissAllowingStateLoss();
            }
            showHostQuitDialog();
            closeLinkMic();
        }
    }


    /**
     * Sends nothing unless there is an invite and a channel, and clears the channel afterwards, so
     * for example reporting 4 then 3 sends only 4.
     */
    private void reportLinkMicState(int state) {
        if (inviteId == 0 || interactChannel == null) {
            return;
        }
        String channelName = interactChannel.getChannelKey();
        AdvertStats.LinkMicStats.reportLinkState(roomId, inviteId, channelName, state);
        interactChannel = null;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Implemented by the host screen: onConfirm is called on teardown, and the view callbacks go
     * to the core through setVideoListener.
     */
    public interface LinkMicCallback {
        void onConfirm();

        void onViewClick(View view);

        void onViewLongClick(View view);
    }

}
