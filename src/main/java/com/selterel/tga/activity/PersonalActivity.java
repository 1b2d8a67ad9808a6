/*
 * Personal-centre screen that shows the signed-in user's name, avatar, level, balance, uid, room
 * counts and unread messages, or a logged-out layout. LoginHelper holds the shared login flag and
 * cached user info. refreshUserState picks a layout from that flag, and loadUserInfo fetches fresh
 * data on an IO thread, stores it through LoginHelper and renders it on the main thread. Logout
 * loads a logout page in an embedded WebView after copying session cookies into it; when that
 * WebView is sent to AppBrand.HOME_URL, the login is cleared and the view switches to logged out.
 * EventBus events and activity results trigger reloads or re-renders.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.data.AppDataComponent;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment;
import com.selterel.tga.clean.personal.pay.RechargeActivity;
import com.selterel.tga.clean.personal.message.MyMessageActivity;
import com.selterel.tga.clean.react.ReactBridge;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.db.PushMessage;
import com.selterel.tga.event.MessageCountEvent;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.event.RoomEvent;
import com.selterel.tga.event.SubscriptionChangedEvent;
import com.selterel.tga.logic.GlobleUtil;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.CircleImageView;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.StringFormatter;
import com.selterel.coreviews.level.LevelView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心,<strong>目前已废弃</strong>
 *
 */
