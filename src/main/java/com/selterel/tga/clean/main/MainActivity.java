/*
 * Runs the main screen: a bottom tab bar whose clicks come back through onTabSelected and are
 * handed to MainPresenter to switch tabs, plus a sign widget, a kick-out dialog and several
 * EventBus subscribers. A tab change from a new intent or a TabSwitchEvent goes through
 * rbControl.performTabClick, so it follows the same click path as a tap, which reports analytics
 * and calls switchTab. The presenter is injected by the main component in createMainComponent. It
 * drives this screen back through MainView callbacks such as showSign, showRewardImage and
 * openH5Ad. selectedTab is the state these paths share for the current tab.
 */
package com.selterel.tga.clean.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.clean.H5AdsEntity;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.view.MyDialog;
import com.selterel.datareport.report.DataReporter;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.thirdcard.ThirdCardManager;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.clean.account.bind.PhoneBindNavigator;
import com.selterel.tga.clean.apptransform.QtAppRewardActivity;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.CloseWebEvent;
import com.selterel.tga.clean.event.GiftRefreshEvent;
import com.selterel.tga.clean.event.TabSwitchEvent;
import com.selterel.tga.clean.hometab.tabhome.HomeIconEvent;
import com.selterel.tga.clean.navigation.BindPhoneHelper;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.report.PlayerState;
import com.selterel.tga.clean.util.AppStatusUtils;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.view.tabhomeview.SignView;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.event.ChatVisibilityEvent;
import com.selterel.tga.event.GiftDurationEvent;
import com.selterel.tga.event.JPushEvent;
import com.selterel.tga.event.MobLinkEvent;
import com.selterel.tga.fragment.PluDialogFragment;
import com.selterel.tga.utils.MoblinkUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;
import com.taobao.sophix.SophixManager;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends MvpActivity implements MainBottomView.TabSelectedListener, MainView, SignView.OnSignClickListener {

    /**
     * Filled by component.inject in createMainComponent. createPresenter returns this field, so it
     * is null until that injection has run.
     */
    MainPresenter mainPresenter;
    List<String> tagList;
    UserCache userCache;
    LoginNavigator accountManager;
    /**
     * Read from the intent in onNewIntent and used once in onResume, which clears it and shows the
     * kick-out dialog.
     */
    boolean finishOtherActivity;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    ScreenUtil screenUtil;
    MoblinkUtil moblinkUtil;

    private static int sTabIndex = 0;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    @BindView(R.id.rbControl)
    MainBottomView rbControl;
    private MyDialog exitDialog;
    @BindView(R.id.signView)
    SignView signView;
    /**
     * Index of the current tab, 0 to 3 for the four bottom buttons. It is written by
     * onTabSelected, onNewIntent and the TabSwitchEvent handler.
     */
    int selectedTab = 0;
    boolean bindPhoneShown = false;
    /**
     * Lets onResume skip re-marking the fragment visible on the first resume after creation.
     */
    boolean firstResume = true;

    @Override
    public ActivityComponent createComponent(ComponentBuilder builder) {
        return createMainComponent(builder);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public MainPresenter getPresenter() {
        return mainPresenter;
    }

    public MainComponent createMainComponent(ComponentBuilder builder) {
        MainComponent component = builder.mainComponent();
        component.inject(this);
        return component;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_main_clean);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SophixManager.getInstance().queryAndLoadNewPatch();
        className = "";
        // The presenter sets up the first tab before loading data; selectedTab is still 0 here.
        mainPresenter.initTab(selectedTab);
        mainPresenter.loadData();
        if (!ViewUtils.isNull(getIntent())) {
            // A one-item Observable moves the startup reports onto an io thread, so they do not
            // run on the main thread.
            Observable.just(1)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<Integer>() {
                        @Override
                        public void onSafeNext(Integer i) {
                            super.onSafeNext(i);
                            Analytics.report("home", Analytics.ReportTag.STATUS, new Analytics.ReportParams()
                                    .put("status", AppStatusUtils.isEnabled(activity) ? "1" : "0")
                                    .put("rid", "44")
                                    .build()
                                    .toString());
                            // A logged-out user is reported as "uid:-1".
                            Analytics.reportKeys(Analytics.ReportKeys.USER_ID, "uid:" + (userCache.isLogin() ? userCache.getUserInfo().getUid() + "" : "-1"));
                            Analytics.reportKeys(Analytics.ReportKeys.PUSH_STATUS, "push:" + ApiConstants.AppConfig.pushStatus);
                            DataReporter.onFirstEvent("home");
                            ThirdCardManager.start();
                        }
                    });
            PhoneBindNavigator.setEnabled(true);
        }
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Clears the sign view's plain click listener; sign clicks reach onSignClick through the
        // listener passed in showSign.
        signView.setOnClickListener(null);
        // Registers this activity for bar clicks; MainBottomView ignores clicks while it has no
        // listener.
        rbControl.setSelectedListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An index of 0 never changes selectedTab, so that intent just re-clicks the current tab.
        // For example, with selectedTab 2, index 0 keeps tab 2 and index 3 moves to tab 3.
        int index = QtMainActivity.getArgs(intent).getIndex();
        if (index != selectedTab && index != 0) {
            selectedTab = index;
        }
        finishOtherActivity = QtMainActivity.getArgs(intent).getFinshOtherActivity();

        // The programmatic click runs MainBottomView.onClickView, which marks the button selected
        // and calls back onTabSelected.
        rbControl.performTabClick(selectedTab);
    }


    @Override
    public void setStatusBarLightMode(int tab) {
        openH5Ad(mainPresenter.getCurrentFragment().getH5AdsEntity());
    }

    @Override
    public void onTabSelected(int tab) {
        // The index is stored before the check, so an invalid index is kept but neither reported
        // nor switched to.
        this.selectedTab = tab;
        if (this.selectedTab != StringUtil.INVALID_INDEX) {
            reportTabEvent(tab);
            mainPresenter.switchTab(this.selectedTab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabSwitchEvent event) {
        if (!ViewUtils.isNull(event)) {
            // Routed through the button click like a user tap. The index must be 0 to 3, because
            // performTabClick indexes the button array directly.
            selectedTab = event.index;
            rbControl.performTabClick(selectedTab);
        }
    }

    @Override
    public void showSign(boolean isSigned, int count) {
        signView.setVisibility(View.VISIBLE);
        // When already signed, the widget shows the count and sends sign clicks to this activity;
        // otherwise it is reset with init.
        if (isSigned) {
            signView.showSign(count, this);
        } else {
            signView.init();
        }
    }

    @Override
    protected void onResume() {
        // Acts only when the presenter has a current fragment that is attached.
        if (mainPresenter != null && mainPresenter.getCurrentFragment() != null && mainPresenter.getCurrentFragment().isAdded()) {
            // The first resume after creation is skipped. Later resumes, for example on returning
            // from another activity, call setUserVisibleHint(true) on the current fragment before
            // super.onResume.
            if (firstResume) {
                firstResume = false;
            } else {
                mainPresenter.getCurrentFragment().setUserVisibleHint(true);
            }
        }
        super.onResume();


        if (mainPresenter != null && mainPresenter.isLogin()) {
            mainPresenter.refreshUserInfo();
        }
        // The flag is cleared before the dialog is shown, so a later resume does not show it
        // again.
        if (finishOtherActivity) {
            finishOtherActivity = false;
            showKickOutDialog();
        }
    }

    /**
     * Sets the kicked-out flag even when the dialog is already up. The dialog is built on first
     * use and reused; its buttons only dismiss it.
     */
    private void showKickOutDialog() {
        ActivityTracker.setKickedOut(true);
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        if (exitDialog == null) {
            exitDialog = new MyDialog.Builder(this)
                    .setLayoutResId(R.layout.dialog_kicout_other_layout)
                    .setNegativeButton("暂不登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Analytics.report("login_conflict", Analytics.ConflictTag.OPTION, new Analytics.ReportParams()
                                    .put("rid", "60")
                                    .put("option", "confirm")
                                    .build()
                                    .toString());
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Analytics.report("login_conflict", Analytics.ConflictTag.OPTION, new Analytics.ReportParams()
                                    .put("rid", "60")
                                    .put("option", "login")
                                    .build()
                                    .toString());
                            // Login starts from whichever activity is on top, not necessarily this
                            // one.
                            LoginNavigator.toLogin(ActivityTracker.getTopActivity());
                            dialog.dismiss();
                        }
                    }).create();
            exitDialog.setCancelable(true);
            exitDialog.setCanceledOnTouchOutside(true);
        }
        exitDialog.show();
    }

    @Override
    public void hideSign() {
        signView.setVisibility(View.GONE);
    }

    @Override
    public void showPluDialog() {
        // No dialog fragment is shown once the activity is finishing.
        if (!isFinishing()) {
            PluDialogFragment fragment = new PluDialogFragment();
            fragment.setMode(1);
            fragment.show(getSupportFragmentManager(), "dialogFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Login events that arrive before the presenter is injected are dropped.
        if (ViewUtils.isNull(mainPresenter)) {
            return;
        }
        mainPresenter.onLoginEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseWebEvent event) {
        if (ViewUtils.isNull(mainPresenter)) {
            return;
        }
        mainPresenter.closeWeb();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextToast(ToastEvent event) {
        // A null event or an empty message shows nothing. The toast uses the application context
        // rather than this activity.
        if (ViewUtils.isNull(event) || TextUtils.isEmpty(event.getMsg())) {
            return;
        }
        DialogUtil.showToast(getApplicationContext(), event.getMsg());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While any presenter fragment reports isLazyLoad, back goes to the default handling
            // instead of the exit logic.
            if (!ViewUtils.isNull(mainPresenter) && !ViewUtils.isNull(mainPresenter.getFragments())) {
                for (BaseFragment fragment : mainPresenter.getFragments().values()) {
                    if (!ViewUtils.isNull(fragment) && fragment.isLazyLoad()) {
                        return super.onKeyDown(keyCode, event);
                    }
                }
            }
            // Press back twice to exit. A press more than 2000 ms after the last toast shows the
            // toast again and restarts the window. For example, presses at t and t+1500 ms exit,
            // while presses at t and t+2500 ms show the toast twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                DialogUtil.showToast(activity, activity.getString(R.string.text_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // finish runs first; 100 ms later System.exit(0) ends the process.
                Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .subscribe(new DefaultSubscriber<Long>() {
                            @Override
                            public void onSafeNext(Long aLong) {
                                super.onSafeNext(aLong);
                                LogUtil2.debug("退出.....");
                                System.exit(0);
                            }
                        });
            }
            // Back is consumed in both branches.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reportTabEvent(int tab) {
        // Indexes outside 0 to 3 leave this empty array, which is still passed to reportKeys.
        String[] keys = new String[]{};
        switch (tab) {
            case 0:
                keys = Analytics.ReportKeys.TAB_HOME;
                break;
            case 1:
                keys = Analytics.ReportKeys.TAB_GAME;
                break;
            case 2:
                keys = Analytics.ReportKeys.TAB_SUIPAI;
                break;
            case 3:
                keys = Analytics.ReportKeys.TAB_USER_CENTER;
                break;
            default:
                break;
        }
        Analytics.reportKeys(keys, "");
    }

    @Override
    public void onSignClick() {
        mainPresenter.sign();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the reused dialog and clears both in-memory caches. rbControl.init
        // then removes this activity as the bar's listener and clears the bar's ready flag.
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        ImageLoader2.clearMemoryCache();
        MemoryCache.getInstance().clear();
        if (rbControl != null) {
            rbControl.init();
        }

    }

    @Override
    public void updateGiftDuration(long duration) {
        // Stored globally and posted as a sticky event, so subscribers that register later still
        // receive the last duration.
        PlayerState.Gift.duration = duration;

        EventBus.getDefault().postSticky(new GiftDurationEvent(duration));
    }


    @Override
    public void showRewardImage(final String url, final String imageUrl) {
        // The reward screen opens only after the image, requested at 300 by 300 dp, has loaded. If
        // loading fails, nothing is shown.
        ResizeOptions size = new ResizeOptions(screenUtil.dp2px(300.0F), screenUtil.dp2px(300.0F));
        ImageLoader2.loadBitmap(imageUrl, size, new ImageLoader2.ImageLoadCallback(2, imageUrl) {

            @Override
            protected void onBitmapLoaded(Bitmap bitmap) {
                //显示图
                QtAppRewardActivity.getInstance()
                        .setUrl3(url)
                        .setImageUrl2(imageUrl)
                        .start(MainActivity.this);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
    }

    @Override
    public void checkBindPhone() {
        // bindPhoneIfNeeded shows the bind-phone dialog only for a logged-in user whose bind
        // status is UNBOUND.
        if (!bindPhoneShown) {
            bindPhoneIfNeeded();
        }
    }

    @Override
    public void openH5Ad(H5AdsEntity entity) {
        String url = entity.getData().getTarget();
        // An empty target opens nothing and reports nothing.
        if (!TextUtils.isEmpty(url)) {
            // A failure while reporting is caught, so the web page still opens.
            try {
                String mChannelId = entity.getData().getChannelId();
                // The channel id goes into the JSON text as is, without quotes; for example, id 12
                // gives "package_id":12.
                String s = String.format(Locale.CHINA, "{\"label\":\"android_force_expose\",\"package_id\":%1$s}",
                        mChannelId);
                //  上报mChannelId值
                Analytics.report("home", Analytics.EventKey.FORCE_EXPOSE, s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            QtWebViewActivity.getInstance().setUrl2(url).startForResult(this);
        }
    }


    @Override
    public void onError(Throwable e) {
        LogUtil2.error(e);
    }

    /**
     * With no threadMode this runs on the posting thread. Only a visible event refreshes the
     * message icon.
     */
    @Subscribe
    public void onSubscribeRefreshMsgIconEvent(ChatVisibilityEvent event) {
        if (event.visible) {
            mainPresenter.refreshMsgIcon();
        }
    }

    private void bindPhoneIfNeeded() {
        if (mainPresenter.isLogin() && mainPresenter.getUserInfo().getBindStatus() == PlayerState.BindStatus.UNBOUND) {
            BindPhoneHelper.showBindPhoneDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("bindPhoneDlg");
        LogUtil2.info("onBackPressed");
        // Back is swallowed while the "bindPhoneDlg" fragment is present and not hidden.
        if (f == null || f.isHidden()) {
            super.onBackPressed();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeIconEvent event) {
        // Shows the pushed bitmap with a drop-down animation; nothing happens while the view is
        // unbound.
        if (ivIcon != null) {
            ivIcon.setImageBitmap(event.getBitmap());
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setAnimation(AnimationUtils.loadAnimation(this, R.anim.drop_down_image));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void resolveMobEvent(final MobLinkEvent event) {
        // As a sticky event it is delivered even when posted before subscription. It is resolved
        // 500 ms later on the main thread, and the sticky copy is removed at once so it is handled
        // only once.
        Observable.just(1)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Integer>() {
                    @Override
                    public void onSafeNext(Integer integer) {
                        super.onSafeNext(integer);
                        moblinkUtil.resolve(event.getData());
                    }
                });
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void resolveJpushEvent(final JPushEvent event) {
        // Delivered on a background thread, but the URL is dispatched on the main thread after 500
        // ms. As with MobLinkEvent, the sticky copy is removed right away.
        Observable.just(1)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Integer>() {
                    @Override
                    public void onSafeNext(Integer integer) {
                        super.onSafeNext(integer);
                        AnalyticsDispatcher.dispatchUrl(MainActivity.this.activity, event.getData());
                    }
                });
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshGift(GiftRefreshEvent event) {
        // As a sticky event, the last gift refresh is also applied on subscription. It is skipped
        // while the presenter is not yet injected.
        if (event != null && mainPresenter != null) {
            mainPresenter.refreshGift(event.getDuration());
        }
    }

}
