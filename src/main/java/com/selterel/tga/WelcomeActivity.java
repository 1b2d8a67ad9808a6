/*
 * Shows a splash screen at startup, does some process-wide setup, then opens either a guide screen
 * or the main screen. initView records the start time and runs a task that reads the cached splash
 * image data and the launch flag. On its result the activity shows the cached image, starts the
 * whitelist checks, refreshes the splash image from the server, and schedules the jump so the
 * whole stay lasts about three seconds. scheduleJump, the click listener and onResume all go
 * through jumpTo, whose jumped flag keeps the next screen from being started twice. Each
 * subscription is handed to addSubscription.
 */
package com.selterel.tga;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.config.app.AdvertConfig;
import com.selterel.utils.common.LogUtils;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseCompatActivity;
import com.selterel.tga.clean.guide.GuideActivity;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.rx.transformer.MainThreadTransformer;
import com.selterel.tga.logic.ReportLogic;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.WelcomePic;
import com.selterel.tga.net.bean.entity.WhiteList;
import com.selterel.tga.utils.EncryptUtil;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.QuickStartAction;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 初始化相关的操作放在该activity中,欢迎页结束后跳转
 *
 */
public class WelcomeActivity extends BaseCompatActivity {

    private ImageView startImage;
    private TextView jumpView;
    /**
     * Total splash time in milliseconds. The "3" countdown text and the two-tick limit in
     * scheduleJump match this value.
     */
    private static int splashDelay = 3000;
    /**
     * Holds the start timestamp until the background task ends. Each callback then overwrites it
     * with the elapsed time.
     */
    private long startTime;
    /**
     * Cached splash image data. The background task fills it, and the click listener and
     * refreshWelcomePic read it.
     */
    private WelcomePic welcomePic;
    private final String TAG = WelcomeActivity.class.getSimpleName();

    @Override
    public void initView(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        LogUtils.debug("进入欢迎页面");
        if (Utils.isBuildDebug()) {
            App.initDebug();
        }
        // Before API 19 the window is made fullscreen here. jumpTo clears the same flag on those
        // versions before leaving.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (Build.BRAND.equals("samsung")) {
            AppConfig.translucentNavigation = false;
        }

        setContentView(R.layout.activity_welcome);

        // Sets the advert config's initialized flag before any view is looked up or any task is
        // started.
        markInitialized();
        startImage = (ImageView) findViewById(R.id.start_image);
        jumpView = (TextView) findViewById(R.id.jump);
        // The countdown text starts at 3, and scheduleJump later counts it down through 2, 1 and
        // 0.
        jumpView.setText(String.format(getResources().getString(R.string.welcome_jump), 3));

