/*
 * Native module registered as "ReactEvent" that lets the JavaScript pages trigger native work:
 * posting EventBus events, sending EtagCache reports, updating VIP data, showing a toast and
 * opening web, exchange or authentication screens. Methods that touch an activity post a Runnable
 * to the UI thread, because React methods run on the native modules thread, and act only when
 * getCurrentActivity() is non-null and not finishing. Some casts reach the injected component of a
 * ReactNativeActivity or the progress component and use-case model of a ReactDialogActivity.
 */
package com.selterel.tga.clean.react.module;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.basedomain.biz.AuthCreateUseCase;
import com.selterel.basedomain.biz.params.AuthCreateReq;
import com.selterel.basedomain.entity.AuthCreateBean;
import com.selterel.coreviews.dialog.TipDialog;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.event.BuyRoomGuardEvent;
import com.selterel.tga.clean.event.SubscribeEvent;
import com.selterel.tga.clean.personal.pay.ExchangeNavigator;
import com.selterel.tga.clean.react.ReactDialogActivity;
import com.selterel.tga.clean.react.ReactNativeActivity;
import com.selterel.tga.clean.report.EtagCache;
import com.selterel.react.util.MyToast;
import com.selterel.tga.clean.navigator.DetailNavigator;
import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : React 页面中各种点击事件的跳转处理 和 请求接口操作
 */
