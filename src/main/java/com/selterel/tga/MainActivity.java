/*
 * Hosts the four bottom tabs and keeps the toolbar, the unread-message tip and the network state
 * in step with events. onCreate registers with ActivityStack and EventBus, then initContent parses
 * the launching intent, posts loadTabsRunnable to build the fragments and TabAdapter after layout,
 * and starts the global setting requests. A VIEW intent, or the WeChat flag, is turned into a
 * quick action read from the URI query instead of a tab choice. onResume and onPause pair
 * analytics tracking with network listener registration, and onDestroy undoes what onCreate
 * registered.
 */
package com.selterel.tga;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.calvavel.player.util.NetReceiver;

import com.selterel.basedomain.account.UserAccount;
import com.selterel.tga.adapter.TabAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.ActivityCallback;
import com.selterel.tga.base.ActivityStack;
import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.base.ToolBarActivity;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.tga.component.HeaderController;
import com.selterel.tga.component.UserSession;
import com.selterel.tga.config.AppBrand;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.event.MessageCountEvent;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.event.RefreshEvent;
import com.selterel.tga.event.RoomEvent;
import com.selterel.tga.fragment.TabCameraPageFragment;
import com.selterel.tga.fragment.TabEntertainmentPageFragment;
import com.selterel.tga.fragment.TabNewGameFragment;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selterel.tga.logic.ReportLogic;
import com.selterel.tga.mvp.view.RxTabHomeFragment;
import com.selterel.tga.utils.QuickStartAction;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.toolbar.HotItem;
import com.selterel.tga.view.toolbar.ToolBarItemsBuilder;
import com.selterel.tga.view.toolbar.ToolView;
import com.selterel.tga.wxapi.WXEntryActivity;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ToolBarActivity implements TabAdapter.OnTabSelectedListener, ActivityCallback {
    /**
     * Also serves as the default analytics page name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    private RadioGroup tabsRadioGroup;
    /**
     * List positions match tab indexes 0–3 in TabAdapter, selectTab and refreshHomeTab.
     * refreshHomeTab casts index 0 to RxTabHomeFragment.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public TabAdapter tabAdapter;
    /**
     * This is a shared instance. It is registered in onResume and unregistered in onPause.
     */
    private NetReceiver netReceiver = NetReceiver.getInstance();
    /**
     * The tab the adapter opens on. It is set only from the TAB_INDEX extra of a non-VIEW intent
     * and read when loadTabsRunnable runs.
     */
    private int currentTab = 0;

    protected boolean trackPageView = true;
    protected String pageName = TAG;
    /**
     * Stays 0 until the first toast-showing press, so the first back press can never exit.
     */
    private long lastBackPressTime;
    private HeaderController headerController;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent first matters because parseIntent reads getIntent(). Without
        // it, parseIntent would reparse the old intent.
        this.setIntent(intent);
        handleIntent(intent);
        // false means a new intent is never treated as a recreation, so its VIEW URI is acted on.
        parseIntent(false);
    }

    private void handleIntent(Intent intent) {
        // Returns early before the tabs exist. loadTabsRunnable calls this again once tabAdapter
        // is built, so the first intent is not lost.
        if (intent == null || tabAdapter == null) return;
        int type = intent.getIntExtra(AppBrand.TAB_INDEX, 0);
        // Values outside 0–4 fall back to tab 0; for example, 9 becomes 0. A value of 4 passes the
        // check but matches no case, so the tab stays unchanged.
        if (type < 0 || type > 4) {
            type = 0;
        }
        Logger.debug("@@@@@@@@@@handleIntent" + type);
        switch (type) {
            case 0:
                tabAdapter.setCurrentTab(0);
                break;
            case 1:
                tabAdapter.setCurrentTab(1);
                break;
            case 2:
                tabAdapter.setCurrentTab(2);
                break;
            case 3:
                tabAdapter.setCurrentTab(3);
                break;
        }
        // The current fragment receives the intent whether or not the tab changed.
        Fragment fragment = tabAdapter.getCurrentFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).handleIntent(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations are paired with removals in onDestroy.
        ActivityStack.add(this);
        EventBus.getDefault().register(this);
        initContent(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and ignores the result.
        CustomTabsClient.connectAndInitialize(this, "com.android.chrome");
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main2);
        super.initToolBar(false);

        Utils.checkWhiteList(this);
        // Must run before the tab runnable is posted, so currentTab from the extra is already set
        // when TabAdapter is built. On recreation an external link is not acted on twice.
        parseIntent(savedInstanceState != null);
        initRadioGroups();
        // Posting to the decor view delays fragment creation until after the first layout pass. By
        // then, currentTab from parseIntent is already set.
        getWindow().getDecorView().post(loadTabsRunnable);
        // Copies the session into the account before the setting requests below start.
        updateUserInfo();

        //获取全局配置信息
        GlobalSettingLogic.getGlobalSettings(this);
        // These calls start their requests. Nothing here waits for or reads their results.
        GlobalSettingLogic.getSpecialUserIds();
        GlobalSettingLogic.getSuperManagerIds();
        GlobalSettingLogic.updateLocalIp();
        GlobalSettingLogic.requestAdvertRoom();
        GlobalSettingLogic.isNeedFix(this);
        ReportLogic.checkReportLogin(this);
        // Shows the tab-0 toolbar title. onCheckedChanged replaces it whenever the adapter reports
        // a tab change.
        selectTab(0);
        new ComponentInitializer().init();
    }

    private void parseIntent(boolean recreated) {
        Intent intent = getIntent();

        // Holds for a VIEW intent or when the static fromWeChat flag is set. In that case the
        // TAB_INDEX extra is ignored and currentTab keeps its previous value.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) || WXEntryActivity.fromWeChat) {//if ture means from outside of app ,like web
            Uri uri = intent.getData();
            // Skipped on recreation so that a restored activity does not run the same link again.
            if (uri != null && !recreated) {
                String hrefType = null;
                String hrefTarget = null;
                // A domain parameter wins over the others: ?domain=abc gives hrefType "2" and
                // target "abc". Otherwise both values come straight from the query and may be
                // null.
                String roomAlias = uri.getQueryParameter("domain");
                if (roomAlias != null) {
                    hrefType = String.valueOf(2);
                    hrefTarget = roomAlias;
                } else {
                    hrefType = uri.getQueryParameter("hrefType");
                    hrefTarget = uri.getQueryParameter("hrefTarget");
                }
                Logger.debug(">>>>uri：" + uri + "   hrefType:" + hrefType + "   hrefTarget：" + hrefTarget);
                int hrefTypeInt = NumberUtils.parseInt(hrefType);
                // If the type does not parse to a valid number, no quick action runs.
                if (hrefTypeInt != NumberUtils.INVALID_VALUE) {
                    QuickStartAction.doQuickClick(this, hrefTypeInt, hrefTarget, "");
                }
            }

        } else {//from other activity
            currentTab = intent.getIntExtra(AppBrand.TAB_INDEX, 0);
        }
    }


    /**
     * 初始化底部导航控件
     */
    private void initRadioGroups() {
        tabsRadioGroup = (RadioGroup) findViewById(R.id.tabs_rg);
    }

    /**
     * Builds the tab fragments once the decor view has been laid out.
     */
    private Runnable loadTabsRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against the activity finishing or being destroyed between the post and the
            // run.
            if (!isFinishing() && !destroyed) {
                // The fragments are created only once. Later runs reuse the same list.
                if (fragments.size() == 0) {
                    fragments.add(new RxTabHomeFragment());
                    fragments.add(new TabNewGameFragment());
                    fragments.add(new TabCameraPageFragment());
                    fragments.add(new TabEntertainmentPageFragment());
                }
                // The first run builds the adapter and the header controller, and later runs only
                // switch to currentTab.
                if (tabAdapter == null) {
                    tabAdapter = new TabAdapter(MainActivity.this, fragments, R.id.tab_content, tabsRadioGroup, currentTab);
                    if(headerController == null) {
                        headerController = new HeaderController(MainActivity.this);
                    }
                    headerController.init();
                    tabAdapter.setOnTabSelectedListener(MainActivity.this);
                } else {
                    tabAdapter.setCurrentTab(currentTab);
                }
                // Handles the current intent now that tabAdapter exists, because handleIntent
                // returned early without it.
                handleIntent(getIntent());
            }
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId, int index) {
        selectTab(index);
        refreshHomeTab(index);
        Logger.info("----onRgsExtraCheckedChanged");
    }

    public void selectTab(int type) {
        if (toolView != null) {
            ToolBarItemsBuilder builder = new ToolBarItemsBuilder(this);
            // Clearing the old listener and items first stops titles from piling up across tab
            // switches. An index outside 0–3 leaves the toolbar empty.
            toolView.setOnFootClickListener(null);
            toolView.clearItems();

            switch (type) {
                case 0:
                    HotItem item0 = new HotItem(this);
                    item0.setTitle(getString(R.string.tab_text_recommend), false);
                    builder.addItem(item0);
                    toolView.setItems(builder, 0);
                    break;

                case 1:
                    HotItem item3 = new HotItem(this);
                    item3.setTitle(getString(R.string.tab_text_game), false);
                    builder.addItem(item3);
                    toolView.setItems(builder, 0);
                    break;

                case 2:
                    HotItem item4 = new HotItem(this);
                    item4.setTitle(getString(R.string.tab_text_match), false);
                    builder.addItem(item4);
                    toolView.setItems(builder, 0);
                    break;

                case 3:
                    HotItem item5 = new HotItem(this);
                    item5.setTitle(getString(R.string.tab_text_hostress), false);
                    builder.addItem(item5);
                    toolView.setItems(builder, 0);
                    break;
            }
        }
    }

    /**
     * 选中首页时刷新首页
     */
    private void refreshHomeTab(int index) {
        // The cast depends on loadTabsRunnable adding RxTabHomeFragment first.
        if (index == 0 && fragments != null && fragments.size() > 0) {
            RxTabHomeFragment homeFragment = (RxTabHomeFragment) fragments.get(index);
            if (homeFragment != null) {
                homeFragment.refreshIfExpired();
            }
        } else if (index == 3 && fragments != null && fragments.size() > 3) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every fragment sees the back key, not only the visible one, and their results are
            // ignored. The key is then always consumed here.
            if (fragments != null) {
                int len = fragments.size();
                for (int i = 0; i < len; i++) {
                    BaseFragment baseFragment = fragments.get(i);
                    if (baseFragment != null) {
                        baseFragment.handleKeyEvent(keyCode, event);
                    }
                }
            }
            handleBackPress();
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    private void handleBackPress() {
        // Presses less than 2000 ms apart finish the activity. A press at 10,000 ms shows the
        // toast and records 10,000; a press at 11,500 then exits, while one at 12,500 shows the
        // toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            Logger.debug("-----<<<<<<<<<<<<<<<<<<<2000");
            finish();
        } else {
            ToastUtil.showToast(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT);
            lastBackPressTime = System.currentTimeMillis();
            Logger.debug("exit application");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("-----main 2 actiivty onResume ");
        // A null or empty pageName skips only the page start. The session onResume still runs.
        if (trackPageView) {
            if (!"".equals(pageName) && pageName != null)
                MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(this);
        }
        if (netReceiver != null) {
            // The listener is attached only while the activity is in the foreground, so changes
            // that happen while paused are not toasted.
            netReceiver.register(getApplicationContext());
            netReceiver.addListener(netListener);
        }


        if (toolView != null) {
            toolView.refresh();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info("---main2 activity onPause");
        if (trackPageView) {
            // Mirrors the onResume check so page start and page end stay paired.
            if (!"".equals(pageName) && pageName != null)
                MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(this);
        }
        if (netReceiver != null) {
            netReceiver.unregister(getApplicationContext());
            netReceiver.removeListener(netListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ImageLoader singleton's work, not just this activity's work.
        ImageLoader.getInstance().stop();//清理队列
        GlobalSettingLogic.releaseSpecialUsers();
        // After this, EventBus events no longer reach this destroyed instance.
        EventBus.getDefault().unregister(this);
        ActivityStack.remove(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("-mainactivity -resultCode--is " + resultCode + " -request code is " + requestCode);
        // Only request code 1003 together with RESULT_OK triggers the delayed toolbar refresh.
        if (requestCode == 1003 && resultCode == RESULT_OK) {

            refreshToolbar();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private NetReceiver.OnNetChangeListener netListener = new NetReceiver.OnNetChangeListener() {

        @Override
        public void onNetChanged(NetReceiver.NetState netState) {
            Logger.debug("on net state changed : ----- " + netState);
            // The "connected" toast depends on AppConfig.netConnected being read before the switch
            // below updates it.
            if (netState == NetReceiver.NetState.NET_NO) {
                ToastUtil.showToast(getString(R.string.net_error));
            } else {
                if (!AppConfig.netConnected) {
                    ToastUtil.showToast(getString(R.string.net_connect));
                }
            }
            switch (netState) {
                case NET_WIFI:
                    // A connected type posts its event (1–4) only when moving from disconnected,
                    // then marks the state connected. NET_NO always posts 0. For example, NO→WIFI
                    // posts 0 and then 4, and WIFI→4G posts nothing.
                    if (!AppConfig.netConnected) {
                        EventBus.getDefault().post(new NetChangeEvent(4));
                    }
                    AppConfig.netConnected = true;
                    Logger.debug("---net wifi");
                    break;

                case NET_2G:
                    if (!AppConfig.netConnected) {
                        EventBus.getDefault().post(new NetChangeEvent(1));
                    }
                    AppConfig.netConnected = true;
                    break;

                case NET_3G:
                    if (!AppConfig.netConnected) {
                        EventBus.getDefault().post(new NetChangeEvent(2));
                    }
                    AppConfig.netConnected = true;
                    break;

                case NET_4G:
                    if (!AppConfig.netConnected) {
                        EventBus.getDefault().post(new NetChangeEvent(3));
                    }
                    AppConfig.netConnected = true;
                    break;

                case NET_NO:
                    AppConfig.netConnected = false;
                    EventBus.getDefault().post(new NetChangeEvent(0));
                    break;

                case NET_UNKNOWN:
                    // An unknown state leaves AppConfig.netConnected unchanged.
                    Logger.debug("---net unkonw");
                    break;
                default:
            }
        }
    };


    /**
     * RefreshEvent and RoomEvent both lead to the same delayed toolbar refresh on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        refreshToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomEvent roomEvent) {
        refreshToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCountEvent event) {
        // The message tip changes only for a logged-in user. Action 0 hides it, 1 shows it, and
        // other actions are ignored.
        if (event != null && toolView != null && UserSession.isLogin()) {
            if (event.getAction() == 0) {
                toolView.hideMessageTip();

            } else if (1 == event.getAction()) {
                toolView.showMessageTip();
            }
        }
    }

    private void refreshToolbar() {
        if (toolView != null) {
            // Delayed by 1000 ms. Each call schedules its own refresh, so repeated events refresh
            // the toolbar more than once.
            toolView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    toolView.refresh();
                }
            }, 1000);

        }
    }

    @Override
    public void refreshCurrentFragment() {
        super.refreshCurrentFragment();
        // Needs tabAdapter to be built by loadTabsRunnable. The current fragment is notified only
        // if it implements ToolView.ToolListener.
        Fragment fragment = tabAdapter.getCurrentFragment();
        if (fragment != null && fragment instanceof ToolView.ToolListener) {
            ((ToolView.ToolListener) fragment).onToolBarClick();
        }

    }


    /**
     * Without a threadMode, EventBus delivers this on the posting thread. It runs in addition to
     * the main-thread RoomEvent handler above.
     */
    @Subscribe
    public void onEvent(RoomEvent evt) {
        updateUserInfo();
    }

    /**
     * 更新用户信息，供接口使用
     */
    private void updateUserInfo() {
        // Copies the session's id, guid and guest flag into the shared UserAccount. When logged
        // out, the account is left as it was.
        if (UserSession.isLogin()) {
            UserAccount userAccount = App.getInstance().getUserAccount();
            userAccount.setLogin(Boolean.valueOf(true), UserSession.getUserInfo().pluID);
            userAccount.setGuid(UserSession.getUserInfo().cnz_guid);
            userAccount.setGuest(UserSession.getUserInfo().pluGuest);
        }
    }
}