        // bitmap and targetIntent are fields of this task, so the values found in doInBackground
        // reach onNext and onError.
        Subscription subscription = RxUtils.executeTask(new RxRunnable<Boolean>() {

            Bitmap bitmap;
            Intent targetIntent;

            @Override
            protected Boolean doInBackground(Object... objects) throws Exception {
                try {
                    String dnspod = SharedPrefs.getInstance(App.getAppContext()).get("dnspod_eable", "0");
                    // Only a stored "1" changes the flag, and it only ever sets it to true. Any
                    // other value leaves AdvertConfig.dnspodEnabled unchanged.
                    if ("1".equals(dnspod)) {
                        AdvertConfig.dnspodEnabled = true;
                    }
                    welcomePic = App.getInstance().getCache().getAsGson("key_pic_welcome", WelcomePic.class);
                    if (welcomePic != null && welcomePic.getData() != null) {
                        int status = welcomePic.getData().getStatus();
                        // Status 2 turns off the cached image. refreshWelcomePic writes server
                        // statuses back into the cache, so this takes effect on the next launch.
                        if (status != 2) {
                            bitmap = App.getInstance().getCache().getAsBitmap("key_img_welcome");
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading the cache is swallowed, so the launch flag is still
                    // read. bitmap then stays null and the layout's own image remains.
                    e.printStackTrace();
                }

                // A stored true means the guide was already shown on an earlier launch. Missing
                // means false, which sends onNext to the guide.
                return SharedPrefs.getBoolean(WelcomeActivity.this, "is_first_launch", false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.debug("错误");
                throwable.printStackTrace();
                // Example: if the task ends 800 ms after initView began, elapsed is 800 and delay
                // is 2200. If it ends after 3500 ms, delay would be -500 and is clamped to 0.
                startTime = System.currentTimeMillis() - startTime;
                long delay = splashDelay - startTime;
                delay = delay >= 0 ? delay : 0;

                // onError may come before onNext has set a target, so the main screen is the
                // fallback.
                if (targetIntent == null) {
                    targetIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                }
                addSubscription(scheduleJump(delay, targetIntent));
            }

            @Override
            public void onNext(Boolean isFirstLaunch) {
                super.onNext(isFirstLaunch);
                String lastVersionCode = SharedPrefs.getString(WelcomeActivity.this, "pre_version_code", "");
                // Any stored value other than this version string sets the logout flag, including
                // the empty default on a first install. Storing the string afterwards makes this
                // happen once per version change.
                if (!"3.7.1".equals(lastVersionCode)) {
                    SharedPrefs.putBoolean(WelcomeActivity.this, "is_need_jpush_logout", true);
                    SharedPrefs.putString(WelcomeActivity.this, "pre_version_code", "3.7.1");
                }

                if (isFirstLaunch) {
                    targetIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                } else {
                    SharedPrefs.putBoolean(WelcomeActivity.this, "is_first_launch", true);
                    targetIntent = new Intent(WelcomeActivity.this, GuideActivity.class);
                }

                // The skip text and the image clicks are enabled only when the cached image loaded
                // and both the href type and target are non-empty. Otherwise the skip view keeps
                // its layout visibility.
                if (bitmap != null) {
                    BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                    startImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    startImage.setImageDrawable(bd);
                    if (!TextUtils.isEmpty(welcomePic.getData().getHrefTarget())
                            && !TextUtils.isEmpty(welcomePic.getData().getHrefType())) {
                        jumpView.setVisibility(View.VISIBLE);
                        jumpView.setOnClickListener(clickListener);
                        startImage.setOnClickListener(clickListener);
                    }
                }
                // These network checks and the login report are started without waiting. The jump
                // below does not depend on their results.
                requestWhiteList();
                checkWhiteList();
                ReportLogic.countLogin(false);
                startTime = System.currentTimeMillis() - startTime;
                long delay = splashDelay - startTime;
                delay = delay >= 0 ? delay : 0;

                refreshWelcomePic();
                addSubscription(scheduleJump(delay, targetIntent));
            }

        });
        addSubscription(subscription);
        pageName = TAG;
        updateServerTime();
    }

    /**
     * Picks one of two timers from the skip view's visibility at call time. With the view gone, a
     * single -1 is emitted after delay milliseconds. With it shown, ticks 0, 1, 2 and on come
     * every second and the delay is ignored, so the jump happens on tick 2, about three seconds
     * later.
     */
    public Subscription scheduleJump(long delay, final Intent intent) {
        return Observable
                .just(delay)
                .flatMap(new Func1<Long, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Long aLong) {
                        Observable<Long> result;
                        if (jumpView.getVisibility() == View.GONE) {
                            LogUtils.debug("----------延迟时间：" + aLong);
                            // -1 marks the single delayed emission used when no skip button is shown
                            result = Observable.just(Long.parseLong("-1"))
                                    .delay(aLong, TimeUnit.MILLISECONDS);
                        } else {
                            result =  Observable.interval(1000, TimeUnit.MILLISECONDS);
                        }
                        return result;
                    }
                })
                .compose(new RxCommonTransformer<Long>())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtils.debug("----------call 时间：" + aLong);
                        // Ticks after 2 keep arriving but do nothing. Any extra jumpTo call is
                        // also stopped by the jumped flag.
                        if (aLong == -1 || aLong == 2) {
                            jumpTo(intent);
                        }
                        // Example: ticks 0, 1 and 2 show 2, 1 and 0, continuing down from the
                        // initial 3.
                        if (jumpView.getVisibility() == View.VISIBLE && aLong <= 2) {
                            jumpView.setText(String.format(getResources().getString(R.string.welcome_jump),
                                    2 - aLong));
                        }
                    }
                });
    }


    /**
     * A tap on the image opens the splash link and only marks jumped, without finishing. onResume
     * then sends the user to the main screen on return. A tap on the skip text jumps to the main
     * screen at once.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.start_image:
                    if (welcomePic != null) {
                        WelcomePic.Data item = welcomePic.getData();
                        if (welcomePic.getData().getHrefTarget() != null) {
                            // The href type is parsed as an int, so a non-numeric value throws
                            // here. A null href type is not checked on this path.
                            QuickStartAction.doQuickClick(WelcomeActivity.this, Integer.parseInt(item.getHrefType()), item.getHrefTarget(), "");
                            jumped = true;
                        }
                    }
                    break;
                case R.id.jump:
                    jumpTo(new Intent(WelcomeActivity.this, MainActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    private boolean jumped;

    /**
     * synchronized together with the jumped flag means only the first of the timer, skip and
     * resume calls starts an activity and finishes this one.
     */
    public synchronized void jumpTo(Intent intent) {
        if (jumped) {
            LogUtils.debug("already jump");
        } else {
            LogUtils.debug("to jump");
            jumped = true;
            if (Build.VERSION.SDK_INT < 19) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Asks the server for splash data newer than the cached copy and only updates the cache. The
     * image shown now is not changed, so the result is used on the next launch.
     */
    private void refreshWelcomePic() {
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<WelcomePic>() {
                    @Override
                    public void call(Subscriber<? super WelcomePic> subscriber) {
                        // Emits the cached value once, possibly null, without calling onCompleted.
                        subscriber.onNext(welcomePic);
                    }

                })
                .flatMap(new Func1<WelcomePic, Observable<WelcomePic>>() {
                    @Override
                    public Observable<WelcomePic> call(WelcomePic welcomePic) {
                        // Sends 0 as the creation time when nothing is cached.
                        long createtime = 0;
                        if (welcomePic != null && welcomePic.getData() != null) {
                            createtime = welcomePic.getData().getCtime();
                        }
                        return ApiClient.getInstance().getWelcomePic(createtime);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<WelcomePic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WelcomePic pic) {
                        if (pic != null) {
                            WelcomePic.Data data = pic.getData();
                            if (data != null) {
                                // Status 0 with an image URL stores the new image and replaces the
                                // cached data. The literal text "null" skips only the image
                                // download; the data is still cached.
                                if (data.getStatus() == 0 && !TextUtils.isEmpty(data.getImgUrl())) {
                                    if (!data.getImgUrl().equals("null")) {
                                        Utils.saveBitmapByWelcome(getBaseContext(), data.getImgUrl());
                                    }
                                    App.getInstance().getCache().putAsGson("key_pic_welcome", pic);
                                } else if (data.getStatus() == 1 || data.getStatus() == 2) {
                                    // Statuses 1 and 2 change only the status of the cached data,
                                    // keeping its image. Nothing happens if nothing was cached.
                                    if (welcomePic != null && welcomePic.getData() != null) {
                                        welcomePic.getData().setStatus(data.getStatus());
                                        App.getInstance().getCache().putAsGson("key_pic_welcome", welcomePic);
                                    }
                                }
                                LogUtils.info("---- Observer is WelcomePic onNext" + Thread.currentThread().getName());
                            }
                        }
                    }
                });

        addSubscription(subscription);
    }


    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        LogUtils.info("onResume()");
        // jumped is set here only after an image click that opened a link. Resetting it lets
        // jumpTo run, so returning to this screen moves on to the main screen.
        if (jumped) {
            jumped = false;
            jumpTo(new Intent(WelcomeActivity.this, MainActivity.class));
        }
        super.onResume();

        // A network type of 0 shows the no-network toast. The splash flow still continues.
        if (NetWorkTypeUtils.getNetType() == 0) {
            ToastUtil.showToast(activity, getString(R.string.no_network));
        }
    }


    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    /**
     * 请求白名单
     */
    private void requestWhiteList() {
        String deviceInfo = Utils.getDeviceInfo();
        // With no device info the request is skipped, and the stored "can_live" value stays as it
        // was.
        if (!deviceInfo.isEmpty()) {
            ApiClient.getInstance().checkDeviceWhiteList(deviceInfo, AppConfig.broadcastTest, new ApiCallback() {
                @Override
                public void success(Object response, Response response2) throws Exception {
                    super.success(response, response2);
                    // The callback expects the response body as a JSON string. A parse failure
                    // throws out of success.
                    String string = (String) response;
                    JSONObject jObject = new JSONObject(string);
                    Log.i(TAG, "the white list json = " + string);
                    // A reply without "result" leaves the stored flag unchanged.
                    if (jObject.has("result")) {
                        boolean isWhiteList = jObject.getBoolean("result");
                        Log.i(TAG, "the white list result = " + isWhiteList);
                        if (AppConfig.broadcastTest) {
                            SharedPrefs.putBoolean(WelcomeActivity.this, "can_live", isWhiteList);
                        } else {
                            // outside broadcast testing the stored flag is the inverse of the result
                            SharedPrefs.putBoolean(WelcomeActivity.this, "can_live", !isWhiteList);
                        }
                    }
                }
            });
        }
    }

    private void updateServerTime() {
        EncryptUtil encryptUtil = EncryptUtil.init(this);
        encryptUtil.updateServerTime();
    }

    /**
     * Decides whether this device is whitelisted by checking three server lists in order. Each
     * later check runs only if the earlier ones failed. The answer is written to
     * AdvertConfig.isWhiteList on the main-thread side.
     */
    private void checkWhiteList() {
        Subscription subscription = ApiClient.getInstance().getWhiteList()
                .map(new Func1<WhiteList, Boolean>() {
                    @Override
                    public Boolean call(WhiteList whiteList) {
                        LogUtils.info("---- thread is " + Thread.currentThread().getName());

                        boolean isWhiteList = false;
                        if (whiteList != null) {
                            try {
                                WhiteList.Data data = whiteList.getData();
                                List<String> os = data.getOs();
                                // Only the first OS entry is compared with the running Android
                                // release, using Utils.compareToMin.
                                if (os != null && os.size() > 0) {
                                    String osStr = os.get(0);
                                    String VERSION = Build.VERSION.RELEASE;
                                    isWhiteList = Utils.compareToMin(osStr, VERSION);
                                    LogUtils.info("osStr==" + osStr + "VERSION:" + VERSION + "isWhite:" + isWhiteList);
                                }
                                if (!isWhiteList) {
                                    List<String> device = data.getDevice();
                                    String deviceInfo = Utils.getDeviceInfo();
                                    if (device != null && device.size() > 0
                                            && !TextUtils.isEmpty(deviceInfo)) {
                                        isWhiteList = device.contains(deviceInfo);
                                    }
                                }
                                if (!isWhiteList) {
                                    List<String> chip = data.getChip();
                                    // The CPU name is read from the app cache first. It is looked
                                    // up and stored there only when missing, so later launches
                                    // skip the lookup.
                                    String cpuName = App.getInstance().getCache().getAsString("cpu_name");
                                    if (TextUtils.isEmpty(cpuName)) {
                                        cpuName = Utils.getCpuName();
                                        App.getInstance().getCache().put("cpu_name", cpuName);
                                    }
                                    if (chip != null && chip.size() > 0
                                            && !TextUtils.isEmpty(cpuName)) {
                                        isWhiteList = chip.contains(cpuName);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return isWhiteList;
                    }

                })
                .compose(new MainThreadTransformer<Boolean>().create())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isWhiteList) {
                        LogUtils.info("---- thread is onNext-" + Thread.currentThread().getName());

                        // This overwrites the shared flag on each check. Nothing here persists it
                        // between launches.
                        AdvertConfig.isWhiteList = isWhiteList;
                    }
                });
        addSubscription(subscription);
    }

    private void markInitialized() {
        AdvertConfig.initialized = true;
    }
}
