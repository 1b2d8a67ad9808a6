/*
 * Base for the app's activities. It fixes the onCreate order: the initBeforeViews hook, tracking
 * and analytics tag, status bar setup, setupLayout, view binding, EventBus registration, title bar
 * lookup, initData, then afterCreate. Resume and pause report page start and end to two analytics
 * services. Destroy undoes registration and tracking and clears caches keyed by getInstanceId off
 * the main thread. It also hides the keyboard after touches outside a focused EditText, passes
 * activity results to visible fragments, lets a listener take the back key and keeps the font
 * scale at its default.
 */
package com.selterel.tga.clean.base.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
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
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.BackPressedListener;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.rx.RxAppCompatActivity;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.tga.clean.monitor.stats.ActivityStats;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.StatusBarUtil;
import com.selterel.tga.utils.TestinAgentUtil;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.AppCleaner;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.StatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 所有activity的父类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements TitleBarView.TitleBarListener, BaseView {
    /**
     * Found by initTitleBar after the layout is set; it is null when the layout has no
     * R.id.titleBar.
     */
    private TitleBarView titleBar;
    /**
     * 该activity对应的umeng
     */
    protected String umengTag = null;
    /**
     * 每个Activity的唯一标识
     */
    private int instanceId = -1;

    /**
     * 子activity类型
     */
    protected Activity activity;
    /**
     * 子类型名称
     */
    protected String className = null;
    /**
     * 状态栏管理类
     */
    private StatusBarHelper statusBarHelper;

    /**
     * 返回按钮监听
     */
    private BackPressedListener backPressedListener;

    /**
     * When true, a touch that ends outside the focused EditText hides the soft keyboard; see
     * dispatchTouchEvent.
     */
    private boolean touchToHideKeyboard = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before activity, umengTag and any view are set, so only non-view setup fits here;
        // DaggerActiviy injects here. A umengTag set in this hook is overwritten two lines later.
        initBeforeViews();
        activity = this;
        umengTag = getClass().getSimpleName();
        ActivityTracker.add(this);
        LogUtil2.debug("mUmengTag----" + umengTag);
        // The helper must exist before applyStatusBarMode, which tints through it on KitKat.
        statusBarHelper = createStatusBarHelper();
        applyStatusBarMode(getStatusBarColor());
        setupLayout();
        ButterKnife.bind(this);
        // EventBus refuses to register a class without @Subscribe methods, so noThing keeps this
        // call valid; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initTitleBar();
        initData(savedInstanceState);
        afterCreate();
    }

    public void initBeforeViews() {
    }

    /**
     * 子类开启沉浸式标题栏可覆写本方法，实现自由的状态栏设置
     */
    public StatusBarHelper createStatusBarHelper() {
        // Works only when isStatusBarEnabled is true. From Lollipop the window draws its own bar
        // backgrounds and lays content out under the status and navigation bars. It returns null
        // there, since the color then goes straight to the window. On KitKat the status bar turns
        // translucent and a tint helper is returned; otherwise the result is null.
        StatusBarHelper helper = null;
        if (isStatusBarEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                helper = new StatusBarHelper(this);
                helper.setStatusBarTintEnabled(true);
                helper.setNavigationBarTintEnabled(true);
            }
        }
        return helper;
    }

    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only FLAG_TRANSLUCENT_STATUS is added or masked out; the other window flags stay as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBar.setTitleBarListener(this);
        }
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
    protected void afterCreate() {
    }

    @Override
    public void setTitle(CharSequence title) {
        // Expects a title bar in the layout, since titleBar is used without a null check.
        titleBar.setTitleText(title);
    }

    protected TitleBarView getTitleBar() {
        return titleBar;
    }

    /**
     * 设置umeng统计的页面的唯一标识，如果没设置就是类名称
     */
    protected void setUmengTag(String umengTag) {
        this.umengTag = umengTag;
    }

    protected abstract void setupLayout();

    protected abstract void initData(Bundle savedInstanceState);


    @Override
    public void onRetry() {

    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onBackClick() {
        // Runs ActivityUtil.prepareFinish before finish, which the system back path in
        // onBackPressed does not do.
        ActivityUtil.prepareFinish(this);
        finish();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onMoreViewClick(View view) {
    }

    public void setTouchToHideKeyboard(boolean touchToHideKeyboard) {
        this.touchToHideKeyboard = touchToHideKeyboard;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP and never consumes the event; it still goes to TestinAgentUtil
        // and then to normal dispatch.
        if (touchToHideKeyboard && event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        TestinAgentUtil.dispatchTouchEvent(event, this);
        return super.dispatchTouchEvent(event);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its rectangle in
     * window coordinates. Example: an EditText at (0,100) sized 300x50 spans x 0..300 and y
     * 100..150. An up at (150,400) returns true, and one at (150,120) returns false. The
     * comparisons are strict, so a point on the edge counts as outside.
     */
    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    protected void hideKeyboard(IBinder token) {
        Log.d("base", "hidekeyboard");
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Unlike the touch path, this hides the keyboard for a focused EditText wherever the user
     * touched.
     */
    protected void hideKeyboardIfFocused() {
        View v = getCurrentFocus();
        if (v == null) {
            return;
        }
        if (v instanceof EditText) {
            hideKeyboard(v.getWindowToken());
        }

    }

    public String getClassName() {
        if (className == null) {
            className = getClass().getSimpleName();
        }
        return className;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics pairs page start and end by class name, and Umeng by umengTag.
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

    /**
     * 结束清空缓存
     */
    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy tears the window down.
        DialogUtil.dismissAll();
        super.onDestroy();
        AppCleaner.clean(getApplication());
        EventBus.getDefault().unregister(this);
        ActivityTracker.remove(this);
        // Observable.empty only completes, and observeOn delivers that notification on an io
        // thread. This keeps the cache clearing in onFinished off the main thread.
        Observable.empty()
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        LogUtil2.info("销毁图片缓存");
                        ImageLoader2.clearCache(getInstanceId());
                        MemoryCache.getInstance().clear(getInstanceId());
                    }
                });
        LogUtil2.info("销毁Activity");
    }

    /**
     * 获取instanceId
     */
    public int getInstanceId() {
        // -1 means not yet set. The first call fixes hashCode as the key under which ImageLoader2
        // and MemoryCache entries are cleared; a hashCode of -1 is simply recomputed to the same
        // value.
        if (instanceId == -1) {
            instanceId = this.hashCode();
        }
        return instanceId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The starting fragment gets its result through super. Visible fragments also receive
        // the raw result, and null entries are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 监听返回按钮
     */
    @Override
    public void onBackPressed() {
        // The listener gets the first chance; returning true consumes the key and the activity
        // stays.
        if (backPressedListener == null || !backPressedListener.interceptBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 设置返回监听
     */
    public void setBackPressedListener(BackPressedListener listener) {
        this.backPressedListener = listener;
    }

    /**
     * 空方法，解决BaseActivity不带订阅事件会触发的bug
     */
    @Subscribe
    public void noThing(ActivityEvent2 event) {

    }


    /**
     * False here, which makes createStatusBarHelper and applyStatusBarMode do nothing until a
     * subclass overrides it.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public int getStatusBarColor() {
        // applyStatusBarMode reads this value as a mode constant, as -666, or as a color.
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void applyStatusBarMode(int statusBarMode) {
        // The navigation bar color is set before any mode check, so even -666 applies it before
        // stopping. LIGHT_MODE needs KitKat or newer, DARK_MODE is always passed on, and any other
        // value is used as the status bar color.
        if(!isStatusBarEnabled()) return;
        StatusBarUtil.setNavigationBarColor(this, AppMode.StatusBarColors.NAVIGATION_COLOR);
        if (statusBarMode == -666) return;
        if (statusBarMode == AppMode.StatusBarColors.LIGHT_MODE) {
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT)
                setStatusBarLightMode(AppMode.StatusBarColors.LIGHT_MODE);
        }else if(statusBarMode == AppMode.StatusBarColors.DARK_MODE) {
            setStatusBarLightMode(AppMode.StatusBarColors.DARK_MODE);
        }else {
            onTabSelected(statusBarMode);
        }
    }

    private void setStatusBarLightMode(int theme) {
        int result = StatusBarUtil.setStatusBarLightMode(this, theme);
        // A result of 0 on a light request swaps in DEFAULT_COLOR; otherwise the mode constant
        // itself goes to onTabSelected as the color.
        if (0 == result && theme == AppMode.StatusBarColors.LIGHT_MODE) {
            theme = AppMode.StatusBarColors.DEFAULT_COLOR;
        }
        onTabSelected(theme);
    }

    private void onTabSelected(int statusBarColor) {
        // Lollipop and newer color the status bar directly. KitKat needs the tint helper, which is
        // null unless createStatusBarHelper ran with the bar enabled, and older versions do
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarHelper != null) {
            statusBarHelper.setStatusBarTintColor(statusBarColor);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Any non-default scale resets the configuration so text ignores the system font size.
        // Example: at 1.3 the check hits, setToDefaults resets every configuration field and
        // fontScale becomes 1, so later calls skip this branch.
        if (config.fontScale != 1 /*1 means is default size*/) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            LogUtil2.info("getResources 被调用===");
        }
        return res;
    }
}
