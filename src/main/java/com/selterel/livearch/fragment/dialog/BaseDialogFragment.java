/*
 * Base for dialog fragments that builds the content view, sizes the dialog window and reports when
 * the page becomes visible. onCreate applies the dialog style. onCreateView takes getInflateView()
 * or else inflates getLayout(), then runs initView and initListener. onActivityCreated sizes the
 * window, runs initData and only then sets the attached flag, so setUserVisibleHint passes
 * visibility to onUiVisible only after initData has run.
 */
package com.selterel.livearch.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selterel.livearch.R;

public abstract class BaseDialogFragment extends LifecycleDialogFragment {

    private boolean isFirstVisible = true;
    /**
     * Read only when setWindowFullscreen runs, which onActivityCreated does, so
     * setFullscreen(false) must come before that to keep the dialog at its own width.
     */
    protected boolean mIsFullScreen = true;

    /**
     * 设置dialogfragment是否设置为全屏显示，不是全平为自适配宽度
     *
     * @param isFullScreen
     */
    public void setFullscreen(boolean isFullScreen) {
        this.mIsFullScreen = isFullScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from getInflateView() wins; getLayout() is inflated only as a fallback,
        // with no parent.
        View v = getInflateView();
        if (v == null) {
            v = View.inflate(getContext(), getLayout(), null);
        }
        initView(v);
        initListener();
        return v;
    }

    /**
     * 以宽度为MATCH_PARENT的形式显示
     */
    public void setWindowFullscreen() {
        if (mIsFullScreen) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Full width but content height, on a transparent background, so the dialog spans
                // the screen sideways without filling it top to bottom.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowFullscreen();
        initData(savedInstanceState);
        hasAttach = true;
    }

    /**
     * fragment是否可对用户进行操作
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated are dropped and leave isFirstVisible true, so
        // the first call that gets through still reports a first visit.
        if (isVisibleToUser && hasAttach) {
            onUiVisible(isFirstVisible);
            isFirstVisible = false;
        }
    }

    /**
     * @param isFirstTime ：是否为第一次可见时
     */
    protected void onUiVisible(boolean isFirstTime) {
    }

    private boolean hasAttach;

    /**
     * Activity是否已经创建
     *
     */
    protected boolean hasAttachView() {
        return hasAttach;
    }

    /**
     * @return 布局ID
     */
    protected abstract int getLayout();

    /**
     * 初始化
     *
     * @param v
     */
    protected void initView(View v) {

    }

    /**
     * 初始化监听器
     */
    protected void initListener() {

    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {

    }

    public View getInflateView() {
        return null;
    }

    protected void onDismiss() {

    }
}
