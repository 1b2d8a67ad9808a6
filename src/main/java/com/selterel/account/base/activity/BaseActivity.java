/*
 * Base activity for the account screens. onCreate fixes the setup order: injection hooks, stats,
 * status bar, layout, view binding, EventBus registration, title bar, page data, and finally
 * onViewsReady. Subclasses fill in initLayout and initPageData. They may override
 * initDependencies, onViewsReady, isStatusBarEnabled and the title-bar callbacks. Besides setup,
 * it hides the soft keyboard when a tap lands outside the focused EditText. It also pins the font
 * scale to the default and releases stats, EventBus, dialogs and cached memory in onDestroy.
 */
package com.selterel.account.base.activity;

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

import com.selterel.account.R;
import com.selterel.account.base.BackPressHandler;
import com.selterel.account.base.rx.RxAppCompatActivity;
import com.selterel.account.event.EventMessage;
import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.stats.StatsTracker;
import com.selterel.utils.android.ActivityUtil;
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

public abstract class BaseActivity extends RxAppCompatActivity implements TitleBarView.TitleBarListener {

    protected Activity activity;
    private TitleBarView titleBar;
    private BackPressHandler backPressHandler;
    private int activityId = -1;
    protected String activityTag = null;
    protected String pageName = null;

    private StatusBarHelper statusBarTint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so injected objects such as presenters are ready when
        // initLayout and initPageData run.
        initDependencies();
        StatsTracker.with(this).onLifecycle(1);
        activity = this;
        activityTag = this.getClass().getSimpleName();
        LogUtil2.debug("mUmengTag----" + activityTag);

        // The helper must exist before setStatusBarColor2, which tints through it on KitKat.
        statusBarTint = setupStatusBar();
        setStatusBarColor2(getDefaultStatusBarColor());
        initLayout();
        // Binding needs the content view that initLayout sets, so it has to come after it.
        ButterKnife.bind(this);
        // Registration succeeds for every subclass because noThing gives each one a subscriber
        // method.
        EventBus.getDefault().register(this);
        initTitleBar();
        initPageData(savedInstanceState);
        onViewsReady();
    }

    public void initDependencies() {

    }

    /**
     * Returns null unless status-bar handling is enabled. On Lollipop and later, the window draws
     * behind the system bars and colour is set directly, so no helper is created. Only on KitKat
     * is a tint helper returned.
     */
    public StatusBarHelper setupStatusBar() {
        StatusBarHelper statusBarTint = null;
        if (!isStatusBarEnabled()) {
            return statusBarTint;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                    .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            statusBarTint = new StatusBarHelper(this);
            statusBarTint.setStatusBarTintEnabled(true);
            statusBarTint.setNavigationBarTintEnabled(true);
        }

        return statusBarTint;

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public void setTitle(CharSequence title) {
        titleBar.setTitleText(title);
    }

    /**
     * False by default, which makes setupStatusBar and setStatusBarColor2 do nothing unless a
     * subclass overrides this.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    protected void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBar.setTitleBarListener(this);
        }
    }

    protected TitleBarView getTitleBar(){
        return titleBar;
    }

    protected abstract void initPageData(Bundle savedInstanceState);

    protected abstract void initLayout();

    protected void onViewsReady() {

    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackClick() {
        ActivityUtil.beforeFinish(this);
        finish();
    }

    @Override
    public void onMoreViewClick(View moreView) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only a finger lift is checked. The event is passed on to super in every case.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch with the EditText's bounds in window coordinates. The inequalities are
     * strict, so a touch exactly on an edge counts as outside. With left 100 and width 200, right
     * is 300, and x=300 is outside. Any view that is not an EditText returns false.
     */
    protected boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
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
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public String getPageName() {
        // Falls back to the simple class name the first time it is asked. A subclass can set
        // pageName beforehand to report a different name.
        if (pageName == null) {
            pageName = getClass().getSimpleName();
        }
        return pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsTracker.with(this).onPageEvent(7, getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsTracker.with(this).onLifecycle(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatsTracker.with(this).onLifecycle(5);
        StatsTracker.release(this);
        AppCleaner.clean(this.getApplication());
        EventBus.getDefault().unregister(this);
        DialogUtil.dismissAll();
        // Observable.empty emits no items, so the cache entry is removed in onCompleted on an io
        // thread, not in onNext. getActivityId is cached, so it still returns the same key after
        // destruction.
        Observable.empty().observeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        MemoryCache.getInstance().remove(getActivityId());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        MemoryCache.getInstance().remove(getActivityId());
                    }
                });
        LogUtil2.info("销毁Activity");
    }

    public int getActivityId() {
        // -1 marks "not yet computed". The hash code is stored so the same MemoryCache key is used
        // across calls.
        if (activityId == -1) {
            activityId = hashCode();
        }
        return activityId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests a fragment started are delivered by super; those the activity started (lower
        // 16 bits only) also go to the visible fragments.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && (requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A handler that returns true consumes the press. Without a handler, the default back
        // behaviour runs.
        if (backPressHandler == null || !backPressHandler.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    // Gives every activity a subscriber method so it can register with EventBus
    @Subscribe
    public void noThing(EventMessage message) {
    }

    public int getDefaultStatusBarColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    public void setStatusBarColor2(int color) {
        // A color of -1 is treated as "no color" and skipped. As an ARGB int, -1 is also opaque
        // white.
        if (!isStatusBarEnabled() || color == -1) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarTint != null) {
            statusBarTint.setStatusBarTintColor(color);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1.0 is reset, so system font-size settings do not enlarge
        // text. setToDefaults resets every field of the configuration, not just fontScale.
        if (res.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
