/*
 * Fixes the startup order for subclass screens: onCreate builds the click and event helpers, reads
 * arguments and orientation, sets a translucent tinted status bar on API 19 and up, then calls
 * initView, applies the fits-system-windows flag to the content root, and calls initEvents and
 * loadDatas. Lifecycle callbacks report to the agent from YoyoExt before and after each super
 * call.
 */
package com.selviren.liveroom.base.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;

/**
 * @Description Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {

    //StatusBar 统一管理
    private SystemBarTintManager mSystemBarTintManager;

    private BaseOnClickListener mClickListener;

    private Event mEvent;

    //统计
    public String currentActivity = getClass().getSimpleName();

    /**
     * Applied when the tint manager is created in onCreate; setStatusBarTintColor before that
     * point only changes this field.
     */
    private int statusBarTintColor = 0xFF303135;

    protected boolean isLandscape = false; //是否横屏

    /**
     * Read once in onCreate after initView, so it must be set before initView returns to take
     * effect.
     */
    private boolean fitsSystemWindows = true; //页面是否占满整个屏幕（包括StatusBar和NavigationBar）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //统计
        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,2,null);

        //init
        preLoadView();

        // Runs after preLoadView, which builds the objects that addOnClickListener and mapEvent
        // use, so subclasses may call those from here on.
        initArgs();

        // Before initView so the layout can depend on isLandscape.
        setLandscape();

        // Below API 19 the tint manager stays null and the status-bar setters do nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            // enable status bar tint
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setStatusBarTintColor(statusBarTintColor);
            //FitsSystemWindows默认为true（防止TranslucentStatus之后上移）
        }

        initView(savedInstanceState);

        // By now initView has set the content view; its first child is the subclass's root layout,
        // and without one nothing is applied.
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        View mRootView = mContentView.getChildAt(0);
        if (mRootView != null) {
            mRootView.setFitsSystemWindows(fitsSystemWindows);
        }

        initEvents();

        loadDatas();

        // Reported only after every setup step, so it follows loadDatas; an exception during setup
        // skips it.
        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,1,null);
    }

    protected void preLoadView(){
        mClickListener = new BaseOnClickListener() {
            @Override
            protected void onClick(View v, String key) {
                BaseActivity.this.onClick(v, key);
            }
        };
        mEvent = new Event() {
            @Override
            public void handleErrorEvent(ServerErrorEvent event) {
                BaseActivity.this.handleServerErrorEvent(event);
            }
        };
    }

    protected void addFragment(Fragment fragment, int layoutResId, boolean addToBackStack){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag is the class's simple name, so two instances of one class share a tag and a
        // lookup by tag finds only one of them.
        transaction.add(layoutResId,fragment,fragment.getClass().getSimpleName());
        if(addToBackStack){
            transaction.addToBackStack(null);
        }
        // commit throws if the activity has already saved its state, unlike the
        // commitAllowingStateLoss used by the fragment bases.
        transaction.commit();
    }

    protected void setFragmentVisible(Fragment fragment,boolean visible){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    protected abstract void initArgs();
    protected abstract void initView(Bundle savedInstanceState);
    protected abstract void onClick(View v,String key);
    protected abstract void initEvents();
    protected abstract void loadDatas();
    protected abstract void handleServerErrorEvent(ServerErrorEvent event);

    protected void addOnClickListener(View v,String key){
        mClickListener.addOnClickListener(v, key);
    }

    public void setFitsSystemWindows(boolean fitsSystemWindows){
        this.fitsSystemWindows = fitsSystemWindows;
    }

    public void setStatusBarTintColor(int statusBarTintColor) {
        this.statusBarTintColor = statusBarTintColor;
        if(mSystemBarTintManager != null) {
            mSystemBarTintManager.setStatusBarTintColor(statusBarTintColor);
        }
    }

    public void setStatusBarTintResource(int resId){
        if(mSystemBarTintManager != null) {
            mSystemBarTintManager.setStatusBarTintResource(resId);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled){
        if(mSystemBarTintManager != null) {
            mSystemBarTintManager.setStatusBarTintEnabled(enabled);
        }
    }

    public void mapEvent(String event,Event.EventCallback call){
        mEvent.mapEvent(event,call);
    }

    public void unmapEvent(String event){
        mEvent.unmapEvent(event);
    }

    public void setLandscape(){
        // An undefined orientation leaves the previous value.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscape = true;
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            isLandscape = false;
        }
    }

    public boolean isLandscape(){
        return isLandscape;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only called when the activity handles configuration changes itself; otherwise it is
        // recreated and onCreate reads the orientation again.
        setLandscape();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        //统计
        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,8,null);

        super.onResume();

        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,7,currentActivity);
    }

    @Override
    protected void onPause() {
        //统计
        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,4,null);

        super.onPause();

        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,3,null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; mapEvent or unmapEvent after this hits a null field.
        unRegisterEvents();

        //统计
        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,6,null);

        super.onDestroy();

        //统计
        YoyoExt.getInstance().getYoyoAgent().acitvityLifecycle(this,5,null);
        // Called last, after every report for this activity.
        YoyoExt.getInstance().getYoyoAgent().removeAcitvityLifecycle(this);
    }

    public void unRegisterEvents(){
        if(mEvent != null){
            mEvent.onDestroy();
            // Nulled so a repeat call does nothing.
            mEvent = null;
        }
    }
}
