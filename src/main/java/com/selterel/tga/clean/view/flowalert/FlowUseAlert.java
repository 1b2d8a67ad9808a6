/*
 * Watches the device's network type and, while it is on mobile data, shows a FlowAlertDialog over
 * the hosting FragmentActivity, one at a time. The constructor checks the current network and may
 * show the dialog at once. It then subscribes to network updates, skips the first one, and passes
 * each later update to handleNetworkState. The global AppMode.showFlowAlert flag decides whether
 * an initial mobile check alerts, and it is set to false once a dialog is shown. Call
 * stopListening to end the subscription.
 */
package com.selterel.tga.clean.view.flowalert;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.config.AppMode;
import com.selterel.utils.android.LogUtil2;

import rx.Subscription;

public class FlowUseAlert {

    private Subscription networkSubscription;

    private boolean firstShowPending = true;// 首次进入是否显示弹框
    private FragmentActivity activity;
    private FlowUseCallback callback;
    /**
     * Makes the subscription drop its first delivered value; every later value is handled.
     */
    private boolean ignoreNextUpdate = true;
    /**
     * Blocks a second dialog while one is open; the dialog's buttons set it back to false.
     */
    private boolean dialogShowing = false;

    public FlowUseAlert(Context context) {
        // If the context is not a FragmentActivity, activity stays null and no dialog is shown,
        // but the network is still checked and observed.
        if (null != context && context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }

        RxNetUtil.NetworkModel netWorkModel = RxNetUtil.getNetworkModel(context);
        // 如果无网络或者是wifi环境，不显示弹框
        if (netWorkModel != null) {
            // A null model, or one that is neither wifi nor mobile, leaves firstShowPending true,
            // so handleNetworkState runs; it shows a dialog only for mobile.
            if (netWorkModel.isWifi()) {
                firstShowPending = false;
            } else if (netWorkModel.isMobile()) {//如果是4G环境，则返回上一次缓存的状态
                firstShowPending = AppMode.showFlowAlert;
            }
        }
        if (firstShowPending) {
            handleNetworkState(netWorkModel);
        }
        networkSubscription = RxNetUtil.getInstance().observeNetwork(context).subscribe(new DefaultSubscriber<RxNetUtil.NetworkModel>() {
            @Override
            public void onNextValue(RxNetUtil.NetworkModel networkModel) {
                super.onNextValue(networkModel);
                if (ignoreNextUpdate) {
                    ignoreNextUpdate = false;
                    return;
                }
                handleNetworkState(networkModel);
            }
        });

    }

    private void handleNetworkState(RxNetUtil.NetworkModel networkModel) {
        // The model is stored on RxNetUtil even when no dialog follows.
        RxNetUtil.getInstance().setNetworkModel(networkModel);
        if (null != activity && networkModel != null && networkModel.isMobile() && !networkModel.isWifi()
                && !dialogShowing) {
            LogUtil2.debug("FlowUseAlert ==" + networkModel.getNetworkName() + "|isShowDialog=" + dialogShowing + "|firstShowDialog=" + firstShowPending);
            if (null != callback) {
                callback.onBeforeAlert();
                // The flag's value is read here before it is set to false further down, so the
                // callback sees the state from before this alert.
                callback.onAlertStateChanged(AppMode.showFlowAlert);
            }
            FlowAlertDialog dialog = new FlowAlertDialog();
            dialog.setListener(new FlowAlertDialog.FlowAlertCallback() {

                @Override
                public void onStopWatch(FragmentActivity activity) {
                    activity.finish();
                    dialogShowing = false;
                }

                @Override
                public void onContinueWatch() {
                    if (null != callback) {
                        callback.onContinueWatch();
                        dialogShowing = false;
                    }
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "dialog");
            LogUtil2.debug("FlowUseAlert ==dialog");
            dialogShowing = true;
            AppMode.showFlowAlert = false;
        }
    }


    public void setCallback(FlowUseCallback callback) {
        this.callback = callback;
    }

    public void stopListening() {
        if (null != networkSubscription) {
            networkSubscription.unsubscribe();
        }
    }

    public interface FlowUseCallback {
        void onBeforeAlert();

        void onAlertStateChanged(boolean showAlert);

        void onContinueWatch();
    }
}
