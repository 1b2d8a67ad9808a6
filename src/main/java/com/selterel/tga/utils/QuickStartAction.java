/*
 * Turns a numeric link type plus a target string into navigation. doQuickClick maps each type to
 * an Intent, a launcher that starts its own screen, or an asynchronous payment flow.
 * handlePushNotification does the same for push payloads and falls back to the splash screen when
 * no target class is set. Both build an Intent inside a switch, then a shared tail adds the
 * "quick_start" extra, adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and starts
 * it. Options for doQuickClick travel in a Bundle under KEY_FINISH and KEY_SLIDE, and createFinish
 * builds the finishing variant.
 */
package com.selterel.tga.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selterel.tga.clean.splash.SplashActivity;
import com.selterel.tga.clean.video.VideoActivity;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.clean.stats.ClickStats;
import com.selterel.tga.clean.sdk.pay.PageTracker;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.tga.clean.hometab.matchdetail.QtMatchDetailActivity;
import com.selterel.tga.clean.hometab.matchdetail.MatchDetailActivity;
import com.selterel.tga.clean.hometab.suipai.SuipaiLauncher;
import com.selterel.tga.clean.event.LiveStateEvent;
import com.selterel.tga.clean.liveroom.LiveActivity;
import com.selterel.tga.clean.personal.pay.RechargeActivity;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.db.Slide;
import com.selterel.tga.logic.MediaPlayerManager;
import com.selterel.tga.logic.ReportLogic;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.bean.entity.JpushNotificationExtra;
import com.selterel.tga.net.bean.entity.ResultBean;
import com.selterel.utils.common.DeviceUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.brinevia.dragonsdk.LZCallBackListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Only static helpers and two constant bundle keys; the class holds no other state.
 */
public class QuickStartAction {

    /**
     * Bundle key for a boolean; when true the calling Activity is finished, before navigating in
     * cases 1 and 2 and after a successful start in the shared tail otherwise.
     */
    public static final String KEY_FINISH = "key_finish";
    /**
     * Bundle key for a Parcelable Slide; only the advert cases 12 and 13 read it, and they return
     * without navigating when it is absent.
     */
    public static final String KEY_SLIDE = "key_slide";

