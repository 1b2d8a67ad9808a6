/*
 * Turns send-message error codes into user feedback: navigation to login or bind pages, dialogs
 * with the code's text or a default, and a throttled buy-VIP prompt for send-frequency errors. The
 * context is held weakly, so each method first fetches it and does nothing once it has been
 * collected or cleared by release. VIP checks read the shared user cache, and a sports room is
 * recognised by the context's class name. Send-frequency prompts share one timestamp in the app
 * data store across calls.
 */
package com.selterel.livecore.live.sendmsg;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.selterel.basedomain.biz.sendmsg.SendMsgErrorCode;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livearch.router.Router;
import com.selterel.livecore.dialog.BuyVipDialogFragment;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;

import java.lang.ref.WeakReference;

/**
 * 处理不同的发送结果
 */

public class SendMsgResultHandler {

    private WeakReference<Context> contextRef;

    private Router router;
    private UserCache userCache;

    public SendMsgResultHandler(Context context) {
        this.router = new Router();
        this.userCache = DataCacheManager.getInstance().getUserCache();
        contextRef = new WeakReference<>(context);
    }

    /**
     * A display-error code with a non-empty message shows that message as is; any other case,
     * including a display error with no message, goes through handleResult.
     */
    public void handleError(SendMsgErrorCode sendMsgErrorCode, String message) {
        if (sendMsgErrorCode == SendMsgErrorCode.CODE_DISPLAY_ERROR && !TextUtils.isEmpty(message)) {
            Context context = contextRef.get();
            if (context != null) DialogUtil.showMessage(context, message);
        } else {
            handleResult(sendMsgErrorCode);
        }
    }

    public void handleResult(SendMsgErrorCode sendMsgErrorCode) {
        Context context = contextRef.get();
        if (context != null) {
            // Only the five listed codes get special handling; every other code shows its own text
            // or the generic failure message.
            switch (sendMsgErrorCode) {
                case CODE_LOGIN:
                    Router.Companion.toLogin(context);
                    break;
                case CODE_FREQ:
                    handleFrequency();
                    break;
                case CODE_BIND:
                    openBindPage();
                    break;
                case CODE_DUPLICATE:
                    showMessage(sendMsgErrorCode, "请勿在短时间内连续发布重复消息");
                    break;
                case CODE_SUCCESS:
                    // Passes a null code so the fixed success text is always used instead of a
                    // code message.
                    showMessage(null, "消息发送成功！");
                    break;
                default:
                    showMessage(sendMsgErrorCode, "操作失败！");
                    break;
            }
        }
    }

    private void showMessage(SendMsgErrorCode sendMsgErrorCode, String defaultMsg) {
        Context context = contextRef.get();
        if (context != null) {
            String msg = null;
            if (sendMsgErrorCode != null) {
                msg = sendMsgErrorCode.getMsg();
            }
            // A non-empty code message replaces the default; if both are empty no dialog appears.
            if (!TextUtils.isEmpty(msg)) {
                defaultMsg = msg;
            }

            if (!TextUtils.isEmpty(defaultMsg)) DialogUtil.showMessage(context, defaultMsg);
        }
    }

    /**
     * 跳转到绑定页面
     */
    private void openBindPage() {
        Context context = contextRef.get();
        if (context != null) {
            Router.Companion.toBind(context, true);
        }
    }

    /**
     * 处理发言频率错误
     */
    private void handleFrequency() {
        boolean dialogShown = false;

        Context context = contextRef.get();
        if (context != null) {
            long preTimeMillis = AppDataStore.getInstance().getCache().get("key_send_freq", 0l);
            // Example: a stored time 10 hours old skips the prompt branch below, while one 25
            // hours old (over 86,400,000 ms) enters it; entering records the current time even for
            // VIP users, so their 24-hour window restarts too.
            long currentTimeMillis = System.currentTimeMillis();

            //首次或距上次超过一天
            if (preTimeMillis == 0 || currentTimeMillis - preTimeMillis > 24l * 3600 * 1000) {
                //记录本次时间
                AppDataStore.getInstance().getCache().put("key_send_freq", currentTimeMillis);
                //非vip用户弹出购买dialog
                if (!canSend(context)) {
                    // True only when the dialog was actually shown, which suppresses the plain
                    // message below.
                    dialogShown = showBuyVipDialog();
                }
            }
            // Shown when no dialog appeared: inside the window, for users who can send, or when no
            // fragment manager is available.
            if (!dialogShown) DialogUtil.showMessage(context, "发言太快休息一会");
        }
    }

    /**
     * In a sports room either the general VIP flag or the sports premium VIP grants sending;
     * elsewhere only the general flag does.
     */
    public boolean canSend(Context context) {
        boolean canSend;
        //土豪或者vip
        boolean isVip = userCache.getUserInfo().isVip();
        //体育用户是否是高级VIP
        boolean sportsVip = isSportVip(userCache);
        //是否是体育直播间，判断用户是否是高级vip
        if (isSportsRoom(context)) {
            canSend = isVip || sportsVip;
        } else {
            canSend = isVip;
        }
        return canSend;
    }

    /**
     * Returns whether the dialog was shown; false when the context is gone or is not a
     * FragmentActivity.
     */
    private boolean showBuyVipDialog() {
        boolean canSend = false;
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            BuyVipDialogFragment buyVipDialogFragment =
                    BuyVipDialogFragment.newInstance(new String[]{"发言太快小龙表示压力好大~", "开通vip", "就可以畅所欲言哦~"}, 1);
            buyVipDialogFragment.show(fragmentManager, null);
            canSend = true;
        }
        return canSend;
    }

    public boolean isSportsRoom(Context context) {
        boolean res = false;
        if (context != null) {
            String className = context.getClass().getSimpleName();
            LogUtil2.d("当前房间类型：" + className);
            // Only an exact simple-name match counts; a subclass with another name is not treated
            // as a sports room.
            res = "SportsLiveRoomActivity".equals(className);
        }
        return res;
    }

    /**
     * 判断当前用户是否是体育高级vip
     */
    private boolean isSportVip(UserCache userCache) {
        boolean res = false;

        // Any failure along this chain, such as a missing profile, leaves the result false.
        try {
            res = userCache.getUserInfo().getProfiles().getSportVipInfo().getType() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取FragmentManager
     */
    private FragmentManager getFragmentManager() {
        Context context = contextRef.get();
        if (context != null) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
        }
        return null;
    }

    /**
     * After this, every context-dependent method does nothing.
     */
    public void release() {
        if (contextRef != null) {
            contextRef.clear();
        }
    }
}
