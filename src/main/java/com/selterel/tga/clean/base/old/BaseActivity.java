/*
 * Base activity for the app's MVP screens, layered on MvpActivity, which builds the component and
 * attaches the presenter before this class's onCreate continues. It then runs subclass injection,
 * creates a subscription group, binds views and calls the onViewsBound hook; onDestroy undoes the
 * subscriptions and bindings. Every touch is also forwarded to TestinAgentUtil, and a release
 * outside a focused EditText hides the soft keyboard.
 */
package com.selterel.tga.clean.base.old;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selterel.tga.clean.base.mvp.BasePresenter;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.dagger.components.BaseComponent;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.TestinAgentUtil;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<C extends BaseComponent, V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<C, V, P> {
    protected CompositeSubscription subscriptions;
    protected Activity activity;
    private boolean destroyed;

    private boolean hideKeyboardOnTouch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs after super.onCreate, so the component and presenter already exist when subclasses
        // inject.
        initComponent();

        subscriptions = new CompositeSubscription();
        destroyed = false;
        ButterKnife.bind(this);
        // Called after ButterKnife.bind, so overrides can use the bound views.
        onViewsBound();
    }

    protected void onViewsBound() {

    }

    protected abstract void initComponent();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TestinAgentUtil.dispatchTouchEvent(ev,this);
        // Only a finger release is checked; the event is still passed on through super below.
        if (hideKeyboardOnTouch && ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                hideSoftKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    private void hideSoftKeyboard(IBinder windowToken) {
        Log.d("base","hidekeyboard");
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // true when the focused view is an EditText and the touch lies outside its bounds
    private boolean shouldHideKeyboard(View v, MotionEvent ev) {
        boolean ret = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons put the border outside: an EditText at left 40, top 200, 300 wide
            // and 50 high gives right 340 and bottom 250, so a release at (100, 260), or anywhere
            // on x 40, returns true.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        RxUtils.unsubscribeIfNotNull(subscriptions);
        ButterKnife.unbind(this);
    }
}
