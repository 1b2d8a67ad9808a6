/*
 * Shows a bottom-anchored share dialog that turns a tapped platform button into a share request,
 * runs it through the Router on an IO thread and reports the outcome. Callers such as ShareHelper
 * set the source tag, room id, invite code and listener before showing it, and pass the params
 * builder and room type as arguments that onCreate reads. initData then fills the content view and
 * second row from that state. onClick builds a PShareParams from the builder, and the main-thread
 * result drives analytics, the use-case stat calls, a toast, the EventBus ShareResultEvent and the
 * listener. Room types 8 and 9 switch the dialog to an invite-code mode.
 */
package com.selterel.tga.clean.view.share;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.biz.InboxShareUseCase;
import com.selterel.basedomain.biz.share.RoomShareUseCase;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livecore.utils.AndroidSpan;
import com.selterel.share.ShareHelper2;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.suipaipush.start.ShareContentChangeView;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.core.Router;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.tga.core.router.RouterResponse;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.BuildInfoProvider;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：分享
 */

public class ShareFragment extends DaggerDialogFragment{

    /**
     * Maps each platform button id to the type passed to PShareParams.Builder.build; codes 0 to 4
     * line up with the names in getPlatformName and reportShare (0 Wxsesion, 1 Wxtimeline, 2 QQ, 3
     * Qzone, 4 Sina). A missing id reads back as 0, but onClick only looks up these five ids.
     */
    private static SparseIntArray shareTypeByViewId = new SparseIntArray();

    static {
        shareTypeByViewId.put(R.id.llSina, 4);
        shareTypeByViewId.put(R.id.llQQZone, 3);
        shareTypeByViewId.put(R.id.llQQ, 2);
        shareTypeByViewId.put(R.id.llWechat, 0);
        shareTypeByViewId.put(R.id.llWechatC, 1);
    }

    /**
     * Params of the latest share; set in onClick and read by reportShareResult, which skips
     * reporting while it is null.
     */
    private PShareParams shareParams;
    /**
     * Read from the "args" argument in onCreate; onClick may overwrite its text with the custom
     * content before each build.
     */
    private PShareParams.Builder shareParamsBuilder;
    /**
     * Written on the IO thread inside the share observable and read on the main thread by
     * onDestroyView, which cancels it.
     */
    private volatile RouterResponse shareTask;
    private String sourceTag;
    private int roomId;
    private String inviteCode;
    /**
     * Source tags that turn the second row on; filled by the constructor.
     */
    private List<String> sourceTags = new ArrayList<>();

    /**
     * Set by updateContentView and applied by updateSecondRow, so the two must run in that order.
     */
    private boolean secondRowVisible;


    @BindView(R.id.share_title_change)
    ShareContentChangeView mShareContentChangeView;
    @BindView(R.id.tvInboxCode)
    TextView tvInboxCode;
    @BindView(R.id.llSecond)
    LinearLayout llSecond;

    /**
     * Comes from the "roomType" argument or from lookUpRoomType; 8 and 9 select the invite-code
     * layout, and 9 also enables inbox share analytics.
     */
    private int roomType;

    private ShareHelper.ShareResultListener resultListener;


    @Inject
    RoomShareUseCase shareUseCase;
    @Inject
    InboxShareUseCase inboxUseCase;
    @Inject
    UserCache userCache;

    @Override
    public ActivityComponent createComponent(ComponentBuilder componentHolder) {
        return buildComponent(componentHolder);
    }

