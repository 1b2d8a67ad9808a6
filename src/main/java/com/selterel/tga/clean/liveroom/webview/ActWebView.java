/*
 * A WebView for activity pages that exposes a JavaScript bridge named "LZJSBridge". The page can
 * call it to collapse the view, ask for login, share, open a video or room, recharge, bind a
 * phone, close, or switch rooms. Bridge calls are moved onto the UI thread and reported back
 * through Listener or handled through app navigators. The view also subscribes to EventBus login,
 * bind-phone, recharge and share results, and loads a matching success URL so the page can react.
 * init registers on the bus and adds the bridge, reset removes both, and setUrl restores them
 * before loading.
 */
package com.selterel.tga.clean.liveroom.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.basedomain.biz.scheme.jump.JumpCallback;
import com.selterel.basedomain.biz.scheme.jump.JumpInfo;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.basedomain.event.RechargeEvent;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.webview.ShareHelper;
import com.selterel.tga.clean.base.webview.WebViewUrls;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.BindPhoneEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.view.share.ShareResultEvent;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActWebView extends WebView implements JumpCallback {
    /**
     * Height used when collapsed and after the first load; -1 means MATCH_PARENT, so no shrinking.
     */
    private int shrinkHeight = -1;

    private String url;

    private ShareHelper shareHelper;

    private Listener listener;

    public ActWebView(Context context) {
        super(context);
        init();
    }

    public ActWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Accepts only positive heights or -1. For example, 0 or -5 are ignored and the previous value
     * stays.
     */
    public void setShrinkHeight(int h) {
        if (h > 0) this.shrinkHeight = h;
        else if (h == -1) this.shrinkHeight = h;
    }

    /**
     * Ensures the first-finish layout work runs once per load cycle; reset clears it.
     */
    private boolean loaded;

    public void setUrl(String url) {
        this.url = url;
        // After reset has unregistered the view, the bus registration and bridge are restored
        // here. The check avoids registering twice, which EventBus rejects with an exception. On
        // the first call after construction, init has already done both.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            addJavascriptInterface(new JsBridge(), "LZJSBridge");
        }
        // Cookies are synced for the target url before the request so the page sees the current
        // session.
        WebViewCookieSync.sync(this, url);
        loadUrl(url);
    }

    private void init() {
        EventBus.getDefault().register(this);
        // Captures whichever activity is on top at construction time as the share host.
        shareHelper = new ShareHelper(ActivityTracker.getTopActivity(), false, false, "");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // url here is the field passed to setUrl, used as the reference domain for link.
                return ShareHelper.openOffDomain(view.getContext(), url, link);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On the first finished page, the shrink height is applied, the view is made
                // visible and the listener is told once; later page finishes do nothing.
                if (!loaded) {
                    loaded = true;
                    if (shrinkHeight != -1) {
                        getLayoutParams().height = shrinkHeight;
                    }
                    setVisibility(View.VISIBLE);
                    requestLayout();
                    if (listener != null)
                        listener.onPageLoaded();
                }
            }
        });

        WebSettings ws = getSettings();
        // Pages are always fetched fresh. JavaScript must be enabled for the bridge and
        // getShareInfo() to work.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setSavePassword(false);
        addJavascriptInterface(new JsBridge(), "LZJSBridge");
    }

    /**
     * 分享
     */
    public void share() {
        LogUtil2.info("share()----");
        // evaluateJavascript exists only from API 19. It calls the page's getShareInfo() and
        // receives the result as a JSON-encoded string. Older devices share with null info and
        // just the title and url.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("getShareInfo()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    onShareInfo(value);
                }

                public void onShareInfo(String jsonStr) {
                    if (ActivityTracker.getTopActivity() instanceof FragmentActivity)
                        shareHelper.share(jsonStr, getTitle(), getUrl(),
                                ((FragmentActivity) ActivityTracker.getTopActivity()).getSupportFragmentManager());
                }
            });
        } else {
            shareHelper.share(null, getTitle(), getUrl(), ((FragmentActivity) ActivityTracker.getTopActivity()).getSupportFragmentManager());
        }
    }

    /**
     * State 1 expands the view to -1 (MATCH_PARENT); any other state uses shrinkHeight. For
     * example, state 0 with shrinkHeight 300 gives a height of 300 and the listener receives true.
     */
    private void setCollapsed(int state) {
        int height = state == 1 ? -1 : shrinkHeight;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);

        if (listener != null) {
            listener.onCollapseChanged(state != 1);
        }
    }

    /**
     * Undoes what setUrl and init set up: it stops bus delivery, clears the page and cache,
     * removes the bridge, and restores full height. The view stays hidden until the next first
     * finish shows it again.
     */
    public void reset() {
        EventBus.getDefault().unregister(this);
        loaded = false;
        stopLoading();
        clearView();
        clearCache(true);
        removeJavascriptInterface("LZJSBridge");
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);

        setVisibility(View.GONE);
        LogUtil2.debug("reset");
    }

    /**
     * Scheme-handler callback after openRoom; it dispatches a room-jump analytics event with the
     * jump details and setNewTask false.
     */
    @Override
    public void onJumpSuccess(JumpInfo jumpInfo) {
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(getContext())
                .setRoomId(jumpInfo.getRoomId())
                .setType(jumpInfo.getType())
                .setNewTask(false)
                .setExtra(jumpInfo.getExtra())
                .build());
    }

    @Override
    public void onJumpSuccess(JumpInfo jumpInfo, int i) {
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(getContext())
                .setRoomId(jumpInfo.getRoomId())
                .setType(jumpInfo.getType())
                .setNewTask(false)
                .setIndex(String.valueOf(i))
                .setExtra(jumpInfo.getExtra())
                .build());
    }

    /**
     * Methods annotated with JavascriptInterface are invoked on a WebView background thread. Each
     * one therefore hops to the UI thread with post or UiThreadUtil before touching views or
     * listeners.
     */
    public class JsBridge {

        @JavascriptInterface
        public void collapsing(final int state) {
            post(new Runnable() {
                @Override
                public void run() {
                    setCollapsed(state);
                }
            });

        }

        @JavascriptInterface
        public void toLogin() {
            checkLogin();
        }

        @JavascriptInterface
        public void sharePage() {
            post(new Runnable() {
                @Override
                public void run() {
                    share();
                }
            });

        }

        @JavascriptInterface
        public void toVideo(String videoId) {
            openVideo(videoId);
        }

        @JavascriptInterface
        public void toRoom(String roomId) {
            openRoom(roomId);
        }

        @JavascriptInterface
        public void toRecharge() {
            checkRecharge();
        }

        @JavascriptInterface
        public void toBindPhone() {
            checkBindPhone();
        }

        @JavascriptInterface
        public void toClose() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onClose();
                }
            });

        }

        @JavascriptInterface
        public void toSwitchRoom(String roomId) {
            switchRoom(roomId);
        }
    }

    /**
     * Runs on the UI thread so the listener can change room views directly.
     */
    private void switchRoom(final String roomId) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onSwitchRoom(roomId);
            }
        });
    }

    private void openVideo(final String videoId) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginNavigator.toVideo(getContext(), videoId);
            }
        });
    }

    /**
     * A user who is not logged in gets the login dialog. A logged-in user with an empty phone
     * number is sent to phone binding. Otherwise nothing happens.
     */
    private void checkBindPhone() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!LoginHelper.isLogin()) {
                    if (ActivityTracker.getTopActivity() != null)
                        Utils.showLoginDialog(ActivityTracker.getTopActivity());
                } else if (TextUtils.isEmpty(LoginHelper.getUserAccount().getPhoneNum())) {
                    if (ActivityTracker.getTopActivity() != null)
                        new LoginNavigator().goBindPhone(ActivityTracker.getTopActivity());
                }
            }
        });
    }

    /**
     * Without a top activity nothing happens. A user who is not logged in gets the login dialog;
     * otherwise an analytics event of type 67 is dispatched with the top activity.
     */
    private void checkRecharge() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ActivityTracker.getTopActivity() == null) return;
                if (!LoginHelper.isLogin()) {
                    Utils.showLoginDialog(ActivityTracker.getTopActivity());
                } else {
                    AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                            .setType(String.valueOf(67))
                            .setContext(ActivityTracker.getTopActivity())
                            .build());
                }
            }
        });
    }

    private void checkLogin() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!LoginHelper.isLogin()) {
                    if (ActivityTracker.getTopActivity() != null)
                        Utils.showLoginDialog(ActivityTracker.getTopActivity());
                }
            }
        });
    }

    private void openRoom(final String roomId) {
        // roomId is appended as-is to the scheme query. This view is passed as the JumpCallback,
        // so onJumpSuccess receives the result.
        Uri uri = Uri.parse("plulongzhulive://entirelive/openwith?roomId=" + roomId);
        App.getInstance().getSchemeHandler().handle(uri, this);
    }

    public interface Listener {
        void onSwitchRoom(String roomId);

        void onCollapseChanged(boolean covered);

        void onClose();

        void onPageLoaded();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Uses the default posting thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void onBindPhone(BindPhoneEvent event) {
        if (event.isSuccess()) {
            loadUrl(WebViewUrls.bindPhoneSuccessUrl());
        }
    }

    @Subscribe
    public void onRechargeSuccess(RechargeEvent event) {
        if (event.isSuccess()) {
            loadUrl(WebViewUrls.rechargeSuccessUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Types 0 and 1 both refresh cookies for the current page; only type 0 also loads the
        // login success page.
        if (event.getType() == 0 || event.getType() == 1) {
            WebViewCookieSync.sync(this, getUrl());
            if (event.getType() == 0) {
                LogUtil2.debug("toLoginSuccess");
                loadUrl(WebViewUrls.loginSuccessUrl());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShareResult(ShareResultEvent event) {
        if (event != null && event.isSuccess()) {
            loadUrl(WebViewUrls.shareSuccessUrl());
        }


    }


}
