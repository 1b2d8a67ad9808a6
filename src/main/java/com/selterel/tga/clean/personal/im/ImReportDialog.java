/*
 * Bottom dialog to report, mute or unmute one user by id. showDialog shows it and records the id.
 * initData inflates the loading stub, hides the content and asks the presenter for the block
 * state. setBlockState or resetState then swap the stub for the content. Results come back as
 * toasts, from presenter callbacks or event bus events. A rotation away from the orientation the
 * dialog was shown in closes it.
 */
package com.selterel.tga.clean.personal.im;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class ImReportDialog extends MvpDialogFragment implements ImReportView {

    @Inject
    ImReportPresenter presenter;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.tv_shut_up)
    TextView tvBlock;
    @BindView(R.id.content)
    View contentView;


    /**
     * Set by showDialog and sent to the presenter as a decimal string; 0 or less makes the mute
     * button just close the dialog.
     */
    private long userId;
    /**
     * Block state from the last setBlockState; it chooses between unblock and block when the
     * button is tapped.
     */
    private boolean isBlocked;
    /**
     * Stays UNDEFINED until onActivityCreated records the actual orientation.
     */
    private int shownOrientation = Configuration.ORIENTATION_UNDEFINED;

    protected ImReportPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the app's own dialog theme.
        setStyle(STYLE_NO_FRAME, R.style.msg);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        buildSubComponent().inject(this);
    }

    /**
     * The orientation is recorded before the early return, so rotation handling still works when
     * there is no window to style. After that the window is pinned to the bottom at full screen
     * width with wrap-content height.
     */
    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
        shownOrientation = getResources().getConfiguration().orientation;
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        final Window window = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();//获取屏幕分辩率
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = dm.widthPixels;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        //铺满屏幕
        if (getView() != null) {
            getView().setMinimumWidth(dm.widthPixels);
        }

    }

    /**
     * Without a presenter the stub is not inflated and the block state is never requested.
     */
    @Override
    protected void initData(Bundle arguments) {
        if (presenter != null) {
            viewStub.inflate();
            contentView.setVisibility(View.GONE);
            presenter.checkBlockState("" + userId);
        }
    }

    /**
     * A change to portrait or landscape from the orientation it was shown in closes the dialog.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait or landscape differing from the shown one closes it. For example, shown in
        // portrait and turned to landscape dismisses; UNDEFINED or any other value is ignored.
        if ((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                && newConfig.orientation != shownOrientation) {
            dismiss();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_report_popup;
    }

    /**
     * One handler for all three buttons, told apart by view id.
     */
    @OnClick({R.id.tv_report, R.id.tv_shut_up, R.id.cancel})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_report:
                reportUser();
                break;
            case R.id.tv_shut_up:
                blockUser();
                break;
        }
    }

    /**
     * show commits its transaction asynchronously, so the userId set just after it is in place
     * before initData reads it.
     */
    public void showDialog(FragmentManager fragmentManager, String tag, long userId) {
        show(fragmentManager, tag);
        this.userId = userId;
    }

    /**
     * Sends no request; it only checks connectivity, then shows a success toast and closes, or
     * shows the network error and stays open.
     */
    private void reportUser() {
        if (!RxNetUtil.getInstance(getContext()).isNetworkAvailable()) {
            DialogUtil.showError(getContext(), getContext().getString(R.string.net_error));
        } else {
            DialogUtil.showToast(getContext().getApplicationContext(), "举报成功");
            dismiss();
        }
    }

    /**
     * A missing presenter or an id of 0 or less just closes the dialog. Unblocking keeps it open
     * for the result, while blocking closes it right away.
     */
    private void blockUser() {
        if (presenter == null || userId <= 0) {
            dismiss();
            return;
        }

        if (isBlocked) {
            presenter.unblockUser("" + userId);
        } else {
            presenter.blockUser("" + userId);
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShutUp(ToastEvent event) {
        if (event != null) {
            DialogUtil.showToast(getContext().getApplicationContext(), event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCancelBlock(DeleteBlocked event) {
        if (event != null) {
            DialogUtil.showToast(getContext().getApplicationContext(), event.getStatusMessage());
        }
    }

    /**
     * Swaps in the content and labels the button by state: unmute when blocked, the timed mute
     * otherwise.
     */
    @Override
    public void setBlockState(boolean blocked) {
        showContent();
        this.isBlocked = blocked;
        if (blocked) {
            tvBlock.setText("取消禁言");
        } else {
            tvBlock.setText("禁言24小时");
        }
    }

    /**
     * Shows the content and treats the user as not blocked, leaving the button label unchanged.
     */
    @Override
    public void resetState() {
        showContent();
        this.isBlocked = false;
    }

    private void showContent() {
        if (viewStub != null && contentView != null) {
            viewStub.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null message shows nothing and keeps the dialog open.
     */
    @Override
    public void showToastAndDismiss(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            DialogUtil.showToast(getContext().getApplicationContext(), msg);
            dismiss();
        }
    }

    /**
     * True hides the mute/unmute button (tv_shut_up) and false shows it; the report button is
     * never changed here.
     */
    @Override
    public void setReportButtonVisible(boolean hidden) {
        if (hidden) {
            tvBlock.setVisibility(View.GONE);
        } else {
            tvBlock.setVisibility(View.VISIBLE);
        }
    }
}
