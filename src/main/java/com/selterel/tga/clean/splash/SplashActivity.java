/*
 * Shows a splash screen that defers app initialization until after the first frame, then starts a
 * SplashFlowController and implements the SplashView callbacks (showWelcome, showCountdown,
 * setTranslucentStatus, setLandingBean, jumpToNext) that drive the screen. The shared jumping flag
 * guards navigation: an ad tap sets it and dispatches an analytics event tagged with a fresh uuid,
 * and either a matching QuickActionEvent or a later onResume clears it and retries jumpToNext.
 * jumpToNext chooses MainActivity or CleanGuideActivity from toMain and finishes after a 100 ms
 * delay. Deep-link intents go to moblinkUtil, and restored scene params are posted as a sticky
 * event in onDestroy.
 */
package com.selterel.tga.clean.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.clean.LandingBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.activity.compatibility.CBMvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.common.image.PhoneBindNavigator;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.event.QuickActionEvent;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.newguide.CleanGuideActivity;
import com.selterel.tga.clean.util.StatusBarHelper;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams.AnalyticsEventBuilder;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.event.SceneParamsEvent;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.MoblinkUtil;
import com.selterel.utils.android.BuildInfoProvider;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;
import com.selterel.utils.click.ClickGuard;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends CBMvpActivity implements View.OnClickListener, SplashView, SceneRestorable {


    /**
     * Clicks on this view count as ad clicks only while tv_jump is not GONE.
     */
    @BindView(R.id.sd_start_image)
    View sd_start_image;

    @BindView(R.id.tv_jump)
    TextView tv_jump;
    /**
     * The first showAdImage call inflates gifView from the first stub, and later calls inflate
     * gifView2 from the second, because a ViewStub can be inflated only once.
     */
    SimpleDraweeView gifView, gifView2;
    SplashFlowController flowController;
    /**
     * Set through setLandingBean; its image, target and id become extras for the guide screen in
     * jumpToNext.
     */
    public LandingBean landingBean;
    UserCache landingCache;
    /**
     * Used in the delayed init block and in onNewIntent, which checks it for null because it can
     * run before that block has executed.
     */
    MoblinkUtil moblinkUtil;

    private String targetUrl;
    private String adId;
    private String uuid;

    /**
     * Written only by setTranslucentStatus despite that name; true sends jumpToNext to
     * MainActivity, false to CleanGuideActivity.
     */
    boolean toMain = false;

    /**
     * True once navigation has started or an ad tap is being handled; while set, showCountdown
     * stops updating and jumpToNext does nothing. onResume and onJumpActionError clear it and
     * retry jumpToNext.
     */
    public AtomicBoolean jumping = new AtomicBoolean(false);

    public SplashFlowController getSplashFlow() {
        return flowController;
    }

    /**
     * Makes the delayed init block in initData run at most once per activity instance.
     */
    boolean needInit = true;

    @Override
    protected boolean needInit() {
        // A launch with no data URI, while the app is initialized and MainActivity is running,
        // finishes the splash at once and returns false. Launches carrying a data URI always
        // continue to the status bar and layout setup.
        boolean continInit = true;
        if (getIntent() == null || getIntent().getData() == null) {
            if (App.isInitialized() && ActivityTracker.isActivityRunning(MainActivity.class.getSimpleName())) {
                continInit = false;
                finish();
                return continInit;
            }
        }
        StatusBarHelper.setTransparentStatus(getWindow());
        setContentView(R.layout.item_clean_splash);
        return continInit;
    }

    //页面首帧绘制后再延迟执行初始化
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Posting to the decor view waits for the first layout pass, and the extra 100 ms delay on
        // the main thread keeps setup off the first frame. The order matters: App init comes
        // first, then component creation and injection, and only then can moblinkUtil and
        // flowController be used.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Observable.just(1).delaySubscription(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                super.onSuccess(integer);
                                if (needInit) {
                                    needInit = false;
                                    if(!App.isInitialized()){
                                        App.getInstance().init();
                                    }
                                    initComponent();
                                    injectDependencies();
                                    // The deep link is resolved from the launch intent before the
                                    // flow starts.
                                    moblinkUtil.resolveDeep(activity.getIntent());
                                    flowController.start();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }
                        });
            }
        });
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder builder) {
        // Delegates to createPresenter(builder), which both builds the SplashPresenter and injects
        // this activity into it.
        return createPresenter(builder);
    }

    public SplashPresenter createPresenter(ComponentBuilder builder) {
        SplashPresenter presenter = builder.plus(new SplashPresenterModule());
        presenter.inject(this);
        return presenter;
    }

    @Override
    public boolean needsDagger() {
        return false;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns whatever flowController holds at the moment the base class asks for a presenter.
        return getSplashFlow();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    private void showAdImage(String url, Bitmap bitmap, String targetUrl, String adId) {
        // The ad is shown only when both views exist, url, targetUrl and adId are all non-empty,
        // and the activity is not finishing; otherwise nothing is tracked or shown.
        if (ViewUtils.isEmpty(tv_jump) || ViewUtils.isEmpty(sd_start_image) ||
                ViewUtils.isEmpty(url) || ViewUtils.isEmpty(targetUrl) ||
                ViewUtils.isEmpty(adId) || isFinishing()) return;

        this.targetUrl = targetUrl;
        this.adId = adId;

        Analytics.track(Analytics.SplashEvents.splashShow, this.adId, this.targetUrl);
        // When bitmap is null, the image is loaded from url at full screen size. Otherwise the
        // ready bitmap is shown center-cropped. The skip button gets a 300 ms delay for a URL load
        // and none for a bitmap.
        if (gifView == null) {
            //加载欢迎页=======================================
            ViewStub viewStub = (ViewStub) findViewById(R.id.gif_view_sub);
            gifView = (SimpleDraweeView) viewStub.inflate();

            if (bitmap == null) {
                PhoneBindNavigator.loadImage(gifView, ScreenUtil.getInstance().getScreenWidth(), ScreenUtil.getInstance().getScreenHeight(),
                        url, true);
            } else {
                gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                gifView.setImageBitmap(bitmap);
            }
            //设置跳过按钮
            showJumpButton(bitmap == null);
        } else {
            if (gifView2 == null) {
                ViewStub viewStub2 = (ViewStub) findViewById(R.id.gif_view_sub2);
                gifView2 = (SimpleDraweeView) viewStub2.inflate();
            }
            if (bitmap == null) {
                PhoneBindNavigator.loadImage(gifView2, ScreenUtil.getInstance().getScreenWidth(), ScreenUtil.getInstance().getScreenHeight(),
                        url, true);
            } else {
                gifView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                gifView2.setImageBitmap(bitmap);
            }
            //設置跳過按鈕
            showJumpButton(!(bitmap != null));
        }
    }

    private void showJumpButton(boolean hasWalked) {
        // hasWalked true gives a 300 ms delay and false gives 0 ms; the subscription starts on the
        // io scheduler and the view change runs on the main thread.
        Observable<Integer> localObservable = Observable.just(1).delaySubscription(hasWalked ?
                300 : 0, TimeUnit.MILLISECONDS);
        localObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The raw subscriber forwards each item to onNextInteger with a cast.
                        // tv_jump is null-checked because bindings may be cleared before the delay
                        // ends.
                        onNextInteger((Integer) o);
                    }

                    public void onNextInteger(Integer integer) {
                        super.onNext(integer);
                        if (tv_jump != null) tv_jump.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 显示欢迎页
     */
    @Override
    public void showWelcome(String url, Bitmap bitmap, String targetUrl, String adId) {
        LogUtil2.log(isFinishing()+" 欢迎界面===");
        if (isFinishing()) return;
        showAdImage(url, bitmap, targetUrl, adId);
    }

    /**
     * 显示倒计时
     *
     * @param text 倒计时文字
     */
    @Override
    public void showCountdown(String text) {
        // Once finishing or jumping, countdown text is ignored, so the label cannot change after
        // navigation has begun.
        if (isFinishing()||jumping.get()||ViewUtils.isEmpty(tv_jump)) return;
        LogUtil2.log(text);
        tv_jump.setVisibility(View.VISIBLE);
        tv_jump.setText(text);
    }

    @Override
    public void setTranslucentStatus(boolean on) {
        // Only records the flag that jumpToNext reads later; the status bar is not changed here.
        toMain = on;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil2.log("onNewIntent");
        // setIntent makes later getIntent calls, including the one on the next line, return the
        // new intent.
        setIntent(intent);
        if (moblinkUtil != null)
            moblinkUtil.resolveDeep(activity.getIntent());
    }

    @Override
    public void jumpToNext() {
        if (!jumping.get()) {
            Intent intent = new Intent();
            if (toMain) {
                intent.setClass(this, MainActivity.class);
            } else {
                intent.setClass(this, CleanGuideActivity.class);
                LogUtil2.log("cleanguide....." + landingBean);
                if (landingBean != null) {
                    intent.putExtra("imageUrl", landingBean.getImage());
                    intent.putExtra("apkTarget", landingBean.getTarget());
                    intent.putExtra("imageId", landingBean.getId());
                }
                // Both flags are written only on the guide path, before the delayed start.
                PreferenceHelper.putBoolean(this, "is_first_launch", true);
                PreferenceHelper.putBoolean(this, "is_need_jpush_logout", true);
            }
            // jumping is set before the finishing and empty-view check, so repeated calls stay
            // no-ops even when that check returns early.
            jumping.set(true);
            if (isFinishing()||ViewUtils.isEmpty(tv_jump)) return;
            LogUtil2.log("jump...");
            // After 100 ms the target is started only if MainActivity is not already running, and
            // the splash finishes in either case.
            tv_jump.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ViewUtils.isEmpty(intent)) {
                        if (!ActivityTracker.isActivityRunning(MainActivity.class.getSimpleName()))
                            startActivity(intent);
                        finish();
                    }
                }
            }, 100);
        }
    }

    @Override
    public void setLandingBean(LandingBean landingBean) {
        this.landingBean = landingBean;
    }

    @Override
    @OnClick({R.id.sd_start_image,R.id.tv_jump})
    public void onClick(View view) {
        // Rapid repeated taps are dropped by ClickGuard before any branch runs.
        if (!ClickGuard.isFastClick()) {
            switch (view.getId()) {
                case R.id.sd_start_image:
                    if (tv_jump.getVisibility() == View.GONE) return;
                    Analytics.track(Analytics.SplashEvents.splashClick, adId, targetUrl);
                    // Setting jumping blocks jumpToNext until the QuickActionEvent with this uuid
                    // reports no jump, or until onResume.
                    jumping.set(true);
                    uuid = BuildInfoProvider.getUuid();
                    AnalyticsEventBuilder quickBuilder = new AnalyticsEventBuilder();
                    AnalyticsDispatcher.dispatch(quickBuilder.setActivity(activity)
                            .setAdId(adId)
                            .setTargetUrl(targetUrl)
                            .setAction("start")
                            .setSkipLanding(false)
                            .setUuid(uuid)
                            .build());
                    break;

                case R.id.tv_jump:
                    jumpToNext();
                    break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpActionError(QuickActionEvent event) {
        // Only the callback for this screen's latest tap is handled. If the jump did not happen
        // and the flow has already finished, navigation resumes here; otherwise the flow's own
        // later jumpToNext call handles it.
        if (event.getUUID() != null && event.getUUID().equals(uuid)) {
            LogUtil2.log("欢迎页，点击收到回调----" + event.isJump());
            if (jumping.get() && !event.isJump()) {
                jumping.set(false);
                if (flowController.finished.get())
                    jumpToNext();
            }
        }
    }

    @Override
    protected void onResume() {
        LogUtil2.log("into Splash onResume:===" + System.currentTimeMillis());
        super.onResume();
        JPushInterface.onResume(this);
        // When the user returns from a screen opened by an ad tap, jumping is still set; it is
        // cleared first because jumpToNext does nothing while the flag is true.
        if (jumping.get()) {
            jumping.set(false);
            jumpToNext();
        }
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    /**
     * 拦截Splash 页面的back键，将任务移到后台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses send the whole task to the background instead of finishing the splash and
        // return true to consume the key; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private Scene scene;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sticky post lets a subscriber that registers after this activity is gone still receive
        // the scene params.
        if (scene != null && scene.params != null)
            EventBus.getDefault().postSticky(new SceneParamsEvent(scene.params));
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // Kept only so onDestroy can forward its params.
        this.scene = scene;
        LogUtil2.log("onReturnSceneData");
    }
}
