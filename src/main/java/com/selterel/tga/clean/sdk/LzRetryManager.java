/*
 * Gates video playback on mobile data behind a flow card query, extending the default retry
 * manager. Before play, canPlay checks the network state, starts an async card query when nothing
 * is cached, and either lets playback go, reloads once a result arrives, or stops playback and
 * shows a non-cancelable dialog. The cached card info, the single dialog, the reused query
 * presenter and the global show-tip flag in LzPlayerInit are shared across the callbacks.
 * setAVOptions sets the off-network mode, init runs a first query and registers for activity
 * callbacks, and release unregisters and cancels the query.
 */
package com.selterel.tga.clean.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livecore.live.FlowCardInfo;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.lifecycle.ComActivityLifecycleCallbacks;
import com.selterel.playproxy.lifecycle.PlayerLifecycle;
import com.selterel.playproxy.reconnection.DefRetryManager;
import com.selterel.playproxy.util.NetReceiver;
import com.selterel.tga.R;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.utils.android.LogUtil2;

public class LzRetryManager extends DefRetryManager implements ComActivityLifecycleCallbacks {

    /**
     * True only when the AV option "un_free_flow" equals 1; any other value or an absent option
     * (default 0) leaves it false. When true, an enabled card shows the data-use warning toast
     * instead of the card-type message.
     */
    private boolean unFreeFlow = false;

    /**
     * Created on first query and then reused; each later query calls cancel on it before starting
     * a new one.
     */
    private CommentPresenter cardQuery;
    /**
     * Set when the user leaves the dialog for the React page, so that onActivityResumed reloads on
     * return.
     */
    private boolean returnedFromReact = false;

    public LzRetryManager(Context context) {
        super(context);
    }

    @Override
    public void setAVOptions(AVOptions options) {
        super.setAVOptions(options);
        unFreeFlow = options.getInteger("un_free_flow", 0) == 1;
    }

    @Override
    public void init() {
        super.init();
        // A null view selects the default callback, which only caches and logs the result and
        // never starts playback.
        queryFlowCard(null);
        // Needed for onActivityResumed to fire; release unregisters it.
        PlayerLifecycle.getInstance().regiestActivityLifecycle(this);
    }

    @Override
    public boolean canPlay(PlayerSource playerSource) {
        // Wi-Fi or unknown state returns true at once. With no cached card it returns false and
        // lets the async callback reload or show the dialog. A card type above 0 returns true. For
        // type 0 with the tip enabled it returns false and shows the dialog; with the tip disabled
        // it returns true.
        NetReceiver.NetState state = getNetState();
        if (state == null || state == NetReceiver.NetState.NET_WIFI) return true;//wifi或未知网络状态不需要弹框

        // Starts true so that a card type of 0 or less still plays when the tip is disabled.
        boolean isQueryed = true;
        if (flowCardInfo == null) {
            queryFlowCard(new CommentPresenter.CommentView() {
                @Override
                public void onResult(FlowCardInfo cardInfo) {
                    flowCardInfo = cardInfo;
                    onFlowCardLoaded();
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure playback is either paused behind the dialog or reloaded, so it is
                    // not left waiting.
                    if (shouldShowFlowTip()) pauseAndShowDialog();
                    else reload();
                }
            });
            isQueryed = false;
        } else {
            int type = flowCardInfo.getCardType();
            //查询完毕，如果免流量有效，可以播放，否则弹框提示
            if (type > 0) isQueryed = true;
            else if (shouldShowFlowTip()) {
                isQueryed = false;
                pauseAndShowDialog();
            }
        }
        return isQueryed;
    }

    private boolean shouldShowFlowTip() {
        // Requires the global tip flag and no dialog already on screen, so repeated checks never
        // stack dialogs.
        return LzPlayerInit.getInstance().isShowFlowTip()
                && (dialog == null || !dialog.isShowing());
    }