public class ReactEventManager extends ReactContextBaseJavaModule {
    public ReactEventManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactEvent";
    }

    @ReactMethod
    public void subscribeOn(String roomId, String subscribeType) {
        if (!TextUtils.isEmpty(subscribeType)) {
            boolean isSubscribe = Boolean.parseBoolean(subscribeType);
            if (isSubscribe) {
                EtagCache.reportEvent(EtagCache.Action.SUBSCRIBE, "roomId:" + roomId + ",selectedindex:0,section:0");
            }
            EventBus.getDefault().post(new SubscribeEvent(isSubscribe ? 1 : 2, roomId));
        }
    }

    @ReactMethod
    public void updateVipInfo(String vipType, String vipLevel) {

        try {
            int type = Integer.parseInt(vipType);
            int level = Integer.parseInt(vipLevel);
            if (getCurrentActivity() != null
                    && !getCurrentActivity().isFinishing()
                    && getCurrentActivity() instanceof ReactNativeActivity) {
                ((ReactNativeActivity) getCurrentActivity()).getReactComponent().getAccountCache().setVip(type, level);
            }
        } catch (Exception e) {

        }

    }


    @ReactMethod
    public void buyVip(final String isBuy) {
        Logger.debug(isBuy + "---vipType");
        // Builds a payload like {"el":"buyVip","type":"true"} for the VIP report.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("el", "buyVip");
            jsonObject.put("type", isBuy);
            EtagCache.reportVip(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void buyVipConfirm(final String isBuy) {
        Logger.debug(isBuy + "---isBuy");
        // Same shape as buyVip, with "el" set to "confirm_buy_vip".
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("el", "confirm_buy_vip");
            jsonObject.put("type", isBuy);
            EtagCache.reportVip(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void loadViewHistory() {
        // Each history method sends a one-key {"label":...} payload; load goes to
        // reportHistoryLoad and the others to reportHistoryAction.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("label", "load");

            Logger.debug("loadViewHistory");
            EtagCache.reportHistoryLoad(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void checkAllViewHistory() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("label", "check_all");

            Logger.debug("checkAllViewHistory");
            EtagCache.reportHistoryAction(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void clickDeleteViewHistory() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("label", "delete");

            Logger.debug("clickDeleteViewHistory");
            EtagCache.reportHistoryAction(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void jumpWebView(final String url) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null
                        && !getCurrentActivity().isFinishing()) {

                    // An empty URL is ignored; otherwise the web page opens with screen name
                    // "others".
                    if (!TextUtils.isEmpty(url)) {
                        QtWebViewActivity.getInstance().setUrl2(url).setScreenName2("others")
                                .start(getCurrentActivity());
                    }
                }
            }
        });

    }

    @ReactMethod
    public void buyRoomGuard() {
        Logger.debug("购买房间守护成功....");
        // Posts BuyRoomGuardEvent for any subscribers; nothing else is done here.
        EventBus.getDefault().post(new BuyRoomGuardEvent());


    }

    @ReactMethod
    public void closeActivity() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishes whatever activity is current when the Runnable runs, which need not be
                // the React page.
                if (getCurrentActivity() != null
                        && !getCurrentActivity().isFinishing()) {
                    getCurrentActivity().finish();
                }
            }
        });
    }

    @ReactMethod
    public void retryAuthenticationActivity() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null
                        && !getCurrentActivity().isFinishing() && getCurrentActivity() instanceof ReactDialogActivity) {

                    ReactDialogActivity dialog = (ReactDialogActivity) getCurrentActivity();
                    dialog.getComponent().show(getCurrentActivity(), null, R.string.check_seriaNum);
                    dialog.getBizModel().execute(new AuthCreateReq(), new AuthCreateUseCase.Callback() {
                        @Override
                        public void onSuccess(AuthCreateBean authCreateBean) {
                            // The current activity is read again here because it may have changed
                            // while the request ran.
                            if (getCurrentActivity() != null
                                    && !getCurrentActivity().isFinishing()
                                    && authCreateBean != null
                                    && dialog != null) {

                                dialog.getComponent().dismiss();
                                // On success, opens anchor authentication with the returned serial
                                // number and closes the dialog activity; on error it dismisses the
                                // progress component and shows a network error tip instead.
                                DetailNavigator.openAnchorAuthentication(getCurrentActivity(), authCreateBean.getSerialNum());
                                getCurrentActivity().finish();
                            }
                        }

                        @Override
                        public void onError() {
                            if (getCurrentActivity() != null
                                    && !getCurrentActivity().isFinishing()
                                    && dialog != null) {

                                dialog.getComponent().dismiss();
                                TipDialog.show(getCurrentActivity(), getCurrentActivity().getString(R.string.net_error));
                            }

                        }
                    });

                }
            }
        });
    }

    @ReactMethod
    public void jumpAuthenticationActivity() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null
                        && !getCurrentActivity().isFinishing()) {

                    // Uses the serial number saved under "start_live_serial_num", or an empty
                    // string if none is stored.
                    String serialNum = SharedPrefs.getString(getCurrentActivity(), "start_live_serial_num", "");
                    DetailNavigator.openAnchorAuthentication(getCurrentActivity(), serialNum);
                    getCurrentActivity().finish();
                }
            }
        });
    }

    @ReactMethod
    public void carBuySuccess() {
    }

    @ReactMethod
    public void report(String category, String action, String label, String value) {
        // The array is built label first, then action; category and value are passed through
        // unchanged.
        EtagCache.report(category,new String[]{label,action},value);
    }

    /**
     * Cached across calls and only touched from the UI thread inside showToast.
     */
    private MyToast mToast;

    @ReactMethod
    public void showToast(final String content) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                    // reuse the toast unless it belongs to another activity
                    if (ObjectUtils.isEmpty(mToast)
                            || mToast.getContext() != getCurrentActivity()) {
                        Logger.debug("新建了Toast对象....");
                        mToast = new MyToast(getCurrentActivity(), true);
                        mToast.setOutsideTouchable(false);
                        // Each toast stays visible for 1500 ms and ignores touches outside it.
                        mToast.setDuration(1500L);
                    }

                    mToast.setMessage(content);
                    // Shown anchored to the decor view of the current window.
                    mToast.show(getCurrentActivity().getWindow().getDecorView());
                }
            }
        });

    }

    @ReactMethod
    public void onExchangeXCoinTabClick() {
        // Reports the exchange tab click under "uc_exchange" with an empty value.
        EtagCache.report("uc_exchange", EtagCache.Label.EXCHANGE_TAB, "");
    }

    @ReactMethod
    public void goExchangePage() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                    ExchangeNavigator.create().start(getCurrentActivity());
                }
            }
        });
    }

}
