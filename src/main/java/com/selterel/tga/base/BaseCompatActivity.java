/*
 * Base for the AppCompat screens. It shares the content frame, keyboard hiding, request cancelling
 * and page statistics of the fragment-activity base, but has no title bar helpers, overlays,
 * network listener or EventBus registration. onCreate sets the activity fields, creates one
 * process-wide SDK instance if none exists, tracks the screen and calls initView; a layout passed
 * to setContentView(int) is wrapped in the base frame. onDestroy sets the flag that
 * isActivityInvalid reads, and low-memory callbacks empty the image caches.
 */
package com.selterel.tga.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.rx.RxAppCompatActivity;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.TestinAgentUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.toolbar.ToolView;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseCompatActivity extends RxAppCompatActivity implements View.OnClickListener, BaseCallback, ToolView.OnToolBarDoubleTapListener {

    public final String userInfoTag = "get_simple_userinfo";
    protected ApiClient apiManager;
    protected RelativeLayout headerLayout;
    protected FrameLayout contentLayout;
    protected View rootLayout;
    protected Activity activity;
    protected Intent intent;


    private ViewStub errorStub, noDataStub, loadingStub;

    protected List<Call> calls;
    /**
     * Protected so subclasses add to it directly. Everything in it is unsubscribed in onDestroy.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    protected boolean pageStatEnabled = true;
    protected String pageName = null;
    /**
     * Set true in onDestroy and read by isActivityInvalid.
     */
    private boolean destroyed = false;
    private boolean keyboardAutoHide = true;  //点击空白处，是否隐藏输入框


    /**
     * Static: one instance for the whole process, shared by every subclass and kept after screens
     * close. The first onCreate creates it.
     */
    public static Tencent tencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        calls = new ArrayList<>();
        super.onCreate(savedInstanceState);
        TestinAgentUtil.initTestinAgent(this);

        if (tencent == null) {
            // Created with the application context, so the static field holds no reference to this
            // activity.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }

        ActivityTracker.add(this);
        activity = this;
        intent = getIntent();
        apiManager = ApiClient.getInstance();
        // initView sees activity, intent and apiManager already set. Unlike the other base, no
        // window feature is requested before it.
        initView(savedInstanceState);

        destroyed = false;

    }

    /**
     * init basic layout just like header view and main content view.
     */
    protected void initBaseLayout() {
        // Uses the super-class version, since this class's setContentView(int) calls
        // initBaseLayout.
        super.setContentView(R.layout.base_activity_layout);
        rootLayout = findViewById(R.id.root_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);

        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(layoutParams);


        errorStub = (ViewStub) findViewById(R.id.viewStub_error);
        noDataStub = (ViewStub) findViewById(R.id.viewStub_no_data);
        loadingStub = (ViewStub) findViewById(R.id.viewStub_loading);

    }

    @Override
    public void setContentView(int layoutResID) {
        initBaseLayout();
        // Inflated against contentLayout for its params, then attached once.
        View view = LayoutInflater.from(activity).inflate(layoutResID, contentLayout, false);
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view) {
        // Bypasses the base frame, so headerLayout, contentLayout and the stubs stay null.
        super.setContentView(view);
    }


    /**
     * hide input keyboard when activity item clicked.
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        Log.d("base", "hidekeyboard");
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Two hides: first the given token with flag 2 (HIDE_NOT_ALWAYS), then the current
            // focus's token with no flags, which also closes a keyboard shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, 2);
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * True only for a focused EditText touched strictly outside its window rectangle; a touch
     * exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * hide input keyboard when activity item clicked.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Order is the agent first, then the keyboard check, then normal dispatch. An exception
        // from the agent or the keyboard check is logged; one from normal dispatch propagates.
        boolean isDispatch = false;
        try {
            TestinAgentUtil.dispatchTouchEvent(event, this);
            // normal process.
            if (keyboardAutoHide) { // 此处添加设置判断
                // ACTION_UP only, so the keyboard closes as the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View v = getCurrentFocus();
                    if (isTouchOutsideEditText(v, event)) {
                        hideKeyboard(v.getWindowToken());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("base", "dispatchTouchEvent", e);
        }
        // Runs even after a caught exception, and its result is returned unchanged.
        isDispatch = super.dispatchTouchEvent(event);
        return isDispatch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyboardAutoHide && getCurrentFocus() != null) { // 此处添加设置判断
            // The service comes from this activity rather than the application. With a view
            // focused, the hide result replaces the default handling.
            InputMethodManager imm = (InputMethodManager)
                    this.getSystemService(Context.INPUT_METHOD_SERVICE);//GET SERVICE
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    // ---------------prototype methods-------------------


    /**
     * you can do consistent view event responding like click...
     */
    @Override
    public void onClick(View v) {

    }

    /** A double tap on the title bar; these screens have no list to bring back to its top. */
    @Override
    public void onToolBarDoubleTap() {
    }


    /** The room screens' window: full screen unless the status bar is to stay. */
    protected void configureWindow(boolean keepStatusBar) {
        if (!keepStatusBar) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The screen's tool bar as its action bar; none (null) leaves the screen without one. */
    protected void initToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** The tag this screen's bitmap loads carry (ImageLoader2 keeps a screen's loads by it). */
    public int getMerchantId() {
        return hashCode();
    }

    /** Whether the screen is closing or gone, so that late answers leave it alone. */
    protected boolean isActivityInvalid() {
        // True as soon as finish() has been called, before onDestroy sets destroyed.
        return destroyed || isFinishing();
    }

    /**
     * Cancels and clears the queued calls, so a second run finds an empty list.
     */
    protected void cancelRequests() {
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the other base, there is no network receiver and no Analytics page call here.
        TestinAgentUtil.onResume(this);
        if (pageStatEnabled) {
            if (!"".equals(pageName) && pageName != null) {
                MobclickAgent.onPageStart(pageName);
            }
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TestinAgentUtil.onPause(this);
        DialogUtil.dismiss();
        if (pageStatEnabled) {
            if (!"".equals(pageName) && pageName != null) {
                // Pairs with onPageStart in onResume through the same pageName check.
                MobclickAgent.onPageEnd(pageName);
            }
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same teardown order as the other base, without an EventBus unregister, since this class
        // never registers.
        cancelRequests();
        RxUtils.unsubscribeIfNotNull(subscriptions);
        DialogUtil.dismiss();
        ActivityTracker.remove(this);
        Utils.handleBackNavi(this);
        destroyed = true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Empties both memory caches on a low-memory signal; later loads start from empty caches.
        Fresco.getImagePipeline().clearMemoryCaches();
        ImageLoader2.clearCache();
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Clears at every trim level, including the mild ones reported while the app is still in
        // the foreground.
        Fresco.getImagePipeline().clearMemoryCaches();
        ImageLoader2.clearCache();
    }

}
