/*
 * A React Native bridge module that JS reaches under the name "ReactEvent" to fire statistics
 * events, open other native screens through ReactJumpHelper, close the host activity, show a toast
 * and run the authentication and camera steps for going live. Each method fetches the current
 * activity again whenever it needs it, because the host can change or finish between the bridge
 * call and the work. Methods that touch views post a Runnable to the UI thread and return early
 * when there is no activity or it is finishing. The only state kept across calls is the cached
 * toast and the preference key.
 */
package com.selterel.react.module;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.react.R;
import com.selterel.react.ReactDialogActivity;
import com.selterel.react.ReactNativeActivity;
import com.selterel.react.domain.request.AuthCreateRequest;
import com.selterel.react.domain.usecase.AuthCreateUseCase;
import com.selterel.react.enity.AuthCreateBean;
import com.selterel.react.util.MyToast;
import com.selterel.react.util.ReactJumpHelper;
import com.selterel.react.util.ReactStatistics;
import com.selterel.tga.data.cache.PrefsCache;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactEventManager extends ReactContextBaseJavaModule {


    /**
     * Created lazily in showToast and reused while it still belongs to the current activity; it is
     * only touched inside UI-thread runnables.
     */
    private MyToast mToast;
    /**
     * Preference key read in jumpAuthenticationActivity for the serial number; a missing entry
     * yields "".
     */
    String START_LIVE_SERIAL_NUM = "start_live_serial_num";

    public ReactEventManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The name JS uses to look up this module on the bridge.
        return "ReactEvent";
    }

    @ReactMethod
    public void subscribeOn(String _roomId, String _subscribe) {
        // A null or empty flag means nothing is tracked and no subscription request is made.
        if (TextUtils.isEmpty(_subscribe)) {
            return;
        }
        // Boolean.parseBoolean is true only for "true" in any letter case, so a value such as "1"
        // or "yes" is treated as unsubscribe.
        boolean isSubscribe = Boolean.parseBoolean(_subscribe);
        if (isSubscribe) {
            // Only subscribing is tracked; unsubscribing goes straight to the helper.
            ReactStatistics.trackPage(ReactStatistics.Page.SUBSCRIBE, "roomId:" + _roomId + ",selectedindex:0,section:0");
        }
        // The helper gets "1" to subscribe and "2" to unsubscribe, so "true" sends "1".
        ReactJumpHelper.subscribeRoom(getCurrentActivity(), String.valueOf(isSubscribe ? 1 : 2), _roomId);
    }

    @ReactMethod
    public void updateVipInfo(String _type, String _level) {
        try {
            // A non-numeric string throws NumberFormatException, which the empty catch below
            // swallows, so the update is dropped silently.
            int type = Integer.parseInt(_type);
            int level = Integer.parseInt(_level);
            if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                return;
            }
            // Only a ReactNativeActivity exposes the use cases, so any other host ignores the
            // update.
            if (getCurrentActivity() instanceof ReactNativeActivity) {
                ((ReactNativeActivity) getCurrentActivity()).getUseCases().getVipUseCase().updateVipInfo(type, level);
            }
        } catch (Exception e) {

        }
    }

    @ReactMethod
    public void buyVip(String vipType) {
        Logger.debug(vipType + "---vipType");
        // Builds {"el":"buyVip","type":vipType} and hands it to the tracker as a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("el", "buyVip");
            jsonObject.put("type", vipType);
            ReactStatistics.trackJson(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void buyVipConfirm(String isBuy) {
        Logger.debug(isBuy + "---isBuy");
        JSONObject jsonObject = new JSONObject();
        try {
            // Same shape as buyVip, but with the confirm element name and the user's choice as the
            // type.
            jsonObject.put("el", "confirm_buy_vip");
            jsonObject.put("type", isBuy);
            ReactStatistics.trackJson(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void loadViewHistory(){
        JSONObject jsonObject=new JSONObject();
        // This catch covers any Exception, so a failure inside trackViewHistoryLoad is also only
        // printed.
        try {
            jsonObject.put("label","load");
            Logger.debug("loadViewHistory");
            ReactStatistics.trackViewHistoryLoad(jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void checkAllViewHistory(){
        JSONObject jsonObject=new JSONObject();
        try {
            // checkAllViewHistory and clickDeleteViewHistory send the same action event and differ
            // only in the label.
            jsonObject.put("label","check_all");
            Logger.debug("checkAllViewHistory");
            ReactStatistics.trackViewHistoryAction(jsonObject.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void clickDeleteViewHistory(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("label","delete");
            Logger.debug("clickDeleteViewHistory");
            ReactStatistics.trackViewHistoryAction(jsonObject.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void jumpWebView(final String url) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These checks run inside the runnable rather than before posting, because the
                // activity may finish while the task waits in the UI queue.
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ReactJumpHelper.openWebView(getCurrentActivity(), url);
            }
        });
    }

    @ReactMethod
    public void buyRoomGuard() {
        Logger.debug("购买房间守护成功....");
        // Runs on the calling thread and passes whatever getCurrentActivity returns, without the
        // finishing check the other jumps use.
        ReactJumpHelper.openRoomGuard(getCurrentActivity());
    }

    @ReactMethod
    public void closeActivity() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips finish when the activity is already going away.
                if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                    getCurrentActivity().finish();
                }
            }
        });
    }

    @ReactMethod
    public void carBuySuccess() {
    }

    @ReactMethod
    public void retryAuthenticationActivity() {
        // Requests a new authentication record and, on success, opens the camera with its serial
        // number.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }
                if (getCurrentActivity().isFinishing()) {
                    return;
                }
                // Only ReactDialogActivity provides getAuthCreateUseCase, so any other host makes
                // this a no-op.
                if (!(getCurrentActivity() instanceof ReactDialogActivity)) {
                    return;
                }
                final ReactDialogActivity activity = (ReactDialogActivity) getCurrentActivity();
                activity.getAuthCreateUseCase().execute(new AuthCreateRequest(), new AuthCreateUseCase.Callback() {
                    @Override
                    public void onSuccess(AuthCreateBean _authCreateBean) {
                        // The callback arrives after the network request, so the current activity
                        // is checked again before it is used.
                        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                            return;
                        }
                        if (_authCreateBean == null) {
                            return;
                        }
                        if (activity == null) {
                            return;
                        }
                        // The camera is opened before the current activity is finished, so it is
                        // launched from a live context.
                        ReactJumpHelper.openCamera(getCurrentActivity(), _authCreateBean.getSerialNum());
                        getCurrentActivity().finish();
                    }

                    @Override
                    public void onFailure() {
                        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                            return;
                        }
                        if (activity == null) {
                            return;
                        }
                        // Any failure is shown as a network error dialog, and the host stays open
                        // so the user can retry.
                        DialogUtils.showMessage(getCurrentActivity(), getCurrentActivity().getString(R.string.react_net_error));
                    }
                });
            }
        });
    }

    @ReactMethod
    public void jumpAuthenticationActivity() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                // The serial number is read from preferences; when none is stored,
                // openAuthentication receives "".
                String serialNum = PrefsCache.getString(getCurrentActivity(), START_LIVE_SERIAL_NUM, "");
                ReactJumpHelper.openAuthentication(getCurrentActivity(), serialNum);
                getCurrentActivity().finish();
            }
        });
    }

    @ReactMethod
    public void report(final String page, final String element, final String activityId, final String payload) {
        // The array is built activityId first and then element, which is the reverse of the
        // parameter order.
        ReactStatistics.report(page, new String[]{activityId, element}, payload);
    }

    @ReactMethod
    public void goCameraActivity(String serialNum) {
        // Unlike most methods here, this one does not post to the UI thread and does not check
        // isFinishing.
        if (getCurrentActivity() != null) {
            ReactJumpHelper.openCamera(getCurrentActivity(), serialNum);
        }
    }

    @ReactMethod
    public void showToast(final String message) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                // A new toast is built when none exists or the cached one was made for another
                // activity; for example, after moving from screen A to screen B, the first call on
                // B creates a fresh MyToast for B.
                if (EmptyUtils.isNull(mToast) || mToast.getActivity() != getCurrentActivity()) {
                    Logger.debug("新建了Toast对象....");
                    mToast = new MyToast(getCurrentActivity(), true);
                    mToast.setOutsideTouchable(false);
                    // Outside touch and the 1500 ms duration are set only at creation, and later
                    // calls only change the message.
                    mToast.setDuration(1500L);
                }

                mToast.setMessage(message);
                // The toast is anchored to the decor view of the current window.
                mToast.show(getCurrentActivity().getWindow().getDecorView());
            }
        });
    }

    @ReactMethod
    public void onExchangeXCoinTabClick() {
        // Sends a click on the exchange tab for page "uc_exchange" with an empty extra value.
        ReactStatistics.trackClick("uc_exchange", ReactStatistics.Element.EXCHANGE_TAB, "");
    }

    @ReactMethod
    public void goExchangePage() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                ReactJumpHelper.openExchangePage(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void reportBuyNobleSuccess() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                // Hands the noble purchase report to ReactJumpHelper on the UI thread once the
                // host is confirmed alive.
                ReactJumpHelper.reportNobleSuccess(getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void reportScreenView(String pageName) {
        if (getCurrentActivity() != null) {
            // Reports the page name directly on the calling thread whenever a host activity
            // exists.
            ReactJumpHelper.reportPageView(getCurrentActivity(), pageName);
        }
    }
}
