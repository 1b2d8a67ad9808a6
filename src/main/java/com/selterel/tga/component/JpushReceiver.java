/*
 * Handles JPush broadcasts by parsing their JSON extra on an io thread, then reporting and acting
 * on the main thread according to the intent action. Registration broadcasts store the
 * registration ID in ApiConstants.AppConfig. Received messages and notifications are reported and
 * passed to dispatchMessage, which may post a MainPageEvent. Opened notifications are reported and
 * cancelled, then either dispatched as a push jump when the app is in the foreground, or posted as
 * a sticky PushNotificationEvent followed by a SplashActivity launch. A malformed extra becomes
 * null, so every later step has to accept a null extra.
 */
package com.selterel.tga.component;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.datareport.util.ReportParams;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.event.MainPageEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.splash.SplashActivity;
import com.selterel.tga.net.bean.entity.JpushNotificationExtra;
import com.selterel.tga.utils.CommonUtil;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JpushReceiver extends BroadcastReceiver {
    /**
     * One Gson instance, reused by parseExtra for every broadcast this receiver handles.
     */
    private Gson gson = new Gson();
    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtil2.debug("onReceive - " + intent.getAction());
        final Bundle extras = intent.getExtras();
        // A broadcast without extras is ignored entirely, registration broadcasts included.
        if(extras != null) {
            Observable.create(new Observable.OnSubscribe<JpushNotificationExtra>() {
                @Override
                public void call(Subscriber<? super JpushNotificationExtra> subscriber) {
                    // parseExtra catches Gson errors itself, so a malformed extra is emitted as a
                    // null value rather than as an error.
                    subscriber.onNext(parseExtra(extras));
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<JpushNotificationExtra>() {
                        @Override
                        public void onSuccess(JpushNotificationExtra jpushNotificationExtra) {
                            super.onSuccess(jpushNotificationExtra);
                            LogUtil2.debug("通知解析成功");
                            // Runs on the main thread because of observeOn, after the parse has
                            // finished on the io thread.
                            handleAction(extras, intent, jpushNotificationExtra, context);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            e.printStackTrace();
                            LogUtil2.error("通知解析失败");
                        }
                    });
        }
    }

    /**
     * 处理收到的各类消息
     */
    private void handleAction(Bundle bundle, Intent intent, JpushNotificationExtra jpushNotificationExtra, Context context) {
        LogUtil2.error("PUSH_MSG_ID----------: "+bundle.getString(JPushInterface.EXTRA_MSG_ID));
        LogUtil2.error("PUSH_MSG_REGISTER_ID----------: "+ApiConstants.AppConfig.jpushRegistrationId);
        // When no registration ID is stored yet, it is fetched from JPush so the report below can
        // carry it.
        if (TextUtils.isEmpty(ApiConstants.AppConfig.jpushRegistrationId)) {
            ApiConstants.AppConfig.jpushRegistrationId = JPushInterface.getRegistrationID(context);
        }
        JSONObject jsonObject = new JSONObject();
        // With a null extra, the report JSON gets none of these fields and carries only the rid
        // added in the action branches.
        if (jpushNotificationExtra != null) {
            ReportParams.put(jsonObject, "lz_id", jpushNotificationExtra.getMsgID());
            ReportParams.put(jsonObject, "href", jpushNotificationExtra.getHrefTarget());
            ReportParams.put(jsonObject, "push_id", ApiConstants.AppConfig.jpushRegistrationId);
        }
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) { //JPush用户注册成功
            // Stores the ID carried by the registration broadcast, replacing any value set above.
            ApiConstants.AppConfig.jpushRegistrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) { // 接收到推送下来的自定义消息
            LogUtil2.debug("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            LogUtil2.debug("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            //处理通知
            ReportParams.put(jsonObject, "rid", "23"); //上报收到通知
            Analytics.report("home", Analytics.ReportTag.PUSH_RECEIVED, jsonObject.toString());
            dispatchMessage(message, jpushNotificationExtra);
        } else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) { // 接收到推送下来的通知
            LogUtil2.debug("收到了通知");
            //处理通知
            ReportParams.put(jsonObject, "rid", "23"); //上报收到通知
            Analytics.report("home", Analytics.ReportTag.PUSH_RECEIVED, jsonObject.toString());
            dispatchMessage(message, jpushNotificationExtra);
        } else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) { // 用户点击打开了通知
            ReportParams.put(jsonObject, "rid", "25"); //上报打开通知
            Analytics.report("home", Analytics.ReportTag.PUSH_OPENED, jsonObject.toString());

            // Bundle.getInt returns 0 when the notification ID is missing, so cancel then targets
            // ID 0.
            int code = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(code);
            LogUtil2.debug("用户点击打开了通知");
            LogUtil2.debug("msg" +message);

            if (App.isInForeground()) { //应用在前台
                // A null extra gives the jump builder a null URL.
                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(context).setAction("push")
                        .setUrl(jpushNotificationExtra == null ? null : jpushNotificationExtra.getHrefTarget()).build());
            } else { //应用在后台
                //使用EventBus让某些页面进行进一步处理
                EventBus.getDefault().postSticky(new com.selterel.tga.event.PushNotificationEvent(jpushNotificationExtra));
                Intent i = new Intent(context, SplashActivity.class);
                // A non-Activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK,
                // which a receiver's context normally is.
                if (!(context instanceof Activity)) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(i);
            }
        } else {
            LogUtil2.debug("Unhandled intent - " + intent.getAction());
        }
    }

    private JpushNotificationExtra parseExtra(Bundle bundle) {
        // A missing extra string passes null to Gson, which then returns null without throwing.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil2.debug("extra:" + extra);
        JpushNotificationExtra extraEntity = null;
        try {
            extraEntity = gson.fromJson(extra, JpushNotificationExtra.class);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        return extraEntity;
    }

    /**
     * 处理自定义消息
     */
    public void dispatchMessage(String message, JpushNotificationExtra extra) {
        // The message text is never inspected; only the parsed extra decides whether anything
        // happens.
        if (extra == null || !extra.isValid()) { //不合法的消息直接忽略
            return;
        }
        LogUtil2.debug("JpushMessage ---- receiver " + extra.getType());

        // The check is a substring match on the current activity's name, so any activity whose
        // name contains MainActivity triggers the MainPageEvent with code 3.
        if(CommonUtil.getCurrentActivity().contains("MainActivity")){
            EventBus.getDefault().post(new MainPageEvent(3));
        }
    }

}