    /**
     * Runs after the views are bound. It stores the two share images to fixed paths first, then
     * configures the content view before updateSecondRow, so the flag that updateSecondRow reads
     * is already decided.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //存图
        Utils.savePic(activity, R.drawable.icon, ApiConstants.ContributeStateHolder.SHARE_ICON_PATH);
        Utils.savePic(activity, R.drawable.img_share_qa_logo, ApiConstants.ContributeStateHolder.SHARE_QA_LOGO_PATH);
        //ShareContentChangeView数据
        updateContentView();
        updateSecondRow();
        if (mShareContentChangeView != null) {
            mShareContentChangeView.setRoomId(roomId);
        }
    }

    private void updateSecondRow() {
        // Only ever makes the row visible, and only on Lollipop or later; it never hides it, so a
        // false flag leaves the layout's visibility as it is.
        if (secondRowVisible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                llSecond.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks between invite-code mode and the editable content view from roomType and sourceTag. In
     * invite-code mode a logged-out user sees a login prompt and a logged-in user sees the uid
     * formatted by formatInboxCode. Otherwise the listed room types are passed to setCurrentType,
     * and other values leave the view's type unchanged.
     */
    private void updateContentView() {
        //是否收件箱分享
        if (roomType == 8 || roomType == 9) {
            mShareContentChangeView.setVisibility(View.GONE);
            tvInboxCode.setVisibility(View.VISIBLE);
            if (LoginHelper.getUser() == null || TextUtils.isEmpty(LoginHelper.getUser().getUid())) {
                tvInboxCode.setText("登录查看邀请码");
            } else {
                AndroidSpan androidSpan = new AndroidSpan();
                androidSpan.appendColorText("邀请码 ", Color.parseColor("#cc4a4a4a"));
                androidSpan.appendColorText(formatInboxCode(LoginHelper.getUser().getUid()), Color.BLACK);
                tvInboxCode.setText(androidSpan.getBuilder());
            }
        } else {
            mShareContentChangeView.setVisibility(View.VISIBLE);
            tvInboxCode.setVisibility(View.GONE);
            if (mShareContentChangeView != null) {
                switch (roomType) {
                    case 0:
                        mShareContentChangeView.setCurrentType(0);
                        break;
                    case 1:
                        mShareContentChangeView.setCurrentType(1);
                        break;
                    case 2:
                        mShareContentChangeView.setCurrentType(2);
                        break;
                    case 3:
                        mShareContentChangeView.setCurrentType(3);
                        break;
                    case 6:
                        mShareContentChangeView.setCurrentType(6);
                        break;
                    case 7:
                        mShareContentChangeView.setCurrentType(7);
                        break;
                    case 25:
                        mShareContentChangeView.setCurrentType(25);
                        break;
                    case 26:
                        mShareContentChangeView.setCurrentType(26);
                        break;
                    case 27:
                        mShareContentChangeView.setCurrentType(27);
                        break;
                }
                if (shareParamsBuilder != null) {
                    mShareContentChangeView.setMsg(shareParamsBuilder);
                }
            }
            // Checked after the switch, so the screenshot source wins with type 10 and keeps the
            // second row off; any tag in sourceTags turns the row on, and other tags leave the
            // flag false.
            if ("ScreenShotShareDialogFragment".equals(sourceTag)) {
                mShareContentChangeView.setCurrentType(10);
                secondRowVisible = false;
            } else if (sourceTags.contains(sourceTag)) {
                secondRowVisible = true;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    public CommonActivityComponent buildComponent(ComponentBuilder componentHolder) {
        CommonActivityComponent appComponent = componentHolder.build();
        appComponent.inject(this);
        return appComponent;
    }

    /**
     * The five tags added here are the ones that make updateContentView show the second row.
     */
    public ShareFragment() {
        if (sourceTags == null) {
            sourceTags = new ArrayList<>();
        }
        sourceTags.add("live_window_room");
        sourceTags.add("live_full_room");
        sourceTags.add("sport_window_room");
        sourceTags.add("sport_full_room");
        sourceTags.add("yoyo_room");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, for the BottomDialog style to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            shareParamsBuilder = (PShareParams.Builder) arguments.getSerializable("args");
            roomType = arguments.getInt("roomType", 0);
        }
        // A missing or non-positive room type falls back to a lookup by invite code, so
        // setInviteCode has to be called before the fragment is created.
        if (roomType <= 0 && !TextUtils.isEmpty(inviteCode)) {
            roomType = lookUpRoomType();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen at full width.
        Window w = getDialog().getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            w.setAttributes(lp);
        }
    }

    /**
     * The screenshot button only closes the dialog and hands REQUEST_SCREENSHOT to the listener.
     * Every other button goes through click analytics, an install check, building the params and
     * the routed share.
     */
    @OnClick({R.id.llSina, R.id.llWechat, R.id.llWechatC, R.id.llQQ, R.id.llQQZone, R.id.llScreenshot})
    public void onClick(final View view) {
        boolean isInstallApp = true;
        if (view.getId() == R.id.llScreenshot) {
            dismissAllowingStateLoss();
            Analytics.reportScreenshotClick(roomId);
            if (resultListener != null) {
                resultListener.onResult(true, ShareController.REQUEST_SCREENSHOT);
            }
        } else {
            // Click analytics depend on the source tag and are labelled like text:QQ; other tags
            // report no click.
            if ("live_window_room".equals(sourceTag)) {
                Analytics.reportWindowRoomShareClick(roomId, Analytics.Event.LIVE_WINDOW_SHARE, "text:"+getPlatformName(view.getId()));
            } else if ("live_full_room".equals(sourceTag)) {
                Analytics.reportFullRoomShareClick(roomId, Analytics.Event.LIVE_FULL_SHARE, "text:"+getPlatformName(view.getId()));
            } else if ("sui_pai_room".equals(sourceTag) || "yoyo_room".equals(sourceTag)) {
                Analytics.reportSuiPaiRoomShareClick(roomId, Analytics.Event.SUI_PAI_SHARE, "text:"+getPlatformName(view.getId()));
            }
            // The moments button checks the same app code as the WeChat button, and the Qzone
            // button the same code as QQ.
            switch (view.getId()) {
                case R.id.llWechat:
                    isInstallApp = ShareHelper2.isAppInstalled(getActivity(), 0);
                    break;
                case R.id.llWechatC:
                    isInstallApp = ShareHelper2.isAppInstalled(getActivity(), 0);
                    break;
                case R.id.llQQ:
                    isInstallApp = ShareHelper2.isAppInstalled(getActivity(), 2);
                    break;
                case R.id.llQQZone:
                    isInstallApp = ShareHelper2.isAppInstalled(getActivity(), 2);
                    break;
                case R.id.llSina:
                    isInstallApp = ShareHelper2.isAppInstalled(getActivity(), 4);
                    break;
            }
            // A missing app shows an OK dialog and stops before any params are built, leaving the
            // share dialog open.
            if (!isInstallApp) {
                MyDialog.Builder builder = new MyDialog.Builder(activity);
                builder.setMessageRes(R.string.without_this_app);
                builder.setPositiveButtonRes(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return;
            }
            int type = shareTypeByViewId.get(view.getId());
            //处理动态分享内容
            if (mShareContentChangeView != null) {
                // Non-empty edited text replaces the builder's text; the builder is reused, so
                // later clicks keep the replaced text.
                String customContent = mShareContentChangeView.getFinalContent();
                if (!TextUtils.isEmpty(customContent)) {
                    shareParamsBuilder.text = customContent;
                }
            }
            // Assigns both the local, which the callbacks capture, and the field, which
            // reportShareResult reads.
            final PShareParams shareParams = this.shareParams = shareParamsBuilder.build(type);
            // 收件箱分享类型，链接添加统计参数
            if (roomType == 8 || roomType == 9) {
                // Invite-code share links get utm_sr with the build channel and via=android
                // appended.
                shareParams.url = appendTrackingParams(shareParams.url);
            }
            // Routing and execute run on an IO thread and the single response is delivered on the
            // main thread, so the callbacks may run after the fragment has been detached.
            Observable.create(new Observable.OnSubscribe<RouterResponse>() {
                @Override
                public void call(Subscriber<? super RouterResponse> subScriber) {
                    shareTask = Router.getInstance()
                            .route(activity, new RouterRequest.Builder()
                                    .provider("sharecontract")
                                    .action("share")
                                    .data("share_code", String.valueOf(shareParams.getCode()))
                                    .data("share_type", String.valueOf(shareParams.getType()))
                                    .data("share_img_url", shareParams.getImgUrl())
                                    .data("share_site", shareParams.getSite())
                                    .data("share_text", shareParams.getText())
                                    .data("share_title", shareParams.getTitle())
                                    .data("share_url", shareParams.getUrl())
                                    .data("share_img_path", shareParams.getImagePath())
                                    .data("share_title_url", shareParams.getTitleUrl())
                                    .build()
                            );
                    shareTask.execute();
                    subScriber.onNext(shareTask);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<RouterResponse>() {
                        @Override
                        public void onSafeNext(RouterResponse result) {
                            super.onSafeNext(result);
                            if (result != null) {
                                reportShareResult(result.getCode());
                                // Code 8 counts as success; every other code, including 9, goes to
                                // the failure branch, which also dismisses the dialog and notifies
                                // the listener.
                                if (result.getCode() == 8) {// 分享成功
                                    if (roomType == 9) {
                                        //分享成功埋点
                                        Analytics.reportInboxShare(getPlatformName(view.getId()));
                                    }
                                    reportShare(shareParams.getCode());
                                    // isAdded guards getResources, which needs an attached
                                    // fragment.
                                    if (isAdded()) {
                                        DialogUtil.showToast(getResources().getString(R.string.share_succ));
                                    }
                                    dismissAllowingStateLoss();
                                    EventBus.getDefault().post(new ShareResultEvent(true));
                                    if (resultListener != null) {
                                        resultListener.onResult(true, shareParams.getCode());
                                    }
                                } else {// 分享失败
                                    if (roomType == 9) {
                                        //分享失败埋点
                                        Analytics.reportInboxShare(null);
                                    }
                                    if (isAdded()) {
                                        String message = result.getMessage();
                                        // These three messages mean the WeChat client is absent or
                                        // lacks the target, so they get the app-not-installed
                                        // toast; among other failures only code 1 shows a toast.
                                        if ("WechatClientNotexitException".equals(message) ||
                                                "WechatTimeLineNotSupportedException".equals(message) ||
                                                "WechatFavoriteNotSupportedException".equals(message)) {
                                            DialogUtil.showToast(getResources().getString(R.string.app_not_install));
                                        } else {
                                            if (result.getCode() == 1) {
                                                DialogUtil.showToast(getResources().getString(R.string.share_fail));
                                            }
                                        }
                                    }
                                    dismissAllowingStateLoss();
                                    EventBus.getDefault().post(new ShareResultEvent(false));
                                    if (resultListener != null) {
                                        resultListener.onResult(false, shareParams.getCode());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSafeError(Throwable e) {
                            super.onSafeError(e);
                            if (roomType == 9) {
                                //分享失败埋点
                                Analytics.reportInboxShare(null);
                            }
                        }
                    });
        }
    }

    /**
     * Returns an empty string for ids outside the five platform buttons, such as the screenshot
     * button.
     */
    private String getPlatformName(int vId) {
        String platformName = "";
        switch (vId) {
            case R.id.llWechat:
                platformName = "Wxsesion";
                break;
            case R.id.llWechatC:
                platformName = "Wxtimeline";
                break;
            case R.id.llQQ:
                platformName = "QQ";
                break;
            case R.id.llQQZone:
                platformName = "Qzone";
                break;
            case R.id.llSina:
                platformName = "Sina";
                break;
        }
        return platformName;
    }

    /**
     * The page is the WebViewActivity class name when roomId is -1, else room_ plus the id, e.g.
     * room_1024. WeChat codes 0 and 1 send the room share stat, codes 2 to 4 send the inbox share,
     * and other codes report nothing.
     */
    private void reportShare(int shareCode) {
        String page;
        if(roomId == -1) {
            page = WebViewActivity.class.getSimpleName();
        } else {
            page = String.format("room_%s", roomId);
        }
        switch (shareCode) {
            case 0:
                Analytics.reportSharePlatform(page, "Wxsesion");
                sendRoomShareStat();
                break;
            case 1:
                Analytics.reportSharePlatform(page, "Wxtimeline");
                sendRoomShareStat();
                break;
            case 2:
                Analytics.reportSharePlatform(page, "QQ");
                sendInboxShare();
                break;
            case 3:
                Analytics.reportSharePlatform(page, "Qzone");
                sendInboxShare();
                break;
            case 4:
                Analytics.reportSharePlatform(page, "Sina");
                sendInboxShare();
                break;
        }
    }


    /**
     * Reports only when the latest params have type 2 and a code from 0 to 4. The router result
     * maps 8 to 1, 9 to -1 and anything else to 0, so a Qzone share (code 3) with result 9 reports
     * -1 on the Qzone channel.
     */
    private void reportShareResult(int result) {
        if (shareParams == null || 2 != shareParams.getType()) {
            return;
        }
        // 上报值：8为1，9为-1，其余为0
        int finResult = 0;
        switch (result) {
            case 8:
                finResult = 1;
                break;
            case 9:
                finResult = -1;
                break;
        }
        String channel;
        switch (shareParams.getCode()) {
            case 0:
                channel = "微信";
                break;
            case 1:
                channel = "朋友圈";
                break;
            case 2:
                channel = "QQ";
                break;
            case 3:
                channel = "QQ空间";
                break;
            case 4:
                channel = "微博";
                break;
            default:
                return;
        }
        Analytics.reportShareResult(roomId, channel, finResult);
    }

    private void sendRoomShareStat() {
        if (shareUseCase != null) {
            // The call passes no subscriber, so its outcome is not observed here.
            shareUseCase.execute(new RoomShareUseCase.Params(roomId, userCache.getUser().getUid()), null);
        }
    }


    private void sendInboxShare() {
        // Sent only for a logged-in user, with the invite code given through setInviteCode.
        if (inboxUseCase != null && userCache.isLogin()) {
            inboxUseCase.execute(new InboxShareUseCase.Params(inviteCode, roomId, userCache.getUser().getUid()), null);
        }
    }


    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    @Override
    public void onDestroyView() {
        LogUtil2.debug("onDestroyView");
        super.onDestroyView();
        // Cancels an in-flight share when the view goes away; shareTask stays null until the first
        // routed share is created.
        if (shareTask != null) {
            shareTask.cancel();
        }
    }

    /**
     * 设置邀请码
     */
    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * 获取窗口code
     */
    public int lookUpRoomType() {
        // Falls back to 0 when no use case is injected or no invite code is set; otherwise the use
        // case resolves the type from the invite code.
        int roomType = 0;
        if (shareUseCase != null && !TextUtils.isEmpty(inviteCode)) {
            return shareUseCase.getRoomType(String.valueOf(inviteCode));
        }
        return roomType;
    }

    /**
     * Renders a decimal id as upper-case hex left-padded with zeros to seven digits, e.g. "255"
     * becomes ff, then 00000ff, then 00000FF. Negative values give eight hex digits from
     * toHexString and skip the padding; text that is not an int is returned unchanged.
     */
    private String formatInboxCode(String roomId) {
        String str;
        try {
            int value = Integer.valueOf(roomId);
            str = Integer.toHexString(value);
            if (str != null && str.length() < 7) {
                while (str.length() < 7) {
                    str = "0" + str;
                }
            }
            str = str.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            str = String.valueOf(roomId);
        }
        return str;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil2.debug("onDetach");
    }

    public void setResultListener(ShareHelper.ShareResultListener resultListener) {
        this.resultListener = resultListener;
    }

    private String appendTrackingParams(String url) {
        // Null or empty links are returned as they are.
        if (!TextUtils.isEmpty(url)) {
            url = StringUtil.appendParam(url, "utm_sr=" + BuildInfoProvider.getChannel(getContext()));
            url = StringUtil.appendParam(url, "via=android");
        }
        return url;
    }
}
