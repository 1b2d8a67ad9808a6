/*
 * Base for the app's fragment-hosting screens. onCreate sets the activity, context, intent and
 * shared ApiClient fields, registers the screen with ActivityTracker and the EventBus, then calls
 * initView. A layout given to setContentView(int) is placed inside a common frame that has a
 * header, a content area, and stubs for loading and error pages. The title bar, keyboard hiding
 * and overlay methods all use views found in that frame. While resumed, the screen listens for
 * network changes, updating the shared PlayerState flag and posting NetStateEvent; onDestroy
 * cancels the Retrofit calls and Rx subscriptions it holds and undoes the registrations.
 */
package com.selterel.tga.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvavel.player.util.NetReceiver;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.report.PlayerState;
import com.selterel.tga.clean.base.rx.RxFragmentActivity;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.tga.event.NetStateEvent;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.TestinAgentUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.toolbar.ToolView;
import com.selterel.utils.android.LogUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends RxFragmentActivity implements View.OnClickListener, BaseCallback, ToolView.OnToolBarDoubleTapListener {
    protected RelativeLayout headerLayout;
    protected FrameLayout contentLayout;
    protected View rootLayout;
    protected Activity activity;
    protected Context context;
    protected Intent intent;
    private TextView titleBarTitle, titleBarLeftText, titleBarRightText;
    private View titleBarLeft;
    private ImageView titleBarLeftImg, titleBarRightImg;
    private View titleBarRight;

    private ViewStub errorStub, noDataStub, loadingStub;
    protected View errorView;
    private View loadingView;
    private ImageView littlePoint;

    protected ApiClient apiManager;
    /**
     * Subclasses add their Retrofit calls here. cancelRequests cancels and clears them, and
     * onDestroy runs it. The list is created at the start of onCreate, so it is not null after
     * that.
     */
    protected List<Call> calls;
    /**
     * Every subscription added here is unsubscribed together in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Process-wide receiver, fetched when the field is initialised. It is registered and carries
     * netStateListener only between onResume and onPause.
     */
    private NetReceiver netReceiver = NetReceiver.getInstance();
    /**
     * When false, onResume and onPause report neither page nor session statistics to
     * MobclickAgent.
     */
    protected boolean pageStatEnabled = true;
    /**
     * Reported as page start and end. A null or empty name skips only the page report; the session
     * report still runs.
     */
    protected String pageName = null;
    public final String userInfoKey = "get_simple_userinfo";
    private boolean destroyed = false;

    public interface TitleBarListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }

    /**
     * Filled by getActivityName. A value set before that call is kept and reported instead of the
     * class name.
     */
    protected String activityName = null;

    /**
     * On the first call this caches the simple class name. For example, a subclass MainActivity
     * reports "MainActivity" to Analytics.onPageResume in every onResume.
     */
    public String getActivityName() {
        if (activityName == null){
            activityName = this.getClass().getSimpleName();
        }
        return activityName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before anything else in onCreate, so cancelRequests and subclasses find a list
        // for the rest of the lifecycle.
        calls = new ArrayList<>();
        super.onCreate(savedInstanceState);
        TestinAgentUtil.initTestinAgent(this);
        getActivityName();
        ActivityTracker.add(this);
        // Window features must be requested before any content is set, and content is first set in
        // initView below, so this call has to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        context = this;
        intent = getIntent();
        apiManager = ApiClient.getInstance();
        // Runs after activity, intent and apiManager are assigned, so subclasses can use them
        // inside initView.
        initView(savedInstanceState);
        destroyed = false;
        LogUtil2.log(hashCode() + "======================= ");

        // Registered last, after initView. EventBus.register throws for a class with no @Subscribe
        // method, so the empty doNothing handler lets subclasses that declare none still register
        // here.
        EventBus.getDefault().register(this);
    }


    /**
     * event bus handler
     *
     * @param event
     */
    @Subscribe
    public void doNothing(ActivityEvent2 event) {
        /** nothing todo.*/
    }


    /**
     * init basic layout just like header view and main content view.
     */
    protected void initBaseLayout() {
        // Calls the super-class setContentView directly, because this class's setContentView(int)
        // calls initBaseLayout and would recurse.
        super.setContentView(R.layout.base_activity_layout);
        rootLayout = findViewById(R.id.root_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        // Forces the content area to fill its parent, whatever size the base layout declares.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        contentLayout.setLayoutParams(layoutParams);

        // The stubs are only looked up here. showLoading and showErrorView inflate them the first
        // time they are used.
        errorStub = (ViewStub) findViewById(R.id.viewStub_error);
        noDataStub = (ViewStub) findViewById(R.id.viewStub_no_data);
        loadingStub = (ViewStub) findViewById(R.id.viewStub_loading);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call builds a new base frame and discards the old one, including any title bar. Set
        // the title bar after this call.
        initBaseLayout();
        // Inflating against contentLayout without attaching lets the layout root keep its layout_
        // attributes as FrameLayout params. addView then attaches it once.
        View view = LayoutInflater.from(activity).inflate(layoutResID, contentLayout, false);
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view) {
        // Skips the base frame: headerLayout, contentLayout and the stubs stay unset.
        // setTitleBarWithActions then returns at once, and the loading and error overlays need
        // setContentView(int) instead.
        super.setContentView(view);
    }


    /**
     * set simple title bar with title
     *
     * @param title
     */
    protected void setTitleBar(String title) {
        // With no left text, no right text or drawable, and no listener, the left image shows and
        // closes the screen, and the right side does nothing.
        setTitleBarWithActions(title, null, null, 0, null);
    }

    /**
     * Needs the base frame; without headerLayout it returns at once. The left side shows leftText
     * when it is non-empty, otherwise its image. The right side shows rightText, otherwise the
     * drawable when rightDrawableId is positive. With a null listener the left side calls finish()
     * and the right side does nothing.
     */
    protected void setTitleBarWithActions(String title, String leftText, String rightText, int rightDrawableId, final TitleBarListener listener) {
        if (headerLayout == null) {
            return;
        }
        // With attachToRoot true, inflate returns headerLayout itself. The touch listener below
        // therefore covers the whole header, not only the inflated bar.
        View titleBarView = LayoutInflater.from(activity).inflate(R.layout.title_bar, headerLayout, true);

        // A double tap on the bar calls onToolBarDoubleTap only when the network is available; otherwise
        // it only shows the network error toast. Returning true consumes the double tap either
        // way.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
                    DialogUtil.showToast(getString(R.string.net_error));
                } else {
                onToolBarDoubleTap();
                }
                return true;
            }
        });
        View.OnTouchListener onTouchListener = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };

        // A clickable view keeps receiving the rest of the gesture after ACTION_DOWN, which the
        // GestureDetector needs in order to see a second tap.
        titleBarView.setClickable(true);
        titleBarView.setOnTouchListener(onTouchListener);

        headerLayout.setVisibility(View.VISIBLE);
        titleBarLeft = headerLayout.findViewById(R.id.title_bar_left);
        titleBarLeftText = (TextView) headerLayout.findViewById(R.id.title_bar_left_text);
        titleBarLeftImg = (ImageView) headerLayout.findViewById(R.id.title_bar_left_img);
        titleBarTitle = (TextView) headerLayout.findViewById(R.id.title_bar_tv);
        titleBarRight = headerLayout.findViewById(R.id.title_bar_right);
        titleBarRightText = (TextView) headerLayout.findViewById(R.id.title_bar_right_text);
        titleBarRightImg = (ImageView) headerLayout.findViewById(R.id.title_bar_right_img);
        littlePoint = (ImageView) headerLayout.findViewById(R.id.img_little_point);
        // The title is used as given; a null title shows as empty text.
        titleBarTitle.setText(title);

        // left text or img
        if (!TextUtils.isEmpty(leftText)) {
            titleBarLeftText.setText(leftText);
            titleBarLeftText.setVisibility(View.VISIBLE);
            titleBarLeftImg.setVisibility(View.GONE);
        } else {
            titleBarLeftImg.setVisibility(View.VISIBLE);
            titleBarLeftText.setVisibility(View.GONE);

        }
        titleBarLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(v);
                } else {
                    // Without a listener, the left side acts as a back button.
                    finish();
                }

            }
        });
        // right text or img
        if (!TextUtils.isEmpty(rightText)) {
            // Only the text is set here. The right text's visibility stays as the layout declares
            // it, and the right image is left untouched.
            titleBarRightText.setText(rightText);
        } else if (rightDrawableId > 0) {
            titleBarRightImg.setImageResource(rightDrawableId);
            titleBarRightImg.setVisibility(View.VISIBLE);
        }
        titleBarRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(v);
                }
            }
        });
    }


    /**
     * hide input keyboard when activity item clicked.
     *
     * @param token
     */
    protected void hideKeyboard(IBinder token) {
        Log.d("base", "hidekeyboard");
        // A null token, as from a view not attached to a window, leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, a keyboard opened with SHOW_FORCED stays open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Always true in this class. It drives both the tap-outside check in dispatchTouchEvent and
     * the hide in onTouchEvent.
     */
    private boolean keyboardAutoHide = true;  // 点击空白处，是否隐藏输入框

    /**
     * hide input keyboard when activity item clicked.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // normal process.
        if (keyboardAutoHide) { // 此处添加设置判断
            // Checked only on ACTION_UP, so the keyboard closes once the finger lifts outside the
            // focused field, even if the gesture began inside it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                View v = getCurrentFocus();
                if (isTouchOutsideEditText(v, event)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        // The agent sees every event after the keyboard check. Normal dispatch always runs and its
        // result is returned, so hiding the keyboard never consumes the touch.
        TestinAgentUtil.dispatchTouchEvent(event, this);
        return super.dispatchTouchEvent(event);
    }

    /**
     * True only for a focused EditText touched strictly outside its window rectangle; any other
     * focus, or none, gives false. Example: a field at window position (100, 200) that is 300 by
     * 50 spans x 100 to 400 and y 200 to 250. A touch at (150, 220) gives false; one at (100, 220)
     * lies on the edge and counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Window coordinates are compared with the event's, because the activity receives the
            // event at its top-level window.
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


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only when no view consumed the touch. With a focused view, the result of hiding the
        // keyboard is returned and the default handling is skipped.
        if (keyboardAutoHide && getCurrentFocus() != null) { // 此处添加设置判断
            InputMethodManager imm = (InputMethodManager)
                    App.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);//GET SERVICE
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    /**
     * Casts to whatever type the call site expects. A wrong type fails with ClassCastException at
     * the assignment, and an unknown id yields null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Cancels every queued call and empties the list, so a second call finds nothing to do. The
     * null check covers use before onCreate.
     */
    protected void cancelRequests() {
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    /** The loading indicator over the content (setContentView(int) must have run). */
    protected void showLoading() {
        // A ViewStub can inflate only once, so the view it returns is kept. Later calls just make
        // it visible again.
        if (loadingView == null) {
            loadingStub.setLayoutResource(R.layout.base_activity_loading);
            loadingView = loadingStub.inflate();
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        // Before any showLoading, loadingView is null and this does nothing.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** The error page over the content; its retry button runs retry. */
    protected void showErrorView(View.OnClickListener retry) {
        // Inflated once on first use, like the loading view.
        if (errorView == null) {
            errorStub.setLayoutResource(R.layout.base_activity_error);
            errorView = errorStub.inflate();
        }
        // The retry listener is replaced on each call, so only the latest one runs.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(retry);
        errorView.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** Loads the screen's content again; the screens with lists say how. */
    public void refreshContent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics gets the class name whether or not pageName is set.
        Analytics.onPageResume(getActivityName());
        TestinAgentUtil.onResume(this);
        if (netReceiver != null) {
            // Registered with the application context each time the screen resumes, and removed in
            // onPause, so this listener only hears changes while the screen is resumed.
            netReceiver.register(getApplicationContext());
            netReceiver.addListener(netStateListener);
        }
        if (pageStatEnabled) {
            // A page start needs a non-empty name. The session resume below is reported whenever
            // pageStatEnabled holds.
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
        if (netReceiver != null) {
            netReceiver.unregister(getApplicationContext());
            netReceiver.removeListener(netStateListener);
        }
        // Any dialog held by DialogUtil is dismissed when the screen pauses.
        DialogUtil.dismiss();
        if (pageStatEnabled) {
            // Pairs with onPageStart in onResume through the same check. Changing pageName between
            // resume and pause ends a page that was never started.
            if (!"".equals(pageName) && pageName != null) {
                MobclickAgent.onPageEnd(pageName);
            }
            MobclickAgent.onPause(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding work started for this screen is stopped first: queued Retrofit calls, then
        // Rx subscriptions.
        cancelRequests();
        RxUtils.unsubscribeIfNotNull(subscriptions);
        DialogUtil.dismiss();
        // Undoes the add in onCreate.
        ActivityTracker.remove(this);
        Utils.handleBackNavi(this);
        destroyed = true;

        // Pairs with the register in onCreate; without this call the EventBus keeps a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    // ---------------prototype methods-------------------


    /**
     * you can do consistent view event responding like click...
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onToolBarDoubleTap() {
        // Goes to scrollToTop, which is empty here. The title bar's double tap only reaches this
        // when the network is available.
        scrollToTop();
    }

    /** Scrolls the screen's content back to its top (a double tap on the title bar); the screens with lists say how. */
    public void scrollToTop() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests the activity itself started (lower 16 bits only) also go to visible
        // fragments; fragment-started requests are delivered by super. The list may be null or
        // contain null entries, hence both checks.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Example: a result for requestCode 5 also goes to every visible fragment; one for
        // 0x10005, whose upper bits are set, is left to super alone.
        if (fragments != null && (requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    /**
     * Runs on each network change while the screen is resumed. NET_NO always clears the shared
     * PlayerState.state.netAvailable flag and posts NetStateEvent(0). Each connected type posts
     * its code (1 for 2G up to 4 for Wi-Fi) only when the flag was false, then sets it, so a move
     * from 3G to Wi-Fi posts nothing.
     */
    private NetReceiver.NetStateListener netStateListener = new NetReceiver.NetStateListener() {
        @Override
        public void onNetStateChanged(NetReceiver.NetState netState) {
            LogUtil2.log("on net state changed (base): ----- " + netState);

            // No network shows net_error. Any other state shows net_connect only when RxNetUtil
            // still reports the network as unavailable.
            if (netState == NetReceiver.NetState.NET_NO) {
                DialogUtil.showToast(getString(R.string.net_error));
            } else {
                if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
                    DialogUtil.showToast(getString(R.string.net_connect));
                }
            }
            switch (netState) {
                case NET_NO:
                    PlayerState.state.netAvailable = false;
                    // Posted on every NET_NO, even when the flag was already false.
                    EventBus.getDefault().post(new NetStateEvent(0));
                    break;
                case NET_2G:
                    if (!PlayerState.state.netAvailable) {
                        EventBus.getDefault().post(new NetStateEvent(1));
                    }
                    PlayerState.state.netAvailable = true;
                    break;
                case NET_3G:
                    if (!PlayerState.state.netAvailable) {
                        EventBus.getDefault().post(new NetStateEvent(2));
                    }
                    PlayerState.state.netAvailable = true;
                    break;
                case NET_4G:
                    if (!PlayerState.state.netAvailable) {
                        EventBus.getDefault().post(new NetStateEvent(3));
                    }
                    PlayerState.state.netAvailable = true;
                    break;
                case NET_WIFI:
                    if (!PlayerState.state.netAvailable) {
                        EventBus.getDefault().post(new NetStateEvent(4));
                    }
                    PlayerState.state.netAvailable = true;
                    LogUtil2.log("---net wifi");
                    break;
                // Neither the flag nor any event changes, so listeners keep the last known state.
                case NET_UNKNOWN:
                    LogUtil2.log("---net unkonw");
                    break;
            }
        }
    };
}
