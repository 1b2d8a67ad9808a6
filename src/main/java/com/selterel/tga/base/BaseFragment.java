/*
 * Wraps each subclass's layout in a shared shell with a title bar, a content area and lazily
 * inflated stubs for loading and error states. onCreateView inflates the shell, binds its views,
 * inflates getLayoutId() into the content area and then hands that area to initView.
 * onActivityCreated then creates a Presenter and attaches this fragment as its view. showLoading
 * and showError hide the content and inflate their stub on first use, while hideLoading and
 * hideError bring the content back. onResume and onPause report page start and end to analytics
 * when a page name is set, and the host activity is added to ActivityTracker on resume and removed
 * on destroy.
 */
package com.selterel.tga.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.clean.base.rx.RxFragment;
import com.selterel.tga.presenter.Presenter;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.view.LoadingView;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.toolbar.ToolView;
import com.selterel.utils.android.Logger;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener, Presenter.View, ToolView.ToolListener {

    protected LayoutInflater layoutInflater;

    protected RelativeLayout titleBarItems;//标题栏
    protected FrameLayout titleBarLeft;
    protected RelativeLayout titleBarRight;
    private RelativeLayout titleBarCenter;

    protected ImageView searchIcon;
    protected ImageView messageIcon;
    protected ImageView messageNewIcon;
    protected TextView pushMessageNewText;
    protected TextView titleText;


    protected ImageView avatarIcon;

    private RelativeLayout contentLayout;
    private ViewStub errorStub;
    private ViewStub noDataStub;
    private ViewStub loadingStub;

    private LoadingView loadingView;
    protected ViewGroup loadingContainer;
    protected ViewGroup errorContainer;

    protected boolean created = false;
    protected boolean pageEnabled = true;

    protected Activity activity;
    protected Intent intent;
    protected Presenter presenter;
    protected String pageName = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity() returns the activity now attached, and
        // showLoginDialog and the tracker calls use this field.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // The host's launch intent is read once here, so an intent the activity receives later is
        // not reflected in this field.
        intent = getActivity().getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = layoutInflater.inflate(R.layout.base_fragment_layout, container, false);
        // bindViews must run first: it sets contentLayout and inflates the subclass layout into
        // it, and initView receives only that content area, not the whole shell.
        bindViews(rootView);
        initView(contentLayout);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is null until this point, which is why pausePresenter and resumePresenter
        // check for null.
        presenter = new Presenter(0L);
        presenter.attachView(this);
    }

    protected void navigateTo(Activity activity, Class<?> pager) {
        Intent intent = new Intent(activity, pager);
        startActivity(intent);
    }

    private void bindViews(View view) {
        titleBarItems = (RelativeLayout) view.findViewById(R.id.title_bar_items);
        avatarIcon = (ImageView) view.findViewById(R.id.iv_personal);

        titleBarLeft = (FrameLayout) view.findViewById(R.id.title_bar_left);
        titleBarRight = (RelativeLayout) view.findViewById(R.id.title_bar_right);
        titleBarCenter = (RelativeLayout) view.findViewById(R.id.title_bar_center);
        titleText = (TextView) view.findViewById(R.id.title_bar_tv);
        searchIcon = (ImageView) view.findViewById(R.id.iv_search);
        messageIcon = (ImageView) view.findViewById(R.id.iv_message);
        messageNewIcon = (ImageView) view.findViewById(R.id.iv_message_new);
        pushMessageNewText = (TextView) view.findViewById(R.id.iv_push_message_new);
        // These clicks go to onClick, which does nothing here, so subclasses override it to react
        // to the icons.
        searchIcon.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        messageNewIcon.setOnClickListener(this);

        contentLayout = (RelativeLayout) view.findViewById(R.id.main_content);

        errorStub = (ViewStub) view.findViewById(R.id.viewStub_error);
        noDataStub = (ViewStub) view.findViewById(R.id.viewStub_no_data);
        loadingStub = (ViewStub) view.findViewById(R.id.viewStub_loading);

        // Relies on layoutInflater set in onCreateView; the parent supplies layout params, and the
        // view is then added explicitly because attachToRoot is false.
        View addView = layoutInflater.inflate(getLayoutId(), contentLayout, false);
        contentLayout.addView(addView);
    }

    /**
     * 弹出登录对话框
     */

    public void showLoginDialog() {
        // Uses the activity stored in onAttach, so this must only be called while the fragment is
        // attached.
        MyDialog.Builder dialogBuilder = new MyDialog.Builder(activity);
        dialogBuilder.setMessage(getString(R.string.login_info));
        dialogBuilder.setPositiveButton(getString(R.string.login_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm starts the login flow and closes the dialog, while cancel only closes
                // it.
                LoginManager.getInstance().login(activity, false);
                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.login_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        MyDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    protected void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    protected void showLoading() {
        // Unlike hideLoading, there is no null check here, so this must not be called before
        // onCreateView.
        contentLayout.setVisibility(View.GONE);
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        } else {
            // A ViewStub can be inflated only once, since it replaces itself with the inflated
            // layout, so the returned container is kept and only its visibility is toggled
            // afterwards.
            loadingContainer = (ViewGroup) loadingStub.inflate();
            loadingView = (LoadingView) loadingContainer
                    .findViewById(R.id.loading);
            loadingContainer.setVisibility(View.VISIBLE);
            Logger.log("---baseFragment showLoading");
        }
    }

    protected void hideLoading() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
            // loadingView is assigned together with loadingContainer, so it is set whenever the
            // container exists.
            loadingView.stop();
        }
    }

    /**
     * 显示错误页
     */
    public void showError(View.OnClickListener onRefreshListener) {
        if (errorContainer != null) {
            errorContainer.setVisibility(View.VISIBLE);
        } else {
            // The newly inflated layout is visible by default, so it needs no setVisibility call.
            errorContainer = (ViewGroup) errorStub.inflate();
        }
        contentLayout.setVisibility(View.GONE);
        // Passing null leaves any listener set by an earlier call on the container.
        if (onRefreshListener != null) {
            errorContainer.setOnClickListener(onRefreshListener);
        }
    }

    public void hideError() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (errorContainer != null) {
            errorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    protected void loadAvatar() {
        if (avatarIcon != null) {
            // A remote image is loaded only when a user is logged in and has a non-empty avatar
            // URL; otherwise the selector background shows and the image is cleared to the
            // transparent drawable.
            if (LoginManager.isLogin() && !TextUtils.isEmpty(LoginManager.getUserInfo().avatar)) {
                avatarIcon.setBackgroundResource(R.drawable.transparent);
                App.getImageLoader().displayImage(LoginManager.getUserInfo().avatar, avatarIcon);
            } else {
                avatarIcon.setBackgroundResource(R.drawable.selector_top_avatar);
                avatarIcon.setImageResource(R.drawable.transparent);
            }
        }
    }

    protected abstract void initView(View rootView);

    protected abstract void loadData();

    protected abstract int getLayoutId();

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.add(activity);
        // Page analytics run only after onCreate and only for a non-null, non-empty name set
        // through setPageName; onPause checks the same condition, so start and end stay paired
        // unless the name changes in between.
        if (created && !"".equals(pageName) && pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any toast still shown is closed when the page leaves the foreground.
        ToastUtil.closeToast();
        if (created && !"".equals(pageName) && pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtil.closeToast();
        ActivityTracker.remove(activity);
    }

    public void pausePresenter() {
        if (presenter != null) {
            presenter.pause();
        }
    }

    /** The host left this page's tab: its presenter stops until resumed. */
    public void onPause2() {
        // Only the presenter stops here; the fragment's own lifecycle is not affected, and
        // resumePresenter restarts it.
        pausePresenter();
    }

    public void resumePresenter() {
        if (presenter != null) {
            presenter.resume();
        }
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // By default no key is handled.
        return false;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh() {
        // A refresh simply reruns the subclass's loadData; onRetry does nothing by default.
        loadData();
    }

    public void handleIntent(Intent intent) {

    }

    /** The host's tab of this page was tapped again while shown. */
    public void onTabReselected() {
    }

    @Override
    public void onScrollToTop() {
    }
}