@Deprecated
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to setPageName when the view is initialised.
     */
    private final String className = PersonalActivity.class.getSimpleName();

    private CircleImageView avatarImage;// 个人头像
    private TextView nameText;
    private LevelView levelView;
    private TextView loginButton;
    private TextView loginTips;
    private RelativeLayout goldLayout;
    private TextView balanceText;
    private TextView uidText;
    private TextView subscriptionText;
    private TextView liveNumberText;
    private Button logoutButton;
    private LinearLayout messageLayout;
    private TextView messageNumText;
    private WebView logoutWebView;
    /**
     * Both WebView clients are created on the first logout and reused on later ones.
     */
    private LogoutChromeClient chromeClient;
    private LogoutWebViewClient webViewClient;

    @Inject
    AppDataComponent userService;

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageName(className);
        // The base registers this screen on the bus once the views exist; onDestroy unregisters it.
        setContentView(R.layout.activity_personal);
        initViews();
        // Registration with ReactBridge is undone in onDestroy.
        ReactBridge.register(this);
        // While logged out, nothing here switches the layout, so the views keep their XML state
        // until refreshUserState runs.
        if (LoginHelper.isLogin()) {
            Logger.debug("----isLogin updateLoginInfo");
            // The fetch is asynchronous, so refreshUserState first renders from the cached
            // LoginHelper data, and the fetched result overwrites it later.
            loadUserInfo();
            refreshUserState();
        }
    }

    private void initTitleBar() {
        setTitleBarWithActions(getResources().getString(R.string.title_personal), null, null, R.drawable.top_setup_icon, new BaseActivity.TitleBarListener() {

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ConfigActivity.class);
                // Request code 1006 makes onActivityResult re-render and reload user info when the
                // settings screen returns.
                startActivityForResult(intent, 1006);
            }
        });
    }

    private void initViews() {
        initTitleBar();
        avatarImage = (CircleImageView) findViewById(R.id.civ_imgview);
        nameText = (TextView) findViewById(R.id.tv_name);
        levelView = (LevelView) findViewById(R.id.lv_user_level);
        loginButton = (TextView) findViewById(R.id.tv_login_btn);
        loginTips = (TextView) findViewById(R.id.tv_login_tips);
        goldLayout = (RelativeLayout) findViewById(R.id.rl_gride_golde);
        balanceText = (TextView) findViewById(R.id.tv_number);
        uidText = (TextView) findViewById(R.id.tv_uid);
        subscriptionText = (TextView) findViewById(R.id.tv_subscription_number);
        liveNumberText = (TextView) findViewById(R.id.tv_live_number);
        logoutButton = (Button) findViewById(R.id.bt_logout);
        messageLayout = (LinearLayout) findViewById(R.id.rl_message);
        messageNumText = (TextView) findViewById(R.id.tv_message_num);
        logoutWebView = (WebView) findViewById(R.id.webView);
        // This must follow the findViewById calls above, because it attaches a listener to
        // avatarImage.
        bindAvatarClick();
    }

    private void bindAvatarClick() {
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar while logged out opens login without finishing this screen;
                // while logged in, it opens the uploader.
                if (!LoginHelper.isLogin()) {
                    toLogin(false);
                } else {
                    showAvatarUploader();
                }
            }
        });
    }

    private void showAvatarUploader() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        UploadAvatarFragment fragment = new UploadAvatarFragment();
        // Every outcome pops the uploader off the back stack, but only success reloads user info
        // so the new avatar appears.
        fragment.setCallback(new UploadAvatarFragment.UploadCallback() {
            @Override
            public void onSuccess() {
                //上传成功
                fragmentManager.popBackStack();
                loadUserInfo();
            }

            @Override
            public void onFailure() {
                //上传失败
                fragmentManager.popBackStack();
            }

            @Override
            public void onCancel() {
                //取消
                fragmentManager.popBackStack();
            }
        });
        // The fragment covers the whole content area and goes on the back stack, so the pops in
        // the callbacks, or the back key, remove it. commitAllowingStateLoss lets the commit go
        // ahead even after state has been saved.
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void logout() {
        // Cookies are synced first so the logout request carries the current session cookies.
        syncCookies();
        Logger.info("psersonal:logout");
        if (webViewClient == null) {
            webViewClient = new LogoutWebViewClient();
        }
        logoutWebView.setWebViewClient(webViewClient);
        if (chromeClient == null) {
            chromeClient = new LogoutChromeClient();
        }
        logoutWebView.setWebChromeClient(chromeClient);
        logoutWebView.getSettings().setJavaScriptEnabled(true);
        logoutWebView.getSettings().setBuiltInZoomControls(true);
        logoutWebView.getSettings().setSaveFormData(true);
        // The return URL is HOME_URL, which LogoutWebViewClient waits for to mark the user as
        // logged out.
        logoutWebView.loadUrl("https://login.host.example/user/logout?returnurl=" + AppBrand.HOME_URL);
    }

    private void syncCookies() {
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager.getInstance().sync();
        cookieManager.setAcceptCookie(true);

        // Cookies are written only when logged in with a non-empty pluID; otherwise the manager is
        // just set to accept cookies.
        if (LoginHelper.isLogin() && !TextUtils.isEmpty(LoginHelper.getUserInfo().pluID)) {
            String pluGuest = LoginHelper.getUserInfo().pluGuest;
            String pluID = LoginHelper.getUserInfo().pluID;
            String cnz_guid = LoginHelper.getUserInfo().cnz_guid;
            String domain = "domain=login.host.example";

            // Each present value is set as its own cookie, such as "p1u_id=A;
            // domain=login.host.example; path=/". Empty values are skipped.
            if (pluID != null && !TextUtils.isEmpty(pluID))
                cookieManager.setCookie("login.host.example", StringUtil.copy("p1u_id=", pluID, "; ") + domain + "; path=/");

            if (pluGuest != null && !TextUtils.isEmpty(pluGuest))
                cookieManager.setCookie("login.host.example", StringUtil.copy("pluguest=", pluGuest, "; ") + domain + "; path=/");

            if (cnz_guid != null && !TextUtils.isEmpty(cnz_guid))
                cookieManager.setCookie("login.host.example", StringUtil.copy("cnz_guid=", cnz_guid, "; ") + domain + "; path=/");

            CookieSyncManager.getInstance().sync();
            // On API 21 and above, this WebView is also allowed to accept third-party cookies.
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.setAcceptThirdPartyCookies(logoutWebView, true);
            }
        }
    }

    // 退出时的事件处理
    class LogoutWebViewClient extends WebViewClient {

        private CookieSyncManager cookieSyncManager;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Logger.info("shouldOverrideUrlLoading:" + url);
            // The default result is returned unchanged, so the WebView keeps handling the
            // navigation itself; this override only watches the URLs that pass through.
            boolean ret = super.shouldOverrideUrlLoading(view, url);
            // 同步cookie
            cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
            cookieSyncManager.sync();
            CookieManager.getInstance().setAcceptCookie(true);
            // The match is exact string equality with HOME_URL; any extra path, slash or query
            // leaves the login state untouched.
            if (url.equals(AppBrand.HOME_URL)) {
                // The login flag is cleared and the stored login is wiped before refreshUserState
                // runs, so it takes the logged-out branch.
                LoginHelper.setLogin(false, "");
                LoginHelper.clearLogin();
                refreshUserState();
            }
            return ret;
        }
    }

    class LogoutChromeClient extends WebChromeClient {

        private View loadingView;

        @Override
        public void onShowCustomView(android.view.View view, int requestedOrientation, android.webkit.WebChromeClient.CustomViewCallback callback) {
            // The orientation variant forwards to the two-argument variant, which does nothing, so
            // requests for a custom view are ignored.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(android.view.View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        }

        @Override
        public View getVideoLoadingProgressView() {
            // The progress view is inflated once and then reused.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(context).inflate(R.layout.video_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }

    private void showLoggedOutState() {
        App.getImageLoader().displayImage("drawable://2130838317", avatarImage);
        nameText.setVisibility(View.GONE);
        goldLayout.setVisibility(View.GONE);
        logoutButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        loginTips.setVisibility(View.VISIBLE);
        nameText.setText("");
        balanceText.setText("");
        uidText.setText("");
        subscriptionText.setText("");
        liveNumberText.setText("");
        messageNumText.setText("");
        // Showing the logged-out state also clears the app's WebView cookie store, including any
        // cookies syncCookies wrote.
        CookieManager.getInstance().removeAllCookie();
    }

    private void refreshUserState() {
        if (LoginHelper.isLogin()) {
            showLoggedInState();
            updatePersonalInfo(LoginHelper.getUserInfo());
        } else {
            showLoggedOutState();
        }
    }

    private void showLoggedInState() {
        loginButton.setVisibility(View.GONE);
        loginTips.setVisibility(View.GONE);
        nameText.setVisibility(View.VISIBLE);
        goldLayout.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.VISIBLE);
    }

    /**
     * Name and avatar are set whenever the bean is non-null. Level, balance, uid, room counts and
     * the message count are only updated when profiles is non-null; otherwise they keep their
     * previous text.
     */
    private void updatePersonalInfo(UserInfoBean userInfoBean) {
        Logger.info("updatePersonalInfo");
        if (null != userInfoBean) {
            nameText.setText(userInfoBean.username);
            App.getImageLoader().displayImage(userInfoBean.avatar, avatarImage);
            if (userInfoBean.profiles != null)
                levelView.setLevel(userInfoBean.profiles.getRoomgrade());
            UserInfoProfilesBean profiles = userInfoBean.profiles;
            if (null != profiles) {
                balanceText.setText(String.format(getString(R.string.user_longbi), StringFormatter.formatNumber(profiles.getUserbalance())));
                uidText.setText(String.format(getString(R.string.user_uid), userInfoBean.uid));

                // The uid is written to logcat under a fixed tag.
                Log.i("TestinExternalLog", String.format("TestinLog-Event>>>> ID PLU, GlobalKey UID, Value %s ", userInfoBean.uid));

                //订阅房间数
                int subscriptsize = profiles.getSubscriptedcount();
                // A count of 0 or below shows the no-subscription text instead of a number.
                if (subscriptsize > 0) {
                    subscriptionText.setText(String.format(getString(R.string.user_sub_room_count), subscriptsize));
                } else {
                    subscriptionText.setText(R.string.user_sub_no_room);
                }

                //直播房间数
                String liveRooms = profiles.getMyliveroomcount();
                if (!TextUtils.isEmpty(liveRooms)) {
                    // The live-room value is a comma-separated list, so "12,34,56" shows 3. Split
                    // drops trailing empty strings, so a value like ",," gives length 0, and the
                    // text is left as it was.
                    String[] rooms = liveRooms.split(",");
                    if (rooms.length > 0) {
                        liveNumberText.setText(String.format(getString(R.string.user_live_room_count), rooms.length));
                        liveNumberText.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    liveNumberText.setText(R.string.user_no_live_room);
                    liveNumberText.setTextColor(getResources().getColor(R.color.gray));
                }

                //消息条数
                long count = PushMessage.getUnReadMessageCount();
                // A positive unread count is shown in red; zero shows nothing.
                if (count > 0) {
                    messageNumText.setText(String.format(getString(R.string.user_message_count), count));
                    messageNumText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    messageNumText.setText("");
                }
                // When there are no unread messages, a MessageCountEvent(1) is posted on the
                // default bus; this activity's own handler for that event does nothing.
                if (count <= 0) {
                    EventBus.getDefault().post(new MessageCountEvent(1));
                }
            }
        }
    }

    /**
     * 加载个人中心数据
     */
    private void loadUserInfo() {
        final Subscriber s = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error toast tells a missing network apart from other failures.
                if (NetWorkTypeUtils.getNetType() == NetWorkTypeUtils.NETWORK_NONE) {
                    ToastUtil.showToast(context, getString(R.string.network_exception_text));
                } else {
                    ToastUtil.showToast(context, getString(R.string.user_failed_get_person_info));
                }
            }

            @Override
            public void onNext(Object o) {
                onUserInfo((UserInfoBean) o);
            }

            public void onUserInfo(UserInfoBean bean) {
                // Login is checked again when the result arrives, because the user may have logged
                // out while the request was in flight; in that case the bean is discarded.
                if (!LoginHelper.isLogin()) {
                    // 未登录时显示未登录状态
                    showLoggedOutState();
                    return;
                }

                if (bean != null) {
                    // The bean is stored first and then rendered from LoginHelper, so the screen
                    // shows the stored copy.
                    LoginHelper.setUserInfo(bean);
                    updatePersonalInfo(LoginHelper.getUserInfo());
                }

            }
        };
        // The request runs on the IO scheduler, and results come back on the main thread because
        // onNext touches views.
        Subscription subscription = ApiClient.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        addSubscription(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge and the bus are unregistered before the logout WebView is destroyed.
        ReactBridge.unregister(this);
        EventBus.getDefault().unregister(this);
        if (logoutWebView != null) {
            UiTools.safelyDestroyWebView(logoutWebView, getClass());
        }
    }

    public void toLogin(boolean needFinish) {
        GlobleUtil globle = new GlobleUtil(this);
        globle.toLogin(needFinish);
    }

    // 点击事件处理
    public void handleClickNeedLogin(View view) {
        if (!AppConfig.networkAvailable) {
            ToastUtil.showToast(getString(R.string.net_error));
            return;
        }

        // 个人中心
        if (!LoginHelper.isLogin()) {
            // Every control except personal_background asks the login flow to finish this screen.
            toLogin(view.getId() != R.id.personal_background);
        } else {
            if (view.getId() == R.id.rl_subscription) {
                // The subscription row opens a React page with the my-subscription title.
                ReactBridge.openPage(this, R.string.user_my_subscription, 0);
            } else {
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.rl_message:
                        intent = new Intent(context, MyMessageActivity.class);
                        break;
                    case R.id.rl_subscription:
                        intent = new Intent(context, MySubscribeActivity.class);
                        break;
                    case R.id.rl_live_feed:
                        intent = new Intent(context, MyLiveFeedActivity.class);
                        break;
                    case R.id.rl_video_feed:
                        intent = new Intent(context, MyVideoFeedActivity.class);
                        break;
                    case R.id.rl_gold_recharge:
                        intent = new Intent(context, RechargeActivity.class);
                        break;
                    case R.id.rl_consumer_detail:
                        intent = new Intent(context, AccountDetailActivity.class);
                        intent.putExtra(AppBrand.EXTRA_DETAIL_TYPE, "Consumer");
                        break;
                    case R.id.rl_recharge_detail:
                        intent = new Intent(context, AccountDetailActivity.class);
                        intent.putExtra(AppBrand.EXTRA_DETAIL_TYPE, "Recharge");
                        break;
                }

                // IDs not listed above start nothing.
                if (intent == null) {
                    return;
                }
                // Every destination uses request code 1006, so returning from any of them
                // refreshes the profile.
                startActivityForResult(intent, 1006);
            }
        }
    }

    // 点击事件处理
    public void handleClickNotNeedLogin(View view) {
        if (!AppConfig.networkAvailable) {
            ToastUtil.showToast(getString(R.string.net_error));
            return;
        }
        // 退出处理
        switch (view.getId()) {
            // Only the logout button is handled; other IDs pass through after the network check.
            case R.id.bt_logout:
                logout();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 1006 and 1003 re-render from the cached info at once and then fetch fresh data,
        // but only while logged in.
        if (requestCode == 1006 || requestCode == 1003) {
            if (LoginHelper.isLogin()) {
                updatePersonalInfo(LoginHelper.getUserInfo());
                loadUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomEvent roomEvent) {
        // A room event only switches to the logged-in layout; no data is reloaded.
        showLoggedInState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubscriptionChangedEvent subscriptionEvent) {
        // A change in subscriptions refetches user info so the subscription count updates.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCountEvent messageCountEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetChangeEvent event) {
        if (null != event) {
            int networkType = event.getType();
            // Network event types 1 through 4 re-render the login state, and only while this
            // activity is in the foreground; other types are ignored.
            if (ActivityTracker.isForeground(this)) {
                switch (networkType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        refreshUserState();
                        break;
                }
            }

        }
    }

}
