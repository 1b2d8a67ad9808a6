/*
 * Base for dialog fragments: onCreateView builds the content from createCustomView or the layout
 * id, binds it with ButterKnife, registers with EventBus and hands it to initView.
 * onActivityCreated then styles the window, runs initData and wires the title bar, and only after
 * that do visibility hints reach onFirstVisible. onDismiss forwards to onDismissed, and onResume
 * and onPause bracket an analytics event named by pageName. onDestroyView undoes the binding and
 * the EventBus registration.
 */
package com.selterel.tga.clean.base.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.rx.RxDialogFragment;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseDialogFragment extends RxDialogFragment implements TitleBarView.TitleBarListener {

    private Unbinder unbinder;
    private TitleBarView titleBarView;
    /**
     * Set in onCreateView from getActivity(), so it is null until the view is first created.
     */
    protected Activity activity;
    /**
     * Name for the UmengAnalytics start and end events; it stays null unless a subclass sets it.
     */
    protected String pageName = null;
    /**
     * True until onFirstVisible has been called once, so the first call gets true and every later
     * one gets false.
     */
    private boolean firstVisibleHint = true;
    /**
     * 用于是否已经setUpData
     */
    private boolean activityCreated;
    protected boolean windowStyled = true;
    /**
     * 是否使用默认的dialog窗口风格
     * 要注意需要在setupWindow之前调用
     *
     * @param windowStyled
     */
    public void setWindowStyled(boolean windowStyled) {
        this.windowStyled = windowStyled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View layout;
        layout = createCustomView();
        if (layout == null) {
            layout = View.inflate(getContext(), getLayoutId(), null);
        }

        unbinder = ButterKnife.bind(this, layout);
        // The check lets onCreateView run again on the same instance, because EventBus rejects a
        // second register of a subscriber that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Null when the layout has no R.id.titleBar; initTitleBar checks for that.
        titleBarView = (TitleBarView) layout.findViewById(R.id.titleBar);
        // Runs before onActivityCreated, so subclasses can look up views here and fill them later
        // in initData.
        initView(layout);
        return layout;
    }

    private void setupWindow() {
        // With windowStyled false the dialog keeps its default window. setWindowStyled only takes
        // effect if called before onActivityCreated, and before onCreate for the style set in
        // MvpDialogFragment. Shown embedded (setShowsDialog(false)) it has no dialog and no window to style.
        if (!windowStyled || getDialog() == null) return;
        // 透明状态栏并全屏，背景透明，宽度铺满
        Window window = getDialog().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initData may build what initTitleBar uses (the list dialog's
        // adapter). activityCreated is set last, so a visibility hint that arrives during initData
        // does not yet call onFirstVisible.
        setupWindow();
        initData(savedInstanceState);
        initTitleBar();
        activityCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated are dropped, not queued. A dialog that is
        // already visible then gets no onFirstVisible until the hint is set true again.
        if (isVisibleToUser && activityCreated) {
            onFirstVisible(firstVisibleHint);
            firstVisibleHint = false;
        }
    }

    /**
     * 可见时回调(懒加载)，firstVisible表示是否首次可见
     */
    protected void onFirstVisible(boolean firstVisible) {

    }

    /**
     * 初始化完数据 就设为true
     *
     * @return activityCreated
     */
    protected boolean isActivityCreated() {
        return activityCreated;
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismissed();
    }

    /**
     * Called once the dialog has been dismissed.
     */
    public void onDismissed() {
    }

    protected void initTitleBar() {
        if (titleBarView != null) {
            titleBarView.setTitleBarListener(this);
        }
    }

    protected void initView(View contentView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageName may be null here; the matching onEventEnd in onPause passes the same value.
        UmengAnalytics.onEventStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalytics.onEventEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Undoes the register in onCreateView; the ButterKnife unbind above has already cleared
        // the bound views.
        EventBus.getDefault().unregister(this);
        DialogUtil.dismiss();
        LogUtil2.log("销毁Fragment");
    }

    public View createCustomView() {
        return null;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onMoreViewClick(View view) {

    }


    @Subscribe
    public void noTing(ActivityEvent2 event2) {
    }

}