    @Override
    protected boolean retryHandlerPlay() {
        // Retries are held back while the dialog is visible.
        return dialog == null || !dialog.isShowing();
    }

    @Override
    protected void netStateChanged(NetReceiver.NetState oldState, NetReceiver.NetState newstate) {
        if (newstate == NetReceiver.NetState.NET_WIFI) {
            // Showing the dialog cleared the global tip flag, so it is set back to true here
            // before dismissing.
            if (dialog != null && dialog.isShowing()) {
                eableFlowTip(false);
                LzPlayerInit.getInstance().setShowFlowTip(true);
                dialog.dismiss();
            }
            reload();//WIFI 状态需要重新触发播放
        } else if (newstate != NetReceiver.NetState.NET_NO) query(newstate);//非wifi状态重新拉触发一次查询
    }

    /**
     * Passes false as the request's enable value and, unlike the canPlay query, also shows the
     * card toast on success.
     */
    private void query(NetReceiver.NetState netState) {
        queryFlowCard(false, new CommentPresenter.CommentView() {
            @Override
            public void onResult(FlowCardInfo cardInfo) {
                flowCardInfo = cardInfo;
                onFlowCardLoaded();
                showFlowCardToast();
            }

            @Override
            public void onError(Throwable throwable) {
                if (shouldShowFlowTip()) pauseAndShowDialog();
                else reload();
            }
        });
    }

    private void onFlowCardLoaded() {
        if (flowCardInfo == null) return;
        int cardType = flowCardInfo.getCardType();
        logFlowCardDebug();
        //免流量有效时，可以播放
        if (cardType > 0) reload();
        else if (shouldShowFlowTip())
            pauseAndShowDialog();
        else reload();
    }

    private void pauseAndShowDialog() {
        // Playback stops before the dialog; the React page button is offered only when card info
        // exists and reports isEable.
        stopPlay();
        showFlowDialog(flowCardInfo != null ? flowCardInfo.isEable() : false);
    }

    @Override
    public void reset() {
        super.reset();
        //重新查询流量卡，更新状态
        refreshFlowCard();
    }

