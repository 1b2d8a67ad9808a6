/*
 * Base for MVP screens that adds lifecycle setup on top of MvpActivity. onCreate first runs
 * MvpActivity's setup, then stores the activity, calls initModel, creates the subscription
 * container, binds views and calls onAfterBind. onDestroy marks the screen destroyed, unsubscribes
 * and unbinds. Every touch release outside the focused EditText also hides the soft keyboard,
 * unless setTouchToHideKeyboard turns that off.
 */
package com.selterel.tga.clean.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.di.component.PresenterComponent;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.TestinAgentUtil;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<C extends PresenterComponent, V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<C, V, P> {

    protected Activity activity;
    protected CompositeSubscription subscriptions;

    private boolean touchToHideKeyboard = true;//默认true，某些情况下需要设为false
    /**
     * Set once onDestroy runs, so callbacks can check isActivityDestroyed before touching the UI.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MvpActivity's setup runs first, so the component and the attached presenter already
        // exist before initModel and view binding.
        super.onCreate(savedInstanceState);
        activity = this;
        // initModel runs before subscriptions is created, so the container is still null inside
        // it.
        initModel();
        subscriptions = new CompositeSubscription();
        destroyed = false;
        ButterKnife.bind(this);
        onAfterBind();
    }

    abstract protected void initModel();
    /**
     * ButterKnife bind函数之后执行的方法
     */
    protected void onAfterBind() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to TestinAgentUtil first, whether or not the keyboard is hidden.
        TestinAgentUtil.dispatchTouchEvent(event, this);

        // Only a finger release is checked, and the event is always passed on to super, so the
        // touch still reaches the views.
        if (touchToHideKeyboard && event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            // A null focus view makes shouldHideKeyboard return false, so getWindowToken is only
            // called on a real view.
            if (shouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard(IBinder token) {
        Log.d("base", "hidekeyboard");
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            //get focus view then close
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void setupToolbar(Toolbar toolbar) {
        // On API 19 and up the translucent status flag is added to the window flags already set.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams attrLp = getWindow().getAttributes();
            attrLp.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attrLp.flags);

            if (Build.VERSION.SDK_INT < 21) {
            }
        }
        if (toolbar != null) {
            // The title is cleared before the toolbar becomes the action bar.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Check whether the event should cause keyboard to be hidden
     *
     * @param view  The current focused view
     * @param event The current motion event
     * @return True if the event should cause keyboard to be hidden; false otherwise.
     */
    private boolean shouldHideKeyboard(View view, MotionEvent event) {
        // Only an EditText focus counts; the focused field's bounds are taken in window
        // coordinates and compared with the touch point.
        if ((view != null) && (view instanceof EditText)) {
            int[] ivLeftTopLocation = {0, 0};
            view.getLocationInWindow(ivLeftTopLocation);

            int ivLeftTopX = ivLeftTopLocation[0];
            int ivLeftTopY = ivLeftTopLocation[1];
            int ivRightBottomX = ivLeftTopX + view.getWidth();
            int ivRightBottomY = ivLeftTopY + view.getHeight();

            // With a field at (0,100) sized 300x50, a tap at y=120 is inside and keeps the
            // keyboard, while y=200 hides it; a tap exactly on an edge counts as outside because
            // the comparisons are strict.
            if ((event.getX() > ivLeftTopX) && (event.getX() < ivRightBottomX) && (event.getY() > ivLeftTopY) && (event.getY() < ivRightBottomY)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void setTouchToHideKeyboard(boolean touchToHideKeyboard) {
        this.touchToHideKeyboard = touchToHideKeyboard;
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs MvpActivity's teardown, which detaches the presenter, before this
        // flag is set.
        destroyed = true;
        RxUtils.unsubscribeIfNotNull(subscriptions);
        ButterKnife.unbind(this);
    }
}
