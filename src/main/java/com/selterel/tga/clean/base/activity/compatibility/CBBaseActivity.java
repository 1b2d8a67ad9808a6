/*
 * Common base for screens. onCreate tracks the instance and sets up the status bar. Only when
 * needInit() is true does it bind views, register on the default EventBus, find the title bar,
 * then run initData and initListeners. Lifecycle hooks report page start and end to analytics, a
 * touch release outside a focused EditText closes the keyboard, and a BackPressedListener may
 * swallow back presses. On destroy it unregisters, untracks and clears the caches keyed by
 * getInstanceId() off the main thread.
 */
package com.selterel.tga.clean.base.activity.compatibility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.TitleBarView.TitleBarListener;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.BackPressedListener;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.rx.CBRxActivity;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.tga.clean.monitor.stats.ActivityStats;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.TestinAgentUtil;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.AppCleaner;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 用于内容的初始化和引用计数
 */
public abstract class CBBaseActivity extends CBRxActivity implements TitleBarListener, BaseView {
    /**
     * Assigned to this in onCreate and used as the context for analytics and dialogs.
     */
    protected Activity activity;
    private TitleBarView titleBar;
    private BackPressedListener backPressHandler;
    private StatusBarHelper tintManager;
    /**
     * -1 means not computed yet; getInstanceId fills it with hashCode() on first use.
     */
    private int instanceId = -1;
    protected String umengTag = null;
    protected String className = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Simple class name, passed to UmengAnalytics in onResume and onPause.
        umengTag = this.getClass().getSimpleName();
        ActivityTracker.add(this);
        LogUtil2.info("mUmengTag----" + umengTag);
        // Non-null only on KitKat devices below Lollipop with useStatusBar() true;
        // setStatusBarColor4 depends on it there.
        tintManager = initStatusBar();
        setStatusBarColor4(getDefaultStatusBarColor());
        // When false, no views are bound, no EventBus registration happens and initData never
        // runs.
        if (needInit()) {
            ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            initTitleBar();
            initData(savedInstanceState);
            initListeners();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public StatusBarHelper initStatusBar() {
        StatusBarHelper statusBarHelper = null;
        if (useStatusBar()) {
            // On Lollipop and later it clears the translucent flags, lays content out behind the
            // system bars and lets the window draw bar backgrounds so setStatusBarColor works;
            // this path returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                statusBarHelper = new StatusBarHelper(this);
                statusBarHelper.setStatusBarTintEnabled(true);
                statusBarHelper.setNavigationBarTintEnabled(true);
            }
        }
        return statusBarHelper;

    }


    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit changes; the other window flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

    /**
     * init tile bar
     */
    protected void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBar.setTitleBarListener(this);
        }
    }

    protected void initListeners() {

    }

    @Override
    public void setTitle(CharSequence title) {
        // titleBar is assigned only by initTitleBar and is null when the layout has no titleBar
        // view.
        titleBar.setTitleText(title);
    }

    @Override
    public void onBackClick() {
        ActivityUtil.hideSoftInput(this);
        this.finish();
    }

    @Override
    public void onMoreViewClick(View view) {

    }

    @Override
    public void refreshToTop() {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only when the finger lifts, so a drag that ends outside the field also closes
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // Every touch is also passed to TestinAgentUtil before normal dispatch.
        TestinAgentUtil.dispatchTouchEvent(ev, this);
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean isOutside = false;
        // Focus on anything other than an EditText never counts as outside, so the keyboard stays.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Example: an EditText at (100,200) sized 300x80 spans x 100–400 and y 200–280; a
            // touch at (50,250) is outside. The edges count as outside because the comparisons are
            // strict.
            isOutside = !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }


        return isOutside;
    }

    protected void hideKeyboard(IBinder token) {
        Log.d("base", "hidekeyboard");
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 是否初始化
     * 控制器
     */
    protected abstract boolean needInit();

    public String getClassName() {
        if (className == null)
            className = getClass().getSimpleName();
        return className;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageStart(getClassName());
        UmengAnalytics.onResume(activity, umengTag);
        ActivityStats.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd(getClassName());
        UmengAnalytics.onPause(activity, umengTag);
        ActivityStats.onPause();
    }


    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the window goes away.
        DialogUtil.dismiss();
        super.onDestroy();
        AppCleaner.clean(getApplication());
        EventBus.getDefault().unregister(this);
        ActivityTracker.remove(this);
        // An empty Observable only completes, and observeOn(Schedulers.io()) delivers that
        // completion on an io thread, so the cache clearing runs off the main thread.
        Observable.empty().observeOn(Schedulers.io()).subscribe(new DefaultSubscriber<Object>() {
            @Override
            public void onFinished() {
                super.onFinished();
                LogUtil2.debug("\u9500\u6bc1\u56fe\u7247\u7f13\u5b58");
                ImageLoader2.clearCache(CBBaseActivity.this.getInstanceId());
                MemoryCache.getInstance().clear(CBBaseActivity.this.getInstanceId());
            }
        });
        LogUtil2.debug("\u9500\u6bc1Activity");
    }

    public int getInstanceId() {

        if (instanceId == -1) {
            instanceId = hashCode();
        }
        return instanceId;
    }

    @Override
    public void onBackPressed() {
        // The system back action runs unless a handler is set and its interceptBackPressed returns
        // true.
        if (backPressHandler == null || !backPressHandler.interceptBackPressed()) {
            super.onBackPressed();
        }

    }

    @Subscribe
    public void noThing(ActivityEvent2 event) {

    }


    /**
     * 返回页面状态栏默认颜色
     */
    public int getDefaultStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }


    @Override
    public void setStatusBarColor4(int color) {
        if (useStatusBar()) {
            // A color of -1 leaves the status bar unchanged.
            if (color != -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(color);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && tintManager != null) {
                    tintManager.setStatusBarTintColor(color);
                }

            }
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Any non-default font scale is reset to the defaults on every call, so text ignores the
        // system font size.
        if (config.fontScale != 1f) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            LogUtil2.debug("getResources \u88ab\u8c03\u7528===");
        }
        return res;
    }

    public boolean useStatusBar() {
        // Defaults to false, which makes initStatusBar and setStatusBarColor4 do nothing unless a
        // subclass overrides this.
        return false;
    }

}