    /**
     * Only runs on a known non-Wi-Fi network. It updates the cached card and toast without
     * touching playback, and ignores errors.
     */
    private void refreshFlowCard() {
        NetReceiver.NetState state = getNetState();
        if (state == null || state == NetReceiver.NetState.NET_WIFI) return;
        queryFlowCard(new CommentPresenter.CommentView() {
            @Override
            public void onResult(FlowCardInfo cardInfo) {
                flowCardInfo = cardInfo;
                logFlowCardDebug();
                showFlowCardToast();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void showFlowCardToast() {
        if (flowCardInfo != null && flowCardInfo.isEable()) {
            int cardType = flowCardInfo.getCardType();
            // The off-network warning takes precedence. Otherwise only card type 1 has a message;
            // other types are logged, leave result empty and show nothing.
            if (unFreeFlow) DialogUtil.show("正在观看站外视频，将消耗流量，请谨慎观看。");
            else {
                String result = "";
                switch (cardType) {
                    case 1://腾讯王卡
                        result = "您正在使用腾讯王卡免流服务";
                        break;
                    default:
                        LogUtil2.debug("未使用流量卡：" + cardType);
                }
                if (!result.isEmpty()) DialogUtil.show(result);
            }
        }
    }

    /**
     * Built once against the top activity at the time of its first showing, then reused.
     */
    private AlertDialog dialog;

    private void showFlowDialog(boolean eable) {
        Activity topActivity = PlayerLifecycle.getInstance().getTopActivity();
        LogUtil2.debug("showDialog" + topActivity);
        // With no top activity nothing is shown and the flags below stay unchanged, although
        // pauseAndShowDialog has already stopped playback.
        if (topActivity == null) return;

        if (dialog == null) dialog = new AlertDialog.Builder(topActivity).setCancelable(false).create();
        if (!dialog.isShowing()) {
            dialog.show();
            // The layout is inflated and set after show() on every showing, so all button
            // listeners are bound again each time.
            View view = LayoutInflater.from(topActivity).inflate(R.layout.dialog_flow_alert_layout, null);
            dialog.setContentView(view);
            view.findViewById(R.id.stop_watch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stop marks the tip as skipped, cancels the pending play and restores the
                    // global tip flag.
                    AppMode.flowTipSkipped = true;
                    dialog.dismiss();
                    eableFlowTip(false);
                    reloadCancel(); //取消播放状态
                    LzPlayerInit.getInstance().setShowFlowTip(true);
                }
            });
            if (eable) {
                // This button is made visible only when the card is enabled.
                View btn_watch = view.findViewById(R.id.btn_watch);
                btn_watch.setVisibility(View.VISIBLE);
                btn_watch.setOnClickListener(new View.OnClickListener() {// 跳转至RN流量卡页面
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        eableFlowTip(false);
                        Activity topActivity = PlayerLifecycle.getInstance().getTopActivity();
                        if (topActivity != null) {
                            ServiceInit.getInstance().route(topActivity, new RouterRequest.Builder().provider("reactprovider")
                                    .action("entry_rn_page").data("pageNo", String.valueOf(44)).build());
                            // Marks the trip so that the resume of the player's activity triggers
                            // a reload.
                            returnedFromReact = true;
                            LzPlayerInit.getInstance().setShowFlowTip(true);
                        }
                    }
                });
            }
            view.findViewById(R.id.continue_watch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue dismisses and reloads but leaves the global tip flag false. Later
                    // checks then play on mobile data without asking again until Wi-Fi or another
                    // button sets it back.
                    eableFlowTip(false);
                    dialog.dismiss();
                    reload();
                }
            });
        }
        // These run even when the dialog was already showing. They disable the tip globally and
        // clear the skipped mark.
        eableFlowTip(true);
        LzPlayerInit.getInstance().setShowFlowTip(false);
        AppMode.flowTipSkipped = false;
    }

    private void queryFlowCard(CommentPresenter.CommentView commentView) {
        // Queries started through this overload send true as the request's enable value.
        queryFlowCard(true, commentView);
    }

    private void queryFlowCard(boolean defaultJump, CommentPresenter.CommentView commentView) {
        if (cardQuery == null) cardQuery = new CommentPresenter();
        else cardQuery.cancel();
        // Falls back to a callback that only caches and logs the result.
        if (commentView == null) commentView = new CommentPresenter.CommentView() {
            @Override
            public void onResult(FlowCardInfo cardInfo) {
                flowCardInfo = cardInfo;
                logFlowCardDebug();
                LogUtil2.debug("queryFlowCard=" + cardInfo.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil2.debug("queryFlowCard Throwable=" + throwable);
            }
        };

        CommentPresenter.QueryRequest queryRequest = new CommentPresenter.QueryRequest();
        queryRequest.enable = defaultJump;
        cardQuery.query(queryRequest, commentView);
    }

    private FlowCardInfo flowCardInfo;

    private void logFlowCardDebug() {
        if ("release".equals("debug") && flowCardInfo != null && flowCardInfo.getCardType() <= 0) {
        }
    }

    @Override
    public void release() {
        super.release();
        PlayerLifecycle.getInstance().unRegiestActivityLifecycle(this);
        // Cancels any query still in flight so its callback does not act after release.
        if (cardQuery != null) cardQuery.cancel();
    }

    @Override
    public void showBackPlayDialog(Context context) {
        // No dialog is shown here; on mobile data the cached card and its toast are only
        // refreshed.
        refreshFlowCard();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Context playerContext = getContext();
        // Fires only for the player's own activity, and only once per trip to the React page,
        // because the flag is cleared first.
        if (playerContext != null && playerContext == activity && returnedFromReact) {
            returnedFromReact = false;
            reload();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