    /**
     * Cases that start their own screen (0, 2, 7, 10, 16) leave intent null, so the shared tail
     * skips them; unknown types reach default and do nothing. Most cases return at once on an
     * empty target, so finish is not applied either.
     */
    public static void doQuickClick(Context mContext, int hrefType, String hrefTarget, String hrefName, Bundle bundle) {
        Intent intent = null;
        // A missing bundle or a missing key both yield null; the cast assumes whatever sits under
        // KEY_SLIDE is a Slide.
        Slide slide = (Slide) (bundle == null ? null : bundle.containsKey(KEY_SLIDE) ? bundle.getParcelable(KEY_SLIDE) : null);
        // Defaults to false unless the key is present and set to true.
        boolean finish = bundle != null && bundle.containsKey(KEY_FINISH) && bundle.getBoolean(KEY_FINISH);

        switch (hrefType) {
            //打开直播列表
            case 0:
                AllStreamRCSActivity.start(mContext, hrefName, null, hrefTarget);
                break;
            //跳转赛事详情
            case 1:
                if (!TextUtils.isEmpty(hrefTarget)) {
                    // Finished here, before the next screen is built, so the tail's finish step
                    // later has no effect on an already finishing Activity.
                    if (finish && mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                    // For a target of the form "x,y" the text after the first comma becomes the
                    // room id, so "123,abc" gives "abc"; without a comma the room id stays an
                    // empty string.
                    String qtLotusMedialId = "";
                    if (!NumberUtils.isEmpty(hrefTarget) && hrefTarget.contains(",")) {
                        int qtLotusLiveId = NumberUtils.parseInt(hrefTarget.substring(0, hrefTarget.indexOf(","))
                                , 0);
                        qtLotusMedialId = hrefTarget.substring(hrefTarget.indexOf(",") + 1, hrefTarget.length());

                    }
                    intent = QtMatchDetailActivity.builder().withQtRoomId(qtLotusMedialId).withQtName("赛事详情").createIntent(mContext);
                } else {
                    return;
                }
                break;

            //跳转直播间
            case 2:
                if (!TextUtils.isEmpty(hrefTarget)) {
                    if (finish && mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                    // jumpToRoom opens the room by itself, so intent stays null here; a target
                    // that does not parse as an int becomes room 0.
                    AnalyticsDispatcher.jumpToRoom(NumberUtils.parseInt(hrefTarget, 0), mContext);
                } else {
                    return;
                }
                break;
            //跳转点播视频
            case 3:
                if (!TextUtils.isEmpty(hrefTarget)) {
                    // The target is passed as a media id and the source is marked as on-demand
                    // video.
                    intent = new Intent();
                    intent.setClass(mContext, VideoActivity.class);
                    intent.putExtra("MEDIA_ID", hrefTarget);
                    intent.putExtra("com.selterel.tga.video_source_type", "VOD");
                    intent.putExtra("com.selterel.tga.pri_data", 0);
                } else {
                    return;
                }
                break;
            //跳转活动
            case 4:
                if (hrefTarget != null) {
                    // Click time is stored as the decimal string of current milliseconds.
                    ClickStats.ActivityClick.timestamp = System.currentTimeMillis() + "";
                    String targetUrl = hrefTarget;
                    // Plain prefix test, so a target starting with "https" also counts and is kept
                    // as it is.
                    if (!targetUrl.startsWith("http")) {
                        targetUrl = "http://" + targetUrl;
                    }
                    String cid = LoginHelper.getUser().pluID;
                    String uuidToken = DeviceUtils.getUuid(mContext);
                    // A null cid or uuid is replaced by an empty string, giving for example
                    // "cid=&via=android&uuid=" before it is appended to the URL.
                    String finalUrl = NumberUtils.appendParams(targetUrl, String.format("cid=%s&via=android&uuid=%s", cid == null ? "" : cid, uuidToken == null ? "" : uuidToken));

                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", finalUrl);
                    intent.putExtra("title", hrefName);
                }
                break;
            //按目标打开直播列表
            case 7:
                // Same launcher as case 0, but here an empty target returns without opening
                // anything.
                if (!TextUtils.isEmpty(hrefTarget)) {
                    AllStreamRCSActivity.start(mContext, hrefName, null, hrefTarget);
                } else {
                    return;
                }
                break;
            //跳转随拍
            case 10:
                if (!TextUtils.isEmpty(hrefTarget)) {
                    // The target must be non-empty, although it is not passed to the launcher.
                    SuipaiLauncher.builder().start(mContext);
                } else {
                    return;
                }
                break;
            //跳转手机直播
            case 6:
                if (!TextUtils.isEmpty(hrefTarget)) {
                    intent = new Intent();
                    // The camera-live screen class is picked at runtime by MediaPlayerManager; the
                    // room id falls back to 0 when the target does not parse.
                    intent.setClass(mContext, MediaPlayerManager.getCurrentCameraLiveClazz(mContext));
                    intent.putExtra(ApiKeys.CAMERA_ROOM_ID, NumberUtils.parseInt(hrefTarget, 0));
                } else {
                    return;
                }
                break;
            //广告网页
            case 12:
                if (slide != null) {
                    // Advert cases take their data from the Slide rather than hrefTarget; the
                    // report is sent before launch with 1 for a web advert and 0 for an app advert
                    // below.
                    ReportLogic.reportAdvertEvent(slide.getId(), 1, slide.getSecret(), null);
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", slide.getHrefTarget());
                } else {
                    return;
                }
                break;
            //广告应用，跳转应用市场
            case 13:
                if (slide != null) {
                    ReportLogic.reportAdvertEvent(slide.getId(), 0, slide.getSecret(), null);
                    intent = new Intent(Intent.ACTION_VIEW);
                    // Tries the market scheme first; if no activity resolves it, the same intent
                    // is pointed at the web store page, and if that also fails a toast is shown.
                    // The intent stays non-null either way, so the tail still attempts the start
                    // inside its try block.
                    intent.setData(Uri.parse("market://details?id=" + slide.getHrefTarget()));
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {

                    } else {
                        // if there is no any marketplace Activity
                        // use browser to view this page
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                + slide.getHrefTarget()));
                        if (intent.resolveActivity(mContext.getPackageManager()) != null) {

                        } else {
                            ToastUtil.showToast("您没安装应用市场，连浏览器也没有!");
                        }
                    }
                } else {
                    return;
                }
                break;
            //支付相关
            case 16:
                if(!TextUtils.isEmpty(hrefTarget)){
                    // Payment needs a logged-in user; otherwise a login dialog is shown and no
                    // navigation follows.
                    if(LoginHelper.isLogin()){
                        startU9Action(mContext,hrefTarget);
                    }else {
                        Utils.showLoginDialog(mContext);
                    }
                }
                else {
                    return;
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            intent.putExtra("quick_start", true);
            // Starting an activity from a non-Activity context such as a service requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A failed start is only printed; because finish comes after startActivity, the caller
            // stays open when the launch throws.
            try {
                mContext.startActivity(intent);
                if (finish && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a token, then hands it with the target to PageTracker.start. The listener passed
     * there opens the recharge screen on onPay and fetches and pushes a fresh token on onGetToken.
     */
    private static void startU9Action(final Context mContext, final String target) {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // PageTracker.start and the toasts run on the UI thread.
        ApiClient.getInstance()
                .getU9Token()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug("startU9Action ----- onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("startU9Action ----- onError" + e.toString());
                        // Any failure in the token request ends the flow with this toast; nothing
                        // is retried.
                        ToastUtil.showToast("获取支付信息失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        Logger.debug("startU9Action ----- onNext");
                        PageTracker.start(mContext, resultBean.getResult(), target, new LZCallBackListener() {
                            @Override
                            public void onInitSuccess(String s) {

                            }

                            @Override
                            public void onPay(String productId, String msg) {
                                // Opens the recharge screen from the context captured when the
                                // flow began.
                                Intent intent = new Intent(mContext, RechargeActivity.class);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onGetToken() {
                                // 重新获取令牌并交给 SDK
                                ApiClient.getInstance()
                                        .getU9Token()
                                        .compose(new RxCommonTransformer<ResultBean>())
                                        .subscribe(new SimpleSubscriber<ResultBean>() {
                                            @Override
                                            public void onNext(ResultBean resultBean) {
                                                // The parent handler runs first, then the new token
                                                // is pushed into the SDK session.
                                                super.onNext(resultBean);
                                                PageTracker.updateToken(resultBean.getResult());
                                            }
                                        });

                            }
                        });
                    }
                });
    }

    /**
     * No options bundle: nothing is finished and there is no Slide, so types 12 and 13 return
     * without action.
     */
    public static void doQuickClick(Context mContext, int hrefType, String hrefTarget, String hrefName) {
        doQuickClick(mContext, hrefType, hrefTarget, hrefName, null);
    }

    /**
     * Carries only KEY_FINISH set to true, so advert types still return when called with it.
     */
    public static Bundle createFinish() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FINISH, true);
        return bundle;
    }

    /**
     * Acts only on a non-null payload that is valid and marked to show; a type that converts to
     * INVALID_NUMBER is ignored. Types reaching the tail always start something, with the splash
     * screen as the fallback.
     */
    public static void handlePushNotification(Context context, JpushNotificationExtra extra) {
        if (extra != null && extra.isValid() && extra.isShow()) {
            // 跳转
            Intent intent = new Intent();
            int hrefType = NumberUtils.toInt(extra.getHrefType());
            if (hrefType != NumberUtils.INVALID_NUMBER) {
                String hrefTarget = extra.getHrefTarget();
                switch (hrefType) {
                    case 2:
                        // If that room is already the active live room nothing happens; otherwise
                        // LiveStateEvent(true) is posted before the jump. Both branches return,
                        // skipping the tail.
                        if (!LiveActivity.isRoomActive(hrefTarget, context)) {
                            EventBus.getDefault().post(new LiveStateEvent(true));
                            AnalyticsDispatcher.jumpToRoom(NumberUtils.parseInt(hrefTarget, 0), context);
                        } else {

                        }
                        return;
                    case 1:

                        intent.setClass(context, MatchDetailActivity.class);
                        String str = null;
                        // Target "matchId,qtRoomId": "42,abc" gives MATCH_ID 42 and qtRoomId
                        // "abc"; with no second element qtRoomId is empty, and with no first
                        // element null is parsed with fallback 0.
                        List<String> learArry = NumberUtils.split(hrefTarget, ",");
                        intent.putExtra(ApiKeys.MATCH_ID, NumberUtils.parseInt((learArry != null && learArry.size() > 0)
                                ? learArry.get(0) : str, 0));
                        intent.putExtra("qtRoomId", (learArry != null && learArry.size() > 1)
                                ? learArry.get(1) : "");
                        break;
                    case 3:
                        // The same media already playing means no action; otherwise any open
                        // VideoActivity is finished first so the new one replaces it.
                        if (!VideoActivity.isPlayingMedia(hrefTarget)) {
                            ActivityTracker.finishActivity(VideoActivity.class);
                            intent.setClass(context, VideoActivity.class);
                            intent.putExtra("MEDIA_ID", hrefTarget);
                            intent.putExtra("com.selterel.tga.video_source_type", "VOD");
                            intent.putExtra("com.selterel.tga.pri_data", 0);
                        } else {
                            return;
                        }
                        break;
                    case 6:
                        // Both the live room and the current camera-live screen are closed before
                        // the camera-live screen is started again for the new room.
                        if (!LiveActivity.isRoomActive(hrefTarget, context)) {
                            ActivityTracker.finishActivity(LiveActivity.class);
                            ActivityTracker.finishActivity(MediaPlayerManager.getCurrentCameraLiveClazz(context));
                            intent.setClass(context, MediaPlayerManager.getCurrentCameraLiveClazz(context));
                            intent.putExtra(ApiKeys.CAMERA_ROOM_ID, NumberUtils.parseInt(hrefTarget, 0));
                        } else {
                            return;
                        }
                        break;
                    case 4:
                        intent.setClass(context, WebViewActivity.class);
                        // Same "http" prefixing as doQuickClick case 4, but without the cid, via
                        // and uuid parameters or the click timestamp.
                        if (!NumberUtils.isEmpty(hrefTarget) && hrefTarget.startsWith("http")) {
                            intent.putExtra("url", hrefTarget);
                        } else {
                            intent.putExtra("url", "http://" + extra.getHrefTarget());
                        }
                        break;
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("quick_start", true);
                        // Starts the list screen directly and returns, so neither the splash
                        // fallback nor the tail's flags apply.
                        AllStreamRCSActivity.start(context, null, null, hrefTarget);
                        return;
                    // 不设置目标页面，打开欢迎页
                    case 5:
                        // No class is set, so the component check below sends this case to the
                        // splash screen.
                        break;
                    default:
                        try {
                            // Unknown types reopen the activity whose class Utils reports as
                            // topmost; if that name cannot be loaded the intent keeps no component
                            // and falls back to splash.
                            intent.setClass(context, Class.forName(Utils.getTopActivityClassName(context)));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Only an intent that kept a component gets "quick_start"; one without a component
                // is replaced by a launcher-style MAIN intent for SplashActivity.
                if (intent.getComponent() == null) {
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setClass(context, SplashActivity.class);
                } else {
                    intent.putExtra("quick_start", true);
                }
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Unlike doQuickClick this start is not wrapped in try/catch, so a launch failure
                // propagates to the caller.
                context.startActivity(intent);
            }
        }
    }
}
