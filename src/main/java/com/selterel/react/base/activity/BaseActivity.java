/*
 * Base activity that runs a fixed start-up sequence and a matching teardown for its subclasses.
 * onCreate calls preInit, initView, view binding, event-bus registration, initTitleBar, initData
 * and afterInit in that order, reporting lifecycle steps to StatsTracker along the way. onDestroy
 * undoes the registrations and clears MemoryCache entries keyed by getIdentity. When
 * isTranslucentEnabled returns true, createTintManager and setStatusBarColor colour the status bar
 * in a way that depends on the API level. It also pins font scale to the default in getResources,
 * forwards activity results to visible fragments, and hides the soft keyboard on taps outside a
 * focused EditText.
 */
package com.selterel.react.base.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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

import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.react.R;
import com.selterel.react.base.BackPressHandler;
import com.selterel.react.base.rx.RxAppCompatActivity;
import com.selterel.react.event.BusEvent;
import com.selterel.tga.manager.ActivityTracker;
import com.selterel.tga.stats.StatsTracker;
import com.selterel.utils.android.ActivityHelper;
import com.selterel.utils.android.AppCleaner;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.StatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends RxAppCompatActivity implements TitleBarView
        .TitleBarListener {

    protected Activity activity;
    protected String tagName = null;
    /**
     * Filled lazily by getPageName, so it is available for the StatsTracker call in onCreate,
     * which runs before tagName is set.
     */
    protected String cachedTagName = null;
    protected TitleBarView titleBar;
    private StatusBarHelper tintManager;
    /**
     * -1 means not yet computed; see getIdentity.
     */
    private int cachedHashId = -1;
    /**
     * When set and its handleBack returns true, onBackPressed consumes the back press.
     */
    private BackPressHandler backPressHandler;
    protected abstract void initView();
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any other setup, so subclasses such as DaggerActivity can build state here
        // that initView and initData rely on.
        preInit();
        StatsTracker.of(this).track(1,savedInstanceState,getPageName());
        activity = this;//强加个Activity不用找来找去
        tagName = getClass().getSimpleName();
        //添加管理
        ActivityTracker.add(this);
        LogUtil2.debug("mUmengTag----" + tagName);

        // The tint manager must exist before setStatusBarColor, which uses it on API 19–20.
        tintManager = createTintManager();
        setStatusBarColor(getTransparentColor());
        initView();
        // Binding looks up views in the current content view, so it has to follow initView.
        ButterKnife.bind(this);
        // Registered before initData so events posted while data loads reach this activity;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Runs after initView so findViewById can find the title bar in the inflated layout.
        initTitleBar();
        initData(savedInstanceState);
        afterInit();
    }

    /**
     * 最先调用
     */
    public void preInit() {

    }


    /**
     * Returns a helper only on API 19–20. On API 21+ the window draws the bar background itself
     * and null is returned, as it also is when translucency is off or the API is below 19.
     */
    public StatusBarHelper createTintManager() {
        StatusBarHelper _Helper = null;
        if (isTranslucentEnabled()) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // Lets content extend under the status and navigation bars while the window draws
                // their backgrounds, which setStatusBarColor then colours.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatus(true);
                _Helper = new StatusBarHelper(this);
                _Helper.setStatusBarTintEnabled(true);
                _Helper.setNavigationBarTintEnabled(true);
            }
        }
        return _Helper;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 特殊处理的titleBar初始化处 如果自身不是我们的Titlebar请重写这个方法
     */
    protected void initTitleBar() {
        // Null when the layout has no view with this id; the listener is then not attached.
        titleBar = (TitleBarView) findViewById(R.id.react_titleBar);
        if (titleBar != null) {
            titleBar.setTitleBarListener(this);
        }
    }

    /**
     * 最后的初始化工作
     */
    protected void afterInit() {

    }

    @Override
    public void setTitle(CharSequence title) {//继承了Activity的尽量不要动这货 实在要就用这货
        titleBar.setTitleText(title);
    }

    @Override
    public void onTitleClick() {
        //title被单击
    }

    @Override
    public void onLeftClick() {
        //左侧View被单击
    }

    @Override
    public void onRightClick() {
        //右侧View被单击
    }

    @Override
    public void onMoreViewClick(View view) {

    }

    @Override
    public void onBackClick() {
        //默认的回退
        ActivityHelper.onBack(this);
        // The helper call comes first, then the activity is finished whatever that call did.
        finish();
    }

    public String getPageName() {
        // Computed once from the runtime class, so a subclass reports its own simple name.
        if (cachedTagName == null){
            cachedTagName = getClass().getSimpleName();
        }
        return cachedTagName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsTracker.of(this).track(7,getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsTracker.of(this).track(3,getPageName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatsTracker.of(this).track(5);
        StatsTracker.release(this);
        AppCleaner.clean(getApplication());
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        DialogUtil.dismissAll();

        // Observable.empty only completes, so onCompleted clears this activity's MemoryCache
        // entries, delivered on an io thread after onDestroy returns.
        Observable.empty().observeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                MemoryCache.instance().clear(getIdentity());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                MemoryCache.instance().clear(getIdentity());
            }
        });
        LogUtil2.info("销毁Activity");
    }

    public int getIdentity(){
        // Caches hashCode so the background clear in onDestroy uses the same key as the rest of
        // the activity's life; a hashCode of -1 is just recomputed on each call and gives the same
        // value.
        if (cachedHashId == -1){
            cachedHashId = hashCode();
        }
        return cachedHashId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes only to fragments that are currently visible, each with the same request
        // code, result code and data.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A handler that returns true consumes the press, and the default back behaviour is
        // skipped.
        if (backPressHandler != null && backPressHandler.handleBack()){
            return;
        }
        super.onBackPressed();
    }

    @Subscribe
    public void noThing(BusEvent e) {

    }

    public int getTransparentColor() {
        // Goes through the overridden getResources, so the font-scale reset also applies here.
        return getResources().getColor(android.R.color.transparent);
    }

    private void applyStatusBarColor(int colorId){
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(colorId);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // tint manager
            if (tintManager != null) {
                // tintManager is null unless createTintManager ran on API 19–20 with translucency
                // on.
                tintManager.setStatusBarTintColor(colorId);
            }
        }
    }

    public void setStatusBarColor(int colorId) {
        // Does nothing unless translucency is enabled; a value of -666 is also skipped.
        if (isTranslucentEnabled() && colorId != -666) {
            applyStatusBarColor(colorId);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //字体缩放恢复为默认
        if (resources.getConfiguration().fontScale != 1.0f) {
            // A fresh default Configuration is applied, which sets fontScale back to 1.0 so text
            // sizes do not follow the system font setting; later calls then see 1.0 and skip this
            // step.
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {//如果焦点是EDITTEXT的话
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates; for example, an EditText at (100, 200) sized 300
            // by 50 covers x 100–400 and y 200–250.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict: with those bounds a tap at (150, 220) keeps the
            // keyboard, while a tap at (50, 220) or one exactly on an edge such as x = 100 counts
            // as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // No focus, or focus on anything other than an EditText, never hides the keyboard.
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    protected void hideKeyboard(IBinder token) {
        Log.d("base", "hidekeyboard");
        // A null token, as returned by a view not attached to a window, is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //获取InputMethodManager，隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_UP, so the decision uses the point where the finger lifted.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                // v is non-null here because shouldHideKeyboard returns true only for an EditText.
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap itself still reaches the views.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Off by default. Subclasses return true to enable translucent bars and make
     * setStatusBarColor take effect.
     */
    public boolean isTranslucentEnabled() {
        return false;
    }
}
