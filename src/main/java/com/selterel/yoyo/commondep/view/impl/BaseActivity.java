/*
 * Base activity for MVP screens. It forwards lifecycle and window attach and detach callbacks to
 * an optional presenter that subclasses assign, always after the superclass call and skipped while
 * the presenter is null. Each setContentView overload then applies a translucent status bar and
 * calls the onViewReady hook.
 */
package com.selterel.yoyo.commondep.view.impl;

import android.os.Build;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selterel.yoyo.commondep.presenter.Presenter;
import com.selterel.yoyo.commondep.view.MvpView;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements MvpView {

    /**
     * Assigned by subclasses; while it is null, no callback is forwarded.
     */
    protected P presenter;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads go through initWindow, so the hook runs after the content is set,
        // whichever overload is used.
        initWindow();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initWindow();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initWindow();
    }


    /**
     * 沉浸式状态栏开启配置
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android 4.4以上才有此特性
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏处理
     */
    private void initWindow() {
        setTranslucentStatus();
        onViewReady();
    }


    /**
     * Hook for subclasses that runs once per setContentView call, after the content view is in
     * place; calling setContentView twice runs it twice.
     */
    protected void onViewReady() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            // A window detach is reported to the presenter as onDetachedToWindow.
            presenter.onDetachedToWindow();
        }
    }
}
